/*
 * Hosts the QRcodeModul presenter on the activity_qrlayout layout. The presenter is created once,
 * builds the UI in initView, and is unbound then dropped in deletePresenter. Permission answers
 * and activity results are handed to it unchanged; this activity inspects no request codes itself.
 */
package com.xy.bandcare.ui.activity;

import android.content.Intent;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.QRcodeModul;

public class QRCodeActivity  extends BaseActivity<QRcodeModul>{
    @Override
    protected QRcodeModul initPresenter() {
        if(viewmodul==null){
            viewmodul=new QRcodeModul(this,getShowViewMain());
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
        return R.layout.activity_qrlayout;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Dropped silently when the presenter is null.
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
