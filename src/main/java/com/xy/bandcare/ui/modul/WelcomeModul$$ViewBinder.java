/*
 * Connects WelcomeModul to its layout. bind finds the flipper, the two page indicator images and
 * their container by id, casts each to its field type and stores it on target. It throws if an id
 * is missing or its view has the wrong type. unbind nulls the same four fields.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;

import butterknife.ButterKnife;

import com.xy.bandcare.R;

public class WelcomeModul$$ViewBinder<T extends com.xy.bandcare.ui.modul.WelcomeModul> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_activity, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.vp_activity, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.image01, "field 'image01'");
    target.image01 = finder.castView(view, R.id.image01, "field 'image01'");
    view = finder.findRequiredView(source, R.id.image02, "field 'image02'");
    target.image02 = finder.castView(view, R.id.image02, "field 'image02'");
    view = finder.findRequiredView(source, R.id.imagee_layout, "field 'imageeLayout'");
    target.imageeLayout = finder.castView(view, R.id.imagee_layout, "field 'imageeLayout'");
  }

  /**
   * Clears every field that bind set.
   */
  @Override public void unbind(T target) {
    target.mViewpager = null;
    target.image01 = null;
    target.image02 = null;
    target.imageeLayout = null;
  }
}
