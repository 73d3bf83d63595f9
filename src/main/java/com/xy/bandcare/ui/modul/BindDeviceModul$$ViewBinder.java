/*
 * Wires the views of a BindDeviceModul to their fields by resource id, and sends clicks on the
 * save button and on tv2 to its onwork method. bind fills each field with findRequiredView
 * followed by castView, so a missing id or a wrong view type fails with the quoted field name. The
 * two click handlers are DebouncingOnClickListener instances, so rapid repeat taps are dropped.
 * unbind sets every field back to null.
 */
package com.xy.bandcare.ui.modul;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

import my.base.library.ui.view.ProgressWheel;

public class BindDeviceModul$$ViewBinder<T extends BindDeviceModul> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.progressBarTwo, "field 'progressBarTwo'");
    target.progressBarTwo = finder.castView(view, R.id.progressBarTwo, "field 'progressBarTwo'");
    view = finder.findRequiredView(source, R.id.devicelist, "field 'devicelist'");
    target.devicelist = finder.castView(view, R.id.devicelist, "field 'devicelist'");
    // The same view object gets both the saveBt field and a click listener, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.save_bt, "field 'saveBt' and method 'onwork'");
    target.saveBt = finder.castView(view, R.id.save_bt, "field 'saveBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onwork(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.data_layout, "field 'dataLayout'");
    target.dataLayout = finder.castView(view, R.id.data_layout, "field 'dataLayout'");
    // tv2 shares the onwork handler with saveBt; onwork tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onwork'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onwork(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
  }

  @Override
  public void unbind(T target) {
    target.tv1 = null;
    target.progressBarTwo = null;
    target.devicelist = null;
    target.saveBt = null;
    target.dataLayout = null;
    target.tv2 = null;
    target.main = null;
  }
}
