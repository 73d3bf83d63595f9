package com.xy.bandcare;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.xy.bandcare.data.enity.AlarmClock;
import com.xy.bandcare.data.enity.SyncData;
import com.xy.bandcare.data.event.BleEvent;
import com.xy.bandcare.data.event.NetEvent;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.service.BleService;
import com.xy.bandcare.system.service.NetService;
import com.xy.bandcare.ui.activity.BindDeviceActivity;
import com.xy.bandcare.ui.activity.ClockActivity;
import com.xy.bandcare.ui.activity.FrinedActivity;
import com.xy.bandcare.ui.activity.MainActivity;
import com.xy.bandcare.ui.activity.NoticeSetActivity;
import com.xy.bandcare.ui.activity.SystemSetActivity;
import com.xy.bandcare.ui.activity.UserInfoActivity;
import com.xy.bandcare.ui.view.dashedcircularprogress.SportCircularProgress;
import com.xy.bandcare.ui.view.showview.SleepTimeShowView;
import com.xy.bandcare.ui.view.showview.SportRunShowView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import bandstandin.Band;
import bandstandin.Phone;
import my.base.library.utils.app.SharedPreferencesUtils;
import my.base.library.utils.ble.utils.BleDataleTool;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BandJobsTest extends AppTestBase {

    /** J17: the bind screen lists the "Glamor" bands a scan finds; the row picked (not the first tapped) is saved. */
    @Test
    public void bindPicksTheTappedBand() throws Exception {
        loginNew("bind");
        openFromDrawer(R.id.layout_set, SystemSetActivity.class);
        click(R.id.button);
        phone.runUntilTop(BindDeviceActivity.class, 5000);
        scanUntilListed(nearby("C0:FF:EE:00:00:02", "Glamor-Other"), nearby("C0:FF:EE:00:00:03", "Watch"));
        RecyclerView list = view(R.id.devicelist);
        assertEquals(2, list.getAdapter().getItemCount());

        tapRow(list, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        tapRow(list, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.runUntilTop(SystemSetActivity.class, 5000);

        assertEquals(band.device().getAddress(), BaseApp.getCurrn_user().getDeviceInfo().getMac());
        assertEquals(band.device().getName(), text(R.id.tv_devicename));
    }

    /** J18: a bound band is connected and synced: its clock and user info set, the week's history stored by day. */
    @Test
    public void connectSetsTheBandAndStoresItsHistory() throws Exception {
        loginNew("sync");
        bindBand();
        waitForSync();
        assertTrue("band clock set", Math.abs(band.clock() - System.currentTimeMillis()) < 5000);
        byte[] user = band.userInfo();
        assertEquals(175, user[1] & 0xff);
        assertEquals(70, user[2] & 0xff);
        assertEquals(8000, (user[5] & 0xff) + (user[6] & 0xff) * 256);
        String id = BaseApp.getCurrn_user().getUser_id();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            SyncData data = DataManager.getInstantce().getSyncDataController().getSyncDataForOneDay(id, f2k(day));
            assertNotNull("day -" + i + " stored", data);
            assertTrue(data.getAllsteps() > 0);
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
    }

    /** J16: after a sync the main screen shows today's steps, distance and calories, and last night's sleep; the drawer opens the other screens. */
    @Test
    public void mainShowsTodayAndSleepAndOpensScreens() throws Exception {
        System.setProperty("band.steps.per.minute", "1200");   // a brisk walk, so that a day just begun shows calories too
        try {
            band = Band.install(app);
        } finally {
            System.clearProperty("band.steps.per.minute");
        }
        phone = new Phone(app, band);
        loginNew("main");
        bindBand();
        waitForSync();
        waitFor("the day shown", () -> steps() > 0 && !sleepText().startsWith("0 ")
                && caption().matches("[1-9][0-9.]* k?m \\| [1-9][0-9]* kcal"), 15000);
        openAndLeave(R.id.layout_userinfo, UserInfoActivity.class);
        openAndLeave(R.id.layout_friends, FrinedActivity.class);
        openAndLeave(R.id.layout_clock, ClockActivity.class);
        openAndLeave(R.id.layout_set, SystemSetActivity.class);
    }

    /** J19: while connected, the steps the band counts show on the main screen as they grow. */
    @Test
    public void liveStepsFollowTheBand() throws Exception {
        loginNew("live");
        bindBand();
        waitForSync();
        final int shown = steps();
        waitFor("more steps shown", () -> steps() > shown, 15000);
        assertTrue(steps() <= band.stepsToday());
    }

    /**
     * J20: twenty minutes after a sync the history is read again; Bluetooth off drops the band, on brings it
     * back. The twenty minutes pass once the service has started its countdown (it then sends the synced days on).
     */
    @Test
    public void resyncsAndReconnects() throws Exception {
        final AtomicInteger countdowns = new AtomicInteger();
        Object syncEnds = new Object() {
            @Subscriber(mode = ThreadMode.POST, tag = NetService.TAG_NET_WORK)
            public void onNetWork(NetEvent e) {
                if (e.getType() == NetService.UPLOAD_SYNC_OLDDATA) countdowns.incrementAndGet();
            }
        };
        EventBus.getDefault().register(syncEnds);
        try {
            loginNew("resync");
            bindBand();
            waitForSync();
            waitFor("the countdown started", () -> countdowns.get() > 0, 5000);
        } finally {
            EventBus.getDefault().unregister(syncEnds);
        }
        final long first = lastSync();
        shadowOf(getMainLooper()).idleFor(20, TimeUnit.MINUTES);
        waitFor("the next full sync", () -> lastSync() > first, SYNC_MS);

        band.setBluetooth(false);
        waitFor("the link down", () -> !BleService.isBleConnect(), 5000);
        band.setBluetooth(true);
        waitFor("the link back", () -> BleService.isBleConnect(), 15000);
    }

    /** J25: unbinding in settings drops the link and forgets the band. */
    @Test
    public void unbindDropsTheBand() throws Exception {
        loginNew("unbind");
        bindBand();
        waitForSync();
        openFromDrawer(R.id.layout_set, SystemSetActivity.class);
        click(R.id.button);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the link down", () -> !BleService.isBleConnect(), 5000);
        assertEquals(null, BaseApp.getCurrn_user().getDeviceInfo());
        assertEquals(app.getString(R.string.device_state_unbind), text(R.id.tv_devicename));
    }

    /** J33: with call and SMS alerts switched on, a ringing call and an incoming SMS each send their notice to the band. */
    @Test
    public void callAndSmsAlertsReachTheBand() throws Exception {
        loginNew("notice");
        bindBand();
        waitForSync();
        switchAlertsOn(R.id.phoneswitch, R.id.smsswitch);
        ring();
        waitFor("the call notice", () -> band.notices().contains(1), 5000);
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{hex("07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07")})
                .putExtra("format", "3gpp"));
        waitFor("the SMS notice", () -> band.notices().contains(2), 5000);
        assertEquals(2, band.notices().size());
    }

    /** A call ringing while the band reconnects soon after a full sync (history skipped) still reaches the band. */
    @Test
    public void callDuringReconnectWithHistorySkippedReachesTheBand() throws Exception {
        loginNew("notice2");
        bindBand();
        waitForSync();
        switchAlertsOn(R.id.phoneswitch);
        band.setBluetooth(false);
        waitFor("the link down", () -> !BleService.isBleConnect(), 5000);
        final int gatts = shadowOf(band.device()).getBluetoothGatts().size();
        band.setBluetooth(true);
        assertTrue(looperUntil(() -> shadowOf(band.device()).getBluetoothGatts().size() > gatts, 10000));
        ring();
        shadowOf(getMainLooper()).idle();
        asyncDone();
        waitFor("the call notice", () -> band.notices().contains(1), 5000);
    }

    /** The service's prompts: a reconnect with Bluetooth still off asks to turn it on; one without location permission asks for it. */
    @Test
    public void reconnectAsksForBluetoothAndPermission() throws Exception {
        MainActivity main = loginNew("prompts");
        bindBand();
        waitForSync();
        band.setBluetooth(false);
        waitFor("the link down", () -> !BleService.isBleConnect(), 5000);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_ON));
        assertTrue("asked to turn Bluetooth on", looperUntil(() -> {
            ShadowActivity.IntentForResult r;
            while ((r = shadowOf(app).getNextStartedActivityForResult()) != null) {
                if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(r.intent.getAction())) return true;
            }
            return false;
        }, 10000));

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        band.setBluetooth(true);
        waitFor("asked for location", () -> shadowOf(main).getLastRequestedPermission() != null, 10000);
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    /**
     * A settings write and an alarm list that reach the band service while the link is down (sent as the band
     * went out of range) are both written in full, in that order, once it is back.
     */
    @Test
    public void workQueuedWhileAwayIsWrittenInFull() throws Exception {
        loginNew("queue");
        bindBand();
        waitForSync();
        band.disconnect();
        waitFor("the link down", () -> !BleService.isBleConnect(), 5000);
        String mac = band.device().getAddress();
        List<AlarmClock> alarms = new ArrayList<>();
        alarms.add(new AlarmClock(null, mac, 1, 1, 7, 30, true, new byte[7]));
        alarms.add(new AlarmClock(null, mac, 5, 2, 21, 15, true, new byte[7]));
        EventBus.getDefault().post(new BleEvent(5), BleService.EVENT_WORK_BLE);
        EventBus.getDefault().post(new BleEvent(4, alarms), BleService.EVENT_WORK_BLE);
        asyncDone();
        band.reconnect();
        waitFor("both alarm packets", () -> band.alarmSlots()[0][2] == 7 && band.alarmSlots()[4][2] == 21, 15000);
        assertEquals(30, band.alarmSlots()[0][3]);
    }

    // ---- helpers ----

    private String email;

    private MainActivity loginNew(String prefix) throws Exception {
        email = unique(prefix) + "@test.com";
        account(email, "secret12");
        return loginToMain(email, "secret12");
    }

    private void openFromDrawer(int id, Class<? extends Activity> screen) throws Exception {
        click(R.id.iv_left);
        click(id);
        phone.runUntilTop(screen, 5000);
    }

    private void openAndLeave(int id, Class<? extends Activity> screen) throws Exception {
        openFromDrawer(id, screen);
        top().finish();
        phone.runUntilTop(MainActivity.class, 5000);
    }

    private BluetoothAdapter adapter() {
        return ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    private BluetoothDevice nearby(String mac, String name) {
        BluetoothDevice d = adapter().getRemoteDevice(mac);
        shadowOf(d).setName(name);
        return d;
    }

    /** On the bind screen: waits for its scan, lets the band (and others nearby) be heard, and lets the scan end. */
    private void scanUntilListed(BluetoothDevice... others) throws Exception {
        waitFor("the scan", () -> !shadowOf(adapter()).getLeScanCallbacks().isEmpty(), 5000);
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        band.advertise();
        for (BluetoothDevice d : others) {
            for (BluetoothAdapter.LeScanCallback cb : new ArrayList<>(shadowOf(adapter()).getLeScanCallbacks())) {
                cb.onLeScan(d, -60, new byte[0]);
            }
        }
        shadowOf(getMainLooper()).idleFor(8, TimeUnit.SECONDS);
        waitFor("the list", () -> ((RecyclerView) view(R.id.devicelist)).getChildCount() > 0, 5000);
    }

    private void tapRow(RecyclerView list, int position) throws Exception {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        phone.step();
    }

    /** From the main screen: binds the band stand-in through settings and the bind screen, and comes back. */
    private void bindBand() throws Exception {
        openFromDrawer(R.id.layout_set, SystemSetActivity.class);
        click(R.id.button);
        phone.runUntilTop(BindDeviceActivity.class, 5000);
        scanUntilListed();
        tapRow((RecyclerView) view(R.id.devicelist), 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.runUntilTop(SystemSetActivity.class, 5000);
        top().onBackPressed();
        phone.runUntilTop(MainActivity.class, 5000);
    }

    private View page(Class<?> type) {
        ViewPager pager = view(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (type.isInstance(pager.getChildAt(i))) return pager.getChildAt(i);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private int steps() {
        return Integer.parseInt(((TextView) page(SportRunShowView.class).findViewById(R.id.tv_now_data)).getText().toString());
    }

    private String sleepText() {
        return ((TextView) page(SleepTimeShowView.class).findViewById(R.id.tv_now_data)).getText().toString();
    }

    /** The distance and calories caption drawn on the step ring. */
    private String caption() throws Exception {
        Field f = SportCircularProgress.class.getDeclaredField("showtextmsg");
        f.setAccessible(true);
        return (String) f.get(page(SportRunShowView.class).findViewById(R.id.sport_progress));
    }

    /** From the main screen: settings, then the alert screen, where the given switches are turned on; back on main. */
    private void switchAlertsOn(int... switches) throws Exception {
        openFromDrawer(R.id.layout_set, SystemSetActivity.class);
        click(R.id.layout_notice);
        phone.runUntilTop(NoticeSetActivity.class, 5000);
        for (int id : switches) click(id);
        asyncDone();
        top().onBackPressed();
        phone.runUntilTop(SystemSetActivity.class, 5000);
        top().onBackPressed();
        phone.runUntilTop(MainActivity.class, 5000);
    }

    private void ring() {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+8613800000000"));
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /** Waits until the event bus's background thread has delivered everything posted so far. */
    private void asyncDone() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        Object marker = new Object() {
            @Subscriber(mode = ThreadMode.ASYNC, tag = "t3_async_done")
            public void onDone(Boolean b) {
                done.countDown();
            }
        };
        EventBus.getDefault().register(marker);
        try {
            EventBus.getDefault().post(Boolean.TRUE, "t3_async_done");
            assertTrue(done.await(5, TimeUnit.SECONDS));
        } finally {
            EventBus.getDefault().unregister(marker);
        }
    }

    /**
     * Runs the main looper in small steps with the band advertising, without the phone following started
     * activities (so the test sees them); true once the condition holds.
     */
    private boolean looperUntil(Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            band.advertise();
            if (condition.call()) return true;
            Thread.sleep(10);
        }
        return false;
    }

    private long lastSync() {
        return SharedPreferencesUtils.getInstance().getLastSyncDataTime(BaseApp.getCurrn_user().getUser_id());
    }

    /** A full sync reads the band's history packet by packet, each stored as it comes. */
    private static final long SYNC_MS = 20000;

    private void waitForSync() throws Exception {
        waitFor("a full sync", () -> lastSync() > 0, SYNC_MS);
    }

    private static int f2k(Calendar c) {
        return BleDataleTool.DateToF2KDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) - 1);
    }
}
