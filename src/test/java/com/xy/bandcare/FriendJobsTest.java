/*
 * End-to-end Robolectric tests of the friends features: each test builds accounts straight on the
 * band server over HTTP, logs the app in as one of them, drives the friend screens, and checks
 * both the views and what the server then reports. Account and the small builders (kDate, day,
 * hours) prepare server state before login, because the screens load it when they open. Results
 * arrive asynchronously, so most checks poll through the inherited waitFor with a timeout rather
 * than asserting at once. The view helpers read only the top activity's window and the latest
 * dialog or popup, so each must run right after the action that showed it.
 */
package com.xy.bandcare;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.utils.QRCodeUtil;
import com.xy.bandcare.ui.activity.CaptureActivity;
import com.xy.bandcare.ui.activity.FriendAppleListActivity;
import com.xy.bandcare.ui.activity.FriendHositorActivity;
import com.xy.bandcare.ui.activity.FriendInfoActivity;
import com.xy.bandcare.ui.activity.FriendListActivity;
import com.xy.bandcare.ui.activity.FrinedActivity;
import com.xy.bandcare.ui.activity.GlobleRankActivity;
import com.xy.bandcare.ui.activity.MainActivity;
import com.xy.bandcare.ui.modul.CaptureModul;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import bandserver.BandServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import my.base.library.utils.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FriendJobsTest extends AppTestBase {

    /** An account on the server, as its own phone left it. */
    private final class Account {
        /**
         * For a phone account email holds the phone number, which is also what friend requests and
         * login are typed with.
         */
        final String email, access, id;

        Account(String nick) throws Exception {
            // Every nick-based account gets a fresh address from unique, so repeated runs never
            // collide on the server.
            this(nick, unique(nick.toLowerCase()) + "@test.com", null);
        }

        /** With phone set, a phone account registered with the SMS code the server logged for it. */
        Account(String nick, String email, String phone) throws Exception {
            // Two paths: a mail account gets its access from account() and its user_id from a
            // separate login, while a phone account gets both from the single registerByPhone
            // reply.
            if (phone == null) {
                this.email = email;
                access = account(email, "secret12");
                id = field(server("/hm/login", "account", email, "password", "secret12"), "user_id");
            } else {
                this.email = phone;
                // The code must be sent before registerByPhone, since smsCode reads it back from
                // the server's log.
                server("/sms/sendCode", "zone", "86", "phone", phone);
                String reply = server("/hm/registerByPhone", "phone", phone, "area_code", "86",
                        "auth_code", smsCode(phone), "phone_password", "secret12");
                access = field(reply, "access");
                id = field(reply, "user_id");
            }
            // Both paths end by setting the nick, which is the text the friend rows show in
            // tv_name and which rowNamed matches.
            server("/bandcare/updateUserInfo", "access", access, "user_nick_name", nick);
        }

        /** Uploads today's and yesterday's hourly steps (24 values each). */
        void days(int[] yesterday, int[] today) throws Exception {
            // The two days go up in one array, yesterday first, each keyed by kDate so the server
            // can tell which is today.
            server("/bandcare/updateSportData", "access", access, "sport_data",
                    "[" + day(kDate(-1), yesterday) + "," + day(kDate(0), today) + "]");
        }

        /** This account asks the other for friendship; the other accepts when asked to. */
        void befriend(Account other, boolean accepted) throws Exception {
            // The request is addressed by the other account's email field, so it works for phone
            // accounts too; the type value is sent as it stands.
            server("/bandcare/applyFriend", "access", access, "friend_account", other.email, "friend_account_type", "1");
            // The other side answers with its own access and this account's id, which turns the
            // pending request into a friendship.
            if (accepted) server("/bandcare/updateFriendship", "access", other.access, "friend_id", id, "ship_status", "1");
        }
    }

    /**
     * Packs a calendar day into one int: years since 2000 shifted left 9, the zero-based Calendar
     * month shifted left 5, and the day of month minus 1 in the low 5 bits.
     */
    private static int kDate(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysFromToday);
        // The low fields never overlap: day-1 is at most 30 and fits in 5 bits, and month is at
        // most 11 and fits in 4.
        return ((c.get(Calendar.YEAR) - 2000) << 9) | (c.get(Calendar.MONTH) << 5) | (c.get(Calendar.DATE) - 1);
    }

    /**
     * Builds one day's JSON: the hours as a comma-joined string, their sum as sport_num, and
     * distance as 70% of the sum in integer arithmetic.
     */
    private static String day(int k, int[] hours) {
        StringBuilder a = new StringBuilder();
        int sum = 0;
        for (int h : hours) {
            // A comma is added only once the builder is non-empty, so for example {0,500,20} gives
            // "0,500,20" with no leading comma.
            a.append(a.length() == 0 ? "" : ",").append(h);
            sum += h;
        }
        // For sleptFriend's today the sum is 5500 + 80 = 5580 steps and the distance is 5580*7/10
        // = 3906.
        return "{\"k_date\":" + k + ",\"sport_array\":\"" + a + "\",\"sport_num\":" + sum + ",\"distance\":" + sum * 7 / 10 + "}";
    }

    /** Hourly steps: value v in hours [from, to), 0 elsewhere. */
    private static int[] hours(int from, int to, int v) {
        int[] h = new int[24];
        // from == to leaves the whole day zero, which the tests use as an idle day.
        for (int i = from; i < to; i++) h[i] = v;
        return h;
    }

    /**
     * Returns the last SMS code the server logged for this phone, or null if the log has none; the
     * log path can be overridden by the bandserver.log system property.
     */
    private static String smsCode(String phone) throws Exception {
        List<String> log = Files.readAllLines(Paths.get(System.getProperty("bandserver.log", "target/bandserver.log")));
        Matcher m = Pattern.compile("SMS code for \\+86 " + phone + ": (\\d+)").matcher(String.join("\n", log));
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /** The text of an account's friend QR code, as the app's "my QR code" screen writes it. */
    private String qrText(String email) {
        // Fills the app's qr_msg format with the JSON getJsonForQr makes for the address, so the
        // text matches what the app itself parses when scanning.
        return String.format(app.getString(R.string.qr_msg), StringUtils.getJsonForQr(0, email));
    }

    private static BitMatrix qr(String text) throws Exception {
        // A 300x300 module matrix; scanFriendQr and email both rely on this fixed size when
        // copying it into pixels.
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
    }

    /**
     * An address whose friend code zxing core 3.2.1's finder-pattern search finds (or misses: it
     * misses some of these codes, NotFoundException, whatever the picture's size). A code that ends
     * in another read error (checksum, format) is neither, and another address is drawn.
     */
    private String email(boolean findable) throws Exception {
        while (true) {
            String email = unique("bob") + "@test.com";
            BitMatrix m = qr(qrText(email));
            int[] px = new int[300 * 300];
            // Pixel i sits at column i % 300 and row i / 300, drawn opaque black for a set module
            // and opaque white otherwise.
            for (int i = 0; i < px.length; i++) px[i] = m.get(i % 300, i / 300) ? 0xff000000 : 0xffffffff;
            try {
                // The decoded text is not compared; only whether the read succeeds, misses, or
                // fails otherwise picks the address.
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, px))));
                if (findable) return email;
            } catch (NotFoundException missed) {
                // When an address's code decodes but an unfindable one is wanted, or the reverse,
                // neither branch returns and the loop draws again.
                if (!findable) return email;
            } catch (ReaderException other) {
                // neither read nor missed: draw another
            }
        }
    }

    /**
     * Returns the raw JSON of pending requests to this account; tests find a requester by
     * searching it for its "userid" entry.
     */
    private String appliedTo(Account a) throws Exception {
        return server("/bandcare/getFriendApplyList", "access", a.access);
    }

    /** Taps an entry of the add-friend menu that the title bar's right button drops down. */
    private void addFriendMenu(int entry) throws Exception {
        // The menu is a popup window, so its entries are reached through Robolectric's latest
        // popup, not the activity's views.
        click(R.id.iv_right);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        // step lets the click's posted work run before the caller looks for a dialog or a new
        // screen.
        phone.step();
    }

    /** Types into the account dialog of the add-friend menu and confirms. */
    private void requestFor(String account) throws Exception {
        addFriendMenu(R.id.layout01);
        // The account dialog must be the most recent one; the text goes into its nickname field
        // before the confirm tap.
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.ed_nickname)).setText(account);
        d.findViewById(R.id.pop_sure).performClick();
        phone.step();
    }

    /**
     * Polls for up to 10 s until the last toast equals the resource text, since success and server
     * errors are toasted after a network reply.
     */
    private void waitToast(final int text) throws Exception {
        waitFor("toast " + app.getString(text), new Callable<Boolean>() {
            public Boolean call() {
                return app.getString(text).equals(lastToast());
            }
        }, 10000);
    }

    private FrinedActivity openFriends() throws Exception {
        // Clicks the friends entry of the current screen and waits up to 5 s for the friends
        // activity to be on top.
        click(R.id.layout_friends);
        return phone.runUntilTop(FrinedActivity.class, 5000);
    }

    private RecyclerView list(int id) {
        return view(id);
    }

    /**
     * Counts adapter items, not laid-out views; before the list's adapter is set this is 0, so
     * waiting for 0 rows can pass early.
     */
    private int rows(final int id) {
        RecyclerView r = list(id);
        return r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    private View row(int id, final int position) throws Exception {
        final RecyclerView r = list(id);
        // Waits until the row is bound to a view holder, which happens only after the adapter has
        // the item and the list has laid it out.
        waitFor("row " + position, new Callable<Boolean>() {
            public Boolean call() {
                return r.findViewHolderForAdapterPosition(position) != null;
            }
        }, 5000);
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown row whose tv_name reads name. */
    private View rowNamed(int id, final String name) throws Exception {
        final RecyclerView r = list(id);
        final View[] found = new View[1];
        waitFor("row " + name, new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < r.getChildCount(); i++) {
                    TextView t = (TextView) r.getChildAt(i).findViewById(R.id.tv_name);
                    if (name.equals(t.getText().toString())) found[0] = r.getChildAt(i);
                }
                return found[0] != null;
            }
        }, 10000);
        return found[0];
    }

    /**
     * Polls rows() for up to 10 s until it equals exactly n.
     */
    private void waitRows(final int id, final int n) throws Exception {
        waitFor(n + " rows", new Callable<Boolean>() {
            public Boolean call() {
                return rows(id) == n;
            }
        }, 10000);
    }

    /**
     * Confirms the latest dialog, which must be an AlertDialog with a positive button, then steps
     * so its handler runs.
     */
    private void yes() throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        phone.step();
    }

    /** The text beside the shown label title (its sibling in the same row), or null. */
    private String beside(String title) {
        return beside(top().getWindow().getDecorView(), title);
    }

    /**
     * Depth-first search of the view tree: the first shown TextView reading title yields the first
     * other TextView among its parent's children.
     */
    private static String beside(View v, String title) {
        if (v instanceof TextView && v.isShown() && title.equals(((TextView) v).getText().toString())) {
            ViewGroup row = (ViewGroup) v.getParent();
            for (int i = 0; i < row.getChildCount(); i++) {
                // The label itself is skipped, so any other TextView in the row is taken, whether
                // it sits before or after the label.
                if (row.getChildAt(i) != v && row.getChildAt(i) instanceof TextView) {
                    return ((TextView) row.getChildAt(i)).getText().toString();
                }
            }
        }
        // A matching label with no TextView sibling gives no answer, and the search carries on
        // into the following views.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String found = beside(((ViewGroup) v).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void waitBeside(final int title, final String value) throws Exception {
        // Polls for up to 10 s until the text beside the label equals value exactly, so spaces and
        // units must match as shown.
        waitFor(app.getString(title) + " " + value, new Callable<Boolean>() {
            public Boolean call() {
                return value.equals(beside(app.getString(title)));
            }
        }, 10000);
    }

    /**
     * Bob, my friend, slept 23:00-07:00: deep (under 10 steps an hour) from 23 to 03, light (10-30)
     * from 03 to 07, then walked 500 steps an hour until 18: 5580 steps today.
     */
    private Account sleptFriend(Account me) throws Exception {
        Account bob = new Account("Bob");
        // Sleep times are sent as four-digit hour-minute strings, giving the 8-hour window that
        // friendProfileAndReminder expects.
        server("/bandcare/updateUserInfo", "access", bob.access, "user_sleep_start_time", "2300", "user_sleep_end_time", "0700");
        // 11 hours at 500 steps gives 5500; the four hours at 20 added next bring today to 5580.
        int[] today = hours(7, 18, 500);
        for (int h = 3; h < 7; h++) today[h] = 20;
        // Yesterday has 500 steps an hour from 08 to 22 and nothing at hour 23, so the night
        // starts idle.
        bob.days(hours(8, 23, 500), today);
        // Bob asks and the caller's account accepts at once, so Bob is already a friend when the
        // app loads its list.
        bob.befriend(me, true);
        return bob;
    }

    private FriendInfoActivity openFriendInfo(String name) throws Exception {
        openFriends();
        // Tapping the row found by name opens that friend's screen; the caller must already be on
        // a screen with the friends entry.
        rowNamed(R.id.recyclerView, name).performClick();
        return phone.runUntilTop(FriendInfoActivity.class, 5000);
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private void longPress(View v) throws Exception {
        long down = SystemClock.uptimeMillis();
        // The ACTION_DOWN at (5,5) starts the gesture; its time is reused as the downTime of the
        // ACTION_UP so both belong to one gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The run covers the tap timeout, then the long-press timeout, plus a 200 ms margin, so
        // the long-press callback fires before the finger is lifted.
        phone.run(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 200);
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // The last 200 ms let the dialog the long press opens be shown before the caller reads it.
        phone.run(200);
    }

    private String friendsOf(Account a) throws Exception {
        // The friend list is asked for today's key, the same one the app's ranking uses.
        return server("/bandcare/getFriendsInfo", "access", a.access, "today_k_date", String.valueOf(kDate(0)));
    }

    /** J37: the friend list comes from the server; a long press asks to delete (and opens nothing), yes deletes. */
    @Test
    public void friendListLoadsAndLongPressDeletes() throws Exception {
        // Bob asks and Me accepts before login, so the list holds exactly one row when it loads.
        Account me = new Account("Me"), bob = new Account("Bob");
        bob.befriend(me, true);
        loginToMain(me.email, "secret12");
        openFriends();
        waitFor("Bob in the list", new Callable<Boolean>() {
            public Boolean call() {
                return rows(R.id.recyclerView) == 1;
            }
        }, 10000);
        View bobRow = row(R.id.recyclerView, 0);
        assertEquals("Bob", ((TextView) bobRow.findViewById(R.id.tv_name)).getText().toString());

        longPress(bobRow);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The message must be the formatted delete question with the friend's nick, which shows
        // that the long press reached this row's handler.
        assertEquals(app.getString(R.string.dialog_delete_friend, "Bob"), shadowOf(ask).getMessage().toString());
        // The friends screen must still be on top, so the long press did not also count as a click
        // that opens the friend.
        assertTrue("a long press opened the friend's screen too", top() instanceof FrinedActivity);

        yes();
        waitFor("Bob gone from the list", new Callable<Boolean>() {
            public Boolean call() {
                return rows(R.id.recyclerView) == 0;
            }
        }, 10000);
        // The deletion is checked on the server as well, so a row removed only from the screen
        // would fail here.
        assertFalse(friendsOf(me).contains(bob.id));
    }

    /** J38: a friend request typed as an e-mail address or as a phone number reaches that account. */
    @Test
    public void requestByEmailOrPhone() throws Exception {
        // Carol's number is 138 followed by an 8-digit value from 10000000 to 99999999 when the
        // nanoTime remainder is non-negative, so each run registers a new phone.
        Account me = new Account("Me"), bob = new Account("Bob"), carol = new Account("Carol", null, "138" + (10000000 + System.nanoTime() % 90000000));
        loginToMain(me.email, "secret12");
        openFriends();
        requestFor(bob.email);
        // The mail request is confirmed by the success toast before the server is checked.
        waitToast(R.string.toast_success04);
        assertTrue(appliedTo(bob).contains("\"userid\":\"" + me.id + "\""));
        requestFor(carol.email);
        // For the phone request no toast is awaited; the server's request list is polled instead.
        waitFor("Carol asked", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return appliedTo(carol).contains("\"userid\":\"" + me.id + "\"");
            }
        }, 10000);
    }

    /** J38 rules: text that is neither address nor number is refused here; an unknown account gets the server's answer. */
    @Test
    public void requestForBadOrUnknownAccount() throws Exception {
        Account me = new Account("Me");
        loginToMain(me.email, "secret12");
        openFriends();
        requestFor("bob at home");
        // Read with no wait: the bad text is refused on the phone before any request is made.
        assertEquals(app.getString(R.string.email_error_mgs), lastToast());
        requestFor(unique("nobody") + "@test.com");
        // This address was never registered, so the refusal comes from the server and is awaited.
        waitToast(R.string.net_error_3);
    }

    /** J39: the camera sees a friend's QR code; the scanner returns it and the request is sent. */
    @Test
    public void scanFriendQr() throws Exception {
        // Bob's address is drawn so that its code is found by zxing's reader, since this path
        // decodes a camera frame.
        Account me = new Account("Me"), bob = new Account("Bob", email(true), null);
        loginToMain(me.email, "secret12");
        openFriends();
        addFriendMenu(R.id.layout02);
        CaptureActivity scanner = phone.runUntilTop(CaptureActivity.class, 5000);
        // The scanner's module is reached by reflection on BaseActivity's viewmodul field and fed
        // a frame directly, with no camera behind it.
        Field f = com.xy.bandcare.ui.base.BaseActivity.class.getDeclaredField("viewmodul");
        f.setAccessible(true);
        // NV21 640x480: the QR code in the luminance plane, grey chroma after it.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        // The luminance plane alone is set to 255 (white); the chroma bytes after it stay at 128.
        Arrays.fill(frame, 0, 640 * 480, (byte) 255);
        BitMatrix qr = qr(qrText(bob.email));
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Dark modules become luminance 16; the offsets 170 = (640-300)/2 and 90 =
                // (480-300)/2 put the code in the middle of the frame.
                if (qr.get(x, y)) frame[(y + 90) * 640 + x + 170] = 16;
            }
        }
        ((CaptureModul) f.get(scanner)).onPreviewFrame(frame, null);
        // A successful scan closes the scanner and returns to the friends screen, where the
        // request's toast is then awaited.
        phone.runUntilTop(FrinedActivity.class, 5000);
        waitToast(R.string.toast_success04);
        assertTrue(appliedTo(bob).contains("\"userid\":\"" + me.id + "\""));
    }

    /**
     * J40: a friend's QR picture picked from the gallery sends the request (also one whose code
     * the finder search misses: the picture is the code alone); a code that is no friend code is refused.
     */
    @Test
    public void friendQrFromPicture() throws Exception {
        // Bob's address is drawn so that the finder search misses its code, so this test also
        // covers a picture that holds the code alone.
        Account me = new Account("Me"), bob = new Account("Bob", email(false), null);
        File code = new File(app.getCacheDir(), "bob-qr.png"), blank = new File(app.getCacheDir(), "blank.png");
        assertTrue(QRCodeUtil.createQRImage(qrText(bob.email), 400, 400, null, code.getPath()));
        // A valid QR code whose text is a single space, so it decodes but is not a friend code.
        assertTrue(QRCodeUtil.createQRImage(" ", 400, 400, null, blank.getPath()));
        loginToMain(me.email, "secret12");
        FrinedActivity friends = openFriends();

        pickPicture(friends, blank);
        // The refusal is read right after the pick, with no wait.
        assertEquals(app.getString(R.string.qr_toast02), lastToast());

        pickPicture(friends, code);
        waitToast(R.string.toast_success04);
        assertTrue(appliedTo(bob).contains("\"userid\":\"" + me.id + "\""));
    }

    /** The gallery (outside the app) hands back the chosen file. */
    private void pickPicture(Activity friends, File picture) throws Exception {
        // The third menu entry is expected to ask for a picture with the same action, category and
        // type as asked.
        addFriendMenu(R.id.layout03);
        Intent asked = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        // The chosen file goes back as an OK result to the friends screen's request for asked, so
        // the app handles it as if the gallery returned it.
        shadowOf(friends).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        phone.step();
    }

    /** J41: of two requests, a tap on Accept makes a friend, a long press then yes refuses the other. */
    @Test
    public void acceptOneRequestRefuseAnother() throws Exception {
        final Account me = new Account("Me"), bob = new Account("Bob"), carol = new Account("Carol");
        // Both requests stay pending, since accepted is false.
        bob.befriend(me, false);
        carol.befriend(me, false);
        loginToMain(me.email, "secret12");
        openFriends();
        // The requests row appears only once the friends screen learns there are pending requests,
        // so it is awaited before the click.
        waitFor("the requests row", new Callable<Boolean>() {
            public Boolean call() {
                return view(R.id.layout01).getVisibility() == View.VISIBLE;
            }
        }, 10000);
        click(R.id.layout01);
        phone.runUntilTop(FriendAppleListActivity.class, 5000);
        // Both pending requests must be listed before one is acted on.
        waitRows(R.id.recyclerView, 2);

        // Only the button inside Bob's row is tapped, so the row itself is not clicked.
        rowNamed(R.id.recyclerView, "Bob").findViewById(R.id.bt).performClick();
        waitFor("Bob accepted", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The row is looked up again on each poll, since after the reply Bob's row may be
                // rebound to another view.
                Button b = (Button) rowNamed(R.id.recyclerView, "Bob").findViewById(R.id.bt);
                return app.getString(R.string.main_bt_accepted).equals(b.getText().toString());
            }
        }, 10000);
        // The accept is checked on the server, in the friend list of the account that accepted.
        assertTrue(friendsOf(me).contains("\"userid\":\"" + bob.id + "\""));

        longPress(rowNamed(R.id.recyclerView, "Carol"));
        yes();
        // After the refusal the requests list is expected to be empty.
        waitRows(R.id.recyclerView, 0);
        // Carol must be gone from both pending requests and friends, so a refusal that befriends
        // her would fail here.
        assertFalse(appliedTo(me).contains(carol.id));
        assertFalse(friendsOf(me).contains(carol.id));

        click(R.id.iv_left);
        phone.runUntilTop(FrinedActivity.class, 5000);
        // Back on the friends screen Bob's row must appear; rowNamed fails on timeout if it does
        // not.
        rowNamed(R.id.recyclerView, "Bob");
    }

    /** J42: the friends' step ranking lists by today's steps; ticking like reaches the friend. */
    @Test
    public void stepRankingAndLike() throws Exception {
        final Account me = new Account("Me"), bob = new Account("Bob"), carol = new Account("Carol");
        bob.befriend(me, true);
        carol.befriend(me, true);
        // Bob walks 10 hours at 500 steps, 5000 today; Carol walks 10 at 1200, 12000, so Carol
        // must be listed first.
        bob.days(hours(0, 0, 0), hours(8, 18, 500));
        carol.days(hours(0, 0, 0), hours(8, 18, 1200));
        loginToMain(me.email, "secret12");
        openFriends();
        waitRows(R.id.recyclerView, 2);
        click(R.id.layout02);
        phone.runUntilTop(FriendListActivity.class, 5000);
        waitRows(R.id.rank_list, 2);
        View first = row(R.id.rank_list, 0), second = row(R.id.rank_list, 1);
        assertEquals("Carol", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("12000", ((TextView) first.findViewById(R.id.tv_data)).getText().toString());
        assertEquals("Bob", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());

        ((CheckBox) second.findViewById(R.id.checkbox_like)).performClick();
        phone.step();
        // The like count in the row rises to 1 right after the step, before any server reply is
        // awaited.
        assertEquals("1", ((TextView) row(R.id.rank_list, 1).findViewById(R.id.tv_like_num)).getText().toString());
        waitFor("Bob liked", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                String friends = friendsOf(me);
                // The text from Bob's own userid onwards is searched, so field reads his like
                // values and not another friend's.
                String bobRow = friends.substring(friends.indexOf("\"userid\":\"" + bob.id + "\""));
                return field(bobRow, "sport_like_num").equals("1") && field(bobRow, "sport_like_status").equals("1");
            }
        }, 10000);
    }

    /** J43: the global ranking uploads my day, then lists everyone's steps today, highest first, with my own rank on top. */
    @Test
    public void globalStepRanking() throws Exception {
        final Account me = new Account("Me"), dave = new Account("Dave");
        // Dave walks 9000 steps in every hour of today, 24 * 9000 = 216000, so his row is expected
        // near the top of the list.
        dave.days(hours(0, 0, 0), hours(0, 24, 9000));
        loginToMain(me.email, "secret12");
        openFriends();
        click(R.id.layout02);
        phone.runUntilTop(FriendListActivity.class, 5000);
        click(R.id.iv_right);
        phone.runUntilTop(GlobleRankActivity.class, 5000);
        View daveRow = rowNamed(R.id.rank_list, "Dave");
        assertEquals("216000", ((TextView) daveRow.findViewById(R.id.tv_data)).getText().toString());
        RecyclerView rank = list(R.id.rank_list);
        int last = Integer.MAX_VALUE;
        // Only laid-out rows are checked; each one's steps must not exceed the row before, so the
        // list must be sorted highest first.
        for (int i = 0; i < rank.getChildCount(); i++) {
            int steps = Integer.parseInt(((TextView) rank.getChildAt(i).findViewById(R.id.tv_data)).getText().toString().trim());
            assertTrue(steps <= last);
            last = steps;
        }
        // My own rank is fetched from the server with today's key, so the screen can be compared
        // against the same value.
        String mine = field(server("/bandcare/getTodayGlobalRank", "access", me.access, "today_k_date", String.valueOf(kDate(0))), "my_rank");
        assertFalse("0".equals(mine));
        // The header must show the server's rank, put through the firned_index_title format as an
        // int.
        assertEquals(String.format(app.getString(R.string.firned_index_title), Integer.parseInt(mine)), text(R.id.tv_index));
    }

    /**
     * J44: a friend's screen shows the goal, today's steps, last night's window and deep sleep
     * (23:00 from yesterday's hours); a reminder reaches the friend, and a second one within the hour is held back.
     */
    @Test
    public void friendProfileAndReminder() throws Exception {
        Account me = new Account("Me");
        final Account bob = sleptFriend(me);
        loginToMain(me.email, "secret12");
        openFriendInfo("Bob");
        assertEquals("Bob", text(R.id.tv_name));
        // The goal is awaited because the screen fills in after the server replies; the other
        // values are read once it has arrived.
        waitBeside(R.string.friend_info_day_sport_gogal, "8000");
        assertEquals("5580", beside(app.getString(R.string.friend_info_day_sport_steps)));
        // The window from 23:00 to 07:00 is 8 hours; deep sleep from 23 to 03 is the 4 hours
        // asserted next.
        assertEquals("8 h", beside(app.getString(R.string.friend_info_day_sleeptime)));
        assertEquals("4 h", beside(app.getString(R.string.data_type_sleeptime)));

        // Opens the reminder dialog; the text is typed into it and sent.
        click(R.id.bt_reminder_drink);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.ed_content)).setText("Time for a walk");
        d.findViewById(R.id.bt_send).performClick();
        waitFor("the reminder time shown", new Callable<Boolean>() {
            public Boolean call() {
                // tv_last_time becomes visible once the send succeeds, so this marks when the push
                // can be checked.
                return view(R.id.tv_last_time).getVisibility() == View.VISIBLE;
            }
        }, 10000);
        String pushes = server("/bandcare/getPushInfoList", "access", bob.access, "time", "0");
        // Bob's pushes must carry type 3 from this account's id and the typed text; the reply
        // itself is the failure message.
        assertTrue(pushes, pushes.contains("\"type\":3,\"friend_id\":\"" + me.id + "\"") && pushes.contains("Time for a walk"));

        click(R.id.bt_reminder_drink);
        // A second reminder in the same hour is refused at once with a toast, with no wait.
        assertEquals(app.getString(R.string.friend_reminder_time), lastToast());
    }

    /** J45: a friend's history opens on today's steps and shows last night's deep and light sleep. */
    @Test
    public void friendHistory() throws Exception {
        Account me = new Account("Me");
        sleptFriend(me);
        loginToMain(me.email, "secret12");
        openFriendInfo("Bob");
        click(R.id.iv_right);
        phone.runUntilTop(FriendHositorActivity.class, 5000);
        // The day total is shown with a leading space, so the awaited value keeps it.
        waitBeside(R.string.tag_day_title01, " 5580");
        waitBeside(R.string.tag_sleep_title01, "4 h");
        // From sleptFriend the two sleep labels read 4 h and 0 h.
        assertEquals("4 h", beside(app.getString(R.string.tag_sleep_title02)));
        assertEquals("0 h", beside(app.getString(R.string.tag_sleep_title03)));

        click(R.id.iv_left);                              // with the server gone the fault is shown
        phone.runUntilTop(FriendInfoActivity.class, 5000);
        // The server is stopped only after returning to the profile, so the history reopens with
        // no server to answer.
        BandServer.stop();
        click(R.id.iv_right);
        phone.runUntilTop(FriendHositorActivity.class, 5000);
        waitFor("the fault shown", new Callable<Boolean>() {
            public Boolean call() {
                return app.getString(R.string.net_error_1012).equals(lastToast());
            }
        }, 10000);
        // After the fault no dialog, such as a loading dialog, may be left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * My own row among the friends (kept for the rankings) carries yesterday's hours from my
     * synced days, online from the server's reply and offline from the local days; offline the
     * list shows the friends stored on the last visit and says there is no network.
     */
    @Test
    public void ownRowAndOfflineList() throws Exception {
        final Account me = new Account("Me");
        new Account("Bob").befriend(me, true);
        // Yesterday is 12 hours at 300 steps from 08 to 19; today is left empty.
        int[] yesterday = hours(8, 20, 300);
        me.days(yesterday, hours(0, 0, 0));
        // Arrays.toString gives "[0, 300]" for {0, 300}; removing the brackets and spaces leaves
        // "0,300", the same format day() sends.
        final String steps = Arrays.toString(yesterday).replaceAll("[\\[\\] ]", "");
        loginToMain(me.email, "secret12");
        waitFor("yesterday restored from the server", new Callable<Boolean>() {
            public Boolean call() {
                // The local store must hold yesterday for this account before the friends screen
                // is opened, since the offline check later reads it.
                return DataManager.getInstantce().getSyncDataController().getSyncDataForOneDay(me.id, kDate(-1)) != null;
            }
        }, 10000);

        openFriends();
        waitFor("my row from the server's reply", new Callable<Boolean>() {
            public Boolean call() {
                FriendInfo mine = ownRow(me);
                // A non-zero update time marks the own row as filled from the server's reply.
                return mine != null && mine.getUpdate_time() != 0;
            }
        }, 10000);
        assertEquals(steps, ownRow(me).getSport_array_yesterday());
        rowNamed(R.id.recyclerView, "Bob");
        click(R.id.iv_left);
        phone.runUntilTop(MainActivity.class, 5000);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the next visit runs offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        openFriends();
        // Read right after opening: offline, the screen reports no network at once.
        assertEquals(app.getString(R.string.toast_error07), lastToast());
        rowNamed(R.id.recyclerView, "Bob");
        // Offline the own row carries update time 0 yet still has yesterday's hours, taken from
        // the locally stored days.
        assertEquals(0L, (long) ownRow(me).getUpdate_time());
        assertEquals(steps, ownRow(me).getSport_array_yesterday());
    }

    /**
     * Finds the signed-in account's own row in the locally stored friend list for today, or null
     * if it is absent.
     */
    private static FriendInfo ownRow(Account me) {
        for (FriendInfo f : DataManager.getInstantce().getFriendInfoController().getFriendListForStiup(me.id, kDate(0))) {
            if (me.id.equals(f.getFriend_id())) return f;
        }
        return null;
    }
}
