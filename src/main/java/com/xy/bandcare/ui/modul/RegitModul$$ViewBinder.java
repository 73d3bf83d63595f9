/*
 * Connects RegitModul's eight view fields to the inflated layout. bind finds each required view by
 * id, casts it to its field's type and assigns it. Only iv_left gets a debounced click listener,
 * which calls exit. unbind sets the same eight fields back to null.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

public class RegitModul$$ViewBinder<T extends RegitModul> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id fails immediately through findRequiredView. Because the tab and pager ids differ
   * from their field names, the descriptions name the fields tablayout and viewPager.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'exit'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
    // top and line are declared as plain View fields, so they are stored without a cast.
    target.top = view;
    view = finder.findRequiredView(source, R.id.tab_FindFragment_title, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tab_FindFragment_title, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.vp_FindFragment_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_FindFragment_pager, "field 'viewPager'");
  }

  /**
   * Clears every field that bind set; the click listener on iv_left stays attached to its view.
   */
  @Override public void unbind(T target) {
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
