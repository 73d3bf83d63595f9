/*
 * Decides where the app goes after the loading screen. initShowUi creates the main-looper handler,
 * starts NetService and runs startCheckWork. When isCheckSystemVersionThanM returned true,
 * startCheckWork requests the first missing group among the LOCAL, STORAGE, PHONE and SMS
 * permissions. onRequestPermissionsResult then continues that chain, or moves on regardless if
 * anything was denied. startNextActity picks the next activity from the stored login, setup and
 * guide flags and the current user, starting WelcomeActivity at once and any other target after
 * 3000 ms.
 */
package com.xy.bandcare.ui.modul;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.event.NetEvent;
import com.xy.bandcare.system.service.NetService;
import com.xy.bandcare.ui.activity.InitUserInfoActivity;
import com.xy.bandcare.ui.activity.LoginActivity;
import com.xy.bandcare.ui.activity.MainActivity;
import com.xy.bandcare.ui.activity.WelcomeActivity;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;

import my.base.library.utils.app.SharedPreferencesUtils;
import my.base.library.utils.permission.PermissionsChecker;

import org.simple.eventbus.EventBus;

public class LoadingModul extends BaseModul {
    @Bind(R.id.imageView1)
    ImageView imageView1;
    /**
     * Created in initShowUi before startCheckWork, so every path into startNextActity finds it
     * set.
     */
    private Handler mHandler;
    private Intent intent;
    /**
     * 1 starts the chosen activity at once, 0 after 3000 ms; only the WelcomeActivity branch sets
     * 1.
     */
    private int type = 0;
    private boolean isPermissions = false;
    private PermissionsChecker permissionsChecker; // 权限检测器

    public LoadingModul(BaseActivity activity, View item) {
        super(activity, item);
        permissionsChecker = new PermissionsChecker(activity);
        // Read once at construction; when false, startCheckWork skips every permission check.
        isPermissions = PermissionsChecker.isCheckSystemVersionThanM();

        MobclickAgent.updateOnlineConfig(activity.getApplicationContext());
        MobclickAgent.setCheckDevice(true);
        AnalyticsConfig.enableEncrypt(true);

    }


    @Override
    public void initShowUi() {
        mHandler = new Handler(activity.getMainLooper());
        //开启后台服务
        Intent mIntent = new Intent(activity, NetService.class);
        activity.startService(mIntent);
        startCheckWork();
    }


    private void startCheckWork() {
        // Only one group is requested per call, and the method then returns; the next group is
        // checked when the result comes back. Example: with only PHONE and SMS missing, the first
        // call asks for PHONE, a full grant calls startCheckWork again which asks for SMS, and the
        // SMS grant calls startNextActity directly.
        if (isPermissions) {
            if (permissionsChecker.lacksPermissions(PermissionsChecker.LOCAL_PERMISSIONS)) {
                permissionsChecker.requestPermissionsForActiviy(activity, PermissionsChecker.LOCAL_PERMISSIONS);
            } else if (permissionsChecker.lacksPermissions(PermissionsChecker.STORAGE_PERMISSIONS)) {
                permissionsChecker.requestPermissionsForActiviy(activity, PermissionsChecker.STORAGE_PERMISSIONS);
            } else if (permissionsChecker.lacksPermissions(PermissionsChecker.PHONE_PERMISSIONS)) {
                permissionsChecker.requestPermissionsForActiviy(activity, PermissionsChecker.PHONE_PERMISSIONS);
            } else if (permissionsChecker.lacksPermissions(PermissionsChecker.SMS_PERMISSIONS)) {
                permissionsChecker.requestPermissionsForActiviy(activity, PermissionsChecker.SMS_PERMISSIONS);
            } else {
                startNextActity();
            }
        } else {
            startNextActity();
        }
    }


    private void startNextActity() {
        // Example: logged in with a current user but the setup flag false gives
        // InitUserInfoActivity after 3000 ms; not logged in with the guide flag true gives
        // WelcomeActivity at once.
        if (SharedPreferencesUtils.getInstance().getLoginStatus()) {
            if (BaseApp.getCurrn_user() == null) {
                type = 0;
                // Clearing the stored status makes later calls here take the not-logged-in branch.
                SharedPreferencesUtils.getInstance().saveLoginStatus(false);
                intent = new Intent(activity, LoginActivity.class);
            } else {
                type = 0;
                if (SharedPreferencesUtils.getInstance().getIsInitUserinf()) {
                    // The NetEvent 10006 reaches subscribers on tag "work_net" 4000 ms from now,
                    // after the 3000 ms screen switch below, so MainActivity hears a forced logout.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new NetEvent(10006), "work_net");
                        }
                    }, 4000);
                    intent = new Intent(activity, MainActivity.class);
                    // NEW_TASK is added only when the target is MainActivity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = new Intent(activity, InitUserInfoActivity.class);
                }
            }
        } else {
            if (SharedPreferencesUtils.getInstance().getIsFirestGurider()) {
                type = 1;
                intent = new Intent(activity, WelcomeActivity.class);
            } else {
                type = 0;
                intent = new Intent(activity, LoginActivity.class);
            }
        }

        // The runnable reads the intent field when it fires 3000 ms later, and finishes the
        // loading activity after starting the target.
        if (type == 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.startActivity(intent);
                    activity.finish();
                }
            }, 3000);
        } else {
            activity.startActivity(intent);
            activity.finish();
        }
    }


    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {

        if (permissionsChecker.hasAllPermissionsGranted(grantResults)) {
            // compareto matches the returned permissions against each group to find which one was
            // just answered. After any of the first three groups the chain re-enters
            // startCheckWork, which checks again from the first group. SMS, the last group, leads
            // straight to startNextActity.
            if (permissionsChecker.compareto(PermissionsChecker.LOCAL_PERMISSIONS, permissions)) {
                startCheckWork();
            }
            if (permissionsChecker.compareto(PermissionsChecker.STORAGE_PERMISSIONS, permissions)) {
                startCheckWork();
            }
            if (permissionsChecker.compareto(PermissionsChecker.PHONE_PERMISSIONS, permissions)) {
                startCheckWork();
            }
            if (permissionsChecker.compareto(PermissionsChecker.SMS_PERMISSIONS, permissions)) {
                startNextActity();
            }
        } else {
            // 权限未全部授予时仍继续启动
            startNextActity();
        }
    }

}
