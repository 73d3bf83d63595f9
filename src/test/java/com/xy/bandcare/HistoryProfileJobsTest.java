/*
 * Drives the app through history, sharing, settings, profile and avatar flows in a simulated
 * phone, against a live server and a simulated band supplied by AppTestBase. Each test seeds the
 * server or creates accounts first, logs in, navigates with clicks and popups, then asserts on
 * what the screens draw, what the server returns and the bytes the band holds. The private helpers
 * turn popups, pager pages, summary grids and touch events into one-line steps, and each of them
 * calls phone.step() so the UI settles before the next assertion. drainEvents relies on the shared
 * default event bus to wait until queued background events have run.
 */
package com.xy.bandcare;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.xy.bandcare.data.enity.DeviceInfo;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.service.BleService;
import com.xy.bandcare.system.utils.FileUtils;
import com.xy.bandcare.system.utils.QRCodeUtil;
import com.xy.bandcare.ui.activity.BigImageLogoActivity;
import com.xy.bandcare.ui.activity.HoistryAcitivty;
import com.xy.bandcare.ui.activity.MainActivity;
import com.xy.bandcare.ui.activity.QRCodeActivity;
import com.xy.bandcare.ui.activity.ShareDataActivity;
import com.xy.bandcare.ui.activity.SystemSetActivity;
import com.xy.bandcare.ui.activity.UserInfoActivity;
import com.xy.bandcare.ui.fragment.SleppFragment;
import com.xy.bandcare.ui.fragment.SportFragment;
import com.xy.bandcare.ui.view.wheel.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import my.base.library.utils.SystemUtils;
import my.base.library.utils.ble.utils.BleDataleTool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test builds its account address with unique(...) and its own password login, so the server
 * data one test seeds does not show up in another test's account.
 */
public class HistoryProfileJobsTest extends AppTestBase {
    /**
     * A fresh directory for each test, holding the picked gallery image and the avatar uploaded
     * straight to storage.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * J26: restored step days show by day (picked in the calendar, then paged; the chart holds every
     * hour, 23:00 too), by month (picked) and by year.
     */
    @Test
    public void stepHistoryByDayMonthYear() throws Exception {
        String email = unique("steps") + "@test.com";
        String access = account(email, "secret12");
        // The year before the current one, so every seeded June day is complete and lies in the
        // past.
        final int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        // walk(5000) gives 500 steps an hour from 8:00 to 17:00; moving 25 of hour 17's steps to
        // 23:00 keeps the day at 5000 while filling the last bar.
        int[] late = walk(5000);
        late[17] -= 25;
        late[23] = 25;
        // DateToF2KDate takes a 0-based month and a 0-based day, as day() in the other test file
        // shows by passing DATE - 1, so (year, 5, 9) is June 10 and (year, 5, 10) is June 11.
        seedDay(access, BleDataleTool.DateToF2KDate(year, 5, 9), late);
        seedDay(access, BleDataleTool.DateToF2KDate(year, 5, 10), walk(9000));
        loginToMain(email, "secret12");
        // The restore is complete only once the oldest stored day equals June 10, the earlier of
        // the two seeded days.
        waitForDays(BleDataleTool.DateToF2KDate(year, 5, 9));
        // On the main screen the right title icon opens the history screen.
        click(R.id.iv_right);
        phone.runUntilTop(HoistryAcitivty.class, 5000);
        View sport = page(SportFragment.class);

        // pick passes DatePicker values with a 1-based day, so (year, 5, 10) confirms June 10, the
        // day seeded as (year, 5, 9).
        tap(sport, R.id.tv_data);
        pick(year, 5, 10);
        assertEquals(String.format("%04d-06-10", year), text(sport, R.id.tv_data));
        tap(sport, R.id.tv_data);                         // a pick that is dismissed is not kept
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ((DatePicker) popup.getContentView().findViewById(R.id.datepicker)).updateDate(year, 5, 12);
        tap(popup.getContentView(), R.id.pop_dismiss);
        // Reopening and confirming without a change must still show June 10, so the dismissed June
        // 12 did not stick in the picker.
        tap(sport, R.id.tv_data);
        tap(shadowOf(app).getLatestPopupWindow().getContentView(), R.id.pop_sure);
        assertEquals(String.format("%04d-06-10", year), text(sport, R.id.tv_data));
        // Cell 0 holds the day's total; at four digits the expected text has a leading space, the
        // same width as "14000" below.
        assertEquals(" 5000", cell(sport, 0));
        List<BarEntry> bars = ((BarChart) sport.findViewById(R.id.chart1)).getData().getDataSets().get(0).getEntries();
        // Entry 23 carries the 25 steps moved into late[23].
        assertEquals(25, bars.size());
        assertEquals(25f, bars.get(23).getVal(), 0f);
        // June 10 is the oldest stored day, so there is no earlier day to page back to.
        assertEquals(View.GONE, sport.findViewById(R.id.tv_last).getVisibility());   // the oldest day
        // Paging forward moves to June 11, seeded with walk(9000).
        tap(sport, R.id.tv_next);
        assertEquals(" 9000", cell(sport, 0));

        // Month mode: the June 1 pick shows the month, whose total is 5000 + 9000 = 14000 in cell
        // 3 and whose average over the two days that have data is 7000 in cell 0.
        tap(sport, R.id.layout_month);
        tap(sport, R.id.tv_data);
        pick(year, 5, 1);
        assertEquals(String.format("%04d-06", year), text(sport, R.id.tv_data));
        assertEquals("14000", cell(sport, 3));
        assertEquals(" 7000", cell(sport, 0));

        // Year mode opens on the current year, so one step back reaches the seeded year, whose
        // total is the same 14000.
        tap(sport, R.id.layout_year);
        tap(sport, R.id.tv_last);
        assertEquals(String.valueOf(year), text(sport, R.id.tv_data));
        assertEquals("14000", cell(sport, 3));
    }

