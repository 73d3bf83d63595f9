/*
 * Connects a ClockModul to its layout. bind finds each required view by id in the source, casts it
 * to the type of the matching field and stores it on the target. It also wires the left icon to
 * exit and the right icon to addAlarmClock. unbind clears the same nine fields.
 */
package com.xy.bandcare.ui.modul;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

public class ClockModul$$ViewBinder<T extends ClockModul> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The text names the field and method so a missing id can be reported. findRequiredView
        // raises an error rather than returning null, so every one of these views must exist in
        // the source layout.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'exit'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        // DebouncingOnClickListener drops taps that arrive before the previous click has been
        // handled, so rapid repeated taps do not call exit several times.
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
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'addAlarmClock'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        // The add icon is wired the same debounced way. addAlarmClock still checks the connection
        // state and the alarm count itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addAlarmClock();
            }
        });
        view = finder.findRequiredView(source, R.id.top, "field 'top'");
        // There is no cast here because the top field is declared as a plain View.
        target.top = view;
        view = finder.findRequiredView(source, R.id.recyclerlist, "field 'recyclerlist'");
        target.recyclerlist = finder.castView(view, R.id.recyclerlist, "field 'recyclerlist'");
        view = finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
        target.layoutMain = finder.castView(view, R.id.layout_main, "field 'layoutMain'");
        view = finder.findRequiredView(source, R.id.tv_alarm, "field 'tvAlarm'");
        target.tvAlarm = finder.castView(view, R.id.tv_alarm, "field 'tvAlarm'");
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
        target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    }

    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.title = null;
        target.layout = null;
        target.ivRight = null;
        target.top = null;
        target.recyclerlist = null;
        target.layoutMain = null;
        target.tvAlarm = null;
        target.layoutBottom = null;
    }
}
