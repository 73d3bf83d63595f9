/*
 * Activity wrapper around AddClockModul: the modul is built lazily from this activity and its main
 * view, asked to draw its UI in initView, and unbound and dropped in deletePresenter.
 */
package com.xy.bandcare.ui.activity;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.AddClockModul;

public class AddClockActivity extends BaseActivity<AddClockModul> {

    @Override
    protected AddClockModul initPresenter() {
        if (viewmodul == null)
            viewmodul = new AddClockModul(this, getShowViewMain());
        return viewmodul;
    }

    @Override
    protected void deletePresenter() {
        if (viewmodul != null) viewmodul.unBindView();
        viewmodul = null;
    }

    @Override
    public void initView() {
        // Skipped when the modul was never created or has already been released.
        if (viewmodul != null) {
            viewmodul.initShowUi();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addclock;
    }
}
