/*
 * Singleton that stores app flags, timestamps and per-user values in one private SharedPreferences
 * file named by SP_NAME. init must run before getInstance, which otherwise returns null, and a
 * later init replaces the instance. Each setter writes one key and commits synchronously, ignoring
 * the commit result. Each getter supplies its own default when the key is absent.
 */
package my.base.library.utils.app;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    public final static String SP_NAME = "Flower_sp";

    private static final String LAST_CLEARN_DATA_TIME = "last_clean_file_time";

    private static final String LAST_LIST_UPDATE_INDEX = "last_listview_update";

    public final static String ISGUIDER = "is_firest_start";
    public final static String ISLOGIN = "islogin";
    public final static String USER_NAME = "user_name";
    public final static String USR_INIT_USERINFO = "user_init_userinfo";
    private static final String DISTANCETYPE = "dis_type";
    /**
     * Prefix for a per-user key: the user id is appended directly, so id "42" maps to
     * "last_sync_42".
     */
    private static final String LAST_SYNC_TIME = "last_sync_";

    private static final String MONITOR_PHONE = "monitor_phone";

    private static final String MONITOR_SMS = "monitor_sms";

    private static final String MONITOR_QQ = "monitor_qq";

    private static final String MONITOR_WEIXIN = "monitor_weixin";

    private static final String DEVICE_TYPE_SHOW_MODUL = "currnt_connect_device_type";

    /**
     * Also a per-user prefix, with the colon ending up just before the appended id.
     */
    private static final String FRIENDAPPLENEXSTATE = "ishave_friendapple:";

    private static final String LAST_TIME_SHOWLIST = "last_time_listshow";
    private static final String LAST_TO_OPEN_BLE_TIME = "last_open_ble_dialog_time";

    private static SharedPreferencesUtils instance = null;

    /**
     * MODE_PRIVATE limits the file to this app; the constructor runs only from init.
     */
    private SharedPreferencesUtils(Context context) {
        preferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Its null initializer runs before the constructor body even though it appears below it, so
     * the value the constructor assigns is kept.
     */
    private SharedPreferences preferences = null;

    /**
     * Returns null until init has been called.
     */
    public static SharedPreferencesUtils getInstance() {
        return instance;
    }

    /**
     * Each call builds a new instance and replaces the one that getInstance returns.
     */
    public static void init(Context context) {
        instance = new SharedPreferencesUtils(context);
    }

    public void saveIsFirestGurider(boolean value) {
        preferences.edit().putBoolean(ISGUIDER, value).commit();
    }

    /**
     * Defaults to true, so an absent key reads as a first start until false is saved.
     */
    public boolean getIsFirestGurider() {
        return preferences.getBoolean(ISGUIDER, true);
    }

    public void saveIsInitUserinf(boolean value) {
        preferences.edit().putBoolean(USR_INIT_USERINFO, value).commit();
    }

    /**
     * Also defaults to true when nothing has been saved.
     */
    public boolean getIsInitUserinf() {
        return preferences.getBoolean(USR_INIT_USERINFO, true);
    }

    public void saveLoginStatus(boolean value) {
        preferences.edit().putBoolean(ISLOGIN, value).commit();
    }

    public boolean getLoginStatus() {
        return preferences.getBoolean(ISLOGIN, false);
    }

    public void saveLoginUserEmail(String value) {
        preferences.edit().putString(USER_NAME, value).commit();
    }

    /**
     * Returns null when no address has been saved.
     */
    public String getLoginUserEmail() {
        return preferences.getString(USER_NAME, null);
    }

    public void saveDeviceType(int deviceType) {
        preferences.edit().putInt(DEVICE_TYPE_SHOW_MODUL, deviceType).commit();
    }

    /**
     * Defaults to device type 1 when nothing is stored.
     */
    public int getDeviceType() {
        return preferences.getInt(DEVICE_TYPE_SHOW_MODUL, 1);
    }

    public void saveLastTimesForList(int last_time) {
        preferences.edit().putInt(LAST_TIME_SHOWLIST, last_time).commit();
    }

    /**
     * Stored as an int and boxed on return; defaults to 0.
     */
    public Integer getLastTimesForList() {
        return preferences.getInt(LAST_TIME_SHOWLIST, 0);
    }

    public void saveLastCleanFileTime(long last_time) {
        preferences.edit().putLong(LAST_CLEARN_DATA_TIME, last_time).commit();
    }

    public long getLastCleanFIleTime() {
        return preferences.getLong(LAST_CLEARN_DATA_TIME, 0);
    }


    /**
     * Returns 0 until saveLastRequestBleSystemTime has run.
     */
    public long getLastRequestBleSystemTime() {
        return preferences.getLong(LAST_TO_OPEN_BLE_TIME, 0);
    }

    public void saveLastRequestBleSystemTime(long last_time) {
        preferences.edit().putLong(LAST_TO_OPEN_BLE_TIME, last_time).commit();
    }

    /**
     * Each of the four monitor flags has its own key, and each defaults to false in its getter.
     */
    public void saveMonitorPhone(boolean isopen) {
        preferences.edit().putBoolean(MONITOR_PHONE, isopen).commit();
    }



    public void saveMonitorSms(boolean isopen) {
        preferences.edit().putBoolean(MONITOR_SMS, isopen).commit();
    }


    public void saveMonitorQQ(boolean isopen) {
        preferences.edit().putBoolean(MONITOR_QQ, isopen).commit();
    }

    public void saveMonitorWeixin(boolean isopen) {
        preferences.edit().putBoolean(MONITOR_WEIXIN, isopen).commit();
    }

    public boolean getMonitorPhone() {
        return preferences.getBoolean(MONITOR_PHONE, false);
    }

    public boolean getMonitorSms() {
        return preferences.getBoolean(MONITOR_SMS, false);
    }


    public boolean getMonitorQQ() {
        return preferences.getBoolean(MONITOR_QQ, false);
    }


    public boolean getMonitorWeixin() {
        return preferences.getBoolean(MONITOR_WEIXIN, false);
    }

    public int getLastShowDataId() {
        return preferences.getInt(LAST_LIST_UPDATE_INDEX, 0);
    }

    /**
     * Stores the int under LAST_LIST_UPDATE_INDEX; getLastShowDataId reads it back with default 0.
     */
    public void saveLastShowDataId(int isopen) {
        preferences.edit().putInt(LAST_LIST_UPDATE_INDEX, isopen).commit();
    }

    public void saveisHaveAppList(String user_id, boolean isHave) {
        preferences.edit().putBoolean(FRIENDAPPLENEXSTATE + user_id, isHave).commit();
    }

    /**
     * Returns false for a user id that was never saved.
     */
    public Boolean getHaveApplist(String user_id) {
        return preferences.getBoolean(FRIENDAPPLENEXSTATE + user_id, false);
    }

    /**
     * Stores the current wall-clock time in epoch milliseconds rather than a value from the
     * caller.
     */
    public void saveLastSyncDataTime(String user_id) {
        preferences.edit().putLong(LAST_SYNC_TIME + user_id, System.currentTimeMillis()).commit();
    }

    /**
     * Writes 0 instead of removing the key, so getLastSyncDataTime reads the same as for a user
     * who was never synced.
     */
    public void clearLastSyncDataTime(String user_id) {
        preferences.edit().putLong(LAST_SYNC_TIME + user_id, 0).commit();
    }

    public long getLastSyncDataTime(String user_id) {
        return preferences.getLong(LAST_SYNC_TIME + user_id, 0);
    }
}
