/*
 * Connects a UserinfoModul to the views of its inflated layout. bind looks up 30 view ids on the
 * given source, casts each view to the type of the matching field and stores it on the target. It
 * also gives the left icon a click handler that calls the target's exit(). unbind sets the same 30
 * fields back to null. UserinfoModul reads these fields in its setup and click code, so bind must
 * have run on the target before that code, and none of that code may run after unbind.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;
import com.zhy.autolayout.AutoLinearLayout;

import my.base.library.ui.view.CircleImageView;

public class UserinfoModul$$ViewBinder<T extends UserinfoModul> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any one of these ids makes bind throw.
   * The quoted text names the field, and for iv_left also the method, in the error. castView also
   * throws when a found view is not of the field's type, for example a tv_sex that is not a
   * TextView. Fields assigned before the failing lookup keep their values, because the assignments
   * happen one after another.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // iv_left is both a field and a click target, so its view is looked up once and then used for
    // both the cast and the listener.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'exit'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // ButterKnife's debouncing listener ignores further clicks until the re-enable it posts to the
    // main thread has run. A quick double tap on the back icon therefore calls exit() once. The
    // listener captures the final target and calls its exit() on each accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = (LinearLayout) finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // top is declared as a plain View in UserinfoModul, so it is stored without castView and any
    // view class with this id is accepted.
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = view;
    view = finder.findRequiredView(source, R.id.circleImageView1, "field 'circleImageView1'");
    target.circleImageView1 = (CircleImageView) finder.castView(view, R.id.circleImageView1, "field 'circleImageView1'");
    view = finder.findRequiredView(source, R.id.layout_logo, "field 'layoutLogo'");
    target.layoutLogo = (RelativeLayout) finder.castView(view, R.id.layout_logo, "field 'layoutLogo'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.layout_nickname, "field 'layoutNickname'");
    target.layoutNickname = (RelativeLayout) finder.castView(view, R.id.layout_nickname, "field 'layoutNickname'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = (TextView) finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.layout_pwd, "field 'layoutPwd'");
    target.layoutPwd = (RelativeLayout) finder.castView(view, R.id.layout_pwd, "field 'layoutPwd'");
    view = finder.findRequiredView(source, R.id.layout_qrcode, "field 'layoutQrcode'");
    target.layoutQrcode = (RelativeLayout) finder.castView(view, R.id.layout_qrcode, "field 'layoutQrcode'");
    view = finder.findRequiredView(source, R.id.layout_user_top, "field 'layoutUserTop'");
    // The top and bottom sections must be AutoLinearLayout, not the platform LinearLayout.
    // UserinfoModul hands them to AutoUtils.autoSize, and castView fails if the layout declares
    // another class for this id.
    target.layoutUserTop = (AutoLinearLayout) finder.castView(view, R.id.layout_user_top, "field 'layoutUserTop'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = (TextView) finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.layout_sex, "field 'layoutSex'");
    target.layoutSex = (RelativeLayout) finder.castView(view, R.id.layout_sex, "field 'layoutSex'");
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'tvBirth'");
    target.tvBirth = (TextView) finder.castView(view, R.id.tv_birth, "field 'tvBirth'");
    view = finder.findRequiredView(source, R.id.layout_birth, "field 'layoutBirth'");
    target.layoutBirth = (RelativeLayout) finder.castView(view, R.id.layout_birth, "field 'layoutBirth'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = (TextView) finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.layout_height, "field 'layoutHeight'");
    target.layoutHeight = (RelativeLayout) finder.castView(view, R.id.layout_height, "field 'layoutHeight'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = (TextView) finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.layout_weight, "field 'layoutWeight'");
    target.layoutWeight = (RelativeLayout) finder.castView(view, R.id.layout_weight, "field 'layoutWeight'");
    view = finder.findRequiredView(source, R.id.tv_sport_gogal, "field 'tvSportGogal'");
    target.tvSportGogal = (TextView) finder.castView(view, R.id.tv_sport_gogal, "field 'tvSportGogal'");
    view = finder.findRequiredView(source, R.id.layout_sport_gogal, "field 'layoutSportGogal'");
    target.layoutSportGogal = (RelativeLayout) finder.castView(view, R.id.layout_sport_gogal, "field 'layoutSportGogal'");
    view = finder.findRequiredView(source, R.id.tv_sleep_time, "field 'tvSleepTime'");
    target.tvSleepTime = (TextView) finder.castView(view, R.id.tv_sleep_time, "field 'tvSleepTime'");
    view = finder.findRequiredView(source, R.id.layout_sleep_time, "field 'layoutSleepTime'");
    target.layoutSleepTime = (RelativeLayout) finder.castView(view, R.id.layout_sleep_time, "field 'layoutSleepTime'");
    view = finder.findRequiredView(source, R.id.tv_situp_gogal, "field 'tvSitupGogal'");
    target.tvSitupGogal = (TextView) finder.castView(view, R.id.tv_situp_gogal, "field 'tvSitupGogal'");
    view = finder.findRequiredView(source, R.id.layout_situp_gogal, "field 'layoutSitupGogal'");
    target.layoutSitupGogal = (RelativeLayout) finder.castView(view, R.id.layout_situp_gogal, "field 'layoutSitupGogal'");
    view = finder.findRequiredView(source, R.id.layout_user_bottom, "field 'layoutUserBottom'");
    target.layoutUserBottom = (AutoLinearLayout) finder.castView(view, R.id.layout_user_bottom, "field 'layoutUserBottom'");
    // bt_exit is only stored here. UserinfoModul attaches its own logout listener to it in
    // initOnClicklistener.
    view = finder.findRequiredView(source, R.id.bt_exit, "field 'btExit'");
    target.btExit = (Button) finder.castView(view, R.id.bt_exit, "field 'btExit'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollView) finder.castView(view, R.id.scrollview, "field 'scrollview'");
  }

  /**
   * Clears each reference that bind set, one per lookup, so the target no longer holds the views.
   * The click listener on iv_left stays attached to that view. Any UserinfoModul code that touches
   * one of these fields after this call meets null.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.title = null;
    target.layout = null;
    target.ivRight = null;
    target.top = null;
    target.circleImageView1 = null;
    target.layoutLogo = null;
    target.tvNickname = null;
    target.layoutNickname = null;
    target.tvEmail = null;
    target.layoutPwd = null;
    target.layoutQrcode = null;
    target.layoutUserTop = null;
    target.tvSex = null;
    target.layoutSex = null;
    target.tvBirth = null;
    target.layoutBirth = null;
    target.tvHeight = null;
    target.layoutHeight = null;
    target.tvWeight = null;
    target.layoutWeight = null;
    target.tvSportGogal = null;
    target.layoutSportGogal = null;
    target.tvSleepTime = null;
    target.layoutSleepTime = null;
    target.tvSitupGogal = null;
    target.layoutSitupGogal = null;
    target.layoutUserBottom = null;
    target.btExit = null;
    target.scrollview = null;
  }
}
