/*
 * Connects the views of the share screen to the fields of a ShareDataModul and wires the back icon
 * to its exit method. bind finds each view by id inside source, casts it to the field's type and
 * stores it on target. unbind later clears those same fields, so the two methods must name the
 * same set of fields.
 */
package com.xy.bandcare.ui.modul;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

import my.base.library.ui.view.CircleImageView;

public class ShareDataModul$$ViewBinder<T extends ShareDataModul> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
   * instead of leaving a field null. The quoted text names the field and method for that failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'exit'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debouncing listener collapses taps that arrive together into one doClick, so a double
    // tap on the back icon calls exit once rather than finishing the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exit();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = (LinearLayout) finder.castView(view, R.id.layout, "field 'layout'");
    view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = (View) finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = (CircleImageView) finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The line divider is stored as a plain View, so it needs no cast step like the other fields.
    view = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.recyclerlist, "field 'recyclerlist'");
    target.recyclerlist = (RecyclerView) finder.castView(view, R.id.recyclerlist, "field 'recyclerlist'");
    view = (View) finder.findRequiredView(source, R.id.show_data, "field 'showData'");
    target.showData = (LinearLayout) finder.castView(view, R.id.show_data, "field 'showData'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.layout_botton, "field 'layoutBotton'");
    target.layoutBotton = (LinearLayout) finder.castView(view, R.id.layout_botton, "field 'layoutBotton'");
    view = (View) finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = (RelativeLayout) finder.castView(view, R.id.main, "field 'main'");
  }

  /**
   * Nulls the thirteen fields that bind filled, so the target holds no views once its layout is
   * gone. The click listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.title = null;
    target.layout = null;
    target.ivRight = null;
    target.ivLogo = null;
    target.tvName = null;
    target.line = null;
    target.tvTime = null;
    target.recyclerlist = null;
    target.showData = null;
    target.recyclerView = null;
    target.layoutBotton = null;
    target.main = null;
  }
}
