/*
 * Connects SystemModul's view fields and click handlers to an inflated layout. bind looks up each
 * view id in the source through the finder, casts it to the field's declared type and stores it on
 * the target. unbind later clears those same fields. Two views also get click listeners: the
 * top-left image calls target.exit and the main button calls target.onBindDevice. bind must run
 * after the layout holding these ids exists, and before any SystemModul code reads the fields.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

import my.base.library.ui.view.switchbutton.SwitchButton;

/**
 * Typed to T so one binder serves SystemModul and any subclass of it. The fields it writes have
 * package access, which is why the binder sits in the same package.
 */
public class SystemModul$$ViewBinder<T extends SystemModul> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step follows one pattern. findRequiredView throws an exception naming the description
   * string when the id is absent, and castView throws when the view is not of the field's type. A
   * layout missing one of these ids therefore stops binding at that id, and the fields after it
   * stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the exit method because this one lookup serves both
    // the field assignment and the click binding below.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'exit'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener passes a click to doClick and drops further clicks that arrive
    // before it re-enables itself, so a quick double tap does not run exit twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    // No castView here because the field is declared as a plain View.
    target.top = view;
    view = finder.findRequiredView(source, R.id.title01, "field 'title01'");
    target.title01 = finder.castView(view, R.id.title01, "field 'title01'");
    view = finder.findRequiredView(source, R.id.tv_devicename, "field 'tvDevicename'");
    target.tvDevicename = finder.castView(view, R.id.tv_devicename, "field 'tvDevicename'");
    // Same pattern as iv_left: the button gets a field and a debounced listener that forwards to
    // onBindDevice, which chooses between binding and unbinding.
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onBindDevice'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBindDevice();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_name, "field 'layoutName'");
    target.layoutName = finder.castView(view, R.id.layout_name, "field 'layoutName'");
    view = finder.findRequiredView(source, R.id.lightswitch, "field 'lightswitch'");
    target.lightswitch = finder.castView(view, R.id.lightswitch, "field 'lightswitch'");
    view = finder.findRequiredView(source, R.id.layout_light, "field 'layoutLight'");
    target.layoutLight = finder.castView(view, R.id.layout_light, "field 'layoutLight'");
    // The three device switches and notitySwitch are bound as the library SwitchButton type, so
    // the layout must use that widget for these ids or castView fails.
    view = finder.findRequiredView(source, R.id.dataSwitch, "field 'dataSwitch'");
    target.dataSwitch = finder.castView(view, R.id.dataSwitch, "field 'dataSwitch'");
    view = finder.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice'");
    target.layoutVoice = finder.castView(view, R.id.layout_voice, "field 'layoutVoice'");
    view = finder.findRequiredView(source, R.id.title02, "field 'title02'");
    target.title02 = finder.castView(view, R.id.title02, "field 'title02'");
    view = finder.findRequiredView(source, R.id.vibrationSwitch, "field 'vibrationSwitch'");
    target.vibrationSwitch = finder.castView(view, R.id.vibrationSwitch, "field 'vibrationSwitch'");
    view = finder.findRequiredView(source, R.id.layout_disturb, "field 'layoutDisturb'");
    target.layoutDisturb = finder.castView(view, R.id.layout_disturb, "field 'layoutDisturb'");
    view = finder.findRequiredView(source, R.id.title03, "field 'title03'");
    target.title03 = finder.castView(view, R.id.title03, "field 'title03'");
    view = finder.findRequiredView(source, R.id.iv_next07, "field 'ivNext07'");
    target.ivNext07 = finder.castView(view, R.id.iv_next07, "field 'ivNext07'");
    view = finder.findRequiredView(source, R.id.layout_notice, "field 'layoutNotice'");
    target.layoutNotice = finder.castView(view, R.id.layout_notice, "field 'layoutNotice'");
    view = finder.findRequiredView(source, R.id.layout_device, "field 'layoutDevice'");
    target.layoutDevice = finder.castView(view, R.id.layout_device, "field 'layoutDevice'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.iv_next03, "field 'ivNext03'");
    target.ivNext03 = finder.castView(view, R.id.iv_next03, "field 'ivNext03'");
    view = finder.findRequiredView(source, R.id.layout_unit, "field 'layoutUnit'");
    target.layoutUnit = finder.castView(view, R.id.layout_unit, "field 'layoutUnit'");
    view = finder.findRequiredView(source, R.id.notitySwitch, "field 'notitySwitch'");
    target.notitySwitch = finder.castView(view, R.id.notitySwitch, "field 'notitySwitch'");
    view = finder.findRequiredView(source, R.id.layout_notity, "field 'layoutNotity'");
    target.layoutNotity = finder.castView(view, R.id.layout_notity, "field 'layoutNotity'");
    view = finder.findRequiredView(source, R.id.layout_set, "field 'layoutSet'");
    target.layoutSet = finder.castView(view, R.id.layout_set, "field 'layoutSet'");
    view = finder.findRequiredView(source, R.id.iv_next04, "field 'ivNext04'");
    target.ivNext04 = finder.castView(view, R.id.iv_next04, "field 'ivNext04'");
    view = finder.findRequiredView(source, R.id.layout_about, "field 'layoutAbout'");
    target.layoutAbout = finder.castView(view, R.id.layout_about, "field 'layoutAbout'");
  }

  /**
   * Sets to null each field that bind assigned, so the target no longer holds references to the
   * layout's views; any later access to those fields in SystemModul would hit null.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.title = null;
    target.layout = null;
    target.ivRight = null;
    target.top = null;
    target.title01 = null;
    target.tvDevicename = null;
    target.button = null;
    target.layoutName = null;
    target.lightswitch = null;
    target.layoutLight = null;
    target.dataSwitch = null;
    target.layoutVoice = null;
    target.title02 = null;
    target.vibrationSwitch = null;
    target.layoutDisturb = null;
    target.title03 = null;
    target.ivNext07 = null;
    target.layoutNotice = null;
    target.layoutDevice = null;
    target.tvUnit = null;
    target.ivNext03 = null;
    target.layoutUnit = null;
    target.notitySwitch = null;
    target.layoutNotity = null;
    target.layoutSet = null;
    target.ivNext04 = null;
    target.layoutAbout = null;
  }
}
