/*
 * Maps BleScanDeviceInfo objects to rows of a four-column SQLite table for the greenDAO
 * AbstractDao base class, which calls the overrides here. Writing goes through bindValues, which
 * fills statement parameters from the entity. Reading goes through readKey and the two readEntity
 * variants, which pull columns from a cursor starting at a given offset. The ordinals in
 * Properties fix the column order, and createTable, bindValues and both readEntity methods must
 * keep that same order. The _id column holds the Long key, which SQLite assigns on insert when the
 * entity has none and which is then copied back into the entity.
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
 * DAO for table "BLE_SCAN_DEVICE_INFO".
*/
public class BleScanDeviceInfoDao extends AbstractDao<BleScanDeviceInfo, Long> {

    public static final String TABLENAME = "BLE_SCAN_DEVICE_INFO";

    /**
     * Properties of entity BleScanDeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key: the true flag marks it as the key, and "_id" is its column
         * name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Mac = new Property(2, String.class, "mac", false, "MAC");
        public final static Property Scan_time = new Property(3, Long.class, "scan_time", false, "SCAN_TIME");
    };


    public BleScanDeviceInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BleScanDeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space lets the clause join straight onto the table name; with false,
        // creating a table that already exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLE_SCAN_DEVICE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"MAC\" TEXT," + // 2: mac
                "\"SCAN_TIME\" INTEGER);"); // 3: scan_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLE_SCAN_DEVICE_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BleScanDeviceInfo entity) {
        // Drops values bound for a previous entity, so a field that is null now reaches the row as
        // SQL NULL rather than the older value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, which SQLite treats as NULL; an INTEGER PRIMARY KEY given
        // NULL gets a fresh rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
 
        Long scan_time = entity.getScan_time();
        if (scan_time != null) {
            // Statement parameters are 1-based, so each one is the property ordinal plus one:
            // scan_time, ordinal 3, goes to parameter 4.
            stmt.bindLong(4, scan_time);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; with offset 0 the key is
        // column 0, and with offset 4 it is column 4 and mac is column 6.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BleScanDeviceInfo readEntity(Cursor cursor, int offset) {
        // Each column is null-checked first, so a stored NULL stays null in the entity instead of
        // becoming the 0 that getLong returns for NULL.
        BleScanDeviceInfo entity = new BleScanDeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mac
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // scan_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BleScanDeviceInfo entity, int offset) {
        // Fills an existing instance in place instead of allocating one, overwriting all four
        // fields including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScan_time(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BleScanDeviceInfo entity, long rowId) {
        // Copies the rowid SQLite assigned on insert back into the entity, so later updates and
        // deletes find the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BleScanDeviceInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // The base class checks this before writing the generated rowid back into the entity after
        // an insert.
        return true;
    }
}
