package com.xy.bandcare;

import android.app.Application;

import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.system.data.DataManager;

import cn.jpush.android.api.JPushInterface;
import my.base.library.utils.app.SharedPreferencesUtils;

/**
 * The application. It sets up the preferences and the database, and brings back the user of a
 * saved login (flag and login e-mail written at login), so a logged-in user stays logged in
 * across starts.
 */
public class BaseApp extends Application {

    private static BaseApp instance;

    /**
     * Written on io threads (login and register callbacks) and read on the main and service
     * threads.
     */
    private static volatile UserInfo currn_user;

    public static BaseApp getInstance() {
        return instance;
    }

    public static UserInfo getCurrn_user() {
        return currn_user;
    }

    public static void setCurrn_user(UserInfo user) {
        currn_user = user;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPreferencesUtils.init(this);
        DataManager.init(this);
        // The login e-mail key holds the phone number or the third-party id for those accounts.
        if (SharedPreferencesUtils.getInstance().getLoginStatus()) {
            currn_user = DataManager.getInstantce().getUserController()
                    .getUserInfoForEmail(SharedPreferencesUtils.getInstance().getLoginUserEmail());
        }
        JPushInterface.init(this);
    }
}
