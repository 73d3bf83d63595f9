/*
 * Binds the views of a sleep-history layout into the fields of a SleepHistroicalModul and routes
 * their clicks to its handlers. bind looks up each required view by id, casts it to the field's
 * type, stores it on the target, and gives the tappable views a debouncing listener that forwards
 * to onclick, onNumber or selectDataForShow. unbind clears every field that bind set, so bind must
 * run before the target touches its views, and unbind must run once they are no longer needed.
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
import com.github.mikephil.charting.charts.PieChart;
import com.xy.bandcare.R;

public class SleepHistroicalModul$$ViewBinder<T extends SleepHistroicalModul> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is missing from the source layout; the text
    // names the field and method so that error points at the binding that broke.
    view = finder.findRequiredView(source, R.id.layout_day, "field 'mLayoutDay' and method 'onclick'");
    target.mLayoutDay = (LinearLayout) finder.castView(view, R.id.layout_day, "field 'mLayoutDay'");
    // The debouncing listener drops a repeated tap that arrives while an earlier one is still
    // being handled, so a double tap does not switch modes twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_month, "field 'mLayoutMonth' and method 'onclick'");
    target.mLayoutMonth = (LinearLayout) finder.castView(view, R.id.layout_month, "field 'mLayoutMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_year, "field 'mLayoutYear' and method 'onclick'");
    target.mLayoutYear = (LinearLayout) finder.castView(view, R.id.layout_year, "field 'mLayoutYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The previous and next arrows share onNumber, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onNumber'");
    target.tvLast = (ImageView) finder.castView(view, R.id.tv_last, "field 'tvLast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumber(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onNumber'");
    target.tvNext = (ImageView) finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumber(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_data, "field 'mTvData', method 'onclick', and method 'selectDataForShow'");
    target.mTvData = (TextView) finder.castView(view, R.id.tv_data, "field 'mTvData'");
    // Both handlers run on each tap. onclick has no case for tv_data, so the visible effect comes
    // from selectDataForShow opening the date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
        target.selectDataForShow();
      }
    });
    // The remaining views are only stored in fields and get no click handler.
    view = finder.findRequiredView(source, R.id.chart1, "field 'mChart1'");
    target.mChart1 = (BarChart) finder.castView(view, R.id.chart1, "field 'mChart1'");
    view = finder.findRequiredView(source, R.id.piechart, "field 'piechart'");
    target.piechart = (PieChart) finder.castView(view, R.id.piechart, "field 'piechart'");
    view = finder.findRequiredView(source, R.id.layout_pic, "field 'piclayout'");
    target.piclayout = (LinearLayout) finder.castView(view, R.id.layout_pic, "field 'piclayout'");
    view = finder.findRequiredView(source, R.id.recyclerlist, "field 'recyclerlist'");
    target.recyclerlist = (RecyclerView) finder.castView(view, R.id.recyclerlist, "field 'recyclerlist'");
    view = finder.findRequiredView(source, R.id.show_data, "field 'showData'");
    target.showData = (LinearLayout) finder.castView(view, R.id.show_data, "field 'showData'");
    view = finder.findRequiredView(source, R.id.tv_show_day, "field 'showMsg'");
    target.showMsg = (TextView) finder.castView(view, R.id.tv_show_day, "field 'showMsg'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field assigned in bind, so the target holds no references to the old view tree.
    target.mLayoutDay = null;
    target.mLayoutMonth = null;
    target.mLayoutYear = null;
    target.tvLast = null;
    target.tvNext = null;
    target.mTvData = null;
    target.mChart1 = null;
    target.piechart = null;
    target.piclayout = null;
    target.recyclerlist = null;
    target.showData = null;
    target.showMsg = null;
  }
}
