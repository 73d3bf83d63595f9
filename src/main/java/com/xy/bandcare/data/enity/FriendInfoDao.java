/*
 * Maps FriendInfo objects to a 24-column SQLite table for the greenDAO AbstractDao base class,
 * which calls these overrides on insert, update, load and refresh. bindValues turns each non-null
 * field into a statement parameter, storing Boolean as 1 or 0 and Double as REAL. The readEntity
 * pair reverses those conversions from a cursor. Both directions depend on the ordinals 0 to 23 in
 * Properties, which createTable, bindValues, both readEntity methods and the FriendInfo
 * constructor all follow. SQLite assigns the Long _id key on insert, and it is then written back
 * to the entity.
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
 * DAO for table "FRIEND_INFO".
*/
public class FriendInfoDao extends AbstractDao<FriendInfo, Long> {

    /**
     * Must match the quoted name written out in createTable and dropTable; renaming one without
     * the others breaks the SQL.
     */
    public static final String TABLENAME = "FRIEND_INFO";

    /**
     * Properties of entity FriendInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the key flag set; the column is named _id while the field is id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Friend_id = new Property(2, String.class, "friend_id", false, "FRIEND_ID");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Logo = new Property(4, String.class, "logo", false, "LOGO");
        public final static Property Sex = new Property(5, Integer.class, "sex", false, "SEX");
        /**
         * Declared Boolean, yet the column is INTEGER; bindValues and readEntity do the conversion
         * by hand.
         */
        public final static Property Isrevicer = new Property(6, Boolean.class, "isrevicer", false, "ISREVICER");
        public final static Property Run_gogal = new Property(7, Integer.class, "run_gogal", false, "RUN_GOGAL");
        public final static Property Situps_gogal = new Property(8, Integer.class, "situps_gogal", false, "SITUPS_GOGAL");
        public final static Property K_date = new Property(9, Integer.class, "k_date", false, "K_DATE");
        public final static Property Sleep_start_time = new Property(10, String.class, "sleep_start_time", false, "SLEEP_START_TIME");
        public final static Property Sleep_end_time = new Property(11, String.class, "sleep_end_time", false, "SLEEP_END_TIME");
        public final static Property Sport_array = new Property(12, String.class, "sport_array", false, "SPORT_ARRAY");
        public final static Property Sport_array_yesterday = new Property(13, String.class, "sport_array_yesterday", false, "SPORT_ARRAY_YESTERDAY");
        public final static Property Sport_num = new Property(14, Integer.class, "sport_num", false, "SPORT_NUM");
        public final static Property Distance = new Property(15, Integer.class, "distance", false, "DISTANCE");
        public final static Property Sport_like_num = new Property(16, Integer.class, "sport_like_num", false, "SPORT_LIKE_NUM");
        public final static Property Situps_like_num = new Property(17, Integer.class, "situps_like_num", false, "SITUPS_LIKE_NUM");
        public final static Property Sport_like_status = new Property(18, Boolean.class, "sport_like_status", false, "SPORT_LIKE_STATUS");
        public final static Property Situps_like_status = new Property(19, Boolean.class, "situps_like_status", false, "SITUPS_LIKE_STATUS");
        public final static Property Update_time = new Property(20, Long.class, "update_time", false, "UPDATE_TIME");
        /**
         * Double properties map to REAL columns, which keep fractional values.
         */
        public final static Property Height = new Property(21, Double.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(22, Double.class, "weight", false, "WEIGHT");
        /**
         * Ordinal 23 is the last, so the table has 24 columns and statements use parameters 1 to
         * 24.
         */
        public final static Property Reminder_time = new Property(23, Long.class, "reminder_time", false, "REMINDER_TIME");
    };


