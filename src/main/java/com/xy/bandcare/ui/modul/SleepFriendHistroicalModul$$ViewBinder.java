/*
 * Binds the views of SleepFriendHistroicalModul from a layout and wires its two arrow views to
 * onNumber. bind looks up each view by resource id, casts it into the matching target field, and
 * attaches click listeners; unbind clears those same fields so the module no longer holds the
 * views.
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

public class SleepFriendHistroicalModul$$ViewBinder<T extends SleepFriendHistroicalModul> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both arrow views route to the same onNumber method, which tells them apart by view id;
    // DebouncingOnClickListener drops rapid repeat taps so one press moves the date only once.
    view = finder.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onNumber'");
    target.tvLast = finder.castView(view, R.id.tv_last, "field 'tvLast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNumber(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onNumber'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNumber(p0);
      }
    });
    // findRequiredView fails with the given description string if the id is absent, so the layout
    // must contain every one of these ids.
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

  /**
   * Clears exactly the seven fields set in bind, releasing the view references.
   */
  @Override public void unbind(T target) {
    target.tvLast = null;
    target.tvNext = null;
    target.mTvData = null;
    target.mChart1 = null;
    target.layoutTop = null;
    target.recyclerlist = null;
    target.showData = null;
  }
}
