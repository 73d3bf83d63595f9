/*
 * Wires the views of a PasswordModul's layout into its fields and click handlers, and clears those
 * fields again. bind looks up each required view by id in source through the Finder, casts it to
 * the field's declared type and stores it on the target. Two of the views, iv_left and
 * layout_qrcode, also get click listeners that call exit and setShowUpdatePwdLayout on the target.
 * unbind is meant to follow bind once the views are no longer needed.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

public class PasswordModul$$ViewBinder<T extends PasswordModul> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails if the id is absent from source, and the description string names the field
   * and method for that failure. The local view is reused, so each listener attaches to the view
   * looked up just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'exit'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls exit once.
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
    // layoutTop is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.top, "field 'layoutTop'");
    target.layoutTop = view;
    view = finder.findRequiredView(source, R.id.tv_title_count, "field 'tvTitleCount'");
    target.tvTitleCount = finder.castView(view, R.id.tv_title_count, "field 'tvTitleCount'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.layout_nickname, "field 'layoutNickname'");
    target.layoutNickname = finder.castView(view, R.id.layout_nickname, "field 'layoutNickname'");
    view = finder.findRequiredView(source, R.id.bt_sure, "field 'btSure'");
    target.btSure = finder.castView(view, R.id.bt_sure, "field 'btSure'");
    view = finder.findRequiredView(source, R.id.layout_qrcode, "field 'layoutQrcode' and method 'setShowUpdatePwdLayout'");
    target.layoutQrcode = finder.castView(view, R.id.layout_qrcode, "field 'layoutQrcode'");
    // Each tap of this row flips the new-password block between shown and hidden.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setShowUpdatePwdLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.ed_oldpwd, "field 'edOldpwd'");
    target.edOldpwd = finder.castView(view, R.id.ed_oldpwd, "field 'edOldpwd'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.ed_code, "field 'edCode'");
    view = finder.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode'");
    target.btGetCode = finder.castView(view, R.id.bt_get_code, "field 'btGetCode'");
    view = finder.findRequiredView(source, R.id.layout_pwdcode, "field 'layoutPwdcode'");
    target.layoutPwdcode = finder.castView(view, R.id.layout_pwdcode, "field 'layoutPwdcode'");
    view = finder.findRequiredView(source, R.id.ed_pwd1, "field 'edPwd1'");
    target.edPwd1 = finder.castView(view, R.id.ed_pwd1, "field 'edPwd1'");
    view = finder.findRequiredView(source, R.id.ed_pwd2, "field 'edPwd2'");
    target.edPwd2 = finder.castView(view, R.id.ed_pwd2, "field 'edPwd2'");
    view = finder.findRequiredView(source, R.id.layout_pwd, "field 'layoutPwd'");
    target.layoutPwd = finder.castView(view, R.id.layout_pwd, "field 'layoutPwd'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views. Code that
   * runs after this must treat these fields as possibly null.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.title = null;
    target.layout = null;
    target.ivRight = null;
    target.layoutTop = null;
    target.tvTitleCount = null;
    target.tvCount = null;
    target.layoutNickname = null;
    target.btSure = null;
    target.layoutQrcode = null;
    target.edOldpwd = null;
    target.edCode = null;
    target.btGetCode = null;
    target.layoutPwdcode = null;
    target.edPwd1 = null;
    target.edPwd2 = null;
    target.layoutPwd = null;
  }
}
