package com.xy.bandcare;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xy.bandcare.ui.activity.CountyCodeActivity;
import com.xy.bandcare.ui.activity.FindPwdActivity;
import com.xy.bandcare.ui.activity.InitUserInfoActivity;
import com.xy.bandcare.ui.activity.LoginActivity;
import com.xy.bandcare.ui.activity.PasswordActivity;
import com.xy.bandcare.ui.activity.RegitActivity;
import com.xy.bandcare.ui.activity.UserInfoActivity;
import com.xy.bandcare.ui.fragment.findForEmailFragment;
import com.xy.bandcare.ui.fragment.findForPhoneFragment;
import com.xy.bandcare.ui.fragment.regitForEmailFragment;
import com.xy.bandcare.ui.fragment.regitForPhoneFragment;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import my.base.library.utils.app.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J5-J9 and J15: registering, picking the dial code, resetting and changing the password. */
public class RegisterJobsTest extends AppTestBase {

    /** J5: a phone number gets a code by SMS; a wrong code is refused with its error, the right one registers. */
    @Test
    public void registerByPhoneWithSmsCode() throws Exception {
        String number = number();
        View page = openPage(R.id.tv_regit, RegitActivity.class, regitForPhoneFragment.class);
        assertEquals("+86", text(page, R.id.tv_code));
        type(page, R.id.ed_email, number);
        click(page, R.id.bt_sendCode);
        String code = smsCode(number, 1);
        type(page, R.id.ed_code, wrong(code));
        type(page, R.id.ed_pwd, "secret12");
        type(page, R.id.ed_rwpwd, "secret12");
        click(page, R.id.bt_login);
        waitForToast(app.getString(R.string.net_error_1001));
        type(page, R.id.ed_code, code);
        click(page, R.id.bt_login);
        phone.runUntilTop(InitUserInfoActivity.class, 10000);
        assertEquals(number, BaseApp.getCurrn_user().getEmail());
        assertEquals("0", field(server("/hm/login", "account", number, "password", "secret12", "type", "02"), "status"));
    }

    /** J6: the country picked in the list sets the name and dial code on the phone form. */
    @Test
    public void pickDialCodeCountry() throws Exception {
        View page = openPage(R.id.tv_regit, RegitActivity.class, regitForPhoneFragment.class);
        click(page, R.id.tv_count);
        phone.runUntilTop(CountyCodeActivity.class, 5000);
        waitFor("the country list", () -> view(R.id.clearEdittext).getVisibility() == View.GONE, 5000);
        click(R.id.iv_right);                             // Back closes the search box only
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        phone.step();
        assertEquals(CountyCodeActivity.class, top().getClass());
        assertEquals(View.GONE, view(R.id.clearEdittext).getVisibility());
        item(view(R.id.countrylistview), "United Kingdom  +44").performClick();
        phone.runUntilTop(RegitActivity.class, 5000);
        assertEquals("United Kingdom", text(page, R.id.tv_show_count));
        assertEquals("+44", text(page, R.id.tv_code));
    }

    /** J7: an e-mail and a repeated password register the account and open the profile setup. */
    @Test
    public void registerByEmail() throws Exception {
        String email = unique("reg") + "@test.com";
        View page = openPage(R.id.tv_regit, RegitActivity.class, regitForEmailFragment.class);
        type(page, R.id.ed_email, email);
        type(page, R.id.ed_pwd, "secret12");
        type(page, R.id.ed_rwpwd, "secret12");
        click(page, R.id.bt_login);
        phone.runUntilTop(InitUserInfoActivity.class, 10000);
        assertEquals(email, BaseApp.getCurrn_user().getEmail());
        assertEquals("0", field(server("/hm/login", "account", email, "password", "secret12", "type", "01"), "status"));
    }

    /** J8: a registered number gets a code and sets a new password with it. */
    @Test
    public void resetPasswordByPhone() throws Exception {
        String number = number();
        phoneAccount(number, "secret12");
        View page = openPage(R.id.tv_forget_pwd, FindPwdActivity.class, findForPhoneFragment.class);
        type(page, R.id.ed_email, number);
        click(page, R.id.bt_sendCode);
        String code = smsCode(number, 2);
        type(page, R.id.ed_code, code);
        type(page, R.id.ed_pwd, "newpass1");
        type(page, R.id.ed_repwd, "newpass1");
        click(page, R.id.bt_login);
        waitForToast(app.getString(R.string.findpwd_phone_sucess_msg));
        assertEquals("0", field(server("/hm/login", "account", number, "password", "newpass1", "type", "02"), "status"));
    }

