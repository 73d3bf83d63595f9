/*
 * Builds one shared data-access object on top of a greenDAO database. init(context) acts only
 * while no instance exists: it opens or creates the SQLite database named "Bandcare", wraps it in
 * a DaoMaster, opens a single DaoSession, and gives each controller the DAO for its table from
 * that session. getInstantce returns null until init finishes without an exception, so init must
 * complete before any getter is reached.
 */
package com.xy.bandcare.system.data;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.xy.bandcare.data.dao.DaoMaster;
import com.xy.bandcare.data.dao.DaoSession;
import com.xy.bandcare.system.data.controller.AlarmClockController;
import com.xy.bandcare.system.data.controller.AlertController;
import com.xy.bandcare.system.data.controller.AppInfoController;
import com.xy.bandcare.system.data.controller.BleScanDeviceInfoController;
import com.xy.bandcare.system.data.controller.DeviceInfoController;
import com.xy.bandcare.system.data.controller.FileTokenController;
import com.xy.bandcare.system.data.controller.FriendInfoController;
import com.xy.bandcare.system.data.controller.HelpInfoController;
import com.xy.bandcare.system.data.controller.NoticeInfoController;
import com.xy.bandcare.system.data.controller.NowDataController;
import com.xy.bandcare.system.data.controller.SyncDataController;
import com.xy.bandcare.system.data.controller.UserController;
import com.xy.bandcare.system.data.controller.UserGlobalController;

//@类型标识:初始化所有工具类，统一管理
public class DataManager {
    /**
     * 创建它的单例模式
     */
    private static DataManager mInstance = null;
    private Context mContext = null;
    /**
     * Wraps the writable database opened in init; the session below is created from it, so it must
     * be set first.
     */
    private DaoMaster daoMaster = null;
    /**
     * The one session every controller's DAO comes from, so entities loaded through different
     * controllers share its identity cache.
     */
    private DaoSession daoSession = null;
    /**
     * Each controller field wraps one DAO from the session and is set only inside init; none is
     * reassigned elsewhere in this class.
     */
    private UserController userController = null;
    private AlarmClockController alarmClockController = null;
    private BleScanDeviceInfoController bleScanDeviceInfoController = null;
    private DeviceInfoController deviceInfoController = null;
    private FileTokenController fileTokenController = null;
    private FriendInfoController friendInfoController = null;
    private HelpInfoController helpInfoController = null;
    private NowDataController nowDataController = null;
    private SyncDataController syncDataController = null;
    private NoticeInfoController noticeInfoController = null;
    private AlertController alertController = null;
    private UserGlobalController userGlobalController = null;
    private AppInfoController appInfoController = null;

    /**
     * Private, so init is the only place an instance is made.
     */
    private DataManager() {

    }

    /**
     * Never creates the instance on demand; it returns null until init has run to the end.
     */
    public static DataManager getInstantce() {
        return mInstance;
    }