    /**
     * J27: sleep is read from the hourly steps of the sleep window (23:00 to 07:00, so across two days):
     * under 10 steps deep, up to 30 light, more awake; 4 deep hours or more make a good night.
     */
    @Test
    public void sleepHistoryByDayMonthYear() throws Exception {
        String email = unique("sleep") + "@test.com";
        String access = account(email, "secret12");
        final int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        int[] first = walk(8000), second = walk(8000);
        // June 10 is seeded with first and June 11 with second, so first[23] is the opening hour
        // of the night counted for June 11.
        first[23] = 0;                                    // 23:00 on June 10: deep
        int[] night = {5, 20, 40, 5, 20, 5, 50};          // 0:00-6:00 on June 11: 3 deep, 2 light, 2 awake
        System.arraycopy(night, 0, second, 0, night.length);
        second[23] = 100;                                 // awake from 23:00 on June 11: a poor night on June 12
        seedDay(access, BleDataleTool.DateToF2KDate(year, 5, 9), first);
        seedDay(access, BleDataleTool.DateToF2KDate(year, 5, 10), second);
        loginToMain(email, "secret12");
        waitForDays(BleDataleTool.DateToF2KDate(year, 5, 9));
        click(R.id.iv_right);
        phone.runUntilTop(HoistryAcitivty.class, 5000);
        ((ViewPager) view(R.id.viewpager)).setCurrentItem(1);
        phone.step();
        assertEquals(app.getString(R.string.title_sleepdata), text(R.id.title));
        View sleep = page(SleppFragment.class);

        tap(sleep, R.id.tv_data);
        // The night for June 11 runs from 23:00 on June 10 (0 steps, deep) to 6:00, giving deep 1
        // + 3 = 4, light 2 and awake 2, and 4 deep hours counts as good.
        pick(year, 5, 11);
        assertEquals("4 h", cell(sleep, 0));
        assertEquals("2 h", cell(sleep, 1));
        assertEquals("2 h", cell(sleep, 2));
        assertEquals("Good", cell(sleep, 3));
        tap(sleep, R.id.tv_last);                         // June 10: 0:00-6:00 all deep, the night before unknown
        assertEquals("7 h", cell(sleep, 0));

        tap(sleep, R.id.layout_month);
        tap(sleep, R.id.tv_data);
        pick(year, 5, 1);
        assertEquals("2 days", cell(sleep, 3));           // good nights in June: the 10th and 11th, not the 12th

        tap(sleep, R.id.layout_year);
        tap(sleep, R.id.tv_last);
        assertEquals(String.valueOf(year), text(sleep, R.id.tv_data));
        assertEquals("2 days", cell(sleep, 3));
    }

