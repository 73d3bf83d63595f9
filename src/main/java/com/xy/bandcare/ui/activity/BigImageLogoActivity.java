/*
 * Hosts a BitImageModul over the activity_user_logo layout, creating it on first request, handing
 * UI setup to it and unbinding it when the presenter is deleted.
 */
package com.xy.bandcare.ui.activity;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.BitImageModul;

public class BigImageLogoActivity extends BaseActivity<BitImageModul> {

    @Override
    protected BitImageModul initPresenter() {
        if (viewmodul == null)
            viewmodul = new BitImageModul(this, getShowViewMain());
        return viewmodul;
    }

    @Override
    protected void deletePresenter() {
        // Unbind first, then clear the field, so later calls see null and skip the modul; a second
        // call does nothing.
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
        return R.layout.activity_user_logo;
    }
}