    //创建manager
    public static void init(Context context) {
        // A second call finds the instance already set and returns without doing anything, even
        // when given a different context.
        if (mInstance == null) {
            mInstance = new DataManager();
            // On a freshly built instance every field is still null, so this check and each later
            // one in init always pass.
            if (mInstance.mContext == null) {
                mInstance.mContext = context;
            }

            if (mInstance.daoMaster == null) {
                // The null argument selects the default cursor factory. greenDAO's DevOpenHelper
                // handles a schema version change by dropping and recreating all tables, so stored
                // rows do not survive an upgrade.
                DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, "Bandcare", null);
                // If opening the database fails, the exception is printed and rethrown, and the
                // instance is cleared so a later init can try again.
                try {
                    // getWritableDatabase creates the file and tables on first use, which is where
                    // a SQLiteException can arise.
                    mInstance.daoMaster = new DaoMaster(helper.getWritableDatabase());
                } catch (SQLiteException e) {
                    e.printStackTrace();
                    // mInstance was already assigned above, so clearing it keeps getInstantce from
                    // handing out an instance with no database behind it.
                    mInstance = null;
                    throw e;
                }
            }
            if (mInstance.daoSession == null) {
                // Every controller below reads its DAO from this session, so it must exist before
                // any of them is built.
                mInstance.daoSession = mInstance.daoMaster.newSession();
            }
            if (mInstance.userController == null) {
                mInstance.userController = new UserController(mInstance.daoSession.getUserInfoDao());
            }
            if (mInstance.alarmClockController == null) {
                mInstance.alarmClockController = new AlarmClockController(mInstance.daoSession.getAlarmClockDao());
            }

            if (mInstance.bleScanDeviceInfoController == null) {
                mInstance.bleScanDeviceInfoController = new BleScanDeviceInfoController(mInstance.daoSession.getBleScanDeviceInfoDao());
            }

            if (mInstance.deviceInfoController == null) {
                mInstance.deviceInfoController = new DeviceInfoController(mInstance.daoSession.getDeviceInfoDao());
            }
            if (mInstance.fileTokenController == null) {
                mInstance.fileTokenController = new FileTokenController(mInstance.daoSession.getFileTokenDao());
            }
            if (mInstance.friendInfoController == null) {
                mInstance.friendInfoController = new FriendInfoController(mInstance.daoSession.getFriendInfoDao());
            }
            if (mInstance.helpInfoController == null) {
                mInstance.helpInfoController = new HelpInfoController(mInstance.daoSession.getHelpInfoDao());
            }
            if (mInstance.nowDataController == null) {
                mInstance.nowDataController = new NowDataController(mInstance.daoSession.getNowDataDao());
            }
            if (mInstance.syncDataController == null) {
                mInstance.syncDataController = new SyncDataController(mInstance.daoSession.getSyncDataDao());
            }
            if (mInstance.noticeInfoController == null) {
                mInstance.noticeInfoController = new NoticeInfoController(mInstance.daoSession.getNoticeInfoDao());
            }
            if (mInstance.alertController == null){
                mInstance.alertController = new AlertController(mInstance.daoSession.getAlertDao());
            }
            if (mInstance.userGlobalController == null){
                mInstance.userGlobalController = new UserGlobalController(mInstance.daoSession.getUserGlobalDao());
            }
            if (mInstance.appInfoController == null){
                // The app-info controller is backed by the DAO returned from getAppDownloadDao.
                mInstance.appInfoController = new AppInfoController(mInstance.daoSession.getAppDownloadDao());
            }
        }
    }

    /**
     * Each getter returns the field set in init without checking it; on an instance from a
     * successful init none of them is null.
     */
    public UserController getUserController() {
        return userController;
    }

    public AlarmClockController getAlarmClockController() {
        return alarmClockController;
    }

    public BleScanDeviceInfoController getBleScanDeviceInfoController(){return bleScanDeviceInfoController;}

    public DeviceInfoController getDeviceInfoController(){
        return deviceInfoController;
    }

    public FileTokenController getFileTokenController(){
        return fileTokenController;
    }

    public FriendInfoController getFriendInfoController(){
        return friendInfoController;
    }

    public HelpInfoController getHelpInfoController(){
        return helpInfoController;
    }

    public NowDataController getNowDataController(){
        return nowDataController;
    }

    public SyncDataController getSyncDataController(){
        return syncDataController;
    }

    public NoticeInfoController getNoticeInfoController(){
        return noticeInfoController;
    }

    public AlertController getAlertController(){
        return alertController;
    }

    public UserGlobalController getUserGlobalController(){
        return userGlobalController;
    }

    /**
     * Like every getter here, this is reached through getInstantce, so calling it before init
     * succeeds fails on the null instance rather than returning null.
     */
    public AppInfoController getAppInfoController(){
        return appInfoController;
    }
}