    /** J9: a reset by e-mail replaces the password (the server logs the new one, as it would mail it). */
    @Test
    public void resetPasswordByEmail() throws Exception {
        String email = unique("find") + "@test.com";
        account(email, "secret12");
        View page = openPage(R.id.tv_forget_pwd, FindPwdActivity.class, findForEmailFragment.class);
        type(page, R.id.ed_email, email);
        click(page, R.id.bt_login);
        waitForToast(app.getString(R.string.findpwd_sucess_msg));
        String mailed = lastLogged("Password reset for " + Pattern.quote(email) + ": (\\S+)", 1).get(0);
        assertEquals("0", field(server("/hm/login", "account", email, "password", mailed, "type", "01"), "status"));
    }

    /** J15, e-mail account: the old password and the new one twice change it. */
    @Test
    public void changePasswordWithOldPassword() throws Exception {
        String email = unique("pwd") + "@test.com";
        account(email, "secret12");
        openPasswordScreen(email, "secret12");
        type(R.id.ed_oldpwd, "secret12");
        type(R.id.ed_pwd1, "newpass1");
        type(R.id.ed_pwd2, "newpass1");
        click(R.id.bt_sure);
        waitForToast(app.getString(R.string.toast_success01));
        assertEquals("0", field(server("/hm/login", "account", email, "password", "newpass1", "type", "01"), "status"));
    }

    /** J15, phone account: a code sent to the account's number takes the old password's place. */
    @Test
    public void changePasswordWithSmsCode() throws Exception {
        String number = number();
        phoneAccount(number, "secret12");
        openPasswordScreen(number, "secret12");
        click(R.id.bt_get_code);
        String code = smsCode(number, 2);
        type(R.id.ed_code, code);
        type(R.id.ed_pwd1, "newpass1");
        type(R.id.ed_pwd2, "newpass1");
        click(R.id.bt_sure);
        waitForToast(app.getString(R.string.toast_success01));
        assertEquals("0", field(server("/hm/login", "account", number, "password", "newpass1", "type", "02"), "status"));
    }

    /**
     * J5, J7 refusals: a code that is not 4 digits and differing passwords are caught on the form
     * (and the passwords cleared); a registered number gets no code, a registered e-mail no account.
     */
    @Test
    public void registerRefusesBadInputAndTakenAccounts() throws Exception {
        String number = number();
        phoneAccount(number, "secret12");
        String email = unique("taken") + "@test.com";
        account(email, "secret12");
        View page = openPage(R.id.tv_regit, RegitActivity.class, regitForPhoneFragment.class);
        type(page, R.id.ed_email, number);
        type(page, R.id.ed_code, "12345");
        type(page, R.id.ed_pwd, "secret12");
        type(page, R.id.ed_rwpwd, "secret12");
        click(page, R.id.bt_login);
        assertEquals(app.getString(R.string.regit_error_code2), lastToast());
        type(page, R.id.ed_code, "1234");
        type(page, R.id.ed_rwpwd, "other123");
        click(page, R.id.bt_login);
        assertEquals(app.getString(R.string.toast_error03), lastToast());
        assertEquals("", text(page, R.id.ed_pwd) + text(page, R.id.ed_rwpwd));
        click(page, R.id.bt_sendCode);
        waitForToast(app.getString(R.string.net_error_1));
        assertTrue(page.findViewById(R.id.bt_sendCode).isEnabled());    // the code can be asked for again
        assertEquals(app.getString(R.string.get_coder_bt), text(page, R.id.bt_sendCode));
        View mail = page(regitForEmailFragment.class);
        type(mail, R.id.ed_email, email);
        type(mail, R.id.ed_pwd, "secret12");
        type(mail, R.id.ed_rwpwd, "secret12");
        click(mail, R.id.bt_login);
        waitForToast(app.getString(R.string.net_error_7));
        assertEquals(RegitActivity.class, top().getClass());
    }

    /** J8, J9 refusals: a number with no account gets no code, an unknown e-mail no reset. */
    @Test
    public void resetRefusesUnknownAccounts() throws Exception {
        View page = openPage(R.id.tv_forget_pwd, FindPwdActivity.class, findForPhoneFragment.class);
        type(page, R.id.ed_email, number());
        click(page, R.id.bt_sendCode);
        waitForToast(app.getString(R.string.net_error_100));
        assertTrue(page.findViewById(R.id.bt_sendCode).isEnabled());    // the code can be asked for again
        assertEquals(app.getString(R.string.get_coder_bt), text(page, R.id.bt_sendCode));
        View mail = page(findForEmailFragment.class);
        type(mail, R.id.ed_email, unique("nobody") + "@test.com");
        click(mail, R.id.bt_login);
        waitForToast(app.getString(R.string.net_error_3));
    }

