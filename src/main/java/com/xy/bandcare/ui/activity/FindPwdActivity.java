/*
 * Password recovery screen that hands its UI to a FindPwdModul, created lazily from this activity
 * and its main view and unbound on teardown.
 */
package com.xy.bandcare.ui.activity;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.FindPwdModul;

/**
 * 找回密码
 */
public class FindPwdActivity extends BaseActivity<FindPwdModul> {

    @Override
    protected FindPwdModul initPresenter() {
        if (viewmodul == null)
            viewmodul = new FindPwdModul(this, getShowViewMain());
        return viewmodul;
    }

    @Override
    protected void deletePresenter() {
        if (viewmodul != null) viewmodul.unBindView();
        viewmodul = null;
    }

    @Override
    public void initView() {
        // Does nothing while the modul is null.
        if (viewmodul != null) {
            viewmodul.initShowUi();
        }
    }

    @Override
    public int getLayoutId() {
        // Reuses the activity_regit layout rather than a layout of its own.
        return R.layout.activity_regit;
    }
}
