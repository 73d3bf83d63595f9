/*
 * Friend profile screen delegating to FriendInfoModel, which is created lazily from this activity
 * and its main view, builds the UI in initView and is unbound on teardown.
 */
package com.xy.bandcare.ui.activity;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.FriendInfoModel;

//朋友的信息档案
public class FriendInfoActivity extends BaseActivity<FriendInfoModel> {

    /**
     * Public key for the selected friend; this class only declares it and never reads it.
     */
    public static final String SELECT_FRIEND = "currnt_friend_info";


    @Override
    protected FriendInfoModel initPresenter() {
        if (viewmodul == null)
            viewmodul = new FriendInfoModel(this, getShowViewMain());
        return viewmodul;
    }

    @Override
    protected void deletePresenter() {
        if (viewmodul != null) viewmodul.unBindView();
        viewmodul = null;
    }

    @Override
    public void initView() {
        if (viewmodul != null)
            viewmodul.initShowUi();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_info;
    }


}
