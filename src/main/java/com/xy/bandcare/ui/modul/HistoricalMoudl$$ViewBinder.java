/*
 * Binds eight views of the history screen onto HistoricalMoudl's fields, casting each to its
 * field's type, except top, which is stored as a plain View. Two views get debounced click
 * listeners: the back icon calls exit and the right icon calls shareActivity. unbind nulls the
 * same eight fields.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;

import com.xy.bandcare.R;

public class HistoricalMoudl$$ViewBinder<T extends com.xy.bandcare.ui.modul.HistoricalMoudl> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
        view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
        target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
        // The description names both the field and the click method, for the error raised if the
        // view is missing.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'exit'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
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
        // iv_right serves as the share button, so it is bound to both a field and a click handler.
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'shareActivity'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.shareActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.top, "field 'top'");
        // No cast, since top is declared as View.
        target.top = view;
    }

    @Override
    public void unbind(T target) {
        // Nulls each field that bind assigned.
        target.viewpager = null;
        target.indicator = null;
        target.bottom = null;
        target.ivLeft = null;
        target.title = null;
        target.layout = null;
        target.ivRight = null;
        target.top = null;
    }
}
