package my.base.library.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text checks and the date and time texts shown by the screens. Birthdays travel as "yyyyMMdd"
 * (the server's user_birthday, and what BleDataleTool.getBirth reads back).
 */
public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * A phone number is digits only, 5 to 15 of them (the area code is chosen apart), so it never
     * clashes with an e-mail address.
     */
    private static final Pattern MOBILE = Pattern.compile("^\\d{5,15}$");

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    public static boolean isMobileNO(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    /**
     * Accepts a nickname or message that is not blank and is made of letters (any script), digits,
     * white space, punctuation and math, currency or modifier signs. Emoji, pictographs and other
     * control characters are refused.
     */
    public static boolean isAccordUserName(String str) {
        if (str == null || str.trim().isEmpty()) {
            return false;
        }
        for (int i = 0; i < str.length(); ) {
            int cp = str.codePointAt(i);
            i += Character.charCount(cp);
            if (Character.isLetterOrDigit(cp) || Character.isWhitespace(cp) || Character.isSpaceChar(cp)) {
                continue;
            }
            switch (Character.getType(cp)) {
                case Character.NON_SPACING_MARK:
                case Character.COMBINING_SPACING_MARK:
                case Character.CONNECTOR_PUNCTUATION:
                case Character.DASH_PUNCTUATION:
                case Character.START_PUNCTUATION:
                case Character.END_PUNCTUATION:
                case Character.INITIAL_QUOTE_PUNCTUATION:
                case Character.FINAL_QUOTE_PUNCTUATION:
                case Character.OTHER_PUNCTUATION:
                case Character.MATH_SYMBOL:
                case Character.CURRENCY_SYMBOL:
                case Character.MODIFIER_SYMBOL:
                    continue;
                default:
                    return false;
            }
        }
        return true;
    }

    /**
     * Two-digit code of a number, 1 gives "01".
     */
    public static String getStringForInt(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    /**
     * The JSON part of the QR payload: type 0 e-mail account {"email":...}, type 1 phone account
     * {"phone":...}, any other type a third-party account {"third_party_id":...}. The qr_msg text
     * puts its prefix and "###" in front of it; FriendModul reads it back.
     */
    public static String getJsonForQr(int type, String account) {
        String key;
        if (type == 0) {
            key = "email";
        } else if (type == 1) {
            key = "phone";
        } else {
            key = "third_party_id";
        }
        JSONObject json = new JSONObject();
        try {
            json.put(key, account == null ? "" : account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * "yyyyMMdd" to {year, month 1-12, day 1-31}. Null or empty gives 1990-01-01.
     */
    public static int[] getBirth(String str) {
        int[] times = new int[3];
        if (str == null || str.isEmpty()) {
            times[0] = 1990;
            times[1] = 1;
            times[2] = 1;
        } else {
            times[0] = Integer.parseInt(str.substring(0, 4));
            times[1] = Integer.parseInt(str.substring(4, 6).trim());
            times[2] = Integer.parseInt(str.substring(6, 8).trim());
        }
        return times;
    }

    /**
     * {year, month 1-12, day} to "yyyyMMdd", the form stored and sent to the server. Null gives "".
     */
    public static String getBirthForData(int[] times) {
        if (times == null) {
            return "";
        }
        return String.format(Locale.US, "%04d%02d%02d", times[0], times[1], times[2]);
    }

    /**
     * {year, month 1-12, day} as shown on screen: "yyyy-MM-dd".
     */
    public static String getBirthDayForInt(Context context, int[] times) {
        return String.format(Locale.US, "%04d-%02d-%02d", times[0], times[1], times[2]);
    }

    /**
     * The local date of a time in milliseconds as "yyyyMMdd".
     */
    public static String dateToString(long time) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(time));
    }

    /**
     * Whole years from the first "yyyyMMdd" date to the second: the age on that day. A year
     * counts only once its month and day are reached.
     */
    public static int getDateLength(String start, String end) {
        int[] s = getBirth(start);
        int[] e = getBirth(end);
        int years = e[0] - s[0];
        if (e[1] < s[1] || (e[1] == s[1] && e[2] < s[2])) {
            years--;
        }
        return years;
    }

    /**
     * 12-hour time as the pickers show it: "AM 12:05" for 00:05, "PM 12:00" for noon, "PM 01:30"
     * for 13:30.
     */
    public static String getShowTimeForZone(int hour, int min) {
        int h = hour % 12;
        if (h == 0) {
            h = 12;
        }
        return String.format(Locale.US, "%s %02d:%02d", hour % 24 < 12 ? "AM" : "PM", h, min);
    }

    /**
     * "HH:mm" when the phone uses 24-hour time, otherwise getShowTimeForZone.
     */
    public static String getShowDataTime(int hour, int min, Context context) {
        if (SystemUtils.getTimeFormat(context)) {
            return String.format(Locale.US, "%02d:%02d", hour, min);
        }
        return getShowTimeForZone(hour, min);
    }

    /**
     * Sleep span from two whole hours, "22:00-07:00", or "PM 10:00-AM 07:00" in 12-hour time.
     */
    public static String getSleepTimeForData(Context context, int start, int end) {
        return getShowDataTime(start, 0, context) + "-" + getShowDataTime(end, 0, context);
    }

    /**
     * Day title. Month and day are 0-based as the history screens keep them (0, 0 is 1 January).
     * Metric (unit true) gives "yyyy-MM-dd", imperial "MM/dd/yyyy".
     */
    public static String getShowTitleDay(boolean unit, int year, int month, int day) {
        if (unit) {
            return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day + 1);
        }
        return String.format(Locale.US, "%02d/%02d/%04d", month + 1, day + 1, year);
    }

    /**
     * Month title, month 0-based: metric "yyyy-MM", imperial "MM/yyyy".
     */
    public static String getShowTitleMonth(boolean unit, int year, int month) {
        if (unit) {
            return String.format(Locale.US, "%04d-%02d", year, month + 1);
        }
        return String.format(Locale.US, "%02d/%04d", month + 1, year);
    }

    public static String getShowTitleYear(int year) {
        return String.valueOf(year);
    }

    /**
     * Title of shared data. Month and day are 0-based; -1 marks a month's data (day) or a year's
     * data (month), which get the month or year title.
     */
    public static String getShowTitleDayForShare(Context context, boolean unit, int year, int month, int day) {
        if (month < 0) {
            return getShowTitleYear(year);
        }
        if (day < 0) {
            return getShowTitleMonth(unit, year, month);
        }
        return getShowTitleDay(unit, year, month, day);
    }
}
