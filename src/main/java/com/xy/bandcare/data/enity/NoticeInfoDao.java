/*
 * Maps NoticeInfo objects to the NOTICE_INFO table through greenDAO's AbstractDao, covering the
 * eleven columns from _id to ISWORK. Writes go through bindValues, reads go through either
 * readEntity variant, and the key path goes through readKey, getKey and updateKeyAfterInsert. The
 * Properties ordinals, the createTable column list, the 1-based bind indexes and the 0-based
 * cursor offsets all follow one order, so a column that is added or moved must change in each of
 * them. The Boolean iswork is stored as INTEGER 1 or 0 and read back as nonzero. createTable must
 * run before the DAO is used.
 */
package com.xy.bandcare.data.enity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.xy.bandcare.data.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "NOTICE_INFO".
*/
public class NoticeInfoDao extends AbstractDao<NoticeInfo, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "NOTICE_INFO";

    /**
     * Properties of entity NoticeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 10 equal the cursor offsets in readEntity and are one less than the bind
         * indexes in bindValues. For example, Values is ordinal 6, offset + 6, and bind index 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Friend_id = new Property(2, String.class, "friend_id", false, "FRIEND_ID");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property Data = new Property(4, Integer.class, "data", false, "DATA");
        public final static Property Time = new Property(5, Integer.class, "time", false, "TIME");
        /**
         * VALUES is an SQL keyword. createTable puts every column name in double quotes, which
         * lets it be used as a column name.
         */
        public final static Property Values = new Property(6, String.class, "values", false, "VALUES");
        public final static Property Obj = new Property(7, String.class, "obj", false, "OBJ");
        public final static Property Servicetime = new Property(8, Long.class, "servicetime", false, "SERVICETIME");
        public final static Property Insert_time = new Property(9, Long.class, "insert_time", false, "INSERT_TIME");
        public final static Property Iswork = new Property(10, Boolean.class, "iswork", false, "ISWORK");
    };


    public NoticeInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession to AbstractDao along with the config; the other constructor supplies
     * only the config.
     */
    public NoticeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id allows NULL, which matches the null checks in bindValues and
        // readEntity. _id as INTEGER PRIMARY KEY is SQLite's row id.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTICE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"FRIEND_ID\" TEXT," + // 2: friend_id
                "\"TYPE\" INTEGER," + // 3: type
                "\"DATA\" INTEGER," + // 4: data
                "\"TIME\" INTEGER," + // 5: time
                "\"VALUES\" TEXT," + // 6: values
                "\"OBJ\" TEXT," + // 7: obj
                "\"SERVICETIME\" INTEGER," + // 8: servicetime
                "\"INSERT_TIME\" INTEGER," + // 9: insert_time
                "\"ISWORK\" INTEGER);"); // 10: iswork
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTICE_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NoticeInfo entity) {
        // Clearing first leaves each skipped parameter NULL, so a null field is stored as NULL and
        // not as a value kept from a previous entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        String friend_id = entity.getFriend_id();
        if (friend_id != null) {
            stmt.bindString(3, friend_id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // Integer fields widen to long for bindLong and are stored as SQLite INTEGER.
            stmt.bindLong(4, type);
        }
 
        Integer data = entity.getData();
        if (data != null) {
            stmt.bindLong(5, data);
        }
 
        Integer time = entity.getTime();
        if (time != null) {
            stmt.bindLong(6, time);
        }
 
        String values = entity.getValues();
        if (values != null) {
            stmt.bindString(7, values);
        }
 
        String obj = entity.getObj();
        if (obj != null) {
            stmt.bindString(8, obj);
        }
 
        Long servicetime = entity.getServicetime();
        if (servicetime != null) {
            stmt.bindLong(9, servicetime);
        }
 
        Long insert_time = entity.getInsert_time();
        if (insert_time != null) {
            stmt.bindLong(10, insert_time);
        }
 
        Boolean iswork = entity.getIswork();
        if (iswork != null) {
            // true binds 1 and false binds 0; a null iswork stays unbound and so is stored as
            // NULL.
            stmt.bindLong(11, iswork ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so with offset 2 the
        // key comes from column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NoticeInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the NoticeInfo constructor's parameter order. ISWORK is read with
        // getShort, so any nonzero value, such as 2, becomes true, and NULL stays null.
        NoticeInfo entity = new NoticeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // friend_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // data
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // values
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // obj
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // servicetime
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // insert_time
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0 // iswork
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NoticeInfo entity, int offset) {
        // Refills an existing object in place, such as on refresh, and replaces every field,
        // including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFriend_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setData(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setValues(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setObj(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setServicetime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setInsert_time(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setIswork(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NoticeInfo entity, long rowId) {
        // Copies the row id SQLite used, for example 12, into the entity so that later updates and
        // deletes address that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NoticeInfo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update and refresh on NoticeInfo rows.
        return true;
    }
}
