// A plain stand-in for the social sign-in and share service's entry point: hands out platforms by
// name (QQ.NAME, SinaWeibo.NAME, ...).
package cn.sharesdk.framework;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static Context context;
    private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }

    /** The platform with this name, or null before initSDK or for no name. */
    public static synchronized Platform getPlatform(String name) {
        if (context == null || TextUtils.isEmpty(name)) return null;
        Platform platform = platforms.get(name);
        if (platform == null || platform.context() != context) {
            platform = new Platform(context, name);
            platforms.put(name, platform);
        }
        return platform;
    }

    public static void removeCookieOnAuthorize(boolean remove) {
    }
}
