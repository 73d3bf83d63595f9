/*
 * Maps SyncData objects to the SYNC_DATA table through greenDAO's AbstractDao. The ten columns are
 * the _id key, USER_ID, an INTEGER DATA, three TEXT columns STEPS, DISTANCES and SITUPS, three
 * INTEGER ALL* columns and a Boolean ISUPDATE. bindValues writes an entity's fields into statement
 * parameters, readEntity builds or refills an entity from a cursor row, and readKey, getKey and
 * updateKeyAfterInsert keep the Long key in step with SQLite's row id. The TEXT columns are stored
 * exactly as given; this DAO neither parses them nor checks them against the ALL* columns.
 * Properties, createTable, the bind indexes and the cursor offsets share one column order.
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
 * DAO for table "SYNC_DATA".
*/
public class SyncDataDao extends AbstractDao<SyncData, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "SYNC_DATA";

    /**
     * Properties of entity SyncData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Data = new Property(2, Integer.class, "data", false, "DATA");
        /**
         * Steps, Distances and Situps are String properties, while the All* properties are
         * Integer, so query conditions must use the matching type.
         */
        public final static Property Steps = new Property(3, String.class, "steps", false, "STEPS");
        public final static Property Distances = new Property(4, String.class, "distances", false, "DISTANCES");
        public final static Property Situps = new Property(5, String.class, "situps", false, "SITUPS");
        public final static Property Allsteps = new Property(6, Integer.class, "allsteps", false, "ALLSTEPS");
        public final static Property Alldistances = new Property(7, Integer.class, "alldistances", false, "ALLDISTANCES");
        public final static Property Allsitups = new Property(8, Integer.class, "allsitups", false, "ALLSITUPS");
        /**
         * Isupdate is a Boolean held in an INTEGER column as 1 or 0.
         */
        public final static Property Isupdate = new Property(9, Boolean.class, "isupdate", false, "ISUPDATE");
    };


    public SyncDataDao(DaoConfig config) {
        super(config);
    }
    
    public SyncDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false, this fails if SYNC_DATA already exists. _id as INTEGER PRIMARY
        // KEY is SQLite's row id, and every other column allows NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SYNC_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"DATA\" INTEGER," + // 2: data
                "\"STEPS\" TEXT," + // 3: steps
                "\"DISTANCES\" TEXT," + // 4: distances
                "\"SITUPS\" TEXT," + // 5: situps
                "\"ALLSTEPS\" INTEGER," + // 6: allsteps
                "\"ALLDISTANCES\" INTEGER," + // 7: alldistances
                "\"ALLSITUPS\" INTEGER," + // 8: allsitups
                "\"ISUPDATE\" INTEGER);"); // 9: isupdate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYNC_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SyncData entity) {
        // Clearing first makes every parameter skipped for a null field bind as NULL, not as a
        // value left from a previous entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        Integer data = entity.getData();
        if (data != null) {
            stmt.bindLong(3, data);
        }
 
        String steps = entity.getSteps();
        if (steps != null) {
            // Strings bind as TEXT unchanged, so an empty string is stored as an empty string and
            // not as NULL.
            stmt.bindString(4, steps);
        }
 
        String distances = entity.getDistances();
        if (distances != null) {
            stmt.bindString(5, distances);
        }
 
        String situps = entity.getSitups();
        if (situps != null) {
            stmt.bindString(6, situps);
        }
 
        Integer allsteps = entity.getAllsteps();
        if (allsteps != null) {
            // Integer totals widen to long for bindLong and read back exactly with getInt.
            stmt.bindLong(7, allsteps);
        }
 
        Integer alldistances = entity.getAlldistances();
        if (alldistances != null) {
            stmt.bindLong(8, alldistances);
        }
 
        Integer allsitups = entity.getAllsitups();
        if (allsitups != null) {
            stmt.bindLong(9, allsitups);
        }
 
        Boolean isupdate = entity.getIsupdate();
        if (isupdate != null) {
            // true binds 1 and false binds 0; a null isupdate is left unbound and so becomes NULL.
            stmt.bindLong(10, isupdate ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which holds the key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SyncData readEntity(Cursor cursor, int offset) {
        // Values are passed in the SyncData constructor's parameter order. ISUPDATE is read with
        // getShort and compared with 0, so a stored 2 reads as true, and a NULL column stays null.
        SyncData entity = new SyncData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // data
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // steps
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // distances
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // situps
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // allsteps
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // alldistances
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // allsitups
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // isupdate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SyncData entity, int offset) {
        // Refills an existing entity in place and overwrites all ten fields, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSteps(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDistances(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSitups(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAllsteps(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAlldistances(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setAllsitups(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIsupdate(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SyncData entity, long rowId) {
        // Copies SQLite's row id for the inserted row, for example 3, into the entity so that
        // later updates and deletes use that key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SyncData entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update and refresh on SyncData rows.
        return true;
    }
}
