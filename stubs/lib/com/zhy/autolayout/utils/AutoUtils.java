// A small working replacement of AutoLayout's AutoUtils: scales sizes given in design pixels to
// this screen (screen size / design size; the design size is the manifest meta-data
// "design_width" and "design_height").
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class AutoUtils {
    private static int designWidth;
    private static int designHeight;
    private static int screenWidth;
    private static int screenHeight;

    /** Layout params already scaled (by an Auto* layout or by autoSize), so none is scaled twice. */
    private static final Map<ViewGroup.LayoutParams, Boolean> scaled =
            Collections.synchronizedMap(new WeakHashMap<ViewGroup.LayoutParams, Boolean>());

    /** Scales the view's layout width and height that are > 0 from design pixels to this screen. */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null || scaled.containsKey(lp)) return;
        if (lp.width > 0) lp.width = scaleWidth(lp.width);
        if (lp.height > 0) lp.height = scaleHeight(lp.height);
        scaled.put(lp, Boolean.TRUE);
        view.requestLayout();
    }

    public static int getPercentWidthSize(int val) {
        if (designWidth <= 0) return val;
        return (int) ((float) val / designWidth * screenWidth);
    }

    public static int getPercentHeightSize(int val) {
        if (designHeight <= 0) return val;
        return (int) ((float) val / designHeight * screenHeight);
    }

    /**
     * Used by this replacement's Auto* layouts and activity: reads the design size from the
     * manifest (once) and the screen size (each time, as it may change).
     */
    public static synchronized void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        if (designWidth > 0) return;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta == null || meta.getInt("design_width") <= 0 || meta.getInt("design_height") <= 0) {
                throw new RuntimeException("you must set design_width and design_height in your manifest file.");
            }
            designWidth = meta.getInt("design_width");
            designHeight = meta.getInt("design_height");
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Used by this replacement's Auto* layouts. */
    public static int scaleWidth(int px) {
        return px <= 0 || designWidth <= 0 ? px : Math.max(1, (int) Math.ceil((double) px * screenWidth / designWidth));
    }

    /** Used by this replacement's Auto* layouts. */
    public static int scaleHeight(int px) {
        return px <= 0 || designHeight <= 0 ? px : Math.max(1, (int) Math.ceil((double) px * screenHeight / designHeight));
    }

    /** Used by this replacement's Auto* layouts: marks layout params they have scaled already. */
    public static void markScaled(ViewGroup.LayoutParams lp) {
        scaled.put(lp, Boolean.TRUE);
    }
}
