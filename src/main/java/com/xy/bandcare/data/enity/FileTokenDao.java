/*
 * Reads and writes FileToken objects in a six-column SQLite table for the greenDAO AbstractDao
 * base class, which drives the overrides here. bindValues copies entity fields into statement
 * parameters. readKey and the two readEntity variants copy cursor columns back, each starting at a
 * caller-given offset. Every one of these follows the ordinal order in Properties, so adding or
 * moving a column means changing Properties, createTable, bindValues and both readEntity methods
 * together. The Long key lives in _id and is filled in by SQLite on insert when absent.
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
 * DAO for table "FILE_TOKEN".
*/
public class FileTokenDao extends AbstractDao<FileToken, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out
     * separately.
     */
    public static final String TABLENAME = "FILE_TOKEN";

    /**
     * Properties of entity FileToken.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key column, named _id, and its true flag marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccessKeyId = new Property(1, String.class, "accessKeyId", false, "ACCESS_KEY_ID");
        public final static Property AccessKeySecret = new Property(2, String.class, "accessKeySecret", false, "ACCESS_KEY_SECRET");
        public final static Property SecurityToken = new Property(3, String.class, "securityToken", false, "SECURITY_TOKEN");
        public final static Property Expiration = new Property(4, String.class, "expiration", false, "EXPIRATION");
        /**
         * Ordinals run from 0 to 5, giving six columns and statement parameters 1 to 6.
         */
        public final static Property Checktime = new Property(5, Long.class, "checktime", false, "CHECKTIME");
    };


    public FileTokenDao(DaoConfig config) {
        super(config);
    }
    
    public FileTokenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false and the table already present, execSQL throws instead of
        // skipping.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_TOKEN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"ACCESS_KEY_ID\" TEXT," + // 1: accessKeyId
                "\"ACCESS_KEY_SECRET\" TEXT," + // 2: accessKeySecret
                "\"SECURITY_TOKEN\" TEXT," + // 3: securityToken
                "\"EXPIRATION\" TEXT," + // 4: expiration
                "\"CHECKTIME\" INTEGER);"); // 5: checktime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_TOKEN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FileToken entity) {
        // Clears earlier bindings first; each field below is bound only when non-null, so without
        // this step a null field would keep whatever the statement last held.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id inserts as NULL, and the INTEGER PRIMARY KEY column then receives a
            // new rowid.
            stmt.bindLong(1, id);
        }
 
        String accessKeyId = entity.getAccessKeyId();
        if (accessKeyId != null) {
            stmt.bindString(2, accessKeyId);
        }
 
        String accessKeySecret = entity.getAccessKeySecret();
        if (accessKeySecret != null) {
            stmt.bindString(3, accessKeySecret);
        }
 
        String securityToken = entity.getSecurityToken();
        if (securityToken != null) {
            stmt.bindString(4, securityToken);
        }
 
        String expiration = entity.getExpiration();
        if (expiration != null) {
            stmt.bindString(5, expiration);
        }
 
        Long checktime = entity.getChecktime();
        if (checktime != null) {
            // Parameter numbers are the ordinal plus one, so checktime (ordinal 5) is parameter 6.
            stmt.bindLong(6, checktime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 the key is cursor column 0; if this entity's columns begin at column 3,
        // the key is column 3 and checktime is column 8.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FileToken readEntity(Cursor cursor, int offset) {
        // Null checks keep a NULL id or checktime as null instead of the 0 that getLong returns
        // for NULL.
        FileToken entity = new FileToken( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accessKeyId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accessKeySecret
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // securityToken
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // expiration
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // checktime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FileToken entity, int offset) {
        // Overwrites all six fields of an existing instance in place, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccessKeyId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccessKeySecret(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSecurityToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExpiration(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChecktime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FileToken entity, long rowId) {
        // Stores the rowid chosen on insert in the entity, so it can later be updated or deleted
        // by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FileToken entity) {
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
        // The base class checks this before it writes the new rowid into the entity after an
        // insert.
        return true;
    }
}
