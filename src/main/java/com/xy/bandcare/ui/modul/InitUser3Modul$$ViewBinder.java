/*
 * Wires an InitUser3Modul to its layout in the same way. Each required view is found by id, cast
 * to its field's type and stored, and clicks on the back icon and the init button go through
 * debounced listeners to the target's onClick. Two ids bind to differently named fields:
 * wheel_weight fills wheelgogal, and top fills view, which is bound last. unbind nulls all nine
 * fields.
 */
package com.xy.bandcare.ui.modul;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

import com.xy.bandcare.ui.view.wheel.WheelView;

public class InitUser3Modul$$ViewBinder<T extends InitUser3Modul> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text appears in the error findRequiredView raises if the id is missing, so it
    // names the field and method actually being bound.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    // The description names the field, wheelgogal, rather than the id, so an error for a missing
    // wheel_weight points at the field the module uses.
    view = finder.findRequiredView(source, R.id.wheel_weight, "field 'wheelgogal'");
    target.wheelgogal = finder.castView(view, R.id.wheel_weight, "field 'wheelgogal'");
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    target.layoutMain = finder.castView(view, R.id.layout_main, "field 'layoutMain'");
    view = finder.findRequiredView(source, R.id.init_bt, "field 'initBt' and method 'onClick'");
    target.initBt = finder.castView(view, R.id.init_bt, "field 'initBt'");
    // Same debounced routing as the back icon: one onClick serves both buttons and branches on
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // top is kept as a plain View with no cast.
    view = finder.findRequiredView(source, R.id.top, "field 'view'");
    target.view = view;
  }

  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.title = null;
    target.layout = null;
    target.ivRight = null;
    target.tvWeight = null;
    target.wheelgogal = null;
    target.layoutMain = null;
    target.initBt = null;
    target.view = null;
  }
}
