package com.xy.bandcare;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.xy.bandcare.ui.activity.FriendInfoActivity;
import com.xy.bandcare.ui.activity.FrinedActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FriendJobsTest extends AppTestBase {

    /** An account on the server, as its own phone left it. */
    private final class Account {
        final String email, access, id;

        Account(String nick) throws Exception {
            email = unique(nick.toLowerCase()) + "@test.com";
            access = account(email, "secret12");
            server("/bandcare/updateUserInfo", "access", access, "user_nick_name", nick);
            id = field(server("/hm/login", "account", email, "password", "secret12"), "user_id");
        }

        /** Uploads today's and yesterday's hourly steps (24 values each). */
        void days(int[] yesterday, int[] today) throws Exception {
            server("/bandcare/updateSportData", "access", access, "sport_data",
                    "[" + day(kDate(-1), yesterday) + "," + day(kDate(0), today) + "]");
        }

        /** This account asks the other for friendship; the other accepts when asked to. */
        void befriend(Account other, boolean accepted) throws Exception {
            server("/bandcare/applyFriend", "access", access, "friend_account", other.email, "friend_account_type", "1");
            if (accepted) server("/bandcare/updateFriendship", "access", other.access, "friend_id", id, "ship_status", "1");
        }
    }

    private static int kDate(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysFromToday);
        return ((c.get(Calendar.YEAR) - 2000) << 9) | (c.get(Calendar.MONTH) << 5) | (c.get(Calendar.DATE) - 1);
    }

    private static String day(int k, int[] hours) {
        StringBuilder a = new StringBuilder();
        int sum = 0;
        for (int h : hours) {
            a.append(a.length() == 0 ? "" : ",").append(h);
            sum += h;
        }
        return "{\"k_date\":" + k + ",\"sport_array\":\"" + a + "\",\"sport_num\":" + sum + ",\"distance\":" + sum * 7 / 10 + "}";
    }

    /** Hourly steps: value v in hours [from, to), 0 elsewhere. */
    private static int[] hours(int from, int to, int v) {
        int[] h = new int[24];
        for (int i = from; i < to; i++) h[i] = v;
        return h;
    }

    private FrinedActivity openFriends() throws Exception {
        click(R.id.layout_friends);
        return phone.runUntilTop(FrinedActivity.class, 5000);
    }

    private RecyclerView list(int id) {
        return view(id);
    }

    private int rows(final int id) {
        RecyclerView r = list(id);
        return r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    private View row(int id, int position) throws Exception {
        final RecyclerView r = list(id);
        waitFor("row " + position, new Callable<Boolean>() {
            public Boolean call() {
                return r.findViewHolderForAdapterPosition(0) != null;
            }
        }, 5000);
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private void longPress(View v) throws Exception {
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        phone.run(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 200);
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        phone.run(200);
    }

    private String friendsOf(Account a) throws Exception {
        return server("/bandcare/getFriendsInfo", "access", a.access, "today_k_date", String.valueOf(kDate(0)));
    }

    /** J37: the friend list comes from the server; a long press asks to delete (and opens nothing), yes deletes. */
    @Test
    public void friendListLoadsAndLongPressDeletes() throws Exception {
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
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing());
        assertTrue("a long press opened the friend's screen too", top() instanceof FrinedActivity);

        ((AlertDialog) ask).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("Bob gone from the list", new Callable<Boolean>() {
            public Boolean call() {
                return rows(R.id.recyclerView) == 0;
            }
        }, 10000);
        assertFalse(friendsOf(me).contains(bob.id));
    }
}
