/*
 * On each broadcast it looks up the ConnectivityManager and reads the mobile, Wi-Fi and active
 * network info, without posting events or keeping any state.
 */
package com.xy.bandcare.system.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetChangeStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // getActiveNetworkInfo returns null when no network is connected, so any later use of
        // activeNetInfo needs a null check.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
    }
}
