package com.xy.bandcare.system.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Reports the phone's call state; registered at run time (BleService), so it needs no manifest
 * entry, only the permissions.
 */
public class PhoneReivcer extends BroadcastReceiver {

    /**
     * READ_CALL_LOG gives the incoming number from Android 9 on.
     */
    public static String[] phonePermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG
    };

    public enum CallState {
        /** An incoming call is ringing. */
        IncomingRing,
        /** A call is taken or being made. */
        Offhook,
        /** No call. */
        Idle
    }

    public interface PhoneListener {
        void onPhoneStateChanged(CallState callState, String incomingNumber);
    }

    private PhoneListener listener;
    private boolean registered;
    private CallState lastState = CallState.Idle;

    public void registerReceiver(Context context, PhoneListener listener) {
        this.listener = listener;
        if (registered) return;
        IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
        registered = true;
    }

    public void unRegisterReceiver(Context context) {
        if (registered) {
            registered = false;
            context.unregisterReceiver(this);
        }
        listener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || !TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) return;
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        CallState callState;
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            // From Android 9 on, an app holding READ_CALL_LOG gets the broadcast twice, once
            // without the number: only the one with the number is reported.
            if (number == null && Build.VERSION.SDK_INT >= 28
                    && context.checkSelfPermission(Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            callState = CallState.IncomingRing;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            callState = CallState.Offhook;
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            callState = CallState.Idle;
        } else {
            return;
        }
        // Each change is reported once.
        if (callState == lastState) return;
        lastState = callState;
        listener.onPhoneStateChanged(callState, number);
    }
}
