/*
 * Checks StringUtils' account checks and its date, time and QR formatters against fixed inputs,
 * under Robolectric so that the methods taking a Context get the app's resources and settings.
 * Each test is a list of input and expected output pairs. Only times() changes shared state,
 * switching the phone's clock setting to 12-hour partway through.
 */
package my.base.library.utils;

import android.app.Application;
import android.provider.Settings;

import com.xy.bandcare.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The text checks and formatters the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Login, password and friend requests tell phone numbers from e-mail addresses; names refuse emoji. */
    @Test
    public void accountChecks() {
        assertTrue(StringUtils.isEmail("a.b+c@mail.test.com"));
        // A domain without a dot is refused, as are a space in the name and a bare phone number.
        assertFalse(StringUtils.isEmail("a@b"));
        assertFalse(StringUtils.isEmail("a b@test.com"));
        assertFalse(StringUtils.isEmail("13800138000"));
        assertFalse(StringUtils.isEmail(null));

        assertTrue(StringUtils.isMobileNO("13800138000"));
        assertFalse(StringUtils.isMobileNO("1380013800a"));
        assertFalse(StringUtils.isMobileNO("1234"));
        assertFalse(StringUtils.isMobileNO("a@test.com"));

        assertTrue(StringUtils.isAccordUserName("Tom Lee"));
        assertTrue(StringUtils.isAccordUserName("张三"));
        // Letters of any script, spaces and punctuation pass; a blank name, null, or one holding
        // an emoji (the surrogate pair below) fail.
        assertTrue(StringUtils.isAccordUserName("O'Brien-2.0!"));
        assertFalse(StringUtils.isAccordUserName("   "));
        assertFalse(StringUtils.isAccordUserName(null));
        assertFalse(StringUtils.isAccordUserName("Tom\uD83D\uDE00"));
    }

    /** Birthdays travel as "yyyyMMdd", show as "yyyy-MM-dd", and give the age in whole years. */
    @Test
    public void birthdays() {
        assertArrayEquals(new int[]{1990, 6, 15}, StringUtils.getBirth("19900615"));
        // An empty birthday falls back to 1 January 1990 rather than failing.
        assertArrayEquals(new int[]{1990, 1, 1}, StringUtils.getBirth(""));
        assertEquals("19900615", StringUtils.getBirthForData(StringUtils.getBirth("19900615")));
        assertEquals("1990-06-05", StringUtils.getBirthDayForInt(app, new int[]{1990, 6, 5}));
        // Age counts whole years and needs the birthday reached: on 2024-06-14 it is still 33, and
        // on 2024-06-15 it becomes 34.
        assertEquals(33, StringUtils.getDateLength("19900615", "20240614"));
        assertEquals(34, StringUtils.getDateLength("19900615", "20240615"));
        assertEquals(33, StringUtils.getDateLength("19900615", "20231231"));
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 5, 23, 59);
        assertEquals("20240305", StringUtils.dateToString(c.getTimeInMillis()));
    }

    /** History and share titles take 0-based months and days; -1 marks month and year data. */
    @Test
    public void titles() {
        // Month 0 and day 0 are January 1; true picks the dash form, false the month-first slash
        // form.
        assertEquals("2024-01-01", StringUtils.getShowTitleDay(true, 2024, 0, 0));
        assertEquals("12/31/2024", StringUtils.getShowTitleDay(false, 2024, 11, 30));
        assertEquals("2024-12", StringUtils.getShowTitleMonth(true, 2024, 11));
        assertEquals("12/2024", StringUtils.getShowTitleMonth(false, 2024, 11));
        // Month 1, day 28 in 2024 gives 02/29, since 2024 is a leap year; a day of -1 drops the
        // day, and a month of -1 as well leaves only the year.
        assertEquals("02/29/2024", StringUtils.getShowTitleDayForShare(app, false, 2024, 1, 28));
        assertEquals("2024-02", StringUtils.getShowTitleDayForShare(app, true, 2024, 1, -1));
        assertEquals("2024", StringUtils.getShowTitleDayForShare(app, true, 2024, -1, -1));
    }

    /** Clock times in 12-hour form (midnight and noon are 12), and the sleep span in the phone's form. */
    @Test
    public void times() {
        assertEquals("AM 12:05", StringUtils.getShowTimeForZone(0, 5));
        assertEquals("AM 11:59", StringUtils.getShowTimeForZone(11, 59));
        assertEquals("PM 12:00", StringUtils.getShowTimeForZone(12, 0));
        assertEquals("PM 01:30", StringUtils.getShowTimeForZone(13, 30));
        // Before the clock setting is changed, the span shows in 24-hour form; after it is put to
        // 12, the same hours turn into PM 11:00-AM 07:00.
        assertEquals("23:00-07:00", StringUtils.getSleepTimeForData(app, 23, 7));
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        assertEquals("PM 11:00-AM 07:00", StringUtils.getSleepTimeForData(app, 23, 7));
    }

    /** A friend request sends the account type as two digits; the QR text reads back as FriendModul reads it. */
    @Test
    public void codesAndQr() throws Exception {
        assertEquals("01", StringUtils.getStringForInt(1));
        assertEquals("12", StringUtils.getStringForInt(12));
        String[] keys = {"email", "phone", "third_party_id"};
        for (int type = 0; type < keys.length; type++) {
            // The QR text is qr_msg formatted with the JSON; the part after ### must be a single
            // JSON field whose key follows the account type: 0 email, 1 phone, 2 third_party_id.
            String qr = String.format(app.getString(R.string.qr_msg), StringUtils.getJsonForQr(type, "acc" + type));
            JSONObject json = new JSONObject(qr.split("###")[1]);
            assertEquals(1, json.length());
            assertEquals("acc" + type, json.getString(keys[type]));
        }
    }
}