    public FriendInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the DaoSession to the base class; the other constructor passes only the config.
     */
    public FriendInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space joins the clause straight onto the table name; with false and an
        // existing table, execSQL throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the Java types: String maps to TEXT, Integer, Long and Boolean map
        // to INTEGER, and Double maps to REAL. The declaration order must match the ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"FRIEND_ID\" TEXT," + // 2: friend_id
                "\"NICKNAME\" TEXT," + // 3: nickname
                "\"LOGO\" TEXT," + // 4: logo
                "\"SEX\" INTEGER," + // 5: sex
                "\"ISREVICER\" INTEGER," + // 6: isrevicer
                "\"RUN_GOGAL\" INTEGER," + // 7: run_gogal
                "\"SITUPS_GOGAL\" INTEGER," + // 8: situps_gogal
                "\"K_DATE\" INTEGER," + // 9: k_date
                "\"SLEEP_START_TIME\" TEXT," + // 10: sleep_start_time
                "\"SLEEP_END_TIME\" TEXT," + // 11: sleep_end_time
                "\"SPORT_ARRAY\" TEXT," + // 12: sport_array
                "\"SPORT_ARRAY_YESTERDAY\" TEXT," + // 13: sport_array_yesterday
                "\"SPORT_NUM\" INTEGER," + // 14: sport_num
                "\"DISTANCE\" INTEGER," + // 15: distance
                "\"SPORT_LIKE_NUM\" INTEGER," + // 16: sport_like_num
                "\"SITUPS_LIKE_NUM\" INTEGER," + // 17: situps_like_num
                "\"SPORT_LIKE_STATUS\" INTEGER," + // 18: sport_like_status
                "\"SITUPS_LIKE_STATUS\" INTEGER," + // 19: situps_like_status
                "\"UPDATE_TIME\" INTEGER," + // 20: update_time
                "\"HEIGHT\" REAL," + // 21: height
                "\"WEIGHT\" REAL," + // 22: weight
                "\"REMINDER_TIME\" INTEGER);"); // 23: reminder_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FriendInfo entity) {
        // Clears values left from a previous bind; since each field below is bound only when
        // non-null, skipping this step would let a null field inherit an earlier entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id inserts as NULL, which makes the INTEGER PRIMARY KEY column take a new
        // rowid.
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
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(5, logo);
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            // Integer fields widen to long through bindLong, so the column keeps the same number.
            stmt.bindLong(6, sex);
        }
 
        Boolean isrevicer = entity.getIsrevicer();
        if (isrevicer != null) {
            // Booleans become 1 for true and 0 for false; readEntity turns any non-zero value back
            // into true.
            stmt.bindLong(7, isrevicer ? 1L: 0L);
        }
 
        Integer run_gogal = entity.getRun_gogal();
        if (run_gogal != null) {
            // A null goal leaves its column NULL, not 0, and it reads back as null.
            stmt.bindLong(8, run_gogal);
        }
 
        Integer situps_gogal = entity.getSitups_gogal();
        if (situps_gogal != null) {
            stmt.bindLong(9, situps_gogal);
        }
 
        Integer k_date = entity.getK_date();
        if (k_date != null) {
            stmt.bindLong(10, k_date);
        }
 
        String sleep_start_time = entity.getSleep_start_time();
        if (sleep_start_time != null) {
            stmt.bindString(11, sleep_start_time);
        }
 
        String sleep_end_time = entity.getSleep_end_time();
        if (sleep_end_time != null) {
            stmt.bindString(12, sleep_end_time);
        }
 
        String sport_array = entity.getSport_array();
        if (sport_array != null) {
            // The text is stored exactly as given, with no parsing or length check here.
            stmt.bindString(13, sport_array);
        }
 
        String sport_array_yesterday = entity.getSport_array_yesterday();
        if (sport_array_yesterday != null) {
            stmt.bindString(14, sport_array_yesterday);
        }
 
        Integer sport_num = entity.getSport_num();
        if (sport_num != null) {
            stmt.bindLong(15, sport_num);
        }
 
        Integer distance = entity.getDistance();
        if (distance != null) {
            stmt.bindLong(16, distance);
        }
 
        Integer sport_like_num = entity.getSport_like_num();
        if (sport_like_num != null) {
            stmt.bindLong(17, sport_like_num);
        }
 
        Integer situps_like_num = entity.getSitups_like_num();
        if (situps_like_num != null) {
            stmt.bindLong(18, situps_like_num);
        }
 
        Boolean sport_like_status = entity.getSport_like_status();
        if (sport_like_status != null) {
            // Uses the same 1-or-0 encoding as isrevicer, here at parameter 19.
            stmt.bindLong(19, sport_like_status ? 1L: 0L);
        }
 
        Boolean situps_like_status = entity.getSitups_like_status();
        if (situps_like_status != null) {
            stmt.bindLong(20, situps_like_status ? 1L: 0L);
        }
 
        Long update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(21, update_time);
        }
 
        Double height = entity.getHeight();
        if (height != null) {
            // Bound as a double so the REAL column keeps fractions; for example, a height of 172.5
            // stays 172.5.
            stmt.bindDouble(22, height);
        }
 
        Double weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(23, weight);
        }
 
        Long reminder_time = entity.getReminder_time();
        if (reminder_time != null) {
            // Parameter 24 is ordinal 23 plus one. A null reminder_time leaves the column NULL,
            // even though FriendInfo starts it at 0 in the no-argument constructor.
            stmt.bindLong(24, reminder_time);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; at offset 0 the key is column 0,
        // and at offset 10 the key is column 10 and nickname is column 13.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FriendInfo readEntity(Cursor cursor, int offset) {
        // Null checks keep NULL columns as null fields, where the cursor getters would give 0 for
        // numbers; for example, a NULL SEX gives null, not 0.
        FriendInfo entity = new FriendInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // friend_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // logo
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // sex
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isrevicer
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // run_gogal
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // situps_gogal
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // k_date
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sleep_start_time
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sleep_end_time
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sport_array
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sport_array_yesterday
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // sport_num
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // distance
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // sport_like_num
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // situps_like_num
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // sport_like_status
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // situps_like_status
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // update_time
            cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21), // height
            cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22), // weight
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23) // reminder_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FriendInfo entity, int offset) {
        // Refreshes an existing instance in place, overwriting all 24 fields, id included, with
        // the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFriend_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLogo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        // getShort(...) != 0 maps 1 to true and 0 to false, so any other non-zero stored value
        // also reads as true.
        entity.setIsrevicer(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setRun_gogal(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSitups_gogal(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setK_date(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSleep_start_time(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSleep_end_time(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSport_array(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSport_array_yesterday(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSport_num(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setDistance(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setSport_like_num(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setSitups_like_num(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setSport_like_status(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setSitups_like_status(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        // getLong keeps the full 64-bit value that bindValues wrote with bindLong.
        entity.setUpdate_time(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setHeight(cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21));
        entity.setWeight(cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22));
        // The last setter reads column offset plus 23, the same position that bindValues fills as
        // parameter 24.
        entity.setReminder_time(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FriendInfo entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so later update or delete calls
        // address the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FriendInfo entity) {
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
        // The base class checks this before it writes the new rowid back into the entity after an
        // insert.
        return true;
    }
}
