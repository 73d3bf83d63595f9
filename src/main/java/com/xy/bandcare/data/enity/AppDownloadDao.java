/*
 * Maps AppDownload records to the APP_DOWNLOAD table for greenDAO. Each record holds a file URL,
 * an Integer version, an update time kept as a Long and a download flag stored as 0 or 1. As in
 * the other DAOs, each property's ordinal is its column position: it is bound at ordinal plus one
 * and read at cursor offset plus ordinal. Null fields become NULL columns, and after an insert the
 * row id is written back into the entity.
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
 * DAO for table "APP_DOWNLOAD".
*/
public class AppDownloadDao extends AbstractDao<AppDownload, Long> {

    public static final String TABLENAME = "APP_DOWNLOAD";

    /**
     * Properties of entity AppDownload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property names keep the field names, while column names are upper case with an
         * underscore before each inner capital, so isDownload becomes IS_DOWNLOAD.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property File_url = new Property(1, String.class, "file_url", false, "FILE_URL");
        public final static Property Version = new Property(2, Integer.class, "version", false, "VERSION");
        /**
         * Long, so it is bound with bindLong and read back with getLong without narrowing.
         */
        public final static Property Update_time = new Property(3, Long.class, "update_time", false, "UPDATE_TIME");
        public final static Property IsDownload = new Property(4, Boolean.class, "isDownload", false, "IS_DOWNLOAD");
    };


    public AppDownloadDao(DaoConfig config) {
        super(config);
    }
    
    public AppDownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here defines the ordinals used below. Adding a column means a new
        // Property, a bind step and a reader value, all in the same position.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_DOWNLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"FILE_URL\" TEXT," + // 1: file_url
                "\"VERSION\" INTEGER," + // 2: version
                "\"UPDATE_TIME\" INTEGER," + // 3: update_time
                "\"IS_DOWNLOAD\" INTEGER);"); // 4: isDownload
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_DOWNLOAD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AppDownload entity) {
        // Needed because the statement is reused; a null file_url would otherwise keep the URL
        // bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String file_url = entity.getFile_url();
        if (file_url != null) {
            stmt.bindString(2, file_url);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(3, version);
        }
 
        Long update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(4, update_time);
        }
 
        Boolean isDownload = entity.getIsDownload();
        if (isDownload != null) {
            // Example: isDownload false binds 0 at index 5, and readEntity reads that 0 back as
            // false, while a NULL column reads as null.
            stmt.bindLong(5, isDownload ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppDownload readEntity(Cursor cursor, int offset) {
        // The arguments follow column order: id, file_url, version, update_time, isDownload.
        AppDownload entity = new AppDownload( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // file_url
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // version
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // update_time
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // isDownload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppDownload entity, int offset) {
        // Fills an existing object in place and overwrites all five fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFile_url(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVersion(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUpdate_time(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setIsDownload(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AppDownload entity, long rowId) {
        // The new row id becomes the entity's id and the key the base class uses to track the
        // entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AppDownload entity) {
        // A null entity, or one not yet inserted, gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the base class update existing rows of this table.
        return true;
    }
}
