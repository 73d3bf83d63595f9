/*
 * End-to-end checks of the account journeys marked J1 to J14: restoring a saved login, a token
 * changed elsewhere, failed logins, QQ sign-in, first profile setup with an avatar, and logout.
 * Each test makes an account through the base class helpers (account, server), drives the app
 * through the phone helper (launch, restart, runUntilTop, click, type), then checks the screen on
 * top, BaseApp's current user, the saved login flag and the profile the server returns. Tests that
 * call launch themselves first set saveIsFirestGurider to false, after which the flow is expected
 * to stop at LoginActivity.
 */
package com.xy.bandcare;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.xy.bandcare.ui.activity.CompleUserInfoActivity;
import com.xy.bandcare.ui.activity.InitUserInfoActivity;
import com.xy.bandcare.ui.activity.LoginActivity;
import com.xy.bandcare.ui.activity.MainActivity;
import com.xy.bandcare.ui.activity.SecondUserInfoActivity;
import com.xy.bandcare.ui.activity.UserInfoActivity;
import com.xy.bandcare.ui.view.wheel.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

import my.base.library.utils.app.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Addresses come from unique, so each test works on an account of its own; the unknown-account
 * case depends on this.
 */
public class AccountJobsTest extends AppTestBase {
    /** J1: after a restart, a saved login (brought back by BaseApp from the database) opens the main screen. */
    @Test
    public void restoredLoginOpensMain() throws Exception {
        String email = unique("restore") + "@test.com";
        account(email, "secret12");
        loginToMain(email, "secret12");
        // restart hands back a new phone object, and the field is replaced so the later steps
        // drive the restarted app.
        phone = phone.restart();
        phone.runUntilTop(MainActivity.class, 10000);
        // The user matches the address logged in before, though nothing was typed after the
        // restart.
        assertEquals(email, BaseApp.getCurrn_user().getEmail());
    }

    /**
     * J13: at start the session is checked; a token changed by another client (new password) logs the user
     * out, and the main screen's queued band start ends with it.
     */
    @Test
    public void changedTokenForcesLogout() throws Exception {
        String email = unique("token") + "@test.com";
        account(email, "secret12");
        loginToMain(email, "secret12");
        // The password changes on the server while the phone still holds the access it got at
        // login.
        server("/hm/updatePassword", "email", email, "old_password", "secret12", "new_password", "other34");
        phone = phone.restart();
        // Main opens first from the saved login; only the session check that follows moves the app
        // to login.
        phone.runUntilTop(MainActivity.class, 10000);
        phone.runUntilTop(LoginActivity.class, 10000);
        // Runs two more seconds so the band start the main screen queued has time to play out
        // before the screen is checked.
        phone.run(2000);
        assertTrue(top() instanceof LoginActivity);
        assertNull(BaseApp.getCurrn_user());
        assertFalse(SharedPreferencesUtils.getInstance().getLoginStatus());
    }

    /** J3 failures: the button stays off while a field is empty; a wrong password and an unknown account are told. */
    @Test
    public void loginFailuresAreShown() throws Exception {
        String email = unique("fail") + "@test.com";
        account(email, "secret12");
        // With saveIsFirestGurider false, the launch is expected to reach LoginActivity.
        SharedPreferencesUtils.getInstance().saveIsFirestGurider(false);
        phone.launch();
        phone.runUntilTop(LoginActivity.class, 10000);
        type(R.id.ed_email, email);
        type(R.id.ed_pwd, "wrong99");
        // step lets the text change reach the login button before its enabled state is read; with
        // both fields filled it is on.
        phone.step();
        assertTrue(view(R.id.bt_login).isEnabled());
        // Clearing only the password is enough to switch the button off.
        type(R.id.ed_pwd, "");
        phone.step();
        assertFalse(view(R.id.bt_login).isEnabled());

        type(R.id.ed_pwd, "wrong99");
        click(R.id.bt_login);
        // An existing address with the wrong password is answered with the net_error_101 text.
        waitForToast(app.getString(R.string.net_error_101));
        // The password field still holds wrong99; only the address changes, to one the server has
        // never seen, and that gives net_error_3.
        type(R.id.ed_email, unique("nobody") + "@test.com");
        click(R.id.bt_login);
        waitForToast(app.getString(R.string.net_error_3));
        // Neither failure leaves the login screen or saves a login.
        assertTrue(top() instanceof LoginActivity);
        assertFalse(SharedPreferencesUtils.getInstance().getLoginStatus());
    }

