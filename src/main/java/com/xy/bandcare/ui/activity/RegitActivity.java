/*
 * Hosts the RegitModul presenter on the activity_regit layout. It creates the presenter once, lets
 * it build the UI, and unbinds and drops it on delete. Results from started activities come back
 * through onActivityResult and go to the presenter unchanged.
 */
package com.xy.bandcare.ui.activity;

import android.content.Intent;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.RegitModul;

public class RegitActivity extends BaseActivity<RegitModul>{
    @Override
    protected RegitModul initPresenter() {
        if(viewmodul==null){
            viewmodul=new RegitModul(this,getShowViewMain());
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
        return R.layout.activity_regit;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that arrives after deletePresenter is ignored.
        if (viewmodul != null) {
            viewmodul.onActivityResult(requestCode, resultCode, data);
        }
    }
}
