/*
 * Binds the clock editing layout to an UpdateClockModul that initPresenter creates once.
 * deletePresenter unbinds and drops the modul, after which initView does nothing.
 */
package com.xy.bandcare.ui.activity;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.UpdateClockModul;

public class UpdateClockActivity extends BaseActivity<UpdateClockModul> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_addclock;
    }

    @Override
    protected void deletePresenter() {
      if(viewmodul!=null)
          viewmodul.unBindView();
        viewmodul=null;
    }

    @Override
    protected UpdateClockModul initPresenter() {
        if(viewmodul==null)
            viewmodul=new UpdateClockModul(this,getShowViewMain());
        return viewmodul;
    }

    @Override
    public void initView() {
        if(viewmodul!=null)
            viewmodul.initShowUi();
    }

}
