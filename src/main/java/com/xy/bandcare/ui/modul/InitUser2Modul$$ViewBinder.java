/*
 * Wires an InitUser2Modul to its layout. bind finds each view by resource id in the source, casts
 * it to the field's declared type and stores it. It also hooks the back icon and the init button
 * to the target's single onClick through debounced listeners. unbind sets the same eleven fields
 * back to null, so the module no longer holds the views. bind must run before the module touches
 * any of these fields, and after unbind they are null again.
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

public class InitUser2Modul$$ViewBinder<T extends InitUser2Modul> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field and method in the error findRequiredView raises when no
    // view has this id, so a missing id fails here at bind time rather than later.
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    // top is declared as a plain View, so no cast is needed.
    target.top = view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    // castView checks the found view against the field's type, so a layout change that swaps the
    // widget class fails here with the same kind of message.
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debouncing listener lets one click through and drops further clicks until the main
    // thread has handled it, so a double tap does not call onClick twice.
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
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.wheel_height, "field 'wheelHeight'");
    target.wheelHeight = finder.castView(view, R.id.wheel_height, "field 'wheelHeight'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.wheel_weight, "field 'wheelWeight'");
    target.wheelWeight = finder.castView(view, R.id.wheel_weight, "field 'wheelWeight'");
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    target.layoutMain = finder.castView(view, R.id.layout_main, "field 'layoutMain'");
    // Both click listeners call the same onClick, which tells the back icon and the init button
    // apart by view id.
    view = finder.findRequiredView(source, R.id.init_bt, "field 'initBt' and method 'onClick'");
    target.initBt = finder.castView(view, R.id.init_bt, "field 'initBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.top = null;
    target.ivLeft = null;
    target.title = null;
    target.layout = null;
    target.ivRight = null;
    target.tvHeight = null;
    target.wheelHeight = null;
    target.tvWeight = null;
    target.wheelWeight = null;
    target.layoutMain = null;
    target.initBt = null;
  }
}