    /** J28: the picked day's step card opens on the share screen and is shared as a picture, through ShareSDK and through QQ. */
    @Test
    public void shareDaySportCard() throws Exception {
        String email = unique("share") + "@test.com";
        String access = account(email, "secret12");
        final int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        seedDay(access, BleDataleTool.DateToF2KDate(year, 5, 9), walk(5000));
        loginToMain(email, "secret12");
        waitForDays(BleDataleTool.DateToF2KDate(year, 5, 9));
        click(R.id.iv_right);
        phone.runUntilTop(HoistryAcitivty.class, 5000);
        View sport = page(SportFragment.class);
        tap(sport, R.id.tv_data);
        pick(year, 5, 10);
        // On the history screen the same right icon now opens the share screen for the day that
        // was picked.
        click(R.id.iv_right);
        phone.runUntilTop(ShareDataActivity.class, 5000);
        assertEquals(String.format("Steps on %04d-06-10", year), text(R.id.tv_time));
        assertEquals(" 5000", cell(top().getWindow().getDecorView(), 0));
        assertEquals("Tester", text(R.id.tv_name));

        // Both share routes write their picture here, and pictures() counts the non-empty PNGs.
        final File shared = new File(Environment.getExternalStorageDirectory(), "bandcare/share");
        RecyclerView targets = view(R.id.recyclerView);
        targets.findViewHolderForAdapterPosition(0).itemView.performClick();   // WeChat, through ShareSDK
        phone.step();
        assertEquals(1, pictures(shared));
        targets.findViewHolderForAdapterPosition(4).itemView.performClick();   // QQ
        phone.step();
        // The second target shows a sharing toast and writes its picture later, so the count is
        // polled for up to 5 seconds rather than asserted at once.
        assertEquals(app.getString(R.string.ssdk_oks_sharing), lastToast());
        waitFor("the QQ share picture", new Callable<Boolean>() {
            public Boolean call() {
                return pictures(shared) == 2;
            }
        }, 5000);

        // Back from the share screen must return to the history screen.
        click(R.id.iv_left);
        phone.runUntilTop(HoistryAcitivty.class, 5000);
    }

