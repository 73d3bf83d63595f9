/*
 * Profile-details form screen that defers everything to an InitUser3Modul: the modul is created
 * once from this activity and its main view, draws the UI in initView, and is unbound and cleared
 * in deletePresenter.
 */
package com.xy.bandcare.ui.activity;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.InitUser3Modul;

/**
 * 填写个人详细信息
 */
public class CompleUserInfoActivity extends BaseActivity<InitUser3Modul> {

    @Override
    protected InitUser3Modul initPresenter() {
        if (viewmodul == null)
            viewmodul = new InitUser3Modul(this, getShowViewMain());
        return viewmodul;
    }

    @Override
    protected void deletePresenter() {
        if (viewmodul != null) viewmodul.unBindView();
        viewmodul = null;
    }

    @Override
    public void initView() {
        if (viewmodul != null) {
            viewmodul.initShowUi();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_init_userinfo3;
    }
}
