/*
 * Debug logging that passes each message to android.util.Log only while isDebug is true; d uses
 * the fixed tag, i and e take the caller's tag.
 */
package my.base.library.utils;

import android.util.Log;

/**
 * Log helper. Nothing is logged while isDebug is false.
 */
public class L {
    private static final String TAG = "bandcare";

    /**
     * Public and mutable, so one assignment switches all three methods off.
     */
    public static boolean isDebug = true;

    public static void d(String msg) {
        if (isDebug)
            Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (isDebug)
            Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isDebug)
            Log.e(tag, String.valueOf(msg));
    }
}
