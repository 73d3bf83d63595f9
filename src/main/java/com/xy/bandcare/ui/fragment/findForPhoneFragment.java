/*
 * Fragment that creates a findForPhoneModul on demand, unbinds and drops it in deletePresenter,
 * and asks it to draw in initView.
 */
package com.xy.bandcare.ui.fragment;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseFragment;
import com.xy.bandcare.ui.modul.findForPhoneModul;

public class findForPhoneFragment extends BaseFragment<findForPhoneModul>{

    @Override
    protected findForPhoneModul initPresenter() {
        if (viewmodul == null){
            viewmodul = new findForPhoneModul(mActiviity,getShowViewMain());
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
        return R.layout.fragment_find_phone;
    }
}
