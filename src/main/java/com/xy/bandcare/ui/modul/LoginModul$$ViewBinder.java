/*
 * Connects LoginModul's view fields and click handlers to a layout, and disconnects them again.
 * The bind method looks up each view by its resource id in source, casts it and stores it in the
 * matching field of target. It also attaches click listeners that forward to target.onClick or
 * target.onloginForOther. The unbind method clears every field set here so the module stops
 * referencing the views.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.xy.bandcare.R;

public class LoginModul$$ViewBinder<T extends com.xy.bandcare.ui.modul.LoginModul> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * Uses the required lookup for all thirteen ids, so a layout missing any of them fails the whole
   * bind rather than leaving a field null. The quoted strings only name the field or method in
   * that failure's message.
   */
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The same view local is reused for the listener that follows, so each setOnClickListener call
    // must come right after its own lookup and before view is reassigned.
    view = finder.findRequiredView(source, R.id.tv_regit, "field 'tvRegit' and method 'onClick'");
    target.tvRegit = finder.castView(view, R.id.tv_regit, "field 'tvRegit'");
    // The debouncing listener drops repeated clicks arriving in quick succession, so a double tap
    // on register, forget password or login reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_email, "field 'edEmail'");
    target.edEmail = finder.castView(view, R.id.ed_email, "field 'edEmail'");
    view = finder.findRequiredView(source, R.id.ed_pwd, "field 'edPwd'");
    target.edPwd = finder.castView(view, R.id.ed_pwd, "field 'edPwd'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_login, "field 'layoutLogin'");
    target.layoutLogin = finder.castView(view, R.id.layout_login, "field 'layoutLogin'");
    view = finder.findRequiredView(source, R.id.layout_space, "field 'layoutSpace'");
    target.layoutSpace = finder.castView(view, R.id.layout_space, "field 'layoutSpace'");
    view = finder.findRequiredView(source, R.id.tv_login_title, "field 'tvLoginTitle'");
    target.tvLoginTitle = finder.castView(view, R.id.tv_login_title, "field 'tvLoginTitle'");
    // All four social icons share onloginForOther, which tells them apart by view id, so the ids
    // bound here must match the ids checked there.
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onloginForOther'");
    target.ivQq = finder.castView(view, R.id.iv_qq, "field 'ivQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onloginForOther(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sina, "field 'ivSina' and method 'onloginForOther'");
    target.ivSina = finder.castView(view, R.id.iv_sina, "field 'ivSina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onloginForOther(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_facebook, "field 'ivFacebook' and method 'onloginForOther'");
    target.ivFacebook = finder.castView(view, R.id.iv_facebook, "field 'ivFacebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onloginForOther(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_twitter, "field 'ivTwitter' and method 'onloginForOther'");
    target.ivTwitter = finder.castView(view, R.id.iv_twitter, "field 'ivTwitter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onloginForOther(view);
      }
    });
  }

  /**
   * Clears only the fields and does not remove the click listeners. Any listener still attached
   * keeps the target reachable through its captured reference until the views themselves are
   * released.
   */
  public void unbind(T target) {
    target.title = null;
    target.tvRegit = null;
    target.edEmail = null;
    target.edPwd = null;
    target.tvForgetPwd = null;
    target.btLogin = null;
    target.layoutLogin = null;
    target.layoutSpace = null;
    target.tvLoginTitle = null;
    target.ivQq = null;
    target.ivSina = null;
    target.ivFacebook = null;
    target.ivTwitter = null;
  }
}
