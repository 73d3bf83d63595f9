/*
 * Fragment that creates a regitForEmailModul on demand, unbinds and drops it in deletePresenter,
 * and asks it to draw in initView.
 */
package com.xy.bandcare.ui.fragment;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseFragment;
import com.xy.bandcare.ui.modul.regitForEmailModul;

public class regitForEmailFragment extends BaseFragment<regitForEmailModul> {

    @Override
    protected regitForEmailModul initPresenter() {
        if (viewmodul == null){
            viewmodul = new regitForEmailModul(mActiviity,getShowViewMain());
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
        if (viewmodul != null){
            viewmodul.initShowUi();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regit_email;
    }
}
