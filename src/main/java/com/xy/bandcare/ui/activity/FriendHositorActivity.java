/*
 * Shell activity for FriendHositorModul on the activity_historical layout, creating the modul
 * lazily, letting it build the UI and unbinding it on teardown.
 */
package com.xy.bandcare.ui.activity;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.FriendHositorModul;

public class FriendHositorActivity extends BaseActivity<FriendHositorModul> {

    @Override
    protected FriendHositorModul initPresenter() {
        if (viewmodul == null)
            viewmodul = new FriendHositorModul(this, getShowViewMain());
        return viewmodul;
    }

    @Override
    protected void deletePresenter() {
        // Clearing the field after unbinding turns initView and later deletes into no-ops.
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
        return R.layout.activity_historical;
    }
}