    /** J15 refusal: a wrong old password changes nothing and clears the form. */
    @Test
    public void changePasswordRefusesWrongOldPassword() throws Exception {
        String email = unique("pwdbad") + "@test.com";
        account(email, "secret12");
        openPasswordScreen(email, "secret12");
        type(R.id.ed_oldpwd, "wrong123");
        type(R.id.ed_pwd1, "newpass1");
        type(R.id.ed_pwd2, "newpass1");
        click(R.id.bt_sure);
        waitForToast(app.getString(R.string.net_error_101));
        assertEquals("", text(R.id.ed_oldpwd) + text(R.id.ed_pwd1) + text(R.id.ed_pwd2));
        assertEquals("0", field(server("/hm/login", "account", email, "password", "secret12", "type", "01"), "status"));
    }

    // ---- helpers ----

    /** A phone number no other test uses (11 digits). */
    private static String number() {
        return "13" + String.format("%09d", System.nanoTime() % 1000000000L);
    }

    /** The same length as the code, and not it. */
    private static String wrong(String code) {
        return (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
    }

    /** Registers a phone account (+86) with a profile on the server, as another phone would. */
    private void phoneAccount(String number, String password) throws Exception {
        server("/sms/sendCode", "zone", "86", "phone", number);
        String access = field(server("/hm/registerByPhone", "phone", number, "area_code", "86",
                "auth_code", smsCode(number, 1), "phone_password", password), "access");
        server("/bandcare/updateUserInfo", "access", access, "user_nick_name", "Tester", "user_gender", "1",
                "user_height", "175", "user_weight", "70", "user_birthday", "19900101", "user_sport_target", "8000",
                "user_sleep_start_time", "2300", "user_sleep_end_time", "0700", "user_situps_target", "50", "user_language_code", "01");
    }

    /** From the login screen, opens a screen by the button and returns the view of its page (a tab). */
    private View openPage(int button, Class<? extends FragmentActivity> screen, final Class<? extends Fragment> tab) throws Exception {
        SharedPreferencesUtils.getInstance().saveIsFirestGurider(false);
        phone.launch();
        phone.runUntilTop(LoginActivity.class, 10000);
        click(button);
        phone.runUntilTop(screen, 5000);
        return page(tab);
    }

    /** The view of the top screen's page (a tab) of this class, once its form is ready. */
    private View page(final Class<? extends Fragment> tab) throws Exception {
        final View[] page = new View[1];
        // The page's form is ready once it has disabled its submit button.
        waitFor("the " + tab.getSimpleName() + " page", () -> {
            for (Fragment f : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(f) && f.getView() != null && !f.getView().findViewById(R.id.bt_login).isEnabled()) {
                    page[0] = f.getView();
                }
            }
            return page[0] != null;
        }, 5000);
        return page[0];
    }

    /** Logs in and goes from the main screen's drawer to the profile, then to the password screen. */
    private void openPasswordScreen(String account, String password) throws Exception {
        loginToMain(account, password);
        click(R.id.layout_userinfo);
        phone.runUntilTop(UserInfoActivity.class, 5000);
        click(R.id.layout_pwd);
        phone.runUntilTop(PasswordActivity.class, 5000);
        waitFor("the password form", () -> !view(R.id.bt_sure).isEnabled(), 5000);
        click(R.id.layout_qrcode);
    }

    /** The n-th SMS code the server logged for this +86 number (waits for it). */
    private String smsCode(String number, int n) throws Exception {
        return lastLogged("SMS code for \\+86 " + number + ": (\\d+)", n).get(n - 1);
    }

    /** The first group of each server log line matching the pattern, once there are at least n. */
    private List<String> lastLogged(String pattern, int n) throws Exception {
        final File log = new File(System.getProperty("bandserver.log", "target/bandserver.log"));
        final Pattern p = Pattern.compile(pattern);
        final List<String> found = new ArrayList<>();
        waitFor("line " + n + " of " + pattern + " in " + log, () -> {
            found.clear();
            if (!log.exists()) return false;
            Matcher m = p.matcher(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
            while (m.find()) found.add(m.group(1));
            return found.size() >= n;
        }, 10000);
        return found;
    }

    private void waitForToast(final String text) throws Exception {
        waitFor("toast \"" + text + "\" (last: " + lastToast() + ")", () -> text.equals(lastToast()), 10000);
    }

    private static View item(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
            if (v instanceof ViewGroup) {
                View found = item((ViewGroup) v, label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView in(View page, int id) {
        return (TextView) page.findViewById(id);
    }

    private void type(View page, int id, String text) {
        in(page, id).setText(text);
    }

    private void click(View page, int id) throws Exception {
        in(page, id).performClick();
        phone.step();
    }

    private static String text(View page, int id) {
        return in(page, id).getText().toString();
    }
}
