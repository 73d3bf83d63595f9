/*
 * Looks up each view the history module needs by resource id in the source, casts it into the
 * matching field of the target, and gives both arrow images a click listener that calls the
 * target's onNumber. bind must run before the target reads any of these fields, and unbind clears
 * them again.
 */
package com.xy.bandcare.ui.modul;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.BarChart;
import com.xy.bandcare.R;

public class SportFriendHistroicalModul$$ViewBinder<T extends SportFriendHistroicalModul> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the
        // description string names the field and method for that failure message.
        view = finder.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onNumber'");
        target.tvLast = finder.castView(view, R.id.tv_last, "field 'tvLast'");
        // A DebouncingOnClickListener drops taps that arrive before the previous click has been
        // handled, so a quick double tap moves the date only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNumber(p0);
            }
        });
        // Both arrows share onNumber, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onNumber'");
        target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNumber(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_data, "field 'mTvData'");
        target.mTvData = finder.castView(view, R.id.tv_data, "field 'mTvData'");
        view = finder.findRequiredView(source, R.id.chart1, "field 'mChart1'");
        target.mChart1 = finder.castView(view, R.id.chart1, "field 'mChart1'");
        view = finder.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
        target.layoutTop = finder.castView(view, R.id.layout_top, "field 'layoutTop'");
        view = finder.findRequiredView(source, R.id.recyclerlist, "field 'recyclerlist'");
        target.recyclerlist = finder.castView(view, R.id.recyclerlist, "field 'recyclerlist'");
        view = finder.findRequiredView(source, R.id.show_data, "field 'showData'");
        target.showData = finder.castView(view, R.id.show_data, "field 'showData'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is reset to null here; the click listeners set on the views
        // are left in place.
        target.tvLast = null;
        target.tvNext = null;
        target.mTvData = null;
        target.mChart1 = null;
        target.layoutTop = null;
        target.recyclerlist = null;
        target.showData = null;
    }
}
