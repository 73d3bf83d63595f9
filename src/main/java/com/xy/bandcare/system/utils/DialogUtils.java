package com.xy.bandcare.system.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;

import com.xy.bandcare.R;

import my.base.library.utils.app.SharedPreferencesUtils;
import my.base.library.utils.ble.utils.BluetoothUtil;

/**
 * The app's dialogs. Each is created but not shown; the caller shows it. The OK listeners get
 * (dialog, which); a cancel button without a listener just closes the dialog.
 */
public class DialogUtils {

    /**
     * Request code of the system Bluetooth prompt (read back as 10003 by the screens).
     */
    private static final int TO_OPEN_BLE = 10003;

    /**
     * The Bluetooth prompt is shown at most once in this time (4 minutes).
     */
    private static final long OPEN_BLE_INTERVAL = 240000L;

    /**
     * A loading dialog. Back closes it; a touch outside does not.
     */
    public static Dialog createSyncDialog(Context context) {
        ProgressBar bar = new ProgressBar(context);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.dialog_loading)
                .setView(bar)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static Dialog IsOpenGpsDialog(Activity activity, DialogInterface.OnClickListener ok) {
        return confirm(activity, activity.getString(R.string.dialog_open_gps), ok);
    }

    /**
     * Asks the system to turn Bluetooth on, at most once in 4 minutes.
     */
    public static void checkBleOpen(Activity activity) {
        long last_time = SharedPreferencesUtils.getInstance().getLastRequestBleSystemTime();
        long currnt_time = System.currentTimeMillis();
        if (currnt_time - last_time >= OPEN_BLE_INTERVAL) {
            SharedPreferencesUtils.getInstance().saveLastRequestBleSystemTime(currnt_time);
            BluetoothUtil.enableBluetooth(activity, TO_OPEN_BLE);
        }
    }

    public static Dialog UnBindDevice(Activity activity, DialogInterface.OnClickListener ok) {
        return confirm(activity, activity.getString(R.string.dialog_unbind_device), ok);
    }

    public static Dialog BindDevice(Activity activity, DialogInterface.OnClickListener ok) {
        return confirm(activity, activity.getString(R.string.dialog_bind_device), ok);
    }

    public static Dialog isRefuseFriend(Activity activity, String nickname, DialogInterface.OnClickListener ok) {
        return confirm(activity, activity.getString(R.string.dialog_refuse_friend, nickname), ok);
    }

    public static Dialog isDeleteFriend(Activity activity, String nickname, DialogInterface.OnClickListener ok) {
        return confirm(activity, activity.getString(R.string.dialog_delete_friend, nickname), ok);
    }

    /**
     * Asks to open the notification-access settings. It cannot be cancelled by Back, so one of
     * the two listeners always runs.
     */
    public static Dialog openNoticeDialog(Activity activity, DialogInterface.OnClickListener ok,
                                          DialogInterface.OnClickListener cancel) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_open_notice)
                .setPositiveButton(android.R.string.ok, ok)
                .setNegativeButton(android.R.string.cancel, cancel)
                .setCancelable(false)
                .create();
    }

    public static AlertDialog deleteClockDialog(Activity activity, DialogInterface.OnClickListener ok) {
        return confirm(activity, activity.getString(R.string.dialog_delete_clock), ok);
    }

    public static Dialog startDownloadAppDialog(Activity activity, DialogInterface.OnClickListener ok) {
        return confirm(activity, activity.getString(R.string.dialog_download_app), ok);
    }

    public static Dialog isExitDialog(Activity activity, DialogInterface.OnClickListener ok) {
        return confirm(activity, activity.getString(R.string.dialog_exit_login), ok);
    }

    private static AlertDialog confirm(Activity activity, String message, DialogInterface.OnClickListener ok) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, ok)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
