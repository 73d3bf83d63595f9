/*
 * Hosts the HelpModul presenter on the acitivity_help layout. The presenter is created once in
 * initPresenter, builds the UI in initView, and is unbound then dropped in deletePresenter.
 */
package com.xy.bandcare.ui.activity;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.HelpModul;

public class HelpActivity extends BaseActivity<HelpModul>{
    @Override
    protected HelpModul initPresenter() {
        // Only builds a presenter when none exists, so repeat calls return the same one.
        if(viewmodul==null){
            viewmodul=new HelpModul(this,getShowViewMain());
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
        return R.layout.acitivity_help;
    }
}
