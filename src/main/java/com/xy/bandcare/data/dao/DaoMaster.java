/*
 * Sets up the SQLite schema for thirteen entity tables through greenDAO and hands out sessions
 * over one open database. createAllTables and dropAllTables run each DAO's static table statements
 * in one fixed order. The constructor registers the same DAO classes, so the base class holds a
 * DaoConfig for each in daoConfigMap. An OpenHelper subclass builds the tables when Android first
 * creates the database file. A DaoMaster built on that database then yields DaoSession objects,
 * and each session clones those configs.
 */
package com.xy.bandcare.data.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import com.xy.bandcare.data.enity.UserInfoDao;
import com.xy.bandcare.data.enity.AlarmClockDao;
import com.xy.bandcare.data.enity.BleScanDeviceInfoDao;
import com.xy.bandcare.data.enity.DeviceInfoDao;
import com.xy.bandcare.data.enity.FileTokenDao;
import com.xy.bandcare.data.enity.FriendInfoDao;
import com.xy.bandcare.data.enity.HelpInfoDao;
import com.xy.bandcare.data.enity.NowDataDao;
import com.xy.bandcare.data.enity.SyncDataDao;
import com.xy.bandcare.data.enity.NoticeInfoDao;
import com.xy.bandcare.data.enity.AlertDao;
import com.xy.bandcare.data.enity.UserGlobalDao;
import com.xy.bandcare.data.enity.AppDownloadDao;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper as the database version. Raising it makes Android call onUpgrade
     * on databases created with a lower number, and for DevOpenHelper that wipes every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes execSQL throw. A new entity
        // needs a line here, in dropAllTables and in the constructor, or its table or its DAO
        // config is missing.
        UserInfoDao.createTable(db, ifNotExists);
        AlarmClockDao.createTable(db, ifNotExists);
        BleScanDeviceInfoDao.createTable(db, ifNotExists);
        DeviceInfoDao.createTable(db, ifNotExists);
        FileTokenDao.createTable(db, ifNotExists);
        FriendInfoDao.createTable(db, ifNotExists);
        HelpInfoDao.createTable(db, ifNotExists);
        NowDataDao.createTable(db, ifNotExists);
        SyncDataDao.createTable(db, ifNotExists);
        NoticeInfoDao.createTable(db, ifNotExists);
        AlertDao.createTable(db, ifNotExists);
        UserGlobalDao.createTable(db, ifNotExists);
        AppDownloadDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Dropping keeps no rows. With ifExists true, a table that was never created is skipped
        // rather than raising an error.
        UserInfoDao.dropTable(db, ifExists);
        AlarmClockDao.dropTable(db, ifExists);
        BleScanDeviceInfoDao.dropTable(db, ifExists);
        DeviceInfoDao.dropTable(db, ifExists);
        FileTokenDao.dropTable(db, ifExists);
        FriendInfoDao.dropTable(db, ifExists);
        HelpInfoDao.dropTable(db, ifExists);
        NowDataDao.dropTable(db, ifExists);
        SyncDataDao.dropTable(db, ifExists);
        NoticeInfoDao.dropTable(db, ifExists);
        AlertDao.dropTable(db, ifExists);
        UserGlobalDao.dropTable(db, ifExists);
        AppDownloadDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because onUpgrade is not implemented here, so a subclass must choose how to
     * migrate.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Android calls onCreate only for a newly created database, so CREATE TABLE without IF
            // NOT EXISTS cannot meet an existing table.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row in every table is lost here, and onCreate then rebuilds empty tables at
            // the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registerDaoClass reads the DAO's Properties into a DaoConfig kept in daoConfigMap.
        // DaoSession looks these configs up by DAO class, so a DAO missing here leaves its lookup
        // null.
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(AlarmClockDao.class);
        registerDaoClass(BleScanDeviceInfoDao.class);
        registerDaoClass(DeviceInfoDao.class);
        registerDaoClass(FileTokenDao.class);
        registerDaoClass(FriendInfoDao.class);
        registerDaoClass(HelpInfoDao.class);
        registerDaoClass(NowDataDao.class);
        registerDaoClass(SyncDataDao.class);
        registerDaoClass(NoticeInfoDao.class);
        registerDaoClass(AlertDao.class);
        registerDaoClass(UserGlobalDao.class);
        registerDaoClass(AppDownloadDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope gives each session its own identity cache, so loading the same key twice
        // in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Lets the caller pick the scope; IdentityScopeType.None keeps no cache, so each load builds a
     * new entity.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
