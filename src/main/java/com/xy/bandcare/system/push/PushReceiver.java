/*
 * Handles JPush notification broadcasts for a logged-in user. The notification's extra JSON is
 * parsed into a PushJson. A friend-request type also raises a FriendEvnet on the friend_ship_event
 * tag, and every parsed notification refreshes the main view.
 */
package com.xy.bandcare.system.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.xy.bandcare.BaseApp;
import com.xy.bandcare.data.event.FriendEvnet;
import com.xy.bandcare.data.event.MainEvent;
import com.xy.bandcare.data.jsonclass.PushJson;

import org.simple.eventbus.EventBus;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every push is ignored while no user is logged in, so nothing is posted when the app is
        // signed out.
        if(BaseApp.getCurrn_user()==null){
           return;
        }
        if(JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())){
            Bundle bundle = intent.getExtras();
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // Notifications with no extra JSON are skipped; only ones that carry extras are parsed
            // and posted.
            if(!TextUtils.isEmpty(extras)){
                PushJson pushJson = new Gson().fromJson(extras,PushJson.class);
                // 2: friend request push
                if(pushJson.getType()== 2){
                   EventBus.getDefault().post(new FriendEvnet(1), "friend_ship_event");
                }
                // MainEvent 35 is posted for every parsed notification, whatever its type,
                // including friend requests.
                EventBus.getDefault().post(new MainEvent(35), "update_main_view");
            }
        }
    }

}
