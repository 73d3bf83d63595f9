/*
 * Hosts the GlobleRankModul presenter on the activity_friendlist layout. It creates the presenter
 * once, lets it build the UI in initView, and unbinds then drops it in deletePresenter.
 */
package com.xy.bandcare.ui.activity;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.GlobleRankModul;

public class GlobleRankActivity extends BaseActivity<GlobleRankModul>{
    @Override
    protected GlobleRankModul initPresenter() {
        if(viewmodul==null){
            viewmodul=new GlobleRankModul(this,getShowViewMain());
        }
        return viewmodul;
    }

    @Override
    protected void deletePresenter() {
        if(viewmodul!=null){
            viewmodul.unBindView();
        }
        // Cleared so that initView and any later null checks see no presenter.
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
        return R.layout.activity_friendlist;
    }
}
