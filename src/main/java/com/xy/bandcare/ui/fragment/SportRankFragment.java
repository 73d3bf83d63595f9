/*
 * Fragment that creates a SportRankModul on demand, unbinds and drops it in deletePresenter, and
 * asks it to draw in initView when it exists.
 */
package com.xy.bandcare.ui.fragment;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseFragment;
import com.xy.bandcare.ui.modul.SportRankModul;

public class SportRankFragment extends BaseFragment<SportRankModul> {
    @Override
    protected SportRankModul initPresenter() {
        if (viewmodul == null){
            viewmodul = new SportRankModul(mActiviity,getShowViewMain());
        }
        return viewmodul;
    }

    @Override
    protected void deletePresenter() {
        if (viewmodul != null){
            viewmodul.unBindView();
        }
        // The reference is cleared even when it was already null, so the next initPresenter builds
        // a fresh modul.
        viewmodul = null;
    }

    @Override
    public void initView() {
        if(viewmodul != null){
            viewmodul.initShowUi();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }
}
