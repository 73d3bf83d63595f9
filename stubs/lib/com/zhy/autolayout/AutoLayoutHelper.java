// Part of a small working replacement of AutoLayout: what the Auto* layouts share. Attributes
// written in px are design pixels; they are scaled to this screen when a child is added.
package com.zhy.autolayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Scales each child once, when its params are parsed and when it is added, while the library's
 * Auto* layouts re-apply their scaled values to the children on every measure.
 */
class AutoLayoutHelper {
    /**
     * Only these thirteen attributes are scaled; the library also handles minimum and maximum
     * widths and heights.
     */
    private static final int[] ATTRS;
    private static final int WIDTH, HEIGHT, MARGIN, MARGIN_LEFT, MARGIN_TOP, MARGIN_RIGHT, MARGIN_BOTTOM,
            PADDING, PADDING_LEFT, PADDING_TOP, PADDING_RIGHT, PADDING_BOTTOM, TEXT_SIZE;

    static {
        int[] attrs = {android.R.attr.layout_width, android.R.attr.layout_height, android.R.attr.layout_margin,
                android.R.attr.layout_marginLeft, android.R.attr.layout_marginTop, android.R.attr.layout_marginRight,
                android.R.attr.layout_marginBottom, android.R.attr.padding, android.R.attr.paddingLeft,
                android.R.attr.paddingTop, android.R.attr.paddingRight, android.R.attr.paddingBottom,
                android.R.attr.textSize};
        ATTRS = attrs.clone();
        Arrays.sort(ATTRS); // obtainStyledAttributes needs them in ascending order
        WIDTH = index(attrs[0]);
        HEIGHT = index(attrs[1]);
        MARGIN = index(attrs[2]);
        MARGIN_LEFT = index(attrs[3]);
        MARGIN_TOP = index(attrs[4]);
        MARGIN_RIGHT = index(attrs[5]);
        MARGIN_BOTTOM = index(attrs[6]);
        PADDING = index(attrs[7]);
        PADDING_LEFT = index(attrs[8]);
        PADDING_TOP = index(attrs[9]);
        PADDING_RIGHT = index(attrs[10]);
        PADDING_BOTTOM = index(attrs[11]);
        TEXT_SIZE = index(attrs[12]);
    }

    /** Child padding and text size in design px, kept from generateLayoutParams until the child is added. */
    private static final Map<ViewGroup.LayoutParams, int[]> pending =
            Collections.synchronizedMap(new WeakHashMap<ViewGroup.LayoutParams, int[]>());

    private static int index(int attr) {
        return Arrays.binarySearch(ATTRS, attr);
    }

    static void init(Context context) {
        AutoUtils.init(context);
    }

    /** Scales the px-valued width, height and margins of freshly parsed layout params. */
    static void scaleLayoutParams(Context context, AttributeSet attrs, ViewGroup.LayoutParams lp) {
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        try {
            if (isPx(a, WIDTH)) lp.width = AutoUtils.scaleWidth(lp.width);
            if (isPx(a, HEIGHT)) lp.height = AutoUtils.scaleHeight(lp.height);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                boolean all = isPx(a, MARGIN);
                if (all || isPx(a, MARGIN_LEFT)) mlp.leftMargin = AutoUtils.scaleWidth(mlp.leftMargin);
                if (all || isPx(a, MARGIN_RIGHT)) mlp.rightMargin = AutoUtils.scaleWidth(mlp.rightMargin);
                if (all || isPx(a, MARGIN_TOP)) mlp.topMargin = AutoUtils.scaleHeight(mlp.topMargin);
                if (all || isPx(a, MARGIN_BOTTOM)) mlp.bottomMargin = AutoUtils.scaleHeight(mlp.bottomMargin);
            }
            boolean all = isPx(a, PADDING);
            int[] rest = {
                    all ? px(a, PADDING) : isPx(a, PADDING_LEFT) ? px(a, PADDING_LEFT) : -1,
                    all ? px(a, PADDING) : isPx(a, PADDING_TOP) ? px(a, PADDING_TOP) : -1,
                    all ? px(a, PADDING) : isPx(a, PADDING_RIGHT) ? px(a, PADDING_RIGHT) : -1,
                    all ? px(a, PADDING) : isPx(a, PADDING_BOTTOM) ? px(a, PADDING_BOTTOM) : -1,
                    isPx(a, TEXT_SIZE) ? px(a, TEXT_SIZE) : -1};
            if (rest[0] >= 0 || rest[1] >= 0 || rest[2] >= 0 || rest[3] >= 0 || rest[4] >= 0) pending.put(lp, rest);
        } finally {
            a.recycle();
        }
        AutoUtils.markScaled(lp);
    }

    /** Scales the px-valued padding and text size of a child just added. */
    static void onViewAdded(View child) {
        int[] rest = pending.remove(child.getLayoutParams());
        if (rest == null) return;
        child.setPadding(rest[0] >= 0 ? AutoUtils.scaleWidth(rest[0]) : child.getPaddingLeft(),
                rest[1] >= 0 ? AutoUtils.scaleHeight(rest[1]) : child.getPaddingTop(),
                rest[2] >= 0 ? AutoUtils.scaleWidth(rest[2]) : child.getPaddingRight(),
                rest[3] >= 0 ? AutoUtils.scaleHeight(rest[3]) : child.getPaddingBottom());
        if (rest[4] > 0 && child instanceof TextView) {
            ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.scaleHeight(rest[4]));
        }
    }

    private static boolean isPx(TypedArray a, int index) {
        TypedValue v = a.peekValue(index);
        return v != null && v.type == TypedValue.TYPE_DIMENSION && v.getComplexUnit() == TypedValue.COMPLEX_UNIT_PX;
    }

    private static int px(TypedArray a, int index) {
        return a.getDimensionPixelSize(index, 0);
    }
}
