/*
 * Listens to notifications posted on the device and picks out those from packages whose names
 * contain one of two fixed fragments, tagging them type 1 or 2. On API 19 and above, each type is
 * gated by a preference switch and its title and text are read from the notification extras. Below
 * 19, the ticker text is broadcast with its type to this app's own package.
 */
package com.xy.bandcare.system.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import my.base.library.utils.L;
import my.base.library.utils.app.SharedPreferencesUtils;

public class NotificationService extends NotificationListenerService {
    private final String TAG=NotificationService.class.getCanonicalName();
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG,"创建");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG,"销毁");
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG,"绑定");
        return super.onBind(intent);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Log.d(TAG,"拉取推手内容");
        // Notification.extras exists only from API 19, so older systems use the ticker text
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          dealDataForKikta(sbn);
        } else {
          dealDataFor(sbn);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    private void dealDataFor(StatusBarNotification sbn){
        String pakname = sbn.getPackageName();
        if (pakname.contains("com.tencent.mobileqq")) {
            getNotifcationInfoForData(1, sbn.getNotification());
        } else if (pakname.contains("com.tencent.mm")) {
           getNotifcationInfoForData(2, sbn.getNotification());
        }
    }

    private void  getNotifcationInfoForData(int type,Notification notification){
        Intent intent = new Intent("com.test.test.notication");
        // Restricting the broadcast to this package means only this app receives the notification
        // text.
        intent.setPackage(getPackageName());
        intent.putExtra("data", notification.tickerText);
        intent.putExtra("type",type);//通知类型
        sendBroadcast(intent);
    }

    @TargetApi(19)
    private void dealDataForKikta(StatusBarNotification sbn){
        String pakname = sbn.getPackageName();
        if (pakname.contains("com.tencent.mobileqq")) {
            // Each type is handled only when its matching monitor switch in SharedPreferences is
            // on.
            if(SharedPreferencesUtils.getInstance().getMonitorQQ()){
                getNotifcationInfoForDataKITKAT(1, sbn.getNotification());
            }
        } else if (pakname.contains("com.tencent.mm")) {
            if(SharedPreferencesUtils.getInstance().getMonitorWeixin()){
                getNotifcationInfoForDataKITKAT(2, sbn.getNotification());
            }
        }
    }

    @TargetApi(19)
    private void getNotifcationInfoForDataKITKAT(int type, Notification notification){
        // Title and text come from the standard extras keys, may be null, and are only logged
        // here.
        Bundle datas=notification.extras;
        StringBuffer datasBuffer=new StringBuffer();
        CharSequence title=datas.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text=datas.getCharSequence(Notification.EXTRA_TEXT);
        L.d("标题:"+title+",当前获取的内容："+text);
    }

}
