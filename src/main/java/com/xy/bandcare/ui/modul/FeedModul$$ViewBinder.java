/*
 * Binds FeedModul to its layout. Each required view is found by id, cast to its field's type and
 * stored. The left icon is wired to exit and the right one to sendFeed, and unbind clears the five
 * fields.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

public class FeedModul$$ViewBinder<T extends FeedModul> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'exit'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exit();
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
        // ivRight is cast to its field type, which in FeedModul is a TextView holding the submit
        // label.
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'sendFeed'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        // The listener is debounced, so a quick second tap is dropped before it can call sendFeed
        // again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendFeed();
            }
        });
        view = finder.findRequiredView(source, R.id.ed_content, "field 'edContent'");
        target.edContent = finder.castView(view, R.id.ed_content, "field 'edContent'");
    }

    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.title = null;
        target.layout = null;
        target.ivRight = null;
        target.edContent = null;
    }
}
