/*
 * Finds the four views a ShowDataViewHolder shows inside the given source view and stores them in
 * the holder's fields. unbind clears those fields again. bind has to run before the holder uses
 * any of these views. Every lookup is required, so a layout that lacks one of the ids makes the
 * finder fail and report the quoted field name.
 */
package com.xy.bandcare.ui.view.layout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xy.bandcare.R;

public class ShowDataViewHolder$$ViewBinder<T extends ShowDataViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = (ImageView) finder.castView(view, R.id.iv, "field 'iv'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = (TextView) finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = (View) finder.findRequiredView(source, R.id.bt, "field 'bt'");
    target.bt = (Button) finder.castView(view, R.id.bt, "field 'bt'");
  }

  /**
   * Sets every field that bind filled back to null, so the holder no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.iv = null;
    target.tvTime = null;
    target.tvMsg = null;
    target.bt = null;
  }
}
