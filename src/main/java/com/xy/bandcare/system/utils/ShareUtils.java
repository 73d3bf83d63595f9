/*
 * Shares a snapshot of a view as a picture through ShareSDK, with one method per platform. Each
 * public share method only picks a platform name and passes it to shareImage, which first writes
 * the view to a png via FileUtils, then initialises the SDK and looks up the platform. If either
 * step fails the listener gets onError; otherwise the picture is shared with a fixed text, and the
 * listener receives the outcome. getHaveShare returns every type number, including 5, which has no
 * method here.
 */
package com.xy.bandcare.system.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.xy.bandcare.R;

import java.util.ArrayList;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;

/**
 * Shares a view as a picture through ShareSDK. Share types: 1 WeChat, 2 WeChat Moments, 3 Sina
 * Weibo, 4 QZone, 5 QQ (shared by the screens through the QQ SDK), 6 Facebook, 7 Twitter.
 */
public class ShareUtils {

    /**
     * WeChat and QZone are looked up by these name strings, while Weibo, Facebook and Twitter use
     * the NAME constants of their platform classes.
     */
    private static final String WECHAT = "Wechat";
    private static final String WECHAT_MOMENTS = "WechatMoments";
    private static final String QZONE = "QZone";

    /**
     * The share types the share row offers.
     */
    public static ArrayList<Integer> getHaveShare(Context context) {
        ArrayList<Integer> list = new ArrayList<>();
        // Always the seven types 1 to 7 in order, whatever the context.
        for (int type = 1; type <= 7; type++) {
            list.add(type);
        }
        return list;
    }

    public static void shareWeiXin(Activity activity, View view, PlatformActionListener listener) {
        shareImage(activity, WECHAT, view, listener);
    }

    public static void shareWechatMoments(Activity activity, View view, PlatformActionListener listener) {
        shareImage(activity, WECHAT_MOMENTS, view, listener);
    }

    public static void shareXinLan(Activity activity, View view, PlatformActionListener listener) {
        shareImage(activity, SinaWeibo.NAME, view, listener);
    }

    public static void shareQQZore(Activity activity, View view, PlatformActionListener listener) {
        shareImage(activity, QZONE, view, listener);
    }

    public static void shareFaceBook(Activity activity, View view, PlatformActionListener listener) {
        shareImage(activity, Facebook.NAME, view, listener);
    }

    public static void shareTwitter(Activity activity, View view, PlatformActionListener listener) {
        shareImage(activity, Twitter.NAME, view, listener);
    }

    /**
     * Saves the view as a picture and shares it on the platform; the result goes to the listener.
     */
    private static void shareImage(Activity activity, String platformName, View view, PlatformActionListener listener) {
        // The view must already be laid out, since a view with no width or height gives a null
        // path.
        String path = FileUtils.getInstance().getSharePathForData(view);
        // initSDK runs before getPlatform so that the platform lookup happens after
        // initialisation.
        ShareSDK.initSDK(activity);
        Platform platform = ShareSDK.getPlatform(platformName);
        // Both failures are reported as a share error; the platform passed to onError may be null.
        if (path == null || platform == null) {
            if (listener != null) {
                listener.onError(platform, Platform.ACTION_SHARE, new Throwable("share failed"));
            }
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        // The same text from resources goes to every platform.
        params.setText(activity.getString(R.string.share_context));
        params.setImagePath(path);
        // The listener is set before share() so it receives the share's outcome.
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }
}
