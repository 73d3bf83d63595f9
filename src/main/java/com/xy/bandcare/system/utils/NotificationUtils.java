/*
 * Handles two separate jobs: checking and requesting notification access for this app, and
 * building the notifications a download shows. Access is read from a secure setting that lists the
 * enabled listener components, separated by colons. The four download notifications all start from
 * builder(), which on Android 8 and later first ensures the low-importance download channel
 * exists. The start notification has an indeterminate bar and the progress one a percentage bar,
 * and both are ongoing, while the success and failure ones close when tapped. The notifications
 * are only built here; posting them is the caller's job.
 */
package com.xy.bandcare.system.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.xy.bandcare.R;

/**
 * Notification access (the app's NotificationListenerService) and the app-download notifications.
 */
public class NotificationUtils {

    /**
     * Secure-setting key whose value lists the enabled notification listeners as "package/class"
     * names.
     */
    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";
    /**
     * Same text as the Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS action.
     */
    private static final String ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";

    /**
     * Request code of the notification-access settings screen.
     */
    private static final int REQUEST_NOTIFICATION_ACCESS = 10020;

    /**
     * Channel id; the channel is created once, with its name taken from resources.
     */
    private static final String DOWNLOAD_CHANNEL = "app_download";

    /**
     * True when the user has given this app notification access.
     */
    public static boolean isEnableNotificationListeners(Context context) {
        // E.g. "a.b/.Listener:c.d/c.d.Other" splits into two names; with package "a.b" the first
        // one matches.
        String flat = Settings.Secure.getString(context.getContentResolver(), ENABLED_NOTIFICATION_LISTENERS);
        if (TextUtils.isEmpty(flat)) return false;
        String pkg = context.getPackageName();
        for (String name : flat.split(":")) {
            // The trailing "/" keeps a package such as "a.bc" from matching package "a.b".
            if (!TextUtils.isEmpty(name) && name.startsWith(pkg + "/")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system notification-access screen; its result is recognised by
     * checkActivityResult.
     */
    public static void openNotificationAccess(Activity activity) {
        // Only the request code marks the return from this screen; whether access was granted has
        // to be read again from the setting.
        activity.startActivityForResult(new Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS), REQUEST_NOTIFICATION_ACCESS);
    }

    public static boolean checkActivityResult(int requestCode) {
        // True only for 10020.
        return requestCode == REQUEST_NOTIFICATION_ACCESS;
    }

    public static Notification getDownloadNotificationStart(Context context) {
        // The bar stays indeterminate until the first progress value is known.
        return builder(context)
                .setContentText(context.getString(R.string.notification_download_start))
                .setProgress(100, 0, true)
                .setOngoing(true)
                .build();
    }

    /**
     * Progress is a percentage out of 100, e.g. 40 draws the bar at 40 of 100 and puts 40 into the
     * text.
     */
    public static Notification getDownloadingForNotification(Context context, int progress) {
        return builder(context)
                .setContentText(context.getString(R.string.notification_downloading, progress))
                .setProgress(100, progress, false)
                .setOngoing(true)
                .build();
    }

    public static Notification getDownloadSuessfulNotification(Context context) {
        // Not ongoing, so the user can swipe it away, and auto-cancel closes it on tap.
        return builder(context)
                .setContentText(context.getString(R.string.notification_download_success))
                .setAutoCancel(true)
                .build();
    }

    public static Notification getDownloadFaultNotification(Context context) {
        return builder(context)
                .setContentText(context.getString(R.string.notification_download_fault))
                .setAutoCancel(true)
                .build();
    }

    @SuppressWarnings("deprecation")
    private static Notification.Builder builder(Context context) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Created only when it is missing, so repeated builds reuse the one channel.
            if (manager.getNotificationChannel(DOWNLOAD_CHANNEL) == null) {
                // IMPORTANCE_LOW shows the notification without sound.
                manager.createNotificationChannel(new NotificationChannel(DOWNLOAD_CHANNEL,
                        context.getString(R.string.notification_download_channel), NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(context, DOWNLOAD_CHANNEL);
        } else {
            // The channel-less constructor is deprecated, hence the suppression above.
            builder = new Notification.Builder(context);
        }
        // setOnlyAlertOnce keeps frequent progress updates from alerting again.
        return builder.setSmallIcon(R.mipmap.logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setOnlyAlertOnce(true);
    }
}
