/*
 * Shows the user info layout and passes back presses, permission results and activity results to a
 * UserinfoModul that initPresenter creates once. Each of these is skipped after deletePresenter
 * has unbound and cleared the modul.
 */
package com.xy.bandcare.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.UserinfoModul;

public class UserInfoActivity extends BaseActivity<UserinfoModul> {



    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void deletePresenter() {
        if (viewmodul != null) {
            viewmodul.unBindView();
        }
        viewmodul = null;
    }

    @Override
    protected UserinfoModul initPresenter() {
        if(viewmodul==null)
            viewmodul=new UserinfoModul(this,getShowViewMain());
        return viewmodul;
    }

    @Override
    public void initView() {
        if(viewmodul!=null)
            viewmodul.initShowUi();
    }

    @Override
    public void onBackPressed() {
        // Without a super call the default back behaviour never runs, so the modul's exit()
        // decides what happens.
        if(viewmodul!=null)
            viewmodul.exit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission answers are passed on unchanged and super is not called.
        if(viewmodul!=null)
            viewmodul.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(viewmodul!=null)
            viewmodul.onActivityResult(requestCode,resultCode,data);
    }
}
