/*
 * Screen shell that creates an AboutModul from this activity and its main view, hands UI setup to
 * it in initView, and unbinds it on teardown; activity_about supplies the layout.
 */
package com.xy.bandcare.ui.activity;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.AboutModul;

//关于我们
public class AboutActivity extends BaseActivity<AboutModul> {

    @Override
    protected AboutModul initPresenter() {
        // Reuses an existing modul, so repeated calls return the same instance.
        if (viewmodul == null)
            viewmodul = new AboutModul(this, getShowViewMain());
        return viewmodul;
    }

    @Override
    protected void deletePresenter() {
        if (viewmodul != null) viewmodul.unBindView();
        viewmodul = null;
    }

    @Override
    public void initView() {
        if (viewmodul != null)
            viewmodul.initShowUi();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
}
