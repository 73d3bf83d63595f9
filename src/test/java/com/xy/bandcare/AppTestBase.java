package com.xy.bandcare;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import bandserver.BandServer;
import bandstandin.Band;
import bandstandin.Phone;
import com.xy.bandcare.ui.activity.BindDeviceActivity;
import com.xy.bandcare.ui.activity.LoginActivity;
import com.xy.bandcare.ui.activity.MainActivity;
import com.xy.bandcare.ui.activity.SystemSetActivity;
import my.base.library.utils.app.SharedPreferencesUtils;

import static org.junit.Assert.assertTrue;

/**
 * The jobs' tests start the app from its launcher on a phone with the band stand-in beside it, and
 * talk to the server replacement (started once, in this process, at the port of server_base_url).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;
    protected Band band;
    protected Phone phone;

    @Before
    public void setUpPhone() throws Exception {
        app = RuntimeEnvironment.getApplication();
        serverUp();
        band = Band.install(app);
        phone = new Phone(app, band);
    }

    /** The app's process ends: its screens and services stop, and the user it held in memory goes. */
    @After
    public void tearDownPhone() {
        phone.stop();
        BaseApp.setCurrn_user(null);
    }

    private void serverUp() throws Exception {
        int port = new URL(app.getString(R.string.server_base_url)).getPort();
        try (Socket s = new Socket("127.0.0.1", port)) {
            return;
        } catch (java.io.IOException notYet) {
            BandServer.start(port);
        }
    }

    /** POSTs to the server replacement as another client would; params are name, value pairs. */
    protected String server(String path, String... params) throws Exception {
        StringBuilder url = new StringBuilder(app.getString(R.string.server_base_url)).append(path.substring(1)).append('?');
        for (int i = 0; i < params.length; i += 2) {
            url.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
        c.setRequestMethod("POST");
        return new String(read(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()), "UTF-8");
    }

    /** GETs a file the server replacement stores (an uploaded picture, the update APK). */
    protected static byte[] get(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    private static byte[] read(InputStream stream) throws Exception {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** On the settings screen: binds the stand-in band through the bind screen (scan, pick it, confirm). */
    protected void bindBandInSettings() throws Exception {
        click(R.id.button);
        phone.runUntilTop(BindDeviceActivity.class, 5000);
        waitFor("the band in the scan list", new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView list = view(R.id.devicelist);
                return list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null;
            }
        }, 15000);
        ((RecyclerView) view(R.id.devicelist)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.runUntilTop(SystemSetActivity.class, 5000);
    }

    /** A name no other test uses, for accounts on the shared server. */
    protected static String unique(String prefix) {
        return prefix + System.nanoTime();
    }

    /** The value of a JSON string or number field in a server reply. */
    protected static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"?([^\",}]*)").matcher(json);
        if (!m.find()) throw new AssertionError("no " + name + " in " + json);
        return m.group(1);
    }

    /** Registers a new e-mail account with a profile on the server; returns its access. */
    protected String account(String email, String password) throws Exception {
        String access = field(server("/hm/register", "email", email, "password", password), "access");
        server("/bandcare/updateUserInfo", "access", access, "user_nick_name", "Tester", "user_gender", "1",
                "user_height", "175", "user_weight", "70", "user_birthday", "19900101", "user_sport_target", "8000",
                "user_sleep_start_time", "2300", "user_sleep_end_time", "0700", "user_situps_target", "50", "user_language_code", "01");
        return access;
    }

    /** Starts the app past the guide (not a first start) and logs in through the login screen. */
    protected MainActivity loginToMain(String email, String password) throws Exception {
        SharedPreferencesUtils.getInstance().saveIsFirestGurider(false);
        phone.launch();
        phone.runUntilTop(LoginActivity.class, 10000);
        type(R.id.ed_email, email);
        type(R.id.ed_pwd, password);
        click(R.id.bt_login);
        return phone.runUntilTop(MainActivity.class, 20000);
    }

    protected void waitFor(String what, Callable<Boolean> condition, long ms) throws Exception {
        assertTrue("timed out waiting for " + what, phone.runUntil(condition, ms));
    }

    protected Activity top() {
        return phone.top();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        View v = top().findViewById(id);
        if (v == null) throw new AssertionError("no view " + app.getResources().getResourceEntryName(id) + " on " + top().getClass().getSimpleName());
        return (T) v;
    }

    protected void click(int id) throws Exception {
        view(id).performClick();
        phone.step();
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }
}
