/*
 * End-to-end checks of the alarm journeys J46 to J50 and of queued band writes, against the test's
 * band object, whose alarm slots can be read back with alarmSlots. A test seeds the band's slots
 * with bandHolds, logs in and binds with loginWithBand, opens the list, and then compares three
 * views of each alarm: the list rows, the records DataManager stores for the bound device, and the
 * band's slot bytes. A slot is four bytes (type, flags, hour, minute); in flags 0x80 means on and
 * bit 1 << d repeats on day d, Sunday 0, so 0x80 | 0x02 | 0x08 is an alarm switched on for Monday
 * and Wednesday. Local alerts are read from Robolectric's ShadowAlarmManager and fired by hand.
 */
package com.xy.bandcare;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.xy.bandcare.data.enity.AlarmClock;
import com.xy.bandcare.data.enity.DeviceInfo;
import com.xy.bandcare.data.enity.NoticeInfo;
import com.xy.bandcare.data.event.BleEvent;
import com.xy.bandcare.data.event.MainEvent;
import com.xy.bandcare.system.alerts.AlertBroadcastReceiver;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.data.controller.NoticeInfoController;
import com.xy.bandcare.system.service.BleService;
import com.xy.bandcare.system.utils.DecideUtils;
import com.xy.bandcare.system.utils.AlarmUtils;
import com.xy.bandcare.ui.activity.AddClockActivity;
import com.xy.bandcare.ui.activity.ClockActivity;
import com.xy.bandcare.ui.activity.UpdateClockActivity;
import com.xy.bandcare.ui.view.wheel.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import my.base.library.utils.SystemUtils;
import my.base.library.utils.ble.utils.BleDataleTool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlarmJobsTest extends AppTestBase {

    /** Logs a new account in and binds the band; returns once connected. */
    private void loginWithBand() throws Exception {
        // Each call logs in a new account, so only band-keyed data, which bind drops, could carry
        // over from an earlier test.
        String email = unique("alarm") + "@test.com";
        account(email, "secret12");
        loginToMain(email, "secret12");
        bind();
        // Tests that read band slots depend on this connection, which may take up to 20 seconds.
        waitFor("the band connected", new Callable<Boolean>() {
            public Boolean call() {
                return BleService.isBleConnect();
            }
        }, 20000);
    }

    /**
     * Binds the band as the bind screen saves it. The app's database lives as long as the test
     * process, so alarms an earlier test stored for this band are dropped first.
     */
    private void bind() {
        DataManager.getInstantce().getAlarmClockController().deleteAllClocksForUser(band.device().getAddress());
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setMac(band.device().getAddress());
        deviceInfo.setName(band.device().getName());
        // The device type is worked out from the band's advertised name.
        deviceInfo.setType(DecideUtils.getDeviceTypeForName(band.device().getName()));
        deviceInfo.setBind_data(new Long(SystemUtils.getTodayData()));
        // The record that saveDeviceInfo returns is the one linked to the user, and the user is
        // then stored so the binding persists.
        BaseApp.getCurrn_user().setDeviceInfo(DataManager.getInstantce().getDeviceInfoController().saveDeviceInfo(deviceInfo));
        DataManager.getInstantce().getUserController().insert(BaseApp.getCurrn_user());
        // MainEvent 24 is posted under the tag "update_main_view" so its subscribers see the new
        // binding.
        EventBus.getDefault().post(new MainEvent(24), "update_main_view");
    }

    /** Opens the alarm list from the main screen's drawer. */
    private ClockActivity openClocks() throws Exception {
        click(R.id.iv_left);
        click(R.id.layout_clock);
        return phone.runUntilTop(ClockActivity.class, 5000);
    }

    /** The band holds these alarm slots (4 of them: type, flags, hour, minute each) as packet 0 or 1, as if written earlier. */
    private void bandHolds(int packet, int... slots) throws Exception {
        // Packet layout: 0xF5, the packet number, 16 slot bytes from index 2, and a checksum in
        // byte 18. For bandHolds(0, 1, 0x80, 7, 15), bytes 2 to 5 are 1, 0x80, 7, 15 and the rest
        // stay 0, so packet 0 holds only slot 0.
        byte[] p = new byte[19];
        p[0] = (byte) 0xF5;
        p[1] = (byte) packet;
        for (int i = 0; i < slots.length; i++) p[2 + i] = (byte) slots[i];
        // CalcCheckSum is given all 19 bytes while byte 18 is still 0.
        p[18] = BleDataleTool.CalcCheckSum(p, p.length);
        // take is private on the band, so reflection opens it; it is handed the id "0000f307" with
        // the packet.
        Method take = band.getClass().getDeclaredMethod("take", String.class, byte[].class);
        take.setAccessible(true);
        take.invoke(band, "0000f307", p);
    }

    private RecyclerView list() {
        return view(R.id.recyclerlist);
    }

    private void waitForRows(final int n) throws Exception {
        waitFor(n + " alarm rows", new Callable<Boolean>() {
            public Boolean call() {
                // Both counts must match: the adapter count shows the data is there, the child
                // count that the rows are laid out, which row() needs.
                return list().getAdapter() != null && list().getAdapter().getItemCount() == n && list().getChildCount() == n;
            }
        }, 15000);
    }

    private View row(int i) {
        // Index among laid-out children, so it equals the list position only while every row is on
        // screen.
        return list().getChildAt(i);
    }

    /** Picks a time, repeat days (0 = Sunday .. 6 = Saturday) and type on the add or edit screen, in its pop-ups. */
    private void pickTime(int hour, int minute) throws Exception {
        // layout01 opens the time pop-up; wheel positions equal hour and minute, so pickTime(6,
        // 30) reads back as 6:30.
        click(R.id.layout01);
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        ((WheelView) pop.findViewById(R.id.wheel1)).setCurrentItem(hour);
        ((WheelView) pop.findViewById(R.id.wheel2)).setCurrentItem(minute);
        pop.findViewById(R.id.pop_sure).performClick();
        phone.step();
    }

    private void pickDays(int... days) throws Exception {
        click(R.id.layout02);
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        RecyclerView rows = (RecyclerView) pop.findViewById(R.id.recyclerlist);
        // Row d of the day list is day d, so pickDays(1, 3) ticks Monday and Wednesday.
        for (int d : days) ((CompoundButton) rows.getChildAt(d).findViewById(R.id.cb)).performClick();
        pop.findViewById(R.id.pop_sure).performClick();
        phone.step();
    }

    private void pickType(int type) throws Exception {
        click(R.id.layout03);
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        ((WheelView) pop.findViewById(R.id.wheel1)).setCurrentItem(type - 1);
        pop.findViewById(R.id.pop_sure).performClick();
        phone.step();
    }

    private void waitForBandSlot(final int slot, final int type, final int flags, final int hour, final int minute) throws Exception {
        waitFor("band alarm slot " + slot, new Callable<Boolean>() {
            public Boolean call() {
                // Type and flags are compared unsigned, since values from 0x80 up read back
                // negative as bytes; hour and minute stay below 128.
                byte[] s = band.alarmSlots()[slot];
                return (s[0] & 0xff) == type && (s[1] & 0xff) == flags && s[2] == hour && s[3] == minute;
            }
        }, 10000);
    }

    private String rowText(int i, int id) {
        return ((TextView) row(i).findViewById(id)).getText().toString();
    }

    private List<AlarmClock> stored() {
        // Alarms stored for the current user's bound device, in the order the tests index them.
        return DataManager.getInstantce().getAlarmClockController().getAlarmClockListForDevice(BaseApp.getCurrn_user().getDeviceInfo());
    }

    /**
     * J46: the list shows the alarms the band holds (a band type 4 is the app's type 3); switching one
     * on is saved and written to the band.
     */
    @Test
    public void alarmListFromBandAndSwitchWrittenToBand() throws Exception {
        // Slot 0: band type 4, on, Monday and Wednesday, 7:15; slot 1: type 1, off, no days,
        // 22:00.
        bandHolds(0, 4, 0x80 | 0x02 | 0x08, 7, 15, 1, 0, 22, 0);
        loginWithBand();
        openClocks();
        waitForRows(2);
        String[] types = app.getResources().getStringArray(R.array.alarm_types);
        // Band type 4 shows as types[2] and band type 1 as types[0].
        assertEquals(types[2], ((TextView) row(0).findViewById(R.id.tv_type)).getText().toString());
        assertEquals(app.getString(R.string.set_alarm_mon) + "," + app.getString(R.string.set_alarm_wed), rowText(0, R.id.tv_repeat));
        assertEquals(types[0], ((TextView) row(1).findViewById(R.id.tv_type)).getText().toString());

        ((CompoundButton) row(1).findViewById(R.id.mswitch)).performClick();
        // Switching row 1 on must set bit 0x80 in slot 1 and leave slot 0's flags as they were.
        waitFor("the switched-on alarm on the band", new Callable<Boolean>() {
            public Boolean call() {
                return (band.alarmSlots()[1][1] & 0x80) != 0;
            }
        }, 10000);
        assertEquals(true, stored().get(1).getIsopen());
        assertEquals(0x80 | 0x02 | 0x08, band.alarmSlots()[0][1] & 0xff);
    }

    /** J47: a new alarm (time, Monday and Wednesday, type 3) is listed after the band's, stored, and written to the band as type 4. */
    @Test
    public void addedAlarmIsListedAndWrittenToBand() throws Exception {
        // One alarm is on the band already, so the new one takes the second row and band slot 1.
        bandHolds(0, 1, 0x80, 7, 15);
        loginWithBand();
        openClocks();
        waitForRows(1);
        // iv_right on the list opens the add screen; on the add screen it saves.
        click(R.id.iv_right);
        phone.runUntilTop(AddClockActivity.class, 5000);
        pickTime(6, 30);
        pickDays(1, 3);
        pickType(3);
        click(R.id.iv_right);
        phone.runUntilTop(ClockActivity.class, 5000);
        waitForRows(2);
        assertEquals(AlarmUtils.getShowDataTime(6, 30, app), rowText(1, R.id.tv_time));
        // App type 3 goes to the band as type 4, with flags 0x80 | 0x02 | 0x08 for on, Monday and
        // Wednesday.
        waitForBandSlot(1, 4, 0x80 | 0x02 | 0x08, 6, 30);
        AlarmClock saved = stored().get(1);
        assertEquals(3, saved.getType().intValue());
        // repeat keeps one byte per day from Sunday, 1 where the day is ticked.
        assertArrayEquals(new byte[]{0, 1, 0, 1, 0, 0, 0}, saved.getRepeat());
    }

    /**
     * J48: editing an alarm's time and type changes the row, the stored alarm and the band's slot; an edit
     * left with the back arrow (Monday ticked) is dropped.
     */
    @Test
    public void editedAlarmIsListedAndWrittenToBand() throws Exception {
        // Flags 0x80 | 0x08: on, Wednesday only.
        bandHolds(0, 1, 0x80 | 0x08, 7, 15);
        loginWithBand();
        openClocks();
        waitForRows(1);
        row(0).performClick();
        phone.runUntilTop(UpdateClockActivity.class, 5000);
        // Monday is ticked and the screen left with iv_left; the band's flags staying 0x80 | 0x08
        // below show that edit was dropped.
        pickDays(1);
        click(R.id.iv_left);
        phone.runUntilTop(ClockActivity.class, 5000);
        row(0).performClick();
        phone.runUntilTop(UpdateClockActivity.class, 5000);
        pickTime(8, 45);
        pickType(2);
        click(R.id.iv_right);
        phone.runUntilTop(ClockActivity.class, 5000);
        // Time and type change while the days keep their stored value.
        waitForBandSlot(0, 2, 0x80 | 0x08, 8, 45);
        assertEquals(AlarmUtils.getShowDataTime(8, 45, app), rowText(0, R.id.tv_time));
        assertEquals(app.getResources().getStringArray(R.array.alarm_types)[1], rowText(0, R.id.tv_type));
        assertEquals(8, stored().get(0).getHour().intValue());
    }

    /** J49: a long press asks, and deleting renumbers the rest and writes them to the band; the press does not also open the editor. */
    @Test
    public void longPressDeletesAlarmOnBand() throws Exception {
        // Two alarms, sums 1 and 2; the second repeats on Sunday (0x01) at 21:00.
        bandHolds(0, 1, 0x80, 7, 15, 2, 0x80 | 0x01, 21, 0);
        loginWithBand();
        openClocks();
        waitForRows(2);
        // longPress then step gives the app one turn to react before the top screen is read.
        phone.longPress(row(0));
        phone.step();
        assertTrue("the long press also opened " + top().getClass().getSimpleName(), top() instanceof ClockActivity);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the first alarm empties slot 1 and moves the second into slot 0.
        waitForBandSlot(1, 0, 0, 0, 0);
        waitForBandSlot(0, 2, 0x80 | 0x01, 21, 0);
        waitForRows(1);
        assertEquals(1, stored().size());
        // The remaining alarm is renumbered to sum 1, which maps to slot 0, as clock(1, ...) does
        // below.
        assertEquals(1, stored().get(0).getSum().intValue());
    }

    /**
     * J50: only a one-shot alarm gets a local alert; when it fires, that alarm is switched off in the
     * list and in storage, and a repeating one stays on.
     */
    @Test
    public void firedOneShotAlarmIsSwitchedOff() throws Exception {
        // Slot 0 is on with no days, a one-shot; slot 1 repeats on Friday (0x20) at 8:00.
        bandHolds(0, 1, 0x80, 7, 15, 1, 0x80 | 0x20, 8, 0);
        loginWithBand();
        openClocks();
        waitForRows(2);
        assertTrue(((CompoundButton) row(0).findViewById(R.id.mswitch)).isChecked());
        // Only the one-shot has a type 1 alert armed.
        assertEquals(1, alerts(1).size());
        // fireAlarm sends the alert's pending intent at once, without waiting for its time.
        shadowOf(alarms()).fireAlarm(alerts(1).get(0));
        waitFor("the fired alarm switched off", new Callable<Boolean>() {
            public Boolean call() {
                return !((CompoundButton) row(0).findViewById(R.id.mswitch)).isChecked();
            }
        }, 5000);
        assertFalse(stored().get(0).getIsopen());
        assertTrue(stored().get(1).getIsopen());
        assertTrue(((CompoundButton) row(1).findViewById(R.id.mswitch)).isChecked());
    }

    /** J50: the midnight alert drops the notices of earlier days and arms the next one. */
    @Test
    public void midnightAlertDropsOldNoticesAndRearms() throws Exception {
        String email = unique("midnight") + "@test.com";
        account(email, "secret12");
        loginToMain(email, "secret12");
        final String user = BaseApp.getCurrn_user().getUser_id();
        // The notice is dated yesterday, for this user.
        final int yesterday = SystemUtils.getLasetDay();
        DataManager.getInstantce().getNoticeInfoController().addRemindNotice(new NoticeInfo(null, user, "friend1",
                NoticeInfoController.NOTICEINFO_REMIND_SPORT, yesterday, 600, "move", "", 1L, System.currentTimeMillis(), false));
        // A logged-in user already has a midnight alert (type 2) armed, and it lies in the future.
        ShadowAlarmManager.ScheduledAlarm midnight = alerts(2).get(0);
        assertTrue(midnight.getTriggerAtMs() > System.currentTimeMillis());
        shadowOf(alarms()).fireAlarm(midnight);
        waitFor("yesterday's notice dropped", new Callable<Boolean>() {
            public Boolean call() {
                return DataManager.getInstantce().getNoticeInfoController().getNoticeInfoListNoBind(yesterday, user).isEmpty();
            }
        }, 5000);
        // The re-armed alert is set for tomorrow, allowing a minute of slack before
        // getTomorrowTimes.
        assertTrue(alerts(2).get(0).getTriggerAtMs() >= SystemUtils.getTomorrowTimes() - 60000);
    }

    private AlarmManager alarms() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    /** The armed local alerts of that type (1 a clock, 2 the midnight refresh). */
    private List<ShadowAlarmManager.ScheduledAlarm> alerts(int type) {
        List<ShadowAlarmManager.ScheduledAlarm> found = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms()).getScheduledAlarms()) {
            // Alerts with no PendingIntent are skipped; alerts without the Reminder_TYPE extra
            // read 0 and never match.
            if (a.operation != null && shadowOf(a.operation).getSavedIntent().getIntExtra(AlertBroadcastReceiver.Reminder_TYPE, 0) == type) found.add(a);
        }
        return found;
    }

    /**
     * An alarm write queued behind a user-info write (both asked for while the band was away) sends
     * both alarm packets when the band comes back.
     */
    @Test
    public void alarmWriteAfterUserInfoWriteSendsBothPackets() throws Exception {
        // The band is away from the start, so the writes below can only queue.
        band.disconnect();
        String email = unique("away") + "@test.com";
        account(email, "secret12");
        loginToMain(email, "secret12");
        bind();
        // Non-empty LE scan callbacks show the app has taken up the binding and is looking for the
        // band while not connected.
        waitFor("the app scanning for its band", new Callable<Boolean>() {
            public Boolean call() {
                return !shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty();
            }
        }, 10000);
        List<AlarmClock> list = new ArrayList<>();
        list.add(clock(1, 6, 0));
        list.add(clock(5, 18, 30));
        // The user-info write is asked for first and the clock list second, both under
        // EVENT_WORK_BLE.
        EventBus.getDefault().post(new BleEvent(BleService.WRITE_SETS_TO_DEVICE), BleService.EVENT_WORK_BLE);
        EventBus.getDefault().post(new BleEvent(BleService.WRITE_CLOCKS_LIST, list), BleService.EVENT_WORK_BLE);
        band.reconnect();
        // Sum 5 lands in slot 4, the first slot of packet 1 since each packet carries four slots;
        // its arrival shows the second packet was sent.
        waitForBandSlot(4, 1, 0x80, 18, 30);
        // Sum 1 sits in slot 0 of packet 0 as {type 1, on, 6, 0}.
        assertArrayEquals(new byte[]{1, (byte) 0x80, 6, 0}, band.alarmSlots()[0]);
    }

    /**
     * An alarm for the band that is on, type 1, with no repeat days; sum picks its slot, sum n
     * going to slot n - 1.
     */
    private AlarmClock clock(int sum, int hour, int minute) {
        AlarmClock c = new AlarmClock();
        c.setMac(band.device().getAddress());
        c.setSum(sum);
        c.setType(1);
        c.setHour(hour);
        c.setMin(minute);
        c.setIsopen(true);
        c.setRepeat(new byte[7]);
        return c;
    }
}
