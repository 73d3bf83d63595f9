/*
 * Binds the views of a global-ranking screen onto the fields of a GlobleRankModul, and clears them
 * again. bind looks up each required view by resource ID inside source. Where the field has a
 * narrower type than View, it casts the view to that type before storing it on the target. The
 * back button also gets a click listener that calls exit. unbind nulls the same nine fields, so
 * the two methods must list the same members.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;

import com.xy.bandcare.R;

public class GlobleRankModul$$ViewBinder<T extends com.xy.bandcare.ui.modul.GlobleRankModul> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method that need this ID, for the error
        // raised when the layout lacks the view.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'exit'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        // The debouncing listener ignores clicks that come right after one it has just handled, so
        // a quick double tap calls exit once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.exit();
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.top, "field 'top'");
        // top, line1 and line2 are declared as plain View, so they are stored without a cast.
        target.top = view;
        view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line1 = view;
        view = finder.findRequiredView(source, R.id.tab_FindFragment_title, "field 'tablayout'");
        target.tablayout = finder.castView(view, R.id.tab_FindFragment_title, "field 'tablayout'");
        view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line2 = view;
        view = finder.findRequiredView(source, R.id.vp_FindFragment_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.vp_FindFragment_pager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.title = null;
        target.layout = null;
        target.ivRight = null;
        target.top = null;
        target.line1 = null;
        target.tablayout = null;
        target.line2 = null;
        target.viewPager = null;
    }
}
