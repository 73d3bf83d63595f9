/*
 * Fragment that creates a regitForPhoneModul on demand, unbinds and drops it in deletePresenter,
 * and asks it to draw in initView. It also passes activity results on to that modul.
 */
package com.xy.bandcare.ui.fragment;

import android.content.Intent;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseFragment;
import com.xy.bandcare.ui.modul.regitForPhoneModul;

public class regitForPhoneFragment extends BaseFragment<regitForPhoneModul> {

    @Override
    protected regitForPhoneModul initPresenter() {
        if (viewmodul == null){
            viewmodul = new regitForPhoneModul(mActiviity,getShowViewMain());
        }
        return viewmodul;
    }

    @Override
    protected void deletePresenter() {
        if (viewmodul != null){
            viewmodul.unBindView();
        }
        viewmodul = null;
    }

    @Override
    public void initView() {
        if (viewmodul != null){
            viewmodul.initShowUi();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regit_phone;
    }

    /**
     * Results go to the modul only while it exists; otherwise they are dropped. The superclass
     * method is not invoked either way.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (viewmodul != null){
            viewmodul.onActivityResult(requestCode,resultCode,data);
        }
    }
}
