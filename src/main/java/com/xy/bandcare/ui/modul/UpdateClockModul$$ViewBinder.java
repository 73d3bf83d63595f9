/*
 * Connects UpdateClockModul to its layout. bind looks up each view by id in source, casts it to
 * the field's declared type and stores it on target. For the back icon, the save icon and the
 * three option rows, bind also attaches a click listener that calls back into target. unbind
 * clears the same view fields so the target stops holding the views. bind must run before any code
 * on target touches these fields, and unbind only after their last use.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

/**
 * T is bounded to UpdateClockModul so its fields and methods can be reached without casts. Those
 * fields must be visible to this package because they are written directly from here.
 */
public class UpdateClockModul$$ViewBinder<T extends com.xy.bandcare.ui.modul.UpdateClockModul> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, so a layout that lacks any of
    // these ids fails at bind time rather than on first use. The quoted text only feeds that error
    // message.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'exit'");
    // castView throws when the found view is not assignable to the field's type, for example if
    // iv_left were not an ImageView.
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap cannot call exit twice.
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
    // Clicking iv_right runs saveAlarmData, which stores the edits and closes the screen.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'saveAlarmData'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAlarmData();
      }
    });
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    // top, line1, line02 and line03 are declared as plain View, so the found view is assigned
    // directly with no cast.
    target.top = view;
    view = finder.findRequiredView(source, R.id.tv_timetitle, "field 'tvTimetitle'");
    target.tvTimetitle = finder.castView(view, R.id.tv_timetitle, "field 'tvTimetitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.layout_show01, "field 'layoutShow01'");
    target.layoutShow01 = finder.castView(view, R.id.layout_show01, "field 'layoutShow01'");
    view = finder.findRequiredView(source, R.id.iv_next01, "field 'ivNext01'");
    target.ivNext01 = finder.castView(view, R.id.iv_next01, "field 'ivNext01'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    // All three option rows share one handler, and the clicked view is passed on so onpopWindow
    // can pick the popup by its id.
    view = finder.findRequiredView(source, R.id.layout01, "field 'layout01' and method 'onpopWindow'");
    target.layout01 = finder.castView(view, R.id.layout01, "field 'layout01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onpopWindow(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_repeattext, "field 'tvRepeattext'");
    target.tvRepeattext = finder.castView(view, R.id.tv_repeattext, "field 'tvRepeattext'");
    view = finder.findRequiredView(source, R.id.tv_repeat, "field 'tvRepeat'");
    target.tvRepeat = finder.castView(view, R.id.tv_repeat, "field 'tvRepeat'");
    view = finder.findRequiredView(source, R.id.layout_show02, "field 'layoutShow02'");
    target.layoutShow02 = finder.castView(view, R.id.layout_show02, "field 'layoutShow02'");
    view = finder.findRequiredView(source, R.id.iv_next02, "field 'ivNext02'");
    target.ivNext02 = finder.castView(view, R.id.iv_next02, "field 'ivNext02'");
    view = finder.findRequiredView(source, R.id.line02, "field 'line02'");
    target.line02 = view;
    view = finder.findRequiredView(source, R.id.layout02, "field 'layout02' and method 'onpopWindow'");
    target.layout02 = finder.castView(view, R.id.layout02, "field 'layout02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onpopWindow(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_typetitle, "field 'tvTypetitle'");
    target.tvTypetitle = finder.castView(view, R.id.tv_typetitle, "field 'tvTypetitle'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.layout_show03, "field 'layoutShow03'");
    target.layoutShow03 = finder.castView(view, R.id.layout_show03, "field 'layoutShow03'");
    view = finder.findRequiredView(source, R.id.iv_next03, "field 'ivNext03'");
    target.ivNext03 = finder.castView(view, R.id.iv_next03, "field 'ivNext03'");
    view = finder.findRequiredView(source, R.id.line03, "field 'line03'");
    target.line03 = view;
    view = finder.findRequiredView(source, R.id.layout03, "field 'layout03' and method 'onpopWindow'");
    target.layout03 = finder.castView(view, R.id.layout03, "field 'layout03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onpopWindow(p0);
      }
    });
  }

  /**
   * Every field assigned in bind is nulled here, so any newly bound field needs a matching line.
   * Only the references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.title = null;
    target.layout = null;
    target.ivRight = null;
    target.top = null;
    target.tvTimetitle = null;
    target.tvTime = null;
    target.layoutShow01 = null;
    target.ivNext01 = null;
    target.line1 = null;
    target.layout01 = null;
    target.tvRepeattext = null;
    target.tvRepeat = null;
    target.layoutShow02 = null;
    target.ivNext02 = null;
    target.line02 = null;
    target.layout02 = null;
    target.tvTypetitle = null;
    target.tvType = null;
    target.layoutShow03 = null;
    target.ivNext03 = null;
    target.line03 = null;
    target.layout03 = null;
  }
}
