/*
 * A screen module whose initShowUi does nothing. Apart from handing the activity and view to
 * BaseModul, it adds no behavior.
 */
package com.xy.bandcare.ui.modul;

import android.view.View;

import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;

public class SitpUpHistroicalModul extends BaseModul{
    public SitpUpHistroicalModul(BaseActivity activity, View item) {
        super(activity, item);
    }

    @Override
    public void initShowUi() {

    }
}
