// A plain stand-in for the SMS-code service's country search data: there is nothing to load, so
// prepare runs the callback at once.
package cn.smssdk.gui;

import android.content.Context;

public class SearchEngine {
    public static void prepare(Context context, Runnable afterPrepare) {
        afterPrepare.run();
    }
}
