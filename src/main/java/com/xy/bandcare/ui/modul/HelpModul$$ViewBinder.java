/*
 * Binds the six views of the help screen onto HelpModul's fields by resource ID, casting each one
 * to its field's type. It also gives the back button a debounced click listener that calls exit.
 * unbind nulls the same six fields.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;

import com.xy.bandcare.R;

public class HelpModul$$ViewBinder<T extends com.xy.bandcare.ui.modul.HelpModul> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description is used in the error raised when the layout has no view with this ID.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'exit'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        // Clicks that follow a handled click too quickly are dropped, so exit runs once per tap.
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
        view = finder.findRequiredView(source, R.id.help_iv, "field 'helpIv'");
        target.helpIv = finder.castView(view, R.id.help_iv, "field 'helpIv'");
        view = finder.findRequiredView(source, R.id.scrollView1, "field 'scrollView1'");
        target.scrollView1 = finder.castView(view, R.id.scrollView1, "field 'scrollView1'");
    }

    @Override
    public void unbind(T target) {
        // Must null every field that bind sets, so the target keeps no views after unbinding.
        target.ivLeft = null;
        target.title = null;
        target.layout = null;
        target.ivRight = null;
        target.helpIv = null;
        target.scrollView1 = null;
    }
}
