/*
 * Holds one DAO per entity for a single greenDAO session over a shared SQLiteDatabase. The
 * constructor takes the configs that DaoMaster registered and clones each one, so this session
 * gets its own identity scope. It then builds the DAOs on those clones and registers each DAO
 * under its entity class. Callers either use a typed getter or pass an entity to the base class
 * methods, which find the DAO through that registration. The database and the config map come from
 * DaoMaster.newSession, and this class opens nothing itself.
 */
package com.xy.bandcare.data.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.data.enity.AlarmClock;
import com.xy.bandcare.data.enity.BleScanDeviceInfo;
import com.xy.bandcare.data.enity.DeviceInfo;
import com.xy.bandcare.data.enity.FileToken;
import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.data.enity.HelpInfo;
import com.xy.bandcare.data.enity.NowData;
import com.xy.bandcare.data.enity.SyncData;
import com.xy.bandcare.data.enity.NoticeInfo;
import com.xy.bandcare.data.enity.Alert;
import com.xy.bandcare.data.enity.UserGlobal;
import com.xy.bandcare.data.enity.AppDownload;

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
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master configs. Each carries the identity scope set up in the
     * constructor, so entities cached by one session are not seen by another.
     */
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig alarmClockDaoConfig;
    private final DaoConfig bleScanDeviceInfoDaoConfig;
    private final DaoConfig deviceInfoDaoConfig;
    private final DaoConfig fileTokenDaoConfig;
    private final DaoConfig friendInfoDaoConfig;
    private final DaoConfig helpInfoDaoConfig;
    private final DaoConfig nowDataDaoConfig;
    private final DaoConfig syncDataDaoConfig;
    private final DaoConfig noticeInfoDaoConfig;
    private final DaoConfig alertDaoConfig;
    private final DaoConfig userGlobalDaoConfig;
    private final DaoConfig appDownloadDaoConfig;

    /**
     * All final and set once in the constructor, so no getter below returns null once construction
     * has finished.
     */
    private final UserInfoDao userInfoDao;
    private final AlarmClockDao alarmClockDao;
    private final BleScanDeviceInfoDao bleScanDeviceInfoDao;
    private final DeviceInfoDao deviceInfoDao;
    private final FileTokenDao fileTokenDao;
    private final FriendInfoDao friendInfoDao;
    private final HelpInfoDao helpInfoDao;
    private final NowDataDao nowDataDao;
    private final SyncDataDao syncDataDao;
    private final NoticeInfoDao noticeInfoDao;
    private final AlertDao alertDao;
    private final UserGlobalDao userGlobalDao;
    private final AppDownloadDao appDownloadDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // super keeps the database on which every DAO of this session runs its statements.
        super(db);

        // clone is needed because initIdentityScope writes into the config, and without it every
        // session would share one cache held in daoConfigMap. get returns null if UserInfoDao was
        // not registered in DaoMaster, and clone then throws NullPointerException.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        // With IdentityScopeType.Session this creates a cache keyed by id; with None no cache is
        // kept.
        userInfoDaoConfig.initIdentityScope(type);

        alarmClockDaoConfig = daoConfigMap.get(AlarmClockDao.class).clone();
        alarmClockDaoConfig.initIdentityScope(type);

        bleScanDeviceInfoDaoConfig = daoConfigMap.get(BleScanDeviceInfoDao.class).clone();
        bleScanDeviceInfoDaoConfig.initIdentityScope(type);

        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.initIdentityScope(type);

        fileTokenDaoConfig = daoConfigMap.get(FileTokenDao.class).clone();
        fileTokenDaoConfig.initIdentityScope(type);

        friendInfoDaoConfig = daoConfigMap.get(FriendInfoDao.class).clone();
        friendInfoDaoConfig.initIdentityScope(type);

        helpInfoDaoConfig = daoConfigMap.get(HelpInfoDao.class).clone();
        helpInfoDaoConfig.initIdentityScope(type);

        nowDataDaoConfig = daoConfigMap.get(NowDataDao.class).clone();
        nowDataDaoConfig.initIdentityScope(type);

        syncDataDaoConfig = daoConfigMap.get(SyncDataDao.class).clone();
        syncDataDaoConfig.initIdentityScope(type);

        noticeInfoDaoConfig = daoConfigMap.get(NoticeInfoDao.class).clone();
        noticeInfoDaoConfig.initIdentityScope(type);

        alertDaoConfig = daoConfigMap.get(AlertDao.class).clone();
        alertDaoConfig.initIdentityScope(type);

        userGlobalDaoConfig = daoConfigMap.get(UserGlobalDao.class).clone();
        userGlobalDaoConfig.initIdentityScope(type);

        appDownloadDaoConfig = daoConfigMap.get(AppDownloadDao.class).clone();
        appDownloadDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, because each DAO takes its
        // identity scope from its config when it is constructed.
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        alarmClockDao = new AlarmClockDao(alarmClockDaoConfig, this);
        bleScanDeviceInfoDao = new BleScanDeviceInfoDao(bleScanDeviceInfoDaoConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        fileTokenDao = new FileTokenDao(fileTokenDaoConfig, this);
        friendInfoDao = new FriendInfoDao(friendInfoDaoConfig, this);
        helpInfoDao = new HelpInfoDao(helpInfoDaoConfig, this);
        nowDataDao = new NowDataDao(nowDataDaoConfig, this);
        syncDataDao = new SyncDataDao(syncDataDaoConfig, this);
        noticeInfoDao = new NoticeInfoDao(noticeInfoDaoConfig, this);
        alertDao = new AlertDao(alertDaoConfig, this);
        userGlobalDao = new UserGlobalDao(userGlobalDaoConfig, this);
        appDownloadDao = new AppDownloadDao(appDownloadDaoConfig, this);

        // Maps the entity class to its DAO, so session-level calls such as insert(entity) or
        // load(Class, key) can find the right DAO. An entity class not registered here cannot go
        // through those calls.
        registerDao(UserInfo.class, userInfoDao);
        registerDao(AlarmClock.class, alarmClockDao);
        registerDao(BleScanDeviceInfo.class, bleScanDeviceInfoDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(FileToken.class, fileTokenDao);
        registerDao(FriendInfo.class, friendInfoDao);
        registerDao(HelpInfo.class, helpInfoDao);
        registerDao(NowData.class, nowDataDao);
        registerDao(SyncData.class, syncDataDao);
        registerDao(NoticeInfo.class, noticeInfoDao);
        registerDao(Alert.class, alertDao);
        registerDao(UserGlobal.class, userGlobalDao);
        registerDao(AppDownload.class, appDownloadDao);
    }
    
    /**
     * Returns the same instance on every call, as do all the getters below.
     */
    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public AlarmClockDao getAlarmClockDao() {
        return alarmClockDao;
    }

    public BleScanDeviceInfoDao getBleScanDeviceInfoDao() {
        return bleScanDeviceInfoDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public FileTokenDao getFileTokenDao() {
        return fileTokenDao;
    }

    public FriendInfoDao getFriendInfoDao() {
        return friendInfoDao;
    }

    public HelpInfoDao getHelpInfoDao() {
        return helpInfoDao;
    }

    public NowDataDao getNowDataDao() {
        return nowDataDao;
    }

    public SyncDataDao getSyncDataDao() {
        return syncDataDao;
    }

    public NoticeInfoDao getNoticeInfoDao() {
        return noticeInfoDao;
    }

    public AlertDao getAlertDao() {
        return alertDao;
    }

    public UserGlobalDao getUserGlobalDao() {
        return userGlobalDao;
    }

    /**
     * Last of the thirteen getters. A new entity needs a config field, a DAO field, a clone step,
     * a registerDao step and a getter like this one.
     */
    public AppDownloadDao getAppDownloadDao() {
        return appDownloadDao;
    }

}
