/*
 * Hosts the InitUser2Modul presenter on the activity_init_userinfo2 layout. It creates the
 * presenter once, lets it build the UI in initView, and unbinds then nulls it in deletePresenter.
 */
package com.xy.bandcare.ui.activity;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.InitUser2Modul;

public class SecondUserInfoActivity extends BaseActivity<InitUser2Modul>{
    @Override
    protected InitUser2Modul initPresenter() {
        if(viewmodul==null){
            viewmodul=new InitUser2Modul(this,getShowViewMain());
        }
        return viewmodul;
    }

    @Override
    protected void deletePresenter() {
        if(viewmodul!=null){
            // Unbinding must come first; once the field is nulled, this activity can no longer
            // reach the presenter.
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
        return R.layout.activity_init_userinfo2;
    }
}
