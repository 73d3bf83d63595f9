/*
 * Wraps a FriendAppleModul over the activity_applelist layout: the modul is built on first
 * request, draws the UI in initView, and is unbound and set to null when the presenter is deleted.
 */
package com.xy.bandcare.ui.activity;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.FriendAppleModul;

public class FriendAppleListActivity extends BaseActivity<FriendAppleModul> {
    @Override
    protected FriendAppleModul initPresenter() {
        if (viewmodul == null)
            viewmodul = new FriendAppleModul(this, getShowViewMain());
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
        return R.layout.activity_applelist;
    }
}
