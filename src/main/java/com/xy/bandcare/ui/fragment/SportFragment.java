/*
 * Fragment that creates a SportHistroicalModul on demand, unbinds and drops it in deletePresenter,
 * and redraws through it in initView. It also offers the modul's shodata field as this fragment's
 * share data.
 */
package com.xy.bandcare.ui.fragment;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseFragment;
import com.xy.bandcare.ui.modul.SportHistroicalModul;

import java.io.Serializable;

public class SportFragment extends BaseFragment<SportHistroicalModul> {
    @Override
    protected SportHistroicalModul initPresenter() {
        if (viewmodul == null){
            viewmodul = new SportHistroicalModul(mActiviity,getShowViewMain());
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
        return R.layout.fragment_sport_data;
    }

    @Override
    public Serializable getShareData() {
        // Without a modul, the share data comes from the base class instead.
        if (viewmodul != null){
            return viewmodul.shodata;
        }
        return super.getShareData();
    }
}
