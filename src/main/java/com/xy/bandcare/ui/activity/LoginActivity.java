/*
 * Hosts the LoginModul presenter on the activity_login layout. initPresenter creates it once,
 * initView has it build the UI, and deletePresenter unbinds it and clears the field.
 */
package com.xy.bandcare.ui.activity;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.LoginModul;

public class LoginActivity extends BaseActivity<LoginModul> {

    @Override
    protected LoginModul initPresenter() {
        if(viewmodul==null){
            viewmodul=new LoginModul(this,getShowViewMain());
        }
        return viewmodul;
    }

    @Override
    protected void deletePresenter() {
        if(viewmodul!=null){
            viewmodul.unBindView();
        }
        // Cleared so a later initPresenter builds a fresh presenter.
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
        return R.layout.activity_login;
    }
}