    /**
     * J4 + J1: a QQ sign-in (the account the sign-in service hands over) logs in and opens profile setup with
     * the QQ name; after a restart the saved third-party login opens profile setup again.
     */
    @Test
    public void qqLoginOpensProfileSetup() throws Exception {
        String id = unique("qq");
        // Stores the QQ account the sign-in hands over: an id, the name, gender "f" and an icon
        // address under the server base URL.
        app.getSharedPreferences("sharesdk_stand_in", Context.MODE_PRIVATE).edit()
                .putString("id", id).putString("name", "Qq Tester").putString("gender", "f")
                .putString("icon", app.getString(R.string.server_base_url) + "gone.jpg").commit();
        SharedPreferencesUtils.getInstance().saveIsFirestGurider(false);
        phone.launch();
        phone.runUntilTop(LoginActivity.class, 10000);
        click(R.id.iv_qq);
        phone.runUntilTop(InitUserInfoActivity.class, 20000);
        assertEquals("Qq Tester", text(R.id.ed_name));
        // QQ accounts carry third type "01", and gender "f" becomes sex 1.
        assertEquals("01", BaseApp.getCurrn_user().getThird_type());
        assertEquals(Integer.valueOf(1), BaseApp.getCurrn_user().getSex());

        phone = phone.restart();
        phone.runUntilTop(InitUserInfoActivity.class, 10000);
        // After the restart, the QQ id is read back from the user's email field.
        assertEquals(id, BaseApp.getCurrn_user().getEmail());
        assertEquals("Qq Tester", text(R.id.ed_name));

        click(R.id.init_bt);                              // the icon could not be fetched: its address is kept
        // The three setup screens are passed with their defaults, each through init_bt.
        phone.runUntilTop(SecondUserInfoActivity.class, 5000);
        click(R.id.init_bt);
        phone.runUntilTop(CompleUserInfoActivity.class, 5000);
        click(R.id.init_bt);
        phone.runUntilTop(MainActivity.class, 20000);
        // The profile keeps the QQ icon address as its picture URL.
        String profile = server("/bandcare/getUserInfo", "access", BaseApp.getCurrn_user().getAccess());
        assertEquals(app.getString(R.string.server_base_url) + "gone.jpg", field(profile, "user_pic_url"));
    }

    /**
     * J10-J12: profile setup of a new account: nickname, sex and a picked avatar, then height and weight, then
     * the step goal; the avatar goes to storage and the profile, with the avatar's address, to the server.
     */
    @Test
    public void profileSetupUploadsAvatarAndProfile() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        String email = unique("setup") + "@test.com";
        // Registers on the server directly, so the first login meets an account with no profile
        // and opens setup; access is kept for the profile query at the end.
        String access = field(server("/hm/register", "email", email, "password", "secret12"), "access");
        SharedPreferencesUtils.getInstance().saveIsFirestGurider(false);
        phone.launch();
        phone.runUntilTop(LoginActivity.class, 10000);
        type(R.id.ed_email, email);
        type(R.id.ed_pwd, "secret12");
        click(R.id.bt_login);
        phone.runUntilTop(InitUserInfoActivity.class, 20000);

