/*
 * Connects the phone-registration layout to a regitForPhoneModul. bind looks up twelve required
 * views in the source by resource id, casts each one into the matching field of the target, and
 * adds debounced click listeners that pass taps on the country text and the submit button to the
 * target's SelectCountyCode and suimt methods. unbind sets the same twelve fields to null so the
 * target no longer refers to the views once the screen is torn down.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

/**
 * T is bounded to regitForPhoneModul so bind and unbind can write its package-visible view fields
 * directly.
 */
public class regitForPhoneModul$$ViewBinder<T extends regitForPhoneModul> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description when the id is absent from the source, so
    // every one of these views must exist in the layout; the text names both the field and the
    // click method that use the view.
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'SelectCountyCode'");
    // castView casts the found view to the field's declared type, here AppCompatTextView.
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap on the
    // country text opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelectCountyCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_show_count, "field 'tvShowCount'");
    target.tvShowCount = finder.castView(view, R.id.tv_show_count, "field 'tvShowCount'");
    view = finder.findRequiredView(source, R.id.layout_county, "field 'layoutCounty'");
    target.layoutCounty = finder.castView(view, R.id.layout_county, "field 'layoutCounty'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.ed_email, "field 'edEmail'");
    target.edEmail = finder.castView(view, R.id.ed_email, "field 'edEmail'");
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'layoutPhone'");
    target.layoutPhone = finder.castView(view, R.id.layout_phone, "field 'layoutPhone'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.ed_code, "field 'edCode'");
    view = finder.findRequiredView(source, R.id.bt_sendCode, "field 'btSendCode'");
    target.btSendCode = finder.castView(view, R.id.bt_sendCode, "field 'btSendCode'");
    view = finder.findRequiredView(source, R.id.layout_code, "field 'layoutCode'");
    target.layoutCode = finder.castView(view, R.id.layout_code, "field 'layoutCode'");
    view = finder.findRequiredView(source, R.id.ed_pwd, "field 'edPwd'");
    target.edPwd = finder.castView(view, R.id.ed_pwd, "field 'edPwd'");
    view = finder.findRequiredView(source, R.id.ed_rwpwd, "field 'edRwpwd'");
    target.edRwpwd = finder.castView(view, R.id.ed_rwpwd, "field 'edRwpwd'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'suimt'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    // The submit button gets the same debounced forwarding, to suimt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.suimt();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind only nulls the fields; the click listeners set in bind stay attached to the views
    // themselves.
    target.tvCount = null;
    target.tvShowCount = null;
    target.layoutCounty = null;
    target.tvCode = null;
    target.edEmail = null;
    target.layoutPhone = null;
    target.edCode = null;
    target.btSendCode = null;
    target.layoutCode = null;
    target.edPwd = null;
    target.edRwpwd = null;
    target.btLogin = null;
  }
}
