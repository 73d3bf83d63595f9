package com.xy.bandcare;

import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.xy.bandcare.ui.activity.LoginActivity;
import com.xy.bandcare.ui.activity.WelcomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import my.base.library.utils.app.SharedPreferencesUtils;

public class StartJobsTest extends AppTestBase {

    /** J1 + J2: a first start goes to the two-page guide, whose last page's button opens login. */
    @Test
    public void firstStartShowsGuideThenLogin() throws Exception {
        phone.launch();
        phone.runUntilTop(WelcomeActivity.class, 10000);
        ViewFlipper pages = view(R.id.vp_activity);
        assertEquals(2, pages.getChildCount());
        ((ViewGroup) pages.getChildAt(1)).findViewById(R.id.bt).performClick();
        phone.runUntilTop(LoginActivity.class, 5000);
        assertFalse(SharedPreferencesUtils.getInstance().getIsFirestGurider());
    }
}
