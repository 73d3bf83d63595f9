/*
 * Binds the views of SportHistroicalModul through ButterKnife. bind looks up each required view by
 * id in source, casts it into the matching field of target, and gives clickable views a debounced
 * listener that forwards to target's onclick, onNumber or selectDataForShow. unbind clears those
 * same fields. findRequiredView fails when an id is absent, and the description string names the
 * field and methods in that error.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

public class SportHistroicalModul$$ViewBinder<T extends SportHistroicalModul> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are bound in a fixed order, and each click listener captures target.
   * DebouncingOnClickListener drops a click that follows another too closely, so a rapid double
   * tap on an arrow moves the date only once.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_day, "field 'mLayoutDay' and method 'onclick'");
    target.mLayoutDay = finder.castView(view, R.id.layout_day, "field 'mLayoutDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_month, "field 'mLayoutMonth' and method 'onclick'");
    target.mLayoutMonth = finder.castView(view, R.id.layout_month, "field 'mLayoutMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_year, "field 'mLayoutYear' and method 'onclick'");
    target.mLayoutYear = finder.castView(view, R.id.layout_year, "field 'mLayoutYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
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
    // tv_data calls onclick first, whose switch has no case for this id and so does nothing. It
    // then calls selectDataForShow, which opens the date picker.
    view = finder.findRequiredView(source, R.id.tv_data, "field 'mTvData', method 'onclick', and method 'selectDataForShow'");
    target.mTvData = finder.castView(view, R.id.tv_data, "field 'mTvData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
        target.selectDataForShow();
      }
    });
    // The chart, the list and show_data are bound as fields only and get no click listener.
    view = finder.findRequiredView(source, R.id.chart1, "field 'mChart1'");
    target.mChart1 = finder.castView(view, R.id.chart1, "field 'mChart1'");
    view = finder.findRequiredView(source, R.id.recyclerlist, "field 'recyclerlist'");
    target.recyclerlist = finder.castView(view, R.id.recyclerlist, "field 'recyclerlist'");
    view = finder.findRequiredView(source, R.id.show_data, "field 'showData'");
    target.showData = finder.castView(view, R.id.show_data, "field 'showData'");
  }

  /**
   * Only the fields are nulled, so the module stops holding the views. The listeners set in bind
   * stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mLayoutDay = null;
    target.mLayoutMonth = null;
    target.mLayoutYear = null;
    target.tvLast = null;
    target.tvNext = null;
    target.mTvData = null;
    target.mChart1 = null;
    target.recyclerlist = null;
    target.showData = null;
  }
}
