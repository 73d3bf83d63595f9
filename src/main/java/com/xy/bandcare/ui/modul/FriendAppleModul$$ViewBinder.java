/*
 * Binds FriendAppleModul's header views and its RecyclerView to the ids in its layout, and routes
 * clicks on the back icon to submit. unbind clears the same six fields so the target drops its
 * view references.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

public class FriendAppleModul$$ViewBinder<T extends com.xy.bandcare.ui.modul.FriendAppleModul> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'submit'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debouncing listener filters rapid repeated taps. It passes the clicked view on, so
    // submit sees the iv_left id and takes its exit branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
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
    // The list must exist in the layout under this id, because FriendAppleModul.initShowUi uses
    // the field directly.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.title = null;
    target.layout = null;
    target.ivRight = null;
    target.top = null;
    target.recyclerView = null;
  }
}
