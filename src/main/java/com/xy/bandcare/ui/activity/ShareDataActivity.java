/*
 * Hosts the ShareDataModul presenter on the activity_share_data layout. initPresenter builds it
 * once, initView has it set up the UI, and deletePresenter unbinds it and clears the field.
 */
package com.xy.bandcare.ui.activity;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.ShareDataModul;

public class ShareDataActivity extends BaseActivity<ShareDataModul>{
    @Override
    protected ShareDataModul initPresenter() {
        // Reuses an existing presenter, so repeated calls return the same instance.
        if(viewmodul==null){
            viewmodul=new ShareDataModul(this,getShowViewMain());
        }
        return viewmodul;
    }

    @Override
    protected void deletePresenter() {
        if(viewmodul!=null){
            viewmodul.unBindView();
        }
        viewmodul=null;
    }

    @Override
    public void initView() {
        if(viewmodul!=null){
            viewmodul.initShowUi();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_data;
    }
}
