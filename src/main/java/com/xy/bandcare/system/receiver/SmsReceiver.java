/*
 * Receives the system's incoming-SMS broadcast, turns every PDU it carries into an SmsMessage,
 * joins their bodies and passes text, sender and service center to a single listener. The
 * registered flag makes registration one-time: a repeated register call only swaps the listener,
 * and unregistering both removes the receiver and drops the listener, after which onReceive
 * ignores every broadcast.
 */
package com.xy.bandcare.system.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsMessage;

/**
 * Reports incoming SMS; registered at run time (BleService), so it needs no manifest entry, only
 * the permissions.
 */
public class SmsReceiver extends BroadcastReceiver {

    /**
     * The raw action string of the system broadcast that delivers a newly received SMS.
     */
    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    /**
     * RECEIVE_SMS is the permission the system requires before it delivers the SMS broadcast to
     * this receiver.
     */
    public static String[] smsPermissions = {
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS
    };

    public interface SmsListener {
        void onMessage(String msg, String fromAddress, String serviceCenterAddress);
    }

    private SmsListener listener;
    private boolean registered;

    public void registerSmsReceiver(Context context, SmsListener listener) {
        this.listener = listener;
        // Once registered, a second call only replaces the listener, so the receiver is never
        // registered twice.
        if (registered) return;
        IntentFilter filter = new IntentFilter(SMS_RECEIVED);
        // Priority 999, one below SYSTEM_HIGH_PRIORITY (1000).
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
        // From API 33 a run-time receiver states whether it is exported, and the exported flag
        // lets the telephony process's broadcast reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
        registered = true;
    }

    public void unRegisterSmsReceiver(Context context) {
        // Guarded by the flag because unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered.
        if (registered) {
            registered = false;
            context.unregisterReceiver(this);
        }
        listener = null;
    }

    /**
     * The parts of a long message arrive together; their bodies are joined into one message.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || !SMS_RECEIVED.equals(intent.getAction())) return;
        // "pdus" holds one byte array per part; missing extras give null and end the handling
        // below.
        Object[] pdus = intent.getExtras() != null ? (Object[]) intent.getExtras().get("pdus") : null;
        if (pdus == null || pdus.length == 0) return;
        // The PDU encoding, such as "3gpp" or "3gpp2"; it may be absent.
        String format = intent.getStringExtra("format");
        StringBuilder body = new StringBuilder();
        String from = null;
        String center = null;
        for (Object pdu : pdus) {
            SmsMessage message = createMessage((byte[]) pdu, format);
            if (message == null) continue;
            // Sender and center come from the first part that parses, e.g. parts "Hel" and "lo"
            // give "Hello" with part one's sender.
            if (from == null) {
                from = message.getDisplayOriginatingAddress();
                center = message.getServiceCenterAddress();
            }
            if (message.getDisplayMessageBody() != null) {
                body.append(message.getDisplayMessageBody());
            }
        }
        // When no part parsed, nothing is reported.
        if (from != null) {
            listener.onMessage(body.toString(), from, center);
        }
    }

    @SuppressWarnings("deprecation")
    private static SmsMessage createMessage(byte[] pdu, String format) {
        // The format-taking overload exists from API 23; otherwise the deprecated one decodes with
        // the phone's own format.
        if (Build.VERSION.SDK_INT >= 23 && format != null) {
            return SmsMessage.createFromPdu(pdu, format);
        }
        return SmsMessage.createFromPdu(pdu);
    }
}
