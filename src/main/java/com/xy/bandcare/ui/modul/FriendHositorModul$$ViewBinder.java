/*
 * Binds FriendHositorModul's pager, circle indicator, bottom bar and header views to their layout
 * ids, and sends back-icon clicks to exit. bind must complete before the target uses any of these
 * fields; unbind nulls all eight so the target drops its view references.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

public class FriendHositorModul$$ViewBinder<T extends com.xy.bandcare.ui.modul.FriendHositorModul> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    // The description names both the field and the click method, and it appears in the exception
    // findRequiredView throws when iv_left is missing.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'exit'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The listener is debounced, so rapid repeated taps on the back icon are filtered.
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
  }

  @Override
  public void unbind(T target) {
    target.viewpager = null;
    target.indicator = null;
    target.bottom = null;
    target.ivLeft = null;
    target.title = null;
    target.layout = null;
    target.ivRight = null;
    target.top = null;
  }
}
