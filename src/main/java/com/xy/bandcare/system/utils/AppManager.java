package com.xy.bandcare.system.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities (added in BaseActivity.onCreate, removed in onDestroy). Every method
 * is synchronized, since LoginModul clears the stack from an io thread; finish() is always run on
 * the main thread.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * Removes the activity and finishes it unless it is already finishing.
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity == null) return;
        activityStack.remove(activity);
        finish(activity);
    }

    /**
     * Finishes every activity in the stack except the given one.
     */
    public synchronized void finishOtherActivity(Activity activity) {
        List<Activity> others = new ArrayList<>(activityStack);
        others.remove(activity);
        activityStack.removeAll(others);
        for (Activity other : others) {
            finish(other);
        }
    }

    private static void finish(final Activity activity) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!activity.isFinishing()) activity.finish();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) activity.finish();
                }
            });
        }
    }
}
