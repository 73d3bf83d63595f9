// A plain stand-in for the SMS-code service's resource helper: looks up the app's resource ids
// by name.
package com.mob.tools.utils;

import android.content.Context;

public class R {
    /** The id of the app's string resource with this name, 0 when there is none. */
    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
