/*
 * Fragment that shows friend sleep history through a SleepFriendHistroicalModul, which it creates
 * on demand and unbinds and drops in deletePresenter. setWorkData may deliver an int[] before the
 * modul exists. In that case the array waits in times until initPresenter passes it on and clears
 * it.
 */
package com.xy.bandcare.ui.fragment;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseFragment;
import com.xy.bandcare.ui.modul.SleepFriendHistroicalModul;

public class FrendSleepFragment extends BaseFragment<SleepFriendHistroicalModul>{

    /**
     * Non-null only while an array is waiting for a modul; a second setWorkData before
     * initPresenter replaces the first array.
     */
    private int[] times = null;
    @Override
    protected SleepFriendHistroicalModul initPresenter() {
        if (viewmodul == null){
            viewmodul = new SleepFriendHistroicalModul(mActiviity,getShowViewMain());
        }
        if (times != null){
            viewmodul.setTimeData(times);
            times = null;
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
        return R.layout.fragment_friend_sleep_data;
    }

    @Override
    public void setWorkData(Object object) {
        if (viewmodul != null){
            // The cast fails with ClassCastException for any non-null argument that is not an
            // int[].
            times = (int[]) object;
            viewmodul.setTimeData(times);
            times = null;
        }else {
            times = (int[]) object;
        }
    }

    @Override
    public void updateData() {
        if (viewmodul != null){
            viewmodul.initShowUi();
        }
    }
}