    /**
     * J32: with a band bound from the settings screen, date display, vibration, bright screen and units go
     * to the band; the units and push switch go to the server when the screen is left. The device info
     * keeps the phone's language as the band code (English: 0), also after a sync redraws the screen.
     */
    @Test
    public void bandSettingsReachBandAndServer() throws Exception {
        String email = unique("sets") + "@test.com";
        final String access = account(email, "secret12");
        loginToMain(email, "secret12");
        click(R.id.layout_set);
        phone.runUntilTop(SystemSetActivity.class, 5000);
        // Before binding, the device name shows the unbound text.
        assertEquals(app.getString(R.string.device_state_unbind), text(R.id.tv_devicename));
        bindBandInSettings();
        assertEquals("Glamor-B1", text(R.id.tv_devicename));
        // The first sync is over once the band is connected, its user info byte 1 reads 175 and a
        // stored record exists for today.
        waitFor("the first sync", new Callable<Boolean>() {
            public Boolean call() {
                return BleService.isBleConnect() && (band.userInfo()[1] & 0xff) == 175 && DataManager.getInstantce()
                        .getSyncDataController().getSyncDataForOneDay(BaseApp.getCurrn_user().getUser_id(), SystemUtils.getTodayData()) != null;
            }
        }, 20000);
        // Events posted during the sync must be handled before the stored language code is read.
        drainEvents();
        assertEquals(0, BaseApp.getCurrn_user().getDeviceInfo().getLanguage_code().intValue());

        // Clearing the invalidation flag first means wasInvalidated() can only turn true through
        // the click that follows.
        shadowOf((View) view(R.id.dataSwitch)).clearWasInvalidated();
        click(R.id.dataSwitch);
        assertTrue("the switch redrawn in its new state", shadowOf((View) view(R.id.dataSwitch)).wasInvalidated());
        click(R.id.vibrationSwitch);
        click(R.id.lightswitch);
        click(R.id.layout_unit);
        // Wheel index 1 picks the second unit, shown as unit02 and uploaded later as sys_unit
        // "02".
        popupWheel(R.id.pop_number_wheel, 1);
        assertEquals(app.getString(R.string.unit02), text(R.id.tv_unit));
        waitFor("date shown, vibration off, bright screen, imperial units on the band", new Callable<Boolean>() {
            public Boolean call() {
                // All bits of 0x6C must be set in byte 3 of the band's user info before the test
                // goes on.
                return (band.userInfo()[3] & 0x6C) == 0x6C;
            }
        }, 10000);

        // The band going out of range clears the switches on screen; the settings stay as saved.
        final int[] sets = settings();
        // The snapshot must hold at least one value that shows a switch as on, so the cleared
        // switches below are a real change.
        assertTrue(sets[0] == 1 || sets[1] == 0 || sets[2] == 1);  // at least one switch shows on
        // Once the band disconnects, all three switches must show off while the saved values stay
        // as they were.
        band.disconnect();
        waitFor("the switches cleared", new Callable<Boolean>() {
            public Boolean call() {
                return !((CompoundButton) view(R.id.dataSwitch)).isChecked() && !((CompoundButton) view(R.id.vibrationSwitch))
                        .isChecked() && !((CompoundButton) view(R.id.lightswitch)).isChecked();
            }
        }, 5000);
        // Any save that the disconnect triggered runs on the bus's background thread, so it is
        // drained before the comparison.
        drainEvents();
        assertArrayEquals(sets, settings());

        // The push switch and the earlier unit change are sent only when the screen is left with
        // the left icon.
        click(R.id.notitySwitch);
        click(R.id.iv_left);
        waitFor("the settings uploaded", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                String sys = server("/bandcare/getUserSys", "access", access);
                return field(sys, "sys_unit").equals("02") && field(sys, "sys_notify_status").equals("1");
            }
        }, 10000);
    }

    /** Date display, vibration motor and bright screen as the app holds them for the bound band. */
    private static int[] settings() {
        DeviceInfo d = BaseApp.getCurrn_user().getDeviceInfo();
        return new int[]{d.getDisplay_date(), d.getVibration_motor(), d.getBrightscreen()};
    }

    /** J32: leaving the settings screen without a change uploads nothing (another client's settings stay). */
    @Test
    public void unchangedSettingsAreNotUploaded() throws Exception {
        String email = unique("nosets") + "@test.com";
        String access = account(email, "secret12");
        loginToMain(email, "secret12");
        // The server values are set here as if by another client; leaving settings unchanged must
        // leave them as "02" and "1".
        server("/bandcare/updateUserSys", "access", access, "sys_unit", "02", "sys_notify_status", "1");
        click(R.id.layout_set);
        phone.runUntilTop(SystemSetActivity.class, 5000);
        click(R.id.iv_left);
        phone.runUntilTop(MainActivity.class, 5000);
        drainEvents();                                    // an upload would have been asked for by now
        // A further second gives any late upload time to reach the server before the values are
        // read.
        phone.run(1000);
        String sys = server("/bandcare/getUserSys", "access", access);
        assertEquals("02", field(sys, "sys_unit"));
        assertEquals("1", field(sys, "sys_notify_status"));
    }

    /**
     * J29: a new avatar (picked and cropped), nickname, sex, birthday, height, weight, step goal and sleep time
     * are saved on leaving the profile: the avatar is uploaded to storage and the profile to the server,
     * and the body data reach the bound band.
     */
    @Test
    public void editProfileUploadsAndReachesBand() throws Exception {
        String email = unique("profile") + "@test.com";
        final String access = account(email, "secret12");
        loginToMain(email, "secret12");
        click(R.id.layout_set);
        phone.runUntilTop(SystemSetActivity.class, 5000);
        bindBandInSettings();
        waitFor("the band connected", new Callable<Boolean>() {
            public Boolean call() {
                return BleService.isBleConnect() && (band.userInfo()[1] & 0xff) == 175;
            }
        }, 20000);
        click(R.id.iv_left);
        phone.runUntilTop(MainActivity.class, 5000);
        click(R.id.layout_userinfo);
        phone.runUntilTop(UserInfoActivity.class, 5000);

        // The avatar row opens a dialog; picking a photo sends a request outside the app that the
        // simulated phone answers with the gallery file's URI.
        view(R.id.layout_logo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        File picked = new File(tmp.getRoot(), "gallery.png");
        writePicture(picked, Color.BLUE);
        phone.step();
        phone.answerOutside(new Intent().setData(Uri.fromFile(picked)));
        phone.step();
        // The app then asks for a crop and names its output file in EXTRA_OUTPUT; the test writes
        // the green picture there, and that file is what must end up on the server.
        final File cropped = new File(((Uri) phone.outsideRequest().getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        writePicture(cropped, Color.GREEN);
        // The crop is answered without data, so the app has to read the result from the file it
        // named.
        phone.answerOutside(null);
        phone.step();

        click(R.id.layout_nickname);
        Dialog name = ShadowDialog.getLatestDialog();
        ((TextView) name.findViewById(R.id.ed_nickname)).setText("Runner");
        name.findViewById(R.id.pop_sure).performClick();
        click(R.id.layout_sex);
        popupWheel(R.id.pop_number_wheel, 0);
        click(R.id.layout_birth);
        PopupWindow birth = shadowOf(app).getLatestPopupWindow();
        DatePicker picker = (DatePicker) birth.getContentView().findViewById(R.id.datepicker);
        picker.updateDate(1985, 3, 20);
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);  // a day to come snaps back to today
        birth.getContentView().findViewById(R.id.pop_sure).performClick();
        // The confirm button's tag holds the chosen date as yyyyMMdd, and a future date is
        // replaced by today.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), birth.getContentView().findViewById(R.id.pop_sure).getTag());
        click(R.id.layout_birth);
        ((DatePicker) birth.getContentView().findViewById(R.id.datepicker)).updateDate(1985, 3, 20);
        // Month 3 in DatePicker is April, so the birthday is uploaded as "19850420".
        birth.getContentView().findViewById(R.id.pop_sure).performClick();
        click(R.id.layout_height);
        // The wheels start at an offset: height index 130 is 180 cm, weight index 55 is 75 kg, and
        // goal index (10000 - 5000) / 200 = 25 is 5000 + 25 * 200 = 10000 steps.
        popupWheel(R.id.pop_number_wheel, 180 - 50);
        click(R.id.layout_weight);
        popupWheel(R.id.pop_number_wheel, 75 - 20);
        click(R.id.layout_sport_gogal);
        popupWheel(R.id.pop_number_wheel, (10000 - 5000) / 200);
        click(R.id.layout_sleep_time);
        PopupWindow sleep = shadowOf(app).getLatestPopupWindow();
        ((WheelView) sleep.getContentView().findViewById(R.id.starth)).setCurrentItem(22);
        ((WheelView) sleep.getContentView().findViewById(R.id.endh)).setCurrentItem(6);
        sleep.getContentView().findViewById(R.id.pop_sure).performClick();
        assertEquals("Runner", text(R.id.tv_nickname));

        click(R.id.iv_left);
        phone.runUntilTop(MainActivity.class, 5000);
        // The profile counts as saved once its picture URL starts with http, which happens only
        // after the avatar upload.
        waitFor("the profile on the server", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return server("/bandcare/getUserInfo", "access", access).contains("\"user_pic_url\":\"http");
            }
        }, 15000);
        String profile = server("/bandcare/getUserInfo", "access", access);
        assertEquals("Runner", field(profile, "user_nick_name"));
        assertEquals("0", field(profile, "user_gender"));
        assertEquals("19850420", field(profile, "user_birthday"));
        assertEquals("180.0", field(profile, "user_height"));
        assertEquals("75.0", field(profile, "user_weight"));
        assertEquals("10000", field(profile, "user_sport_target"));
        assertEquals("2200", field(profile, "user_sleep_start_time"));
        assertEquals("0600", field(profile, "user_sleep_end_time"));
        // The stored avatar is downloaded and must match the cropped file byte for byte.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), get(field(profile, "user_pic_url")));
        waitFor("height, weight, goal and sex on the band", new Callable<Boolean>() {
            public Boolean call() {
                byte[] u = band.userInfo();
                // Byte 1 is height, byte 2 weight, bytes 5-6 the goal in low-then-high order
                // (10000 = 16 + 39 * 256), and bit 0 of byte 3 matches gender "0".
                return (u[1] & 0xff) == 180 && (u[2] & 0xff) == 75 && (u[5] & 0xff) + (u[6] & 0xff) * 256 == 10000 && (u[3] & 1) == 0;
            }
        }, 10000);
    }

    /** J30: the profile's QR code is made for the account (it reads back as its friend text) and shared as a picture. */
    @Test
    public void myQrCodeShownAndShared() throws Exception {
        String email = unique("qr") + "@test.com";
        account(email, "secret12");
        loginToMain(email, "secret12");
        click(R.id.layout_userinfo);
        phone.runUntilTop(UserInfoActivity.class, 5000);
        click(R.id.layout_qrcode);
        phone.runUntilTop(QRCodeActivity.class, 5000);
        assertEquals("Tester", text(R.id.tv_nickname));
        assertEquals(email, text(R.id.tv_name));
        // The QR picture is written to a path derived from the account's email and may appear only
        // after the screen opens, so it is polled for.
        final File qr = new File(FileUtils.getInstance().getQRcoderPath(email));
        waitFor("the QR picture", new Callable<Boolean>() {
            public Boolean call() {
                return qr.length() > 0;
            }
        }, 5000);
        byte[] png = Files.readAllBytes(qr.toPath());
        // Decoding the saved PNG checks what the code actually holds, not just that a file exists.
        String code = QRCodeUtil.readImage(BitmapFactory.decodeByteArray(png, 0, png.length));
        assertTrue(code, code.startsWith("Bandcare friend###") && code.contains(email));

        // The right icon shows the share bar; its first target writes one PNG into the share
        // folder.
        click(R.id.iv_right);
        assertEquals(View.VISIBLE, view(R.id.layout_botton).getVisibility());
        ((RecyclerView) view(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        phone.step();
        assertEquals(1, pictures(new File(Environment.getExternalStorageDirectory(), "bandcare/share")));
    }

    /** J31: the avatar opens full size from the QR screen; a tap beside the picture keeps it, a tap on it closes it. */
    @Test
    public void avatarFullSize() throws Exception {
        String email = unique("avatar") + "@test.com";
        String access = account(email, "secret12");
        // A storage token from the server lets the test upload the avatar straight to the picture
        // host, bypassing the app.
        String token = field(server("/hm/stsService", "access", access), "SecurityToken");
        File picture = tmp.newFile("avatar.png");
        writePicture(picture, 64, 48, Color.RED);
        HttpURLConnection put = (HttpURLConnection) new URL(app.getString(R.string.oss_picture_url) + "avatar_t5.png").openConnection();
        put.setRequestMethod("PUT");
        put.setRequestProperty("x-oss-security-token", token);
        put.setDoOutput(true);
        put.getOutputStream().write(Files.readAllBytes(picture.toPath()));
        // Only a 200 response means the object exists before the profile is pointed at it.
        assertEquals(200, put.getResponseCode());
        server("/bandcare/updateUserInfo", "access", access, "user_pic_url", app.getString(R.string.oss_picture_url) + "avatar_t5.png");
        loginToMain(email, "secret12");
        click(R.id.layout_userinfo);
        phone.runUntilTop(UserInfoActivity.class, 5000);
        click(R.id.layout_qrcode);
        phone.runUntilTop(QRCodeActivity.class, 5000);
        click(R.id.tv_logo);
        phone.runUntilTop(BigImageLogoActivity.class, 5000);
        waitFor("the avatar at full size", new Callable<Boolean>() {
            public Boolean call() {
                Drawable d = ((ImageView) view(R.id.photo)).getDrawable();
                // 64 by 48 matches the uploaded picture, so the view holds the full-size bitmap.
                return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 64
                        && ((BitmapDrawable) d).getBitmap().getHeight() == 48;
            }
        }, 10000);
        View photo = view(R.id.photo);
        tapAt(photo, photo.getWidth() / 2, 1);             // the picture is fitted to the width, centred: the top edge is beside it
        // The tap beside the picture must leave the viewer open; the tap at the centre must close
        // it back to the QR screen.
        assertTrue(top() instanceof BigImageLogoActivity);
        tapAt(photo, photo.getWidth() / 2, photo.getHeight() / 2);
        phone.runUntilTop(QRCodeActivity.class, 5000);
    }

    // ---- helpers ----

    private void tapAt(View v, float x, float y) throws Exception {
        // DOWN and UP at the same point, 50 ms apart, form a single tap; the step then lets any
        // resulting activity change run.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        phone.step();
    }

    private static void writePicture(File file, int color) throws Exception {
        // Pictures for the crop flow default to 40 by 40.
        writePicture(file, 40, 40, color);
    }

    private static void writePicture(File file, int width, int height, int color) throws Exception {
        // ARGB_8888 filled with one colour gives a file whose bytes are fixed by size and colour
        // alone.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Waits until the event bus's background thread has delivered everything posted so far. */
    private void drainEvents() throws Exception {
        // A new Marker per call, so seen always starts false.
        final Marker marker = new Marker();
        EventBus.getDefault().register(marker);
        // The tag must match the one on onMarker, or nothing is delivered and the wait fails after
        // 5 seconds.
        EventBus.getDefault().post(marker, "t5_marker");
        waitFor("the event bus drained", new Callable<Boolean>() {
            public Boolean call() {
                return marker.seen;
            }
        }, 5000);
        // Unregistering keeps earlier markers from piling up as subscribers on the shared bus.
        EventBus.getDefault().unregister(marker);
    }

    public static class Marker {
        /**
         * Set on the bus's async thread and read on the test thread, hence volatile.
         */
        volatile boolean seen;

        @Subscriber(mode = ThreadMode.ASYNC, tag = "t5_marker")
        public void onMarker(Marker m) {
            seen = true;
        }
    }

    /** Turns the wheel of the open popup to an index and confirms. */
    private void popupWheel(int wheelId, int index) throws Exception {
        // Takes the most recently opened popup, so it must be called right after the click that
        // opens the wheel.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ((WheelView) popup.getContentView().findViewById(wheelId)).setCurrentItem(index);
        popup.getContentView().findViewById(R.id.pop_sure).performClick();
        phone.step();
    }

    /** The non-empty PNG pictures in a directory. */
    private static int pictures(File dir) {
        int n = 0;
        // listFiles returns null when the folder is missing, which counts as zero pictures.
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) if (f.getName().endsWith(".png") && f.length() > 0) n++;
        return n;
    }

    /** A day's hourly steps: steps spread over 8:00 to 18:00. */
    private static int[] walk(int steps) {
        int[] hours = new int[24];
        // Integer division spreads the steps over 10 hours, so walk(5000) is 500 an hour; a total
        // that is not a multiple of 10 loses its remainder.
        for (int h = 8; h < 18; h++) hours[h] = steps / 10;
        return hours;
    }

    /** Stores a day of hourly steps on the server as the user's phone would have uploaded it. */
    private void seedDay(String access, int kdate, int[] hourly) throws Exception {
        // hourly must hold at least 24 values; they are sent comma-joined, with their sum as
        // sport_num.
        StringBuilder hours = new StringBuilder();
        int steps = 0;
        for (int h = 0; h < 24; h++) {
            hours.append(h == 0 ? "" : ",").append(hourly[h]);
            steps += hourly[h];
        }
        // Distance is steps * 7 / 10 in integer maths, so 5000 steps send 3500.
        server("/bandcare/updateSportData", "access", access, "sport_data",
                "[{\"k_date\":" + kdate + ",\"sport_array\":\"" + hours + "\",\"sport_num\":" + steps + ",\"distance\":" + steps * 7 / 10 + "}]");
    }

    private void waitForDays(final int oldest) throws Exception {
        waitFor("the history restored from the server", new Callable<Boolean>() {
            public Boolean call() {
                // The stored day with the lowest key must equal the oldest seeded day.
                return DataManager.getInstantce().getSyncDataController().getMinDataForSyncData(BaseApp.getCurrn_user().getUser_id()) == oldest;
            }
        }, 15000);
    }

    private View page(Class<? extends Fragment> cls) {
        // The top activity must be the history screen, or the cast fails.
        List<Fragment> fragments = ((HoistryAcitivty) top()).getSupportFragmentManager().getFragments();
        // The first fragment of the class wins; with none found the test fails, naming the page.
        for (Fragment f : fragments) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    private void tap(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        phone.step();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The value shown in a cell of the page's summary grid. */
    private String cell(View root, int position) throws Exception {
        // Stepping first lets the grid lay out, since findViewHolderForAdapterPosition returns
        // null for a position that is not bound yet.
        phone.step();
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerlist);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.tag_data)).getText().toString();
    }

    /** Sets the date in the open calendar popup (month 0-based, day 1-based) and confirms it. */
    private void pick(int year, int month, int day) throws Exception {
        // Like popupWheel, this acts on the most recent popup, so the calendar must have been
        // opened just before.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ((DatePicker) popup.getContentView().findViewById(R.id.datepicker)).updateDate(year, month, day);
        ((Button) popup.getContentView().findViewById(R.id.pop_sure)).performClick();
        phone.step();
    }
}
