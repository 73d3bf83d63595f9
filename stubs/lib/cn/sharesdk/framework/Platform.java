// A plain stand-in for the social sign-in and share service's platform: signing in (showUser)
// completes with the account set in the local setting "sharesdk_stand_in" (keys id, name, gender,
// icon), or fails when none is set; sharing completes. Results arrive on the main looper.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final Context context;
    private final String name;
    private PlatformActionListener listener;
    private boolean authorized;

    Platform(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    Context context() {
        return context;
    }

    public boolean isAuthValid() {
        return authorized;
    }

    public void removeAccount(boolean removeCookie) {
        authorized = false;
    }

    public void SSOSetting(boolean disableSSO) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return new PlatformDb(account());
    }

    /** Signs in and reads the account; onComplete when one is set, onError when not. */
    public void showUser(String account) {
        final SharedPreferences prefs = account();
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (TextUtils.isEmpty(prefs.getString("id", null))) {
                    listener.onError(Platform.this, ACTION_USER_INFOR,
                            new IllegalStateException("no account set in sharesdk_stand_in"));
                    return;
                }
                authorized = true;
                HashMap<String, Object> user = new HashMap<String, Object>();
                user.put("id", prefs.getString("id", null));
                user.put("name", prefs.getString("name", null));
                user.put("gender", prefs.getString("gender", null));
                user.put("icon", prefs.getString("icon", null));
                listener.onComplete(Platform.this, ACTION_USER_INFOR, user);
            }
        });
    }

    /** Shares; completes. */
    public void share(ShareParams params) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    private SharedPreferences account() {
        return context.getSharedPreferences("sharesdk_stand_in", Context.MODE_PRIVATE);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** What to share. */
    public static class ShareParams {
        private String imagePath;
        private String text;

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
