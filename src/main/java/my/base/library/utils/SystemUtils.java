/*
 * Static helpers that read device settings and the clock: the 12/24-hour setting, a language code,
 * location provider state, the manufacturer, and the current date and time passed through
 * BleDataleTool. Date helpers pass on Calendar's zero-based month as it is. They subtract one from
 * the day of month so that the day is zero-based too.
 */
package my.base.library.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.Calendar;
import java.util.Locale;

import my.base.library.utils.ble.utils.BleDataleTool;

public class SystemUtils {
    /**
     * True when the setting is unset or "24"; "12" and any other stored value give false.
     */
    public static boolean getTimeFormat(Context context){
        String strTimeFormat = android.provider.Settings.System.getString(context
                .getContentResolver(),
                android.provider.Settings.System.TIME_12_24);
        if (strTimeFormat == null) {
            return true;
        } else {
            if (strTimeFormat.equals("12")) {
                return false;
            }
            if (strTimeFormat.equals("24")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives 1 only for "12"; unset, "24" and any other value give 0.
     */
    public static byte getTimeFormatForType(Context context){
        byte hodel = 0;
        String strTimeFormat = android.provider.Settings.System.getString(context
                .getContentResolver(),
                android.provider.Settings.System.TIME_12_24);
        if (strTimeFormat == null) {
            return hodel;
        } else {
            if (strTimeFormat.equals("12")) {
                hodel = (byte) 1;
            }
            if (strTimeFormat.equals("24")) {
                hodel =  (byte) 0;
            }
        }
        return hodel;
    }

    /**
     * "zh" and "fr" pass through; every other language, including an empty one, falls back to
     * "en".
     */
    public static String getLocalLanguageEN(Context context){
        Resources r = context.getResources();
        Configuration config = r.getConfiguration();
        Locale local = config.locale;
        String language = local.getLanguage();
        if(language.equals("zh")){
            return "zh";
        }else if(language.equals("fr")){
            return "fr";
        }else{
            return "en";
        }
    }

    /**
     * Same language test, but coded: "01" for zh, "03" for fr, "02" otherwise.
     */
    public static String getLocalLanguage(Context context){
        Resources r = context.getResources();
        Configuration config = r.getConfiguration();
        Locale local = config.locale;
        String language = local.getLanguage();
        if(language.equals("zh")){
            return "01";
        }else if(language.equals("fr")){
            return "03";
        }else{
            return "02";
        }
    }

    /**
     * Example: on 15 March, Calendar gives month 2 and date 15, so month 2 and day 14 are passed
     * on.
     */
    public static int getTodayData() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE) - 1;

        return BleDataleTool.DateToF2KDate(year, month, day);
    }

    /**
     * Mid-month this subtracts one from today's converted value. On the first of a month (day 0)
     * it rebuilds yesterday's date instead, so the step back crosses month and year bounds.
     */
    public static int getLasetDay(){
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE) - 1;
        int yearDay = BleDataleTool.DateToF2KDate(year, month, day);
        if(day == 0){
            // On 1 January the step goes back to zero-based month 11, day 30 of the previous year.
            if(month == 0){
                yearDay = BleDataleTool.DateToF2KDate(year - 1, 11, 30);
            }else{
               // Example: on 1 March the month is 2, so monthDays is asked about month 1 and that
               // count minus one is passed as the day.
               int monthDay = BleDataleTool.monthDays(year,month - 1);
                yearDay = BleDataleTool.DateToF2KDate(year, month - 1, monthDay - 1);
            }
        }else{
            yearDay = yearDay - 1;
        }
        return yearDay;
    }

    /**
     * Returns [year, month, day, converted value], using the same zero-based month and day as
     * getTodayData.
     */
    public static int[] getTodayDataTimes() {
        int[] saveTime = new int[4];
        Calendar c = Calendar.getInstance();
        saveTime[0] = c.get(Calendar.YEAR);
        saveTime[1] = c.get(Calendar.MONTH);
        saveTime[2] = c.get(Calendar.DATE) - 1;
        saveTime[3] = BleDataleTool.DateToF2KDate(saveTime[0], saveTime[1], saveTime[2]);
        return saveTime;
    }

    public static Integer getDeviceTime(){
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        // The hour is the 24-hour clock value, 0 to 23.
        return BleDataleTool.D3TIME(hour,min,second);
    }

    public static final boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // False only when both the GPS and network providers are off.
        if (gps || network) {
            return true;
        }

        return false;
    }

    public static final void openGPS(Context context) {
        Intent GPSIntent = new Intent();
        GPSIntent.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
        GPSIntent.addCategory("android.intent.category.ALTERNATIVE");
        GPSIntent.setData(Uri.parse("custom:3"));
        try {
            // Sends at once with request code 0 and no flags; a cancelled PendingIntent is only
            // logged, so callers see no failure.
            PendingIntent.getBroadcast(context, 0, GPSIntent, 0).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    public static String getTodayTime(){
        Calendar calendarDate=Calendar.getInstance();
        // Only hour and minute are cleared; seconds and milliseconds keep their current values.
        calendarDate.set(Calendar.HOUR_OF_DAY,0);
        calendarDate.set(Calendar.MINUTE,0);
        return String.valueOf(calendarDate.getTimeInMillis());
    }

    public static long getTodayTimes(){
        Calendar calendarDate=Calendar.getInstance();
        calendarDate.set(Calendar.HOUR_OF_DAY,0);
        calendarDate.set(Calendar.MINUTE,0);
        return calendarDate.getTimeInMillis();
    }

    public static long getTomorrowTimes(){
        Calendar calendarDate=Calendar.getInstance();
        int day = calendarDate.get(Calendar.DAY_OF_YEAR);
        // Calendar is lenient by default, so on the last day of a year this rolls over into 1
        // January of the next year.
        calendarDate.set(Calendar.DAY_OF_YEAR,day + 1);
        calendarDate.set(Calendar.HOUR_OF_DAY,0);
        calendarDate.set(Calendar.MINUTE,1);
        return calendarDate.getTimeInMillis();
    }

    public static boolean getPhoneMoblie(){
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.PRODUCT;
        // The match is case-sensitive; any other manufacturer gives false.
        if(manufacturer.equals("LGE")){
            return true;
        }
        return false;
    }

}
