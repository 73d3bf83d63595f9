/*
 * Hosts the NoticeSetModul presenter on the activity_notice_sets layout. The presenter is created
 * once, builds the UI in initView, and is unbound then dropped in deletePresenter. Results from
 * started activities and permission answers are forwarded to it while it exists.
 */
package com.xy.bandcare.ui.activity;

import android.content.Intent;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.NoticeSetModul;

public class NoticeSetActivity extends BaseActivity<NoticeSetModul>{
    @Override
    protected NoticeSetModul initPresenter() {
        if(viewmodul==null){
            viewmodul=new NoticeSetModul(this,getShowViewMain());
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
        return R.layout.activity_notice_sets;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither result callback calls super, so once the presenter is gone these results go
        // unhandled.
        if (viewmodul != null) {
            viewmodul.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (viewmodul != null) viewmodul.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }
}
