/*
 * Connects the seven views of an AlarmViewHolder to its fields. bind looks each one up by id in
 * the source through the finder, which requires the view to be present. unbind sets every field
 * back to null.
 */
package com.xy.bandcare.ui.view.layout;

import android.view.View;

import butterknife.ButterKnife;

import com.xy.bandcare.R;

public class AlarmViewHolder$$ViewBinder<T extends AlarmViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    // mLine1 and mLine2 are plain View fields, so the found view is stored without a castView
    // step.
    view = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mLine1 = view;
    view = finder.findRequiredView(source, R.id.layout_show, "field 'mLayoutShow'");
    target.mLayoutShow = finder.castView(view, R.id.layout_show, "field 'mLayoutShow'");
    view = finder.findRequiredView(source, R.id.tv_repeat, "field 'mTvRepeat'");
    target.mTvRepeat = finder.castView(view, R.id.tv_repeat, "field 'mTvRepeat'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    // castView returns the view as the field's type, here SwitchButton.
    view = finder.findRequiredView(source, R.id.mswitch, "field 'mMswitch'");
    target.mMswitch = finder.castView(view, R.id.mswitch, "field 'mMswitch'");
    view = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mLine2 = view;
  }

  @Override public void unbind(T target) {
    target.mTvTime = null;
    target.mLine1 = null;
    target.mLayoutShow = null;
    target.mTvRepeat = null;
    target.mTvType = null;
    target.mMswitch = null;
    target.mLine2 = null;
  }
}
