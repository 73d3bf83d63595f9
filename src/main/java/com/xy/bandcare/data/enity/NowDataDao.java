/*
 * Maps NowData objects to the NOW_DATA table through greenDAO's AbstractDao. A row has twelve
 * columns: the _id key, USER_ID and MAC as text, eight Integer columns and the Long SYNC_TIME.
 * bindValues turns an entity into statement parameters, the two readEntity methods turn a cursor
 * row back into an entity, and readKey, getKey and updateKeyAfterInsert handle the Long primary
 * key. Properties, createTable, the bind indexes and the cursor offsets share one column order and
 * must be changed together. createTable must run before the DAO reads or writes.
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
 * DAO for table "NOW_DATA".
*/
public class NowDataDao extends AbstractDao<NowData, Long> {

    /**
     * Must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "NOW_DATA";

    /**
     * Properties of entity NowData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column index, 0 to 11, and it equals the offset readEntity
         * adds. The true flag marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Mac = new Property(2, String.class, "mac", false, "MAC");
        /**
         * Data through Situps are Integer and read with getInt. Sync_time, like Id, is Long and
         * read with getLong.
         */
        public final static Property Data = new Property(3, Integer.class, "data", false, "DATA");
        public final static Property Hour = new Property(4, Integer.class, "hour", false, "HOUR");
        public final static Property Min = new Property(5, Integer.class, "min", false, "MIN");
        public final static Property Sec = new Property(6, Integer.class, "sec", false, "SEC");
        public final static Property Walks = new Property(7, Integer.class, "walks", false, "WALKS");
        public final static Property Disantes = new Property(8, Integer.class, "disantes", false, "DISANTES");
        public final static Property Caloirs = new Property(9, Integer.class, "caloirs", false, "CALOIRS");
        public final static Property Situps = new Property(10, Integer.class, "situps", false, "SITUPS");
        public final static Property Sync_time = new Property(11, Long.class, "sync_time", false, "SYNC_TIME");
    };


    public NowDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands the DaoSession to AbstractDao together with the config.
     */
    public NowDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing NOW_DATA table is left untouched instead of causing
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // HOUR, MIN and SEC are separate INTEGER columns, and nothing here restricts their ranges.
        // Every column except _id may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NOW_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"MAC\" TEXT," + // 2: mac
                "\"DATA\" INTEGER," + // 3: data
                "\"HOUR\" INTEGER," + // 4: hour
                "\"MIN\" INTEGER," + // 5: min
                "\"SEC\" INTEGER," + // 6: sec
                "\"WALKS\" INTEGER," + // 7: walks
                "\"DISANTES\" INTEGER," + // 8: disantes
                "\"CALOIRS\" INTEGER," + // 9: caloirs
                "\"SITUPS\" INTEGER," + // 10: situps
                "\"SYNC_TIME\" INTEGER);"); // 11: sync_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOW_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NowData entity) {
        // Clearing first makes each parameter skipped for a null field bind as NULL, so no value
        // from an earlier entity survives on a reused statement. Bind index = column index + 1.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
 
        Integer data = entity.getData();
        if (data != null) {
            // Integer values widen to long for bindLong. Reading back with getInt is exact because
            // each value was an int when written.
            stmt.bindLong(4, data);
        }
 
        Integer hour = entity.getHour();
        if (hour != null) {
            stmt.bindLong(5, hour);
        }
 
        Integer min = entity.getMin();
        if (min != null) {
            stmt.bindLong(6, min);
        }
 
        Integer sec = entity.getSec();
        if (sec != null) {
            stmt.bindLong(7, sec);
        }
 
        Integer walks = entity.getWalks();
        if (walks != null) {
            stmt.bindLong(8, walks);
        }
 
        Integer disantes = entity.getDisantes();
        if (disantes != null) {
            stmt.bindLong(9, disantes);
        }
 
        Integer caloirs = entity.getCaloirs();
        if (caloirs != null) {
            stmt.bindLong(10, caloirs);
        }
 
        Integer situps = entity.getSitups();
        if (situps != null) {
            stmt.bindLong(11, situps);
        }
 
        Long sync_time = entity.getSync_time();
        if (sync_time != null) {
            // sync_time is the one non-key Long; it binds at index 12, the last column.
            stmt.bindLong(12, sync_time);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity, which sits at offset in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NowData readEntity(Cursor cursor, int offset) {
        // Column i of the entity is at offset + i; with offset 0, walks comes from column 7 and
        // sync_time from column 11. Each value is checked with isNull, so NULL becomes null and
        // not 0.
        NowData entity = new NowData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mac
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // data
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // hour
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // min
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // sec
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // walks
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // disantes
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // caloirs
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // situps
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // sync_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NowData entity, int offset) {
        // Refills an existing object in place and replaces all twelve fields, setting null where
        // columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setHour(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMin(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSec(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setWalks(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDisantes(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCaloirs(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSitups(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setSync_time(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NowData entity, long rowId) {
        // Writes the row id SQLite used, for example 5, back into the entity so that it can later
        // be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NowData entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update and refresh on NowData rows.
        return true;
    }
}
