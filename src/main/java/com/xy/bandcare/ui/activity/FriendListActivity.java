/*
 * Friend list screen that hands its UI to a FriendListModul: the modul is constructed once from
 * this activity and its main view, sets up the display in initView and is unbound and dropped in
 * deletePresenter.
 */
package com.xy.bandcare.ui.activity;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.FriendListModul;

public class FriendListActivity extends BaseActivity<FriendListModul> {

    @Override
    protected FriendListModul initPresenter() {
        if (viewmodul == null)
            viewmodul = new FriendListModul(this, getShowViewMain());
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
        return R.layout.activity_friendlist;
    }
}
