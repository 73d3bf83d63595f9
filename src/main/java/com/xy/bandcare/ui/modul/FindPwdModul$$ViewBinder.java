/*
 * Connects FindPwdModul's annotated fields to the views in its layout and wires the back icon to
 * exit(). bind looks up each id in source, casts the view to the field's type and stores it on
 * target. unbind clears every one of those fields, so the target stops referencing the views. bind
 * must run before any code in the target touches these fields.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

public class FindPwdModul$$ViewBinder<T extends com.xy.bandcare.ui.modul.FindPwdModul> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is absent, so a layout lacking
    // any of these ids fails at bind time rather than later through a null field.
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
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = view;
    view = finder.findRequiredView(source, R.id.tab_FindFragment_title, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tab_FindFragment_title, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.vp_FindFragment_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_FindFragment_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.title = null;
    target.layout = null;
    target.ivRight = null;
    target.top = null;
    target.tablayout = null;
    target.line = null;
    target.viewPager = null;
  }
}
