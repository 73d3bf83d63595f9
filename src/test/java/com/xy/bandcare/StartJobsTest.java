package com.xy.bandcare;

import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.xy.bandcare.ui.activity.LoginActivity;
import com.xy.bandcare.ui.activity.MainActivity;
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

    /** J3: an e-mail account with a profile logs in and lands on the main screen as the current user. */
    @Test
    public void emailLoginOpensMain() throws Exception {
        String email = unique("login") + "@test.com";
        account(email, "secret12");
        loginToMain(email, "secret12");
        assertEquals(email, BaseApp.getCurrn_user().getEmail());
    }
}
