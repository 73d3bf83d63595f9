/*
 * Connects the logo, name, divider and button views of an AppleViewHolder to its fields. bind
 * looks up each required view by id and casts it to the field type, except mLine1, which is stored
 * as a plain View. unbind nulls all four.
 */
package com.xy.bandcare.ui.view.layout;

import android.view.View;

import butterknife.ButterKnife;

import com.xy.bandcare.R;

public class AppleViewHolder$$ViewBinder<T extends AppleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mLine1 = view;
    view = finder.findRequiredView(source, R.id.bt, "field 'bt'");
    target.bt = finder.castView(view, R.id.bt, "field 'bt'");
  }

  @Override public void unbind(T target) {
    target.mLogo = null;
    target.mTvName = null;
    target.mLine1 = null;
    target.bt = null;
  }
}
