/*
 * Feedback screen shell: a FeedModul is created once from this activity and its main view,
 * performs UI setup in initView, and is unbound and released in deletePresenter; activity_feed
 * supplies the layout.
 */
package com.xy.bandcare.ui.activity;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.FeedModul;

public class FeedActivity  extends BaseActivity<FeedModul> {

    @Override
    protected FeedModul initPresenter() {
        if (viewmodul == null)
            viewmodul = new FeedModul(this, getShowViewMain());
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
        return R.layout.activity_feed;
    }
}
