/*
 * Maps UserInfo objects to USER_INFO rows for greenDAO's AbstractDao, which calls bindValues to
 * fill insert and update statements, readEntity and readKey to rebuild objects from cursor rows,
 * and getKey and updateKeyAfterInsert to find the key. The key is the user_id string, the sixth of
 * twenty-nine columns, so it sits at ordinal 5, cursor offset 5 and bind index 6 rather than
 * first. The DAO keeps the DaoSession it was given and hands it to each entity it attaches.
 * Property ordinals, createTable's column order, bind indexes and cursor offsets must stay in step
 * whenever a column is added or moved.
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
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, String> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Email = new Property(0, String.class, "email", false, "EMAIL");
        public final static Property Password = new Property(1, String.class, "password", false, "PASSWORD");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property Third_type = new Property(3, String.class, "third_type", false, "THIRD_TYPE");
        public final static Property Access = new Property(4, String.class, "access", false, "ACCESS");
        /**
         * The only property flagged as primary key. Everything about the key uses ordinal 5, not
         * 0.
         */
        public final static Property User_id = new Property(5, String.class, "user_id", true, "USER_ID");
        public final static Property Nickname = new Property(6, String.class, "nickname", false, "NICKNAME");
        public final static Property Logo = new Property(7, String.class, "logo", false, "LOGO");
        public final static Property Sex = new Property(8, Integer.class, "sex", false, "SEX");
        public final static Property Age = new Property(9, Integer.class, "age", false, "AGE");
        /**
         * Double properties map to REAL columns and go through bindDouble and getDouble.
         */
        public final static Property Height = new Property(10, Double.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(11, Double.class, "weight", false, "WEIGHT");
        public final static Property Brith = new Property(12, String.class, "brith", false, "BRITH");
        /**
         * Long properties are INTEGER columns read back with getLong, so values beyond the int
         * range survive.
         */
        public final static Property User_info_update_time = new Property(13, Long.class, "user_info_update_time", false, "USER_INFO_UPDATE_TIME");
        public final static Property User_sys_update_time = new Property(14, Long.class, "user_sys_update_time", false, "USER_SYS_UPDATE_TIME");
        public final static Property Run_gogal = new Property(15, Integer.class, "run_gogal", false, "RUN_GOGAL");
        public final static Property Situps_gogal = new Property(16, Integer.class, "situps_gogal", false, "SITUPS_GOGAL");
        public final static Property Sleep_start_time = new Property(17, Integer.class, "sleep_start_time", false, "SLEEP_START_TIME");
        public final static Property Sleep_end_time = new Property(18, Integer.class, "sleep_end_time", false, "SLEEP_END_TIME");
        public final static Property Language_code = new Property(19, String.class, "language_code", false, "LANGUAGE_CODE");
        /**
         * Byte properties are stored as INTEGER. readEntity reads them with getShort and casts
         * them to byte.
         */
        public final static Property Time_show_modul = new Property(20, Byte.class, "time_show_modul", false, "TIME_SHOW_MODUL");
        public final static Property Unit = new Property(21, Byte.class, "unit", false, "UNIT");
        public final static Property Device_type = new Property(22, Integer.class, "device_type", false, "DEVICE_TYPE");
        /**
         * Booleans are stored as INTEGER 1 or 0 and read back as true for any nonzero value.
         */
        public final static Property Notify_status = new Property(23, Boolean.class, "notify_status", false, "NOTIFY_STATUS");
        public final static Property Area_code = new Property(24, String.class, "area_code", false, "AREA_CODE");
        public final static Property Sport_like_num = new Property(25, Integer.class, "sport_like_num", false, "SPORT_LIKE_NUM");
        public final static Property Situps_like_num = new Property(26, Integer.class, "situps_like_num", false, "SITUPS_LIKE_NUM");
        public final static Property Like_time = new Property(27, Long.class, "like_time", false, "LIKE_TIME");
        /**
         * Ordinal 28 is the last of 29 properties, so bind indexes run from 1 to 29.
         */
        public final static Property Mac = new Property(28, String.class, "mac", false, "MAC");
    };

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity passes that null on to entities.
     */
    private DaoSession daoSession;


    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes to AbstractDao and is also kept here for attachEntity.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement is harmless when USER_INFO already exists, e.g. when
        // it runs on every start.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID carries the primary key although it is the sixth column. SQLite allows the key
        // on any column, and every bind index and cursor offset below follows this order.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"EMAIL\" TEXT," + // 0: email
                "\"PASSWORD\" TEXT," + // 1: password
                "\"TOKEN\" TEXT," + // 2: token
                "\"THIRD_TYPE\" TEXT," + // 3: third_type
                "\"ACCESS\" TEXT," + // 4: access
                "\"USER_ID\" TEXT PRIMARY KEY ASC NOT NULL," + // 5: user_id
                "\"NICKNAME\" TEXT," + // 6: nickname
                "\"LOGO\" TEXT," + // 7: logo
                "\"SEX\" INTEGER," + // 8: sex
                "\"AGE\" INTEGER," + // 9: age
                "\"HEIGHT\" REAL," + // 10: height
                "\"WEIGHT\" REAL," + // 11: weight
                "\"BRITH\" TEXT," + // 12: brith
                "\"USER_INFO_UPDATE_TIME\" INTEGER," + // 13: user_info_update_time
                "\"USER_SYS_UPDATE_TIME\" INTEGER," + // 14: user_sys_update_time
                "\"RUN_GOGAL\" INTEGER," + // 15: run_gogal
                "\"SITUPS_GOGAL\" INTEGER," + // 16: situps_gogal
                "\"SLEEP_START_TIME\" INTEGER," + // 17: sleep_start_time
                "\"SLEEP_END_TIME\" INTEGER," + // 18: sleep_end_time
                "\"LANGUAGE_CODE\" TEXT," + // 19: language_code
                "\"TIME_SHOW_MODUL\" INTEGER," + // 20: time_show_modul
                "\"UNIT\" INTEGER," + // 21: unit
                "\"DEVICE_TYPE\" INTEGER," + // 22: device_type
                "\"NOTIFY_STATUS\" INTEGER," + // 23: notify_status
                "\"AREA_CODE\" TEXT," + // 24: area_code
                "\"SPORT_LIKE_NUM\" INTEGER," + // 25: sport_like_num
                "\"SITUPS_LIKE_NUM\" INTEGER," + // 26: situps_like_num
                "\"LIKE_TIME\" INTEGER," + // 27: like_time
                "\"MAC\" TEXT);"); // 28: mac
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQLiteException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // The compiled statement is reused across entities. Clearing first makes each skipped null
        // field bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null field is simply not bound. After clearBindings that parameter is NULL, so email
        // stays NULL in the row.
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(1, email);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
 
        String third_type = entity.getThird_type();
        if (third_type != null) {
            stmt.bindString(4, third_type);
        }
 
        String access = entity.getAccess();
        if (access != null) {
            stmt.bindString(5, access);
        }
 
        // Bound without a null check. bindString throws IllegalArgumentException on null, so
        // user_id must be set before any insert or update.
        stmt.bindString(6, entity.getUser_id());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(7, nickname);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(8, logo);
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(9, sex);
        }
 
        Integer age = entity.getAge();
        if (age != null) {
            stmt.bindLong(10, age);
        }
 
        Double height = entity.getHeight();
        if (height != null) {
            // e.g. height 172.5 binds as REAL 172.5 and reads back as 172.5 through getDouble.
            stmt.bindDouble(11, height);
        }
 
        Double weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(12, weight);
        }
 
        String brith = entity.getBrith();
        if (brith != null) {
            stmt.bindString(13, brith);
        }
 
        Long user_info_update_time = entity.getUser_info_update_time();
        if (user_info_update_time != null) {
            // bindLong takes the Long unchanged, so values past the int range keep their full
            // width.
            stmt.bindLong(14, user_info_update_time);
        }
 
        Long user_sys_update_time = entity.getUser_sys_update_time();
        if (user_sys_update_time != null) {
            stmt.bindLong(15, user_sys_update_time);
        }
 
        Integer run_gogal = entity.getRun_gogal();
        if (run_gogal != null) {
            // Integer fields are widened to long, e.g. run_gogal 8000 binds as 8000L.
            stmt.bindLong(16, run_gogal);
        }
 
        Integer situps_gogal = entity.getSitups_gogal();
        if (situps_gogal != null) {
            stmt.bindLong(17, situps_gogal);
        }
 
        Integer sleep_start_time = entity.getSleep_start_time();
        if (sleep_start_time != null) {
            stmt.bindLong(18, sleep_start_time);
        }
 
        Integer sleep_end_time = entity.getSleep_end_time();
        if (sleep_end_time != null) {
            stmt.bindLong(19, sleep_end_time);
        }
 
        String language_code = entity.getLanguage_code();
        if (language_code != null) {
            stmt.bindString(20, language_code);
        }
 
        Byte time_show_modul = entity.getTime_show_modul();
        if (time_show_modul != null) {
            // The Byte is widened to long, e.g. -1 binds as -1L and reads back as -1 after the
            // short-to-byte cast in readEntity.
            stmt.bindLong(21, time_show_modul);
        }
 
        Byte unit = entity.getUnit();
        if (unit != null) {
            stmt.bindLong(22, unit);
        }
 
        Integer device_type = entity.getDevice_type();
        if (device_type != null) {
            stmt.bindLong(23, device_type);
        }
 
        Boolean notify_status = entity.getNotify_status();
        if (notify_status != null) {
            // true binds 1L and false binds 0L, since SQLite has no boolean type.
            stmt.bindLong(24, notify_status ? 1L: 0L);
        }
 
        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(25, area_code);
        }
 
        Integer sport_like_num = entity.getSport_like_num();
        if (sport_like_num != null) {
            stmt.bindLong(26, sport_like_num);
        }
 
        Integer situps_like_num = entity.getSitups_like_num();
        if (situps_like_num != null) {
            stmt.bindLong(27, situps_like_num);
        }
 
        Long like_time = entity.getLike_time();
        if (like_time != null) {
            stmt.bindLong(28, like_time);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            // Index 29 is the last parameter. A new column would take index 30 and ordinal 29.
            stmt.bindString(29, mac);
        }
    }

    @Override
    protected void attachEntity(UserInfo entity) {
        // super runs first so AbstractDao's own attach step still happens. The entity then
        // receives this DAO's session, which is null if the one-argument constructor built the
        // DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read at offset + 5 because user_id is the sixth column. offset is where this
        // entity's columns begin in the row, and it is zero for a plain query.
        return cursor.getString(offset + 5);
    }    

    /** @inheritdoc */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 29 consecutive columns. Nullable ones are tested with isNull
        // first because getInt, getLong and getDouble give 0 for NULL, which would turn an unset
        // age into age 0. Byte fields are read as short and cast. notify_status becomes true for
        // any nonzero value, e.g. a stored 2 reads as true.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // email
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // password
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // token
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // third_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // access
            cursor.getString(offset + 5), // user_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nickname
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // logo
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // sex
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // age
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // height
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // weight
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // brith
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // user_info_update_time
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // user_sys_update_time
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // run_gogal
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // situps_gogal
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // sleep_start_time
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // sleep_end_time
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // language_code
            cursor.isNull(offset + 20) ? null : (byte) cursor.getShort(offset + 20), // time_show_modul
            cursor.isNull(offset + 21) ? null : (byte) cursor.getShort(offset + 21), // unit
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // device_type
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // notify_status
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // area_code
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // sport_like_num
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // situps_like_num
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // like_time
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // mac
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Refreshes an existing instance in place with the same column layout and NULL handling as
        // the constructor path above, so a change to one must be made to the other.
        entity.setEmail(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPassword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThird_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAccess(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // No isNull check here because USER_ID is NOT NULL, so every stored row has a value.
        entity.setUser_id(cursor.getString(offset + 5));
        entity.setNickname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLogo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSex(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setAge(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setHeight(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setWeight(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setBrith(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUser_info_update_time(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setUser_sys_update_time(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setRun_gogal(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setSitups_gogal(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setSleep_start_time(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setSleep_end_time(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setLanguage_code(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // getShort followed by a byte cast keeps the low eight bits, so values written from a Byte
        // come back unchanged.
        entity.setTime_show_modul(cursor.isNull(offset + 20) ? null : (byte) cursor.getShort(offset + 20));
        entity.setUnit(cursor.isNull(offset + 21) ? null : (byte) cursor.getShort(offset + 21));
        entity.setDevice_type(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        // Any nonzero stored value reads as true and zero reads as false.
        entity.setNotify_status(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setArea_code(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSport_like_num(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setSitups_like_num(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setLike_time(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        // mac at offset + 28 is the last column read. A new column would be read at offset + 29.
        entity.setMac(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // The key is the entity's own user_id, so the row id SQLite returns for the insert is not
        // used.
        return entity.getUser_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getUser_id();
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
