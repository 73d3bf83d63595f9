/*
 * Looks up the country list, search box and search icon by id in the given source and stores them
 * on the target, attaching click handlers that call onShowSearch and onExit; unbind clears the
 * three fields again.
 */
package com.xy.bandcare.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

public class CountyCodeActivity$$ViewBinder<T extends CountyCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing, so the layout must contain all four views.
    view = finder.findRequiredView(source, R.id.countrylistview, "field 'listView'");
    target.listView = finder.castView(view, R.id.countrylistview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.clearEdittext, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.clearEdittext, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivshow' and method 'onShowSearch'");
    target.ivshow = finder.castView(view, R.id.iv_right, "field 'ivshow'");
    // The debouncing listener ignores a rapid second click, so a double tap calls the target
    // method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The left icon is not kept in a field, so only these three references need clearing.
    target.listView = null;
    target.etSearch = null;
    target.ivshow = null;
  }
}
