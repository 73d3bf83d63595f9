/*
 * Hosts the PasswordModul presenter on the activity_pwd layout. It creates the presenter once in
 * initPresenter, lets it build the UI in initView, and unbinds and drops it in deletePresenter.
 */
package com.xy.bandcare.ui.activity;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.PasswordModul;

public class PasswordActivity extends BaseActivity<PasswordModul>{
    @Override
    protected PasswordModul initPresenter() {
        if(viewmodul==null){
            viewmodul=new PasswordModul(this,getShowViewMain());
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
        // Does nothing when initPresenter has not run or the presenter was deleted.
        if(viewmodul!=null){
            viewmodul.initShowUi();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pwd;
    }
}
