package com.xy.bandcare.system.utils;

import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

public class HelpUtils {

    /**
     * Hides the soft keyboard of the window the token belongs to.
     */
    public static void hideSoftInput(IBinder token, InputMethodManager im) {
        if (token != null && im != null) {
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
