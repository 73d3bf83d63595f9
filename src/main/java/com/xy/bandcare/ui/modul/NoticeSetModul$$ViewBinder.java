/*
 * Connects each annotated view field of NoticeSetModul to the view with the matching resource id
 * inside source, and routes taps on the back icon to exit. bind looks up every id with
 * findRequiredView, casts it to the field's declared type and stores it in the target. unbind sets
 * each of those fields back to null so the target stops holding view references. bind has to run
 * before the module reads any of these fields, and each description string names the field or
 * method that an absent id would break.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

import my.base.library.ui.view.switchbutton.SwitchButton;

public class NoticeSetModul$$ViewBinder<T extends NoticeSetModul> implements ButterKnife.ViewBinder<T> {
  /**
   * Follows the module's field declaration order; a required id that is missing from the layout
   * stops binding at that view instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, since this one lookup serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'exit'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debouncing listener ignores taps that arrive before it re-enables itself, so a quick
    // double tap calls exit only once.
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
    // top is declared as a plain View, so the found view is assigned directly without a cast.
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = view;
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    // The four switch fields are SwitchButton, so castView checks this view against that custom
    // type, not a framework widget.
    view = finder.findRequiredView(source, R.id.phoneswitch, "field 'phoneswitch'");
    target.phoneswitch = finder.castView(view, R.id.phoneswitch, "field 'phoneswitch'");
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'layoutPhone'");
    target.layoutPhone = finder.castView(view, R.id.layout_phone, "field 'layoutPhone'");
    view = finder.findRequiredView(source, R.id.iv_sms, "field 'ivSms'");
    target.ivSms = finder.castView(view, R.id.iv_sms, "field 'ivSms'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.smsswitch, "field 'smsswitch'");
    target.smsswitch = finder.castView(view, R.id.smsswitch, "field 'smsswitch'");
    view = finder.findRequiredView(source, R.id.layout_sms, "field 'layoutSms'");
    target.layoutSms = finder.castView(view, R.id.layout_sms, "field 'layoutSms'");
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'ivQq'");
    target.ivQq = finder.castView(view, R.id.iv_qq, "field 'ivQq'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.qqwitch, "field 'qqwitch'");
    target.qqwitch = finder.castView(view, R.id.qqwitch, "field 'qqwitch'");
    view = finder.findRequiredView(source, R.id.layout_qq, "field 'layoutQq'");
    target.layoutQq = finder.castView(view, R.id.layout_qq, "field 'layoutQq'");
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin'");
    target.ivWeixin = finder.castView(view, R.id.iv_weixin, "field 'ivWeixin'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.weixinswitch, "field 'weixinswitch'");
    target.weixinswitch = finder.castView(view, R.id.weixinswitch, "field 'weixinswitch'");
    view = finder.findRequiredView(source, R.id.layout_weixin, "field 'layoutWeixin'");
    target.layoutWeixin = finder.castView(view, R.id.layout_weixin, "field 'layoutWeixin'");
  }

  /**
   * Only clears the fields; the click listener set on the back icon stays attached to that view.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.title = null;
    target.layout = null;
    target.ivRight = null;
    target.top = null;
    target.ivPhone = null;
    target.tv1 = null;
    target.phoneswitch = null;
    target.layoutPhone = null;
    target.ivSms = null;
    target.tv2 = null;
    target.smsswitch = null;
    target.layoutSms = null;
    target.ivQq = null;
    target.tv3 = null;
    target.qqwitch = null;
    target.layoutQq = null;
    target.ivWeixin = null;
    target.tv4 = null;
    target.weixinswitch = null;
    target.layoutWeixin = null;
  }
}
