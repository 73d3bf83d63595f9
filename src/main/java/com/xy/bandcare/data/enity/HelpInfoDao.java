/*
 * Maps HelpInfo objects to the HELP_INFO SQLite table through greenDAO's AbstractDao. A row has
 * four columns: _id, LANGUAGE_CODE, FILE_URL and HELP_PIC_UPDATE_TIME. bindValues writes an entity
 * into statement parameters, readEntity builds or refills an entity from a cursor row, and
 * readKey, getKey and updateKeyAfterInsert handle the Long primary key. The Properties ordinals,
 * the createTable column list, the bind indexes and the cursor offsets all follow one column
 * order, so they must change together. createTable must have run before any insert or query.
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
 * DAO for table "HELP_INFO".
*/
public class HelpInfoDao extends AbstractDao<HelpInfo, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "HELP_INFO";

    /**
     * Properties of entity HelpInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column index, the same number added to the cursor offset in
         * readEntity. The true flag marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Language_code = new Property(1, String.class, "language_code", false, "LANGUAGE_CODE");
        public final static Property File_url = new Property(2, String.class, "file_url", false, "FILE_URL");
        public final static Property Help_pic_update_time = new Property(3, Long.class, "help_pic_update_time", false, "HELP_PIC_UPDATE_TIME");
    };


    public HelpInfoDao(DaoConfig config) {
        super(config);
    }
    
    public HelpInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of failing
        // with a SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, INTEGER PRIMARY KEY makes _id the row id, so a row inserted with a null id
        // gets a new value assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"HELP_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"LANGUAGE_CODE\" TEXT," + // 1: language_code
                "\"FILE_URL\" TEXT," + // 2: file_url
                "\"HELP_PIC_UPDATE_TIME\" INTEGER);"); // 3: help_pic_update_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HELP_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HelpInfo entity) {
        // Clearing first leaves every skipped parameter NULL, so a null field is stored as SQL
        // NULL and not as a value left from an earlier entity on a reused statement. Bind indexes
        // are 1-based, so column 0 binds at index 1.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String language_code = entity.getLanguage_code();
        if (language_code != null) {
            stmt.bindString(2, language_code);
        }
 
        String file_url = entity.getFile_url();
        if (file_url != null) {
            stmt.bindString(3, file_url);
        }
 
        Long help_pic_update_time = entity.getHelp_pic_update_time();
        if (help_pic_update_time != null) {
            stmt.bindLong(4, help_pic_update_time);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 3 the key is read
        // from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HelpInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, so a NULL column becomes a null
        // field and not 0 or an empty string.
        HelpInfo entity = new HelpInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // language_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // file_url
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // help_pic_update_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HelpInfo entity, int offset) {
        // Overwrites every field of an existing object in place, setting fields to null where
        // columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLanguage_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFile_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHelp_pic_update_time(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HelpInfo entity, long rowId) {
        // rowId is the key SQLite used for the new row, for example 7; copying it into the entity
        // lets later update and delete calls find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HelpInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update and refresh on HelpInfo rows.
        return true;
    }
}
