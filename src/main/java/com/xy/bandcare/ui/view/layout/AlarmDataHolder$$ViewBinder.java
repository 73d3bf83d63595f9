/*
 * Wires an AlarmDataHolder's two views. bind finds each required view by id in the source and
 * casts it to the field type. unbind clears both fields so the holder no longer refers to those
 * views.
 */
package com.xy.bandcare.ui.view.layout;

import android.view.View;

import butterknife.ButterKnife;

import com.xy.bandcare.R;

public class AlarmDataHolder$$ViewBinder<T extends AlarmDataHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.cb, "field 'mCb'");
    target.mCb = finder.castView(view, R.id.cb, "field 'mCb'");
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mCb = null;
  }
}