        type(R.id.ed_name, "Setup Tester");
        click(R.id.cb_woman);
        click(R.id.iv_logo);
        // btn_pick_photo in the avatar dialog starts the outside pick request that answerOutside
        // answers below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        File picked = new File(storage, "picked.jpg");
        // The file handed back as the gallery pick is red, so it can be told apart from the blue
        // crop.
        writePicture(picked, Color.RED);
        phone.step();
        phone.answerOutside(new Intent().setData(Uri.fromFile(picked)));
        phone.step();
        // The crop request names its output file in EXTRA_OUTPUT; the test writes a blue picture
        // there and keeps its bytes for the upload check.
        File cropped = new File(((Uri) phone.outsideRequest().getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        byte[] avatar = writePicture(cropped, Color.BLUE);
        // An empty Intent answers the crop request; the avatar itself is the file already written.
        phone.answerOutside(new Intent());
        // The avatar counts as shown once Picasso has put its drawable into iv_logo.
        waitFor("the cropped avatar shown", new Callable<Boolean>() {
            public Boolean call() {
                Drawable d = ((ImageView) view(R.id.iv_logo)).getDrawable();
                return d != null && d.getClass().getSimpleName().equals("PicassoDrawable");
            }
        }, 5000);
        click(R.id.init_bt);

        // The wheels are set by position; the server check at the end confirms which height,
        // weight and goal those positions give.
        phone.runUntilTop(SecondUserInfoActivity.class, 5000);
        ((WheelView) view(R.id.wheel_height)).setCurrentItem(130);   // 180 cm
        ((WheelView) view(R.id.wheel_weight)).setCurrentItem(52);    // 72 kg
        click(R.id.init_bt);
        phone.runUntilTop(CompleUserInfoActivity.class, 5000);
        ((WheelView) view(R.id.wheel_weight)).setCurrentItem(25);    // 10000 steps
        click(R.id.init_bt);
        phone.runUntilTop(MainActivity.class, 20000);

        String profile = server("/bandcare/getUserInfo", "access", access);
        assertEquals("Setup Tester", field(profile, "user_nick_name"));
        // Ticking cb_woman is sent as gender "1", the same value QQ's "f" gave as sex.
        assertEquals("1", field(profile, "user_gender"));
        assertEquals(180.0, Double.parseDouble(field(profile, "user_height")), 0.01);
        assertEquals(72.0, Double.parseDouble(field(profile, "user_weight")), 0.01);
        assertEquals("10000", field(profile, "user_sport_target"));
        String url = field(profile, "user_pic_url");
        // The picture lies under oss_picture_url and its bytes equal the blue crop, so the cropped
        // file was uploaded, not the red pick.
        assertTrue(url, url.startsWith(app.getString(R.string.oss_picture_url)));
        assertTrue(Arrays.equals(avatar, get(url)));
        // The init-done flag is saved once setup reaches the main screen.
        assertTrue(SharedPreferencesUtils.getInstance().getIsInitUserinf());
    }

    /** J14: logging out from the profile screen goes to login and forgets the saved login. */
    @Test
    public void logoutReturnsToLogin() throws Exception {
        String email = unique("logout") + "@test.com";
        account(email, "secret12");
        loginToMain(email, "secret12");
        // layout_userinfo on the main screen opens the profile; bt_exit asks first, and the
        // positive button confirms.
        click(R.id.layout_userinfo);
        phone.runUntilTop(UserInfoActivity.class, 5000);
        click(R.id.bt_exit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        phone.runUntilTop(LoginActivity.class, 5000);
        // Logout clears both BaseApp's user and the saved login flag.
        assertNull(BaseApp.getCurrn_user());
        assertFalse(SharedPreferencesUtils.getInstance().getLoginStatus());
    }

    /**
     * Polls lastToast for up to ten seconds until it equals text exactly.
     */
    private void waitForToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(lastToast());
            }
        }, 10000);
    }

    /**
     * Writes a 40x40 single-colour JPEG at quality 90 and returns the same bytes it wrote, so a
     * caller can compare them with what the server serves back.
     */
    private static byte[] writePicture(File file, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        try (FileOutputStream f = new FileOutputStream(file)) {
            f.write(out.toByteArray());
        }
        return out.toByteArray();
    }
}
