/*
 * Maps DeviceInfo objects to rows of the DEVICE_INFO SQLite table for greenDAO, with the MAC
 * string as the primary key. The Properties ordinals, the column order in createTable, the 1-based
 * parameter indices in bindValues and the cursor offsets in both readEntity methods all describe
 * the same ten columns in the same order, so a column change has to be made in all four places.
 * AbstractDao drives writes through bindValues and loads through readKey and readEntity.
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
 * DAO for table "DEVICE_INFO".
*/
public class DeviceInfoDao extends AbstractDao<DeviceInfo, String> {

    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position and the fourth marks the primary key; only Mac
         * passes true, and its ordinal 0 matches cursor offset 0 and bind index 1.
         */
        public final static Property Mac = new Property(0, String.class, "mac", true, "MAC");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Brightscreen = new Property(3, Byte.class, "brightscreen", false, "BRIGHTSCREEN");
        public final static Property Time_show_modul = new Property(4, Byte.class, "time_show_modul", false, "TIME_SHOW_MODUL");
        public final static Property Display_date = new Property(5, Byte.class, "display_date", false, "DISPLAY_DATE");
        public final static Property Vibration_motor = new Property(6, Byte.class, "vibration_motor", false, "VIBRATION_MOTOR");
        public final static Property Show_unit = new Property(7, Byte.class, "show_unit", false, "SHOW_UNIT");
        public final static Property Language_code = new Property(8, Byte.class, "language_code", false, "LANGUAGE_CODE");
        public final static Property Bind_data = new Property(9, Long.class, "bind_data", false, "BIND_DATA");
    };


    public DeviceInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MAC is the only NOT NULL column; the byte and integer fields all use INTEGER storage and
        // may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" + //
                "\"MAC\" TEXT PRIMARY KEY ASC NOT NULL ," + // 0: mac
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE\" INTEGER," + // 2: type
                "\"BRIGHTSCREEN\" INTEGER," + // 3: brightscreen
                "\"TIME_SHOW_MODUL\" INTEGER," + // 4: time_show_modul
                "\"DISPLAY_DATE\" INTEGER," + // 5: display_date
                "\"VIBRATION_MOTOR\" INTEGER," + // 6: vibration_motor
                "\"SHOW_UNIT\" INTEGER," + // 7: show_unit
                "\"LANGUAGE_CODE\" INTEGER," + // 8: language_code
                "\"BIND_DATA\" INTEGER);"); // 9: bind_data
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        // The statement is reused from one entity to the next, so clearing first makes each
        // parameter that the null checks below skip bind as SQL NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
        // Android rejects a null string here with IllegalArgumentException, so an entity needs a
        // MAC before it is inserted or updated.
        stmt.bindString(1, entity.getMac());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        // A Byte widens to long unchanged, so a field holding -56 is written as -56.
        Byte brightscreen = entity.getBrightscreen();
        if (brightscreen != null) {
            stmt.bindLong(4, brightscreen);
        }
 
        Byte time_show_modul = entity.getTime_show_modul();
        if (time_show_modul != null) {
            stmt.bindLong(5, time_show_modul);
        }
 
        Byte display_date = entity.getDisplay_date();
        if (display_date != null) {
            stmt.bindLong(6, display_date);
        }
 
        Byte vibration_motor = entity.getVibration_motor();
        if (vibration_motor != null) {
            stmt.bindLong(7, vibration_motor);
        }
 
        Byte show_unit = entity.getShow_unit();
        if (show_unit != null) {
            stmt.bindLong(8, show_unit);
        }
 
        Byte language_code = entity.getLanguage_code();
        if (language_code != null) {
            stmt.bindLong(9, language_code);
        }
 
        Long bind_data = entity.getBind_data();
        if (bind_data != null) {
            stmt.bindLong(10, bind_data);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin in the cursor row, and the key is the first
        // of them.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first, so NULL comes back as null rather than
        // 0. Byte fields are read as short and narrowed with a cast, so a stored 200 comes back as
        // -56, and only values from -128 to 127 survive the round trip.
        DeviceInfo entity = new DeviceInfo( //
            cursor.getString(offset + 0), // mac
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : (byte) cursor.getShort(offset + 3), // brightscreen
            cursor.isNull(offset + 4) ? null : (byte) cursor.getShort(offset + 4), // time_show_modul
            cursor.isNull(offset + 5) ? null : (byte) cursor.getShort(offset + 5), // display_date
            cursor.isNull(offset + 6) ? null : (byte) cursor.getShort(offset + 6), // vibration_motor
            cursor.isNull(offset + 7) ? null : (byte) cursor.getShort(offset + 7), // show_unit
            cursor.isNull(offset + 8) ? null : (byte) cursor.getShort(offset + 8), // language_code
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // bind_data
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Fills an existing instance in place with the same mapping as the constructor-based
        // readEntity, setting fields to null for NULL columns, so any values the caller had put in
        // are overwritten.
        entity.setMac(cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setBrightscreen(cursor.isNull(offset + 3) ? null : (byte) cursor.getShort(offset + 3));
        entity.setTime_show_modul(cursor.isNull(offset + 4) ? null : (byte) cursor.getShort(offset + 4));
        entity.setDisplay_date(cursor.isNull(offset + 5) ? null : (byte) cursor.getShort(offset + 5));
        entity.setVibration_motor(cursor.isNull(offset + 6) ? null : (byte) cursor.getShort(offset + 6));
        entity.setShow_unit(cursor.isNull(offset + 7) ? null : (byte) cursor.getShort(offset + 7));
        entity.setLanguage_code(cursor.isNull(offset + 8) ? null : (byte) cursor.getShort(offset + 8));
        entity.setBind_data(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // The key is the text MAC column, not the SQLite rowid, so rowId is ignored and the MAC
        // already on the entity is returned.
        return entity.getMac();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DeviceInfo entity) {
        // Returns null for a null entity instead of throwing; for a non-null entity the result is
        // still null if mac was never set.
        if(entity != null) {
            return entity.getMac();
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
