/*
 * Hosts the LoadingModul presenter on the activity_loading layout. It creates the presenter once,
 * lets it build the UI, and unbinds and drops it on delete. Permission answers go to the presenter
 * while it exists.
 */
package com.xy.bandcare.ui.activity;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.LoadingModul;

public class LoadingActivity extends BaseActivity<LoadingModul>{
    @Override
    protected LoadingModul initPresenter() {
        if(viewmodul==null){
            viewmodul=new LoadingModul(this,getShowViewMain());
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
        return R.layout.activity_loading;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without a presenter the answer is discarded, since super is not called here.
        if (viewmodul != null) viewmodul.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }
}
