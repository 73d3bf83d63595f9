/*
 * Hosts the InitUser1Modul presenter on the activity_init_userinfo1 layout. The presenter is
 * created once, builds the UI in initView, and is unbound and dropped in deletePresenter. Between
 * those points, permission answers and results from started activities go straight to it.
 */
package com.xy.bandcare.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.InitUser1Modul;

public class InitUserInfoActivity extends BaseActivity<InitUser1Modul> {
    @Override
    protected InitUser1Modul initPresenter() {
        if(viewmodul==null){
            viewmodul=new InitUser1Modul(this,getShowViewMain());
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
        return R.layout.activity_init_userinfo1;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A permission answer that arrives after deletePresenter is dropped, since the presenter
        // is null by then.
        if (viewmodul != null) {
            viewmodul.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (viewmodul != null) {
            viewmodul.onActivityResult(requestCode, resultCode, data);
        }
    }
}
