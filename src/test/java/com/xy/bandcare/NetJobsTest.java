package com.xy.bandcare;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.xy.bandcare.data.enity.SyncData;
import com.xy.bandcare.data.event.MainEvent;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.service.BleService;
import com.xy.bandcare.system.utils.FileUtils;
import com.xy.bandcare.ui.activity.AboutActivity;
import com.xy.bandcare.ui.activity.FeedActivity;
import com.xy.bandcare.ui.activity.HelpActivity;
import com.xy.bandcare.ui.activity.MainActivity;
import com.xy.bandcare.ui.activity.SystemSetActivity;

import org.junit.Test;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Callable;

import my.base.library.utils.SystemUtils;
import my.base.library.utils.ble.utils.BleDataleTool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NetJobsTest extends AppTestBase {

    /**
     * J21: a day the server holds (from another phone) comes down at login and is kept as uploaded;
     * the band's synced week goes up to the server afterwards, and only today stays to be sent again.
     */
    @Test
    public void syncedDaysGoUpAndServerDaysComeDown() throws Exception {
        String email = unique("sport") + "@test.com";
        final String access = account(email, "secret12");
        final String userId = field(server("/hm/login", "account", email, "password", "secret12", "type", "01"), "user_id");
        final int old = day(-10);
        server("/bandcare/updateSportData", "access", access, "sport_data",
                "[{\"k_date\":" + old + ",\"sport_array\":\"0,0,0,0,0,0,0,0,500,700,0,0,0,0,0,0,0,0,0,0,0,0,0,0\",\"sport_num\":1200,\"distance\":900}]");
        loginToMain(email, "secret12");
        waitFor("the server's day restored", new Callable<Boolean>() {
            public Boolean call() {
                SyncData d = DataManager.getInstantce().getSyncDataController().getDataForOld(userId, old);
                return d != null && d.getAllsteps() == 1200 && Boolean.TRUE.equals(d.getIsupdate());
            }
        }, 10000);

        click(R.id.layout_set);
        phone.runUntilTop(SystemSetActivity.class, 5000);
        bindBandInSettings();
        final int today = SystemUtils.getTodayData();
        waitFor("the band's week on the server", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                String days = server("/bandcare/getSportData", "access", access, "user_id", userId,
                        "k_date_from", String.valueOf(day(-6)), "k_date_to", String.valueOf(today));
                return days.split("\"k_date\"").length - 1 == 7;
            }
        }, 40000);
        waitFor("only today left to send again", new Callable<Boolean>() {
            public Boolean call() {
                List<SyncData> left = DataManager.getInstantce().getSyncDataController().getIsNotUpdataData(userId);
                return left.size() == 1 && left.get(0).getData() == today;
            }
        }, 5000);
    }

    /**
     * J22: with a band bound, the main screen's feed holds the synced day's goal and last night's sleep
     * notices, and the friend request, acceptance, like and move reminder that friends sent through the
     * server.
     */
    @Test
    public void feedShowsGoalSleepAndFriendsNotices() throws Exception {
        String email = unique("feed") + "@test.com";
        String access = account(email, "secret12");
        friendsWrite(access, email);
        loginToMain(email, "secret12");
        click(R.id.layout_set);
        phone.runUntilTop(SystemSetActivity.class, 5000);
        bindBandInSettings();
        click(R.id.iv_left);
        phone.runUntilTop(MainActivity.class, 5000);
        waitFor("the goal and sleep notices", new Callable<Boolean>() {
            public Boolean call() {
                String all = feed().toString();
                return all.contains(" slept ") && (all.contains("steps left") || all.contains("goal"));
            }
        }, 40000);
        List<String> rows = feed();
        assertTrue(rows.toString(), rows.contains("Bea wants to be your friend. [Accept]"));
        assertTrue(rows.toString(), rows.contains("Cid accepted your friend request."));
        assertTrue(rows.toString(), rows.contains("Cid liked your steps."));
        assertTrue(rows.toString(), rows.contains("Move! [Got it]"));
    }

    /**
     * J23: from the feed, the friend request is accepted (the two are friends on the server) and the
     * move reminder is answered (the friend gets the reply).
     */
    @Test
    public void acceptRequestAndAnswerReminderFromFeed() throws Exception {
        String email = unique("answer") + "@test.com";
        final String access = account(email, "secret12");
        final String[] friends = friendsWrite(access, email);
        loginToMain(email, "secret12");
        waitForRow("Bea wants to be your friend. [Accept]");
        tap("Bea wants to be your friend. [Accept]");
        assertTrue(feed().contains("Bea wants to be your friend. [Accepted]"));
        phone.run(1000);   // the row buttons take one tap a second, and the rows may share a holder
        tap("Move! [Got it]");
        assertTrue(feed().toString(), feed().contains("Move! [Seen]"));
        waitFor("the friendship and the reply on the server", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return server("/bandcare/getFriendsInfo", "access", access, "today_k_date", String.valueOf(day(0))).contains("\"userid\":\"" + friends[0] + "\"")
                        && server("/bandcare/getPushInfoList", "access", friends[2], "time", "0").contains("\"type\":4");
            }
        }, 10000);
    }

    /**
     * J23: an accept that cannot go through keeps the button: offline, a toast says so and nothing is
     * sent; refused by the server (the request was refused on another phone), the button comes back.
     */
    @Test
    public void acceptThatCannotGoThroughKeepsButton() throws Exception {
        String email = unique("refused") + "@test.com";
        final String access = account(email, "secret12");
        String[] friends = friendsWrite(access, email);
        loginToMain(email, "secret12");
        waitForRow("Bea wants to be your friend. [Accept]");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        tap("Bea wants to be your friend. [Accept]");
        assertEquals(app.getString(R.string.toast_error07), lastToast());
        assertTrue(feed().contains("Bea wants to be your friend. [Accept]"));

        shadowOf(cm).setActiveNetworkInfo(online);
        server("/bandcare/updateFriendship", "access", access, "friend_id", friends[0], "ship_status", "2");
        phone.run(1000);   // the row buttons take one tap a second
        final MainEvents events = new MainEvents();
        EventBus.getDefault().register(events);
        try {
            tap("Bea wants to be your friend. [Accept]");
            waitFor("the refusal redrawn", new Callable<Boolean>() {
                public Boolean call() {
                    return events.types.contains(MainActivity.UPDATA_DEVICEINFO) && feed().contains("Bea wants to be your friend. [Accept]");
                }
            }, 10000);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertFalse(server("/bandcare/getFriendsInfo", "access", access, "today_k_date", String.valueOf(day(0))).contains(friends[0]));
    }

    /** Records the main screen's update events (the refresh after a refused answer is 25). */
    public static class MainEvents {
        final List<Integer> types = new CopyOnWriteArrayList<>();

        @Subscriber(mode = ThreadMode.ASYNC, tag = MainActivity.EVENT_TAG)
        public void onMainUpdate(MainEvent event) {
            types.add(event.getType());
        }
    }

    /**
     * J24: a push arriving while the main screen is up fetches the notices again: a second friend request,
     * made after the screen's own fetch showed the first, comes into the feed.
     */
    @Test
    public void pushRefreshesFeed() throws Exception {
        String email = unique("push") + "@test.com";
        account(email, "secret12");
        String bea = account(unique("bea") + "@test.com", "secret12"), dan = account(unique("dan") + "@test.com", "secret12");
        nick(bea, "Bea");
        nick(dan, "Dan");
        server("/bandcare/applyFriend", "access", bea, "friend_account", email, "friend_account_type", "1");
        loginToMain(email, "secret12");
        waitForRow("Bea wants to be your friend. [Accept]");
        server("/bandcare/applyFriend", "access", dan, "friend_account", email, "friend_account_type", "1");
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":1,\"friend_name\":\"Dan\",\"time\":" + System.currentTimeMillis() + "}");
        app.sendBroadcast(push);
        waitForRow("Dan wants to be your friend. [Accept]");
    }

    /**
     * J34: About shows the installed version; the check finds the server's version 2, marks it, asks, and
     * the download lands as the offered file, whose installation is started (its notification then goes).
     * The phone reads that file as this app, version 2, signed with the installed app's key.
     */
    @Test
    public void aboutFindsUpdateAndDownloadsIt() throws Exception {
        String email = unique("about") + "@test.com";
        String access = account(email, "secret12");
        Signature key = new Signature("0a0b0c0d");
        PackageManager pm = app.getPackageManager();
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{key};
        PackageInfo update = new PackageInfo();
        update.packageName = app.getPackageName();
        update.versionCode = 2;
        update.signatures = new Signature[]{key};
        final File apk = new File(FileUtils.getInstance().getDownloadApp(2));
        shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), update);
        final byte[] offered = get(field(server("/bandcare/getFileUrl", "access", access, "app_name", app.getString(R.string.app_smart_name)), "file_url"));

        openAbout(email);
        assertEquals("Version 1.0", text(R.id.tv1));
        click(R.id.layout_update);
        AlertDialog question = waitForDownloadQuestion();
        assertEquals(View.VISIBLE, view(R.id.update_tips).getVisibility());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the download installed", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return apk.length() == offered.length && notifications().getActiveNotifications().length == 0;
            }
        }, 10000);
        assertArrayEquals(offered, Files.readAllBytes(apk.toPath()));
    }

    /** J34: a downloaded file that is not this app under the installed app's key is deleted, not installed. */
    @Test
    public void foreignDownloadIsDeleted() throws Exception {
        String email = unique("foreign") + "@test.com";
        account(email, "secret12");
        openAbout(email);
        click(R.id.layout_update);
        AlertDialog question = waitForDownloadQuestion();
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the download refused", new Callable<Boolean>() {
            public Boolean call() {
                StatusBarNotification[] n = notifications().getActiveNotifications();
                return n.length == 1 && app.getString(R.string.notification_download_fault)
                        .equals(n[0].getNotification().extras.getString(Notification.EXTRA_TEXT));
            }
        }, 10000);
        assertFalse(new File(FileUtils.getInstance().getDownloadApp(2)).exists());
    }

    /** J34: when the installed version is the server's, the check says so and nothing is marked. */
    @Test
    public void upToDateCheckSaysLatest() throws Exception {
        String email = unique("latest") + "@test.com";
        account(email, "secret12");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        openAbout(email);
        click(R.id.layout_update);
        waitFor("the latest-version toast", new Callable<Boolean>() {
            public Boolean call() {
                return app.getString(R.string.toast_msg01).equals(lastToast());
            }
        }, 10000);
        assertEquals(View.GONE, view(R.id.update_tips).getVisibility());
    }

    /** J35: feedback typed on About's feedback screen reaches the server and is thanked for. */
    @Test
    public void feedbackReachesServer() throws Exception {
        String email = unique("feedback") + "@test.com";
        account(email, "secret12");
        openAbout(email);
        click(R.id.layout_feed);
        phone.runUntilTop(FeedActivity.class, 5000);
        final String words = "Band " + unique("feedback") + " works well";
        type(R.id.ed_content, words);
        click(R.id.iv_right);
        waitFor("the thanks", new Callable<Boolean>() {
            public Boolean call() {
                return app.getString(R.string.feed_success).equals(lastToast());
            }
        }, 10000);
        assertTrue(new String(Files.readAllBytes(Paths.get(System.getProperty("bandserver.log", "target/bandserver.log"))), "UTF-8")
                .contains("Feedback from user " + BaseApp.getCurrn_user().getUser_id() + ": " + words));
    }

    /** J35: empty feedback and feedback with characters outside letters and punctuation are not sent. */
    @Test
    public void feedbackRefusesEmptyAndOddText() throws Exception {
        String email = unique("oddfeed") + "@test.com";
        account(email, "secret12");
        openAbout(email);
        click(R.id.layout_feed);
        phone.runUntilTop(FeedActivity.class, 5000);
        click(R.id.iv_right);
        assertEquals(app.getString(R.string.toast_error06), lastToast());
        type(R.id.ed_content, "Great \u2603");
        click(R.id.iv_right);
        assertEquals(app.getString(R.string.toast_error11), lastToast());
        assertEquals("", text(R.id.ed_content));
    }

    /** J36: About's help entry opens the help page, whose back button returns to About. */
    @Test
    public void helpPageOpensFromAbout() throws Exception {
        String email = unique("help") + "@test.com";
        account(email, "secret12");
        openAbout(email);
        click(R.id.layout_help);
        phone.runUntilTop(HelpActivity.class, 5000);
        assertEquals(app.getString(R.string.about_help), text(R.id.title));
        assertNotNull(view(R.id.help_iv).getBackground());
        click(R.id.iv_left);
        phone.runUntilTop(AboutActivity.class, 5000);
    }

    /** Logs in and opens About from the settings screen. */
    private void openAbout(String email) throws Exception {
        loginToMain(email, "secret12");
        click(R.id.layout_set);
        phone.runUntilTop(SystemSetActivity.class, 5000);
        click(R.id.layout_about);
        phone.runUntilTop(AboutActivity.class, 5000);
    }

    private AlertDialog waitForDownloadQuestion() throws Exception {
        waitFor("the download question", new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
                return d != null && d.isShowing();
            }
        }, 10000);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Friends write to the account: Bea asks to be its friend; it asked Cid, who accepted, then liked its
     * steps and reminded it to move. Returns Bea's user id, Cid's user id and Cid's access.
     */
    private String[] friendsWrite(String access, String email) throws Exception {
        String beaEmail = unique("bea") + "@test.com", cidEmail = unique("cid") + "@test.com";
        String bea = account(beaEmail, "secret12"), cid = account(cidEmail, "secret12");
        nick(bea, "Bea");
        nick(cid, "Cid");
        String beaId = userId(beaEmail), cidId = userId(cidEmail);
        server("/bandcare/applyFriend", "access", bea, "friend_account", email, "friend_account_type", "1");
        server("/bandcare/applyFriend", "access", access, "friend_account", cidEmail, "friend_account_type", "1");
        server("/bandcare/updateFriendship", "access", cid, "friend_id", userId(email), "ship_status", "1");
        server("/bandcare/pushLikeInfo", "access", cid, "type", "1", "friend_id", userId(email), "today_k_date", String.valueOf(day(0)));
        server("/bandcare/pushHintInfo", "access", cid, "type", "3", "friend_id", userId(email), "hint_content", "Move!");
        return new String[]{beaId, cidId, cid};
    }

    private void nick(String access, String name) throws Exception {
        server("/bandcare/updateUserInfo", "access", access, "user_nick_name", name, "user_gender", "1",
                "user_height", "170", "user_weight", "60", "user_birthday", "19900101", "user_sport_target", "8000",
                "user_sleep_start_time", "2300", "user_sleep_end_time", "0700", "user_situps_target", "50", "user_language_code", "02");
    }

    private String userId(String email) throws Exception {
        return field(server("/hm/login", "account", email, "password", "secret12", "type", "01"), "user_id");
    }

    /** The main screen's feed as drawn, row by row: the message, and the button's label in brackets when shown. */
    private List<String> feed() {
        RecyclerView list = view(R.id.recyclerView);
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            String row = ((TextView) h.itemView.findViewById(R.id.tv_msg)).getText().toString();
            Button bt = (Button) h.itemView.findViewById(R.id.bt);
            if (bt != null && bt.getVisibility() == View.VISIBLE) row += " [" + bt.getText() + "]";
            rows.add(row);
        }
        return rows;
    }

    private void waitForRow(final String row) throws Exception {
        waitFor("the feed row " + row, new Callable<Boolean>() {
            public Boolean call() {
                return feed().contains(row);
            }
        }, 10000);
    }

    /** Taps the button of the feed row, on screen. */
    private void tap(String row) throws Exception {
        int position = feed().indexOf(row);
        RecyclerView list = view(R.id.recyclerView);
        list.scrollToPosition(position);
        phone.step();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.bt).performClick();
        phone.step();
    }

    /** F2K day key of today plus the given number of days. */
    private static int day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return BleDataleTool.DateToF2KDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE) - 1);
    }
}
