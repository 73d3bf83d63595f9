/*
 * Hosts the HistoricalMoudl presenter on the activity_historical layout. It creates the presenter
 * once, lets it build the UI, and unbinds and drops it on delete. It also publishes two string key
 * constants.
 */
package com.xy.bandcare.ui.activity;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.HistoricalMoudl;

public class HoistryAcitivty extends BaseActivity<HistoricalMoudl> {
    @Override
    protected HistoricalMoudl initPresenter() {
        if(viewmodul==null){
            viewmodul=new HistoricalMoudl(this,getShowViewMain());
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
        return R.layout.activity_historical;
    }


    /**
     * Kept as constants so every class using these keys spells them identically.
     */
    public static final String TYPE_SHARE="share_type";
    public static final String TYPE_OBJECT="share_obj";
}
