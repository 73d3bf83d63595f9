/*
 * Maps UserGlobal objects to USER_GLOBAL rows for greenDAO's AbstractDao. AbstractDao calls
 * bindValues to fill insert and update statements, readEntity and readKey to rebuild objects from
 * cursor rows, and getKey and updateKeyAfterInsert to find an entity's key. The key is the userid
 * string rather than a SQLite row id. The Properties ordinals, createTable's column order, the
 * 1-based bind indexes and the cursor offsets must agree, so adding or moving a column means
 * changing all four together.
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
 * DAO for table "USER_GLOBAL".
*/
public class UserGlobalDao extends AbstractDao<UserGlobal, String> {

    public static final String TABLENAME = "USER_GLOBAL";

    /**
     * Properties of entity UserGlobal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key (the true argument). An ordinal
         * is the cursor offset a column is read from, and the ordinal plus one is the parameter
         * index it is bound to.
         */
        public final static Property Userid = new Property(0, String.class, "userid", true, "USERID");
        public final static Property Nickname = new Property(1, String.class, "nickname", false, "NICKNAME");
        public final static Property User_pic_url = new Property(2, String.class, "user_pic_url", false, "USER_PIC_URL");
        public final static Property Sex = new Property(3, Integer.class, "sex", false, "SEX");
        public final static Property Sport_num = new Property(4, Integer.class, "sport_num", false, "SPORT_NUM");
        public final static Property Rank = new Property(5, Integer.class, "rank", false, "RANK");
    };


    public UserGlobalDao(DaoConfig config) {
        super(config);
    }
    
    public UserGlobalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement is a no-op on an existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_GLOBAL\" (" + //
                "\"USERID\" TEXT PRIMARY KEY ASC NOT NULL," + // 0: userid
                "\"NICKNAME\" TEXT," + // 1: nickname
                "\"USER_PIC_URL\" TEXT," + // 2: user_pic_url
                "\"SEX\" INTEGER," + // 3: sex
                "\"SPORT_NUM\" INTEGER," + // 4: sport_num
                "\"RANK\" INTEGER);"); // 5: rank
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_GLOBAL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserGlobal entity) {
        // The statement is reused for each entity. Without clearing, a null field would keep the
        // previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Bound without a null check. SQLiteStatement.bindString throws IllegalArgumentException
        // on null, which matches the NOT NULL key column.
        stmt.bindString(1, entity.getUserid());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }
 
        String user_pic_url = entity.getUser_pic_url();
        if (user_pic_url != null) {
            stmt.bindString(3, user_pic_url);
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            // Parameters left unset stay NULL. A set Integer is widened to long, e.g. sex 1 binds
            // as 1L.
            stmt.bindLong(4, sex);
        }
 
        Integer sport_num = entity.getSport_num();
        if (sport_num != null) {
            stmt.bindLong(5, sport_num);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(6, rank);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserGlobal readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first because getInt yields 0 for NULL, which
        // would make an absent rank look like rank 0.
        UserGlobal entity = new UserGlobal( //
            cursor.getString(offset + 0), // userid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_pic_url
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sex
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sport_num
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // rank
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserGlobal entity, int offset) {
        entity.setUserid(cursor.getString(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_pic_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSport_num(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setRank(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UserGlobal entity, long rowId) {
        // The key is the userid string already on the entity, so the SQLite row id of the insert
        // is ignored.
        return entity.getUserid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserGlobal entity) {
        if(entity != null) {
            return entity.getUserid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
}
