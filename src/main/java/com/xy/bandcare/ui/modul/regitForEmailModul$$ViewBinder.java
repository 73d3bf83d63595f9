/*
 * Looks up the registration form's three input fields and submit button in the source view and
 * stores them on the target module. Clicks on the button are routed to its suimt method, and
 * unbind drops the stored references.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

public class regitForEmailModul$$ViewBinder<T extends regitForEmailModul> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so a layout missing
    // any of these views breaks binding at once.
    view = finder.findRequiredView(source, R.id.ed_email, "field 'edEmail'");
    target.edEmail = finder.castView(view, R.id.ed_email, "field 'edEmail'");
    view = finder.findRequiredView(source, R.id.ed_pwd, "field 'edPwd'");
    target.edPwd = finder.castView(view, R.id.ed_pwd, "field 'edPwd'");
    view = finder.findRequiredView(source, R.id.ed_rwpwd, "field 'edRwpwd'");
    target.edRwpwd = finder.castView(view, R.id.ed_rwpwd, "field 'edRwpwd'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'suimt'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    // The debouncing listener drops a repeat click that lands before the first one is handled, so
    // one tap sends one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.suimt();
      }
    });
  }

  /**
   * Clears only the fields; the click listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.edEmail = null;
    target.edPwd = null;
    target.edRwpwd = null;
    target.btLogin = null;
  }
}
