/*
 * Maps AlarmClock objects to the ALARM_CLOCK table for greenDAO. Properties gives each field an
 * ordinal that is also its column position. bindValues binds each field at its ordinal plus one,
 * and the readers take it from the cursor at offset plus ordinal. Boolean isopen is stored as 0 or
 * 1 and the repeat bytes as a BLOB, while any null field is left unbound and so stored as NULL.
 * After an insert the base class calls updateKeyAfterInsert, so the entity carries its row id for
 * later updates and deletes.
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
 * DAO for table "ALARM_CLOCK".
*/
public class AlarmClockDao extends AbstractDao<AlarmClock, Long> {

    public static final String TABLENAME = "ALARM_CLOCK";

    /**
     * Properties of entity AlarmClock.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id maps to _id, the INTEGER PRIMARY KEY. The ordinals 0 to 7 here must match the column
         * order in createTable, the bind indexes and the cursor offsets below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property Sum = new Property(2, Integer.class, "sum", false, "SUM");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property Hour = new Property(4, Integer.class, "hour", false, "HOUR");
        public final static Property Min = new Property(5, Integer.class, "min", false, "MIN");
        /**
         * Declared Boolean, but the column is INTEGER, since SQLite has no boolean type.
         */
        public final static Property Isopen = new Property(6, Boolean.class, "isopen", false, "ISOPEN");
        public final static Property Repeat = new Property(7, byte[].class, "repeat", false, "REPEAT");
    };


    public AlarmClockDao(DaoConfig config) {
        super(config);
    }
    
    public AlarmClockDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An _id declared INTEGER PRIMARY KEY is SQLite's row id, so inserting with a null id lets
        // SQLite pick the next one.
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM_CLOCK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"MAC\" TEXT," + // 1: mac
                "\"SUM\" INTEGER," + // 2: sum
                "\"TYPE\" INTEGER," + // 3: type
                "\"HOUR\" INTEGER," + // 4: hour
                "\"MIN\" INTEGER," + // 5: min
                "\"ISOPEN\" INTEGER," + // 6: isopen
                "\"REPEAT\" BLOB);"); // 7: repeat
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM_CLOCK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AlarmClock entity) {
        // The statement is reused across entities. Without clearing it, a null field would keep
        // the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, one above the property ordinal: id, ordinal 0, binds at 1,
            // and repeat, ordinal 7, binds at 8.
            stmt.bindLong(1, id);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }
 
        Integer sum = entity.getSum();
        if (sum != null) {
            stmt.bindLong(3, sum);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }
 
        Integer hour = entity.getHour();
        if (hour != null) {
            stmt.bindLong(5, hour);
        }
 
        Integer min = entity.getMin();
        if (min != null) {
            stmt.bindLong(6, min);
        }
 
        Boolean isopen = entity.getIsopen();
        if (isopen != null) {
            // true is written as 1 and false as 0; readEntity turns any nonzero value back into
            // true.
            stmt.bindLong(7, isopen ? 1L: 0L);
        }
 
        byte[] repeat = entity.getRepeat();
        if (repeat != null) {
            stmt.bindBlob(8, repeat);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, and the key sits at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AlarmClock readEntity(Cursor cursor, int offset) {
        // Values go in the constructor's order. A NULL column yields null for that field rather
        // than a 0 or false default.
        AlarmClock entity = new AlarmClock( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // sum
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // hour
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // min
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isopen
            cursor.isNull(offset + 7) ? null : cursor.getBlob(offset + 7) // repeat
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AlarmClock entity, int offset) {
        // Overwrites every field of the given entity, setting to null those whose column is NULL,
        // so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSum(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setHour(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMin(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIsopen(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setRepeat(cursor.isNull(offset + 7) ? null : cursor.getBlob(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AlarmClock entity, long rowId) {
        // Example: inserting with id null, where SQLite assigns row 5, sets id to 5, so a later
        // update or delete targets row 5.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AlarmClock entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the base class run UPDATE statements on this table.
        return true;
    }
}
