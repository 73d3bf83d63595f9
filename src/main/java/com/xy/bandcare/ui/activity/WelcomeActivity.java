/*
 * Shows the welcome layout through a WelcomeModul that initPresenter builds once and
 * deletePresenter clears. Every touch event on the activity goes to the gesture detector the modul
 * supplies.
 */
package com.xy.bandcare.ui.activity;

import android.view.MotionEvent;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.WelcomeModul;

public class WelcomeActivity extends BaseActivity<WelcomeModul> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void deletePresenter() {
        if (viewmodul != null) {
            viewmodul.unBindView();
        }
        viewmodul = null;
    }

    @Override
    protected WelcomeModul initPresenter() {
        if(viewmodul==null)
            viewmodul=new WelcomeModul(this,getShowViewMain());
        return viewmodul;
    }

    @Override
    public void initView() {
      if(viewmodul!=null)
          viewmodul.initShowUi();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is returned as the handled flag, so the activity's own touch
        // handling is not used. viewmodul is expected to be non-null here.
        return viewmodul.getGestureDetector().onTouchEvent(event);
    }
}
