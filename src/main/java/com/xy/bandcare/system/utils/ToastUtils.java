package com.xy.bandcare.system.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.xy.bandcare.R;
import com.xy.bandcare.system.consts.Consts;

/**
 * Short toasts. Every form may be called from any thread: the toast is shown on the main thread.
 */
public class ToastUtils {

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) return;
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final String msg = text;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * code is a server status or an app error code, not a resource id. A non-empty msg is shown
     * as it is; otherwise the code's text, or a general text naming the code when it is unknown.
     */
    public static void show(Context context, int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            show(context, msg);
            return;
        }
        int resId = getErrorTextId(code);
        if (resId == R.string.net_error_unknown) {
            show(context, context.getString(resId, code));
        } else {
            show(context, resId);
        }
    }

    /**
     * The text for a server status (Consts.NET_STATE_*) or an app error code (Consts.NET_ERROR*,
     * 101 = request failed).
     */
    private static int getErrorTextId(int code) {
        switch (code) {
            case Consts.NET_STATE_ERROR01:
                return R.string.net_error_1;
            case Consts.NET_STATE_ERROR02:
                return R.string.net_error_2;
            case Consts.NET_STATE_ERROR03:
                return R.string.net_error_3;
            case Consts.NET_STATE_ERROR04:
                return R.string.net_error_4;
            case Consts.NET_STATE_ERROR05:
                return R.string.net_error_5;
            case Consts.NET_STATE_ERROR06:
                return R.string.net_error_6;
            case Consts.NET_STATE_ERROR07:
                return R.string.net_error_7;
            case Consts.NET_STATE_ERROR12:
                return R.string.net_error_8;
            case Consts.NET_STATE_ERROR13:
                return R.string.net_error_9;
            case Consts.NET_STATE_ERROR14:
                return R.string.net_error_10;
            case Consts.NET_STATE_ERROR17:
                return R.string.net_error_11;
            case Consts.NET_STATE_ERROR08:
                return R.string.net_error_100;
            case Consts.NET_STATE_ERROR09:
                return R.string.net_error_101;
            case Consts.NET_STATE_ERROR10:
                return R.string.net_error_102;
            case Consts.NET_STATE_ERROR11:
                return R.string.net_error_200;
            case Consts.NET_STATE_ERROR15:
                return R.string.net_error_1001;
            case Consts.NET_STATE_ERROR16:
                return R.string.net_error_1002;
            case Consts.NET_ERROR01:
                return R.string.net_error12;
            case Consts.NET_ERROR02:
                return R.string.net_error_1012;
            case Consts.NET_ERROR03:
                return R.string.net_error_1013;
            default:
                return R.string.net_error_unknown;
        }
    }
}
