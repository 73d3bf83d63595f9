/*
 * Formats alarm settings as display text. A seven-entry repeat-flag array becomes a localized
 * label or a comma-joined list of day strings. An hour and minute become a zero-padded 24-hour
 * string, or a 12-hour string with an AM/PM suffix through getShowTimeForZone, depending on the
 * system time format.
 */
package com.xy.bandcare.system.utils;

import android.content.Context;

import com.xy.bandcare.R;

import my.base.library.utils.SystemUtils;

public class AlarmUtils {
	
	/**
	 * Entries 0 to 6 must exist. All 1 gives set_alarm_all and all 0 gives set_alarm_onley;
	 * otherwise each entry equal to 1 adds its day string in index order. For example,
	 * {0,1,0,1,0,0,0} gives the set_alarm_mon and set_alarm_wed strings joined by a comma.
	 */
	public static String getShowDayForClock(Context mContext, byte[] days) {
		String str;
		if (days[0] == 1 && days[1] == 1 && days[2] == 1 && days[3] == 1
				&& days[4] == 1 && days[5] == 1 && days[6] == 1) {
			str = mContext.getResources().getString(R.string.set_alarm_all);
		} else if (days[0] == 0 && days[1] == 0 && days[2] == 0
				&& days[3] == 0 && days[4] == 0 && days[5] == 0 && days[6] == 0) {
			str = mContext.getResources().getString(R.string.set_alarm_onley);
		} else {
			StringBuffer sb = new StringBuffer();
			if (days[0] == 1) {
				sb.append(mContext.getResources()
						.getString(R.string.set_alarm_sud)).append(",");
			}
			if (days[1] == 1) {
				sb.append(mContext.getResources()
						.getString(R.string.set_alarm_mon)).append(",");
			}
			if (days[2] == 1) {
				sb.append(mContext.getResources()
						.getString(R.string.set_alarm_tus)).append(",");
			}
			if (days[3] == 1) {
				sb.append(mContext.getResources()
						.getString(R.string.set_alarm_wed)).append(",");
			}
			if (days[4] == 1) {
				sb.append(mContext.getResources()
						.getString(R.string.set_alarm_thus)).append(",");
			}
			if (days[5] == 1) {
				sb.append(mContext.getResources()
						.getString(R.string.set_alarm_fri)).append(",");
			}
			if (days[6] == 1) {
				sb.append(mContext.getResources()
						.getString(R.string.set_alarm_sta)).append(",");
			}
			// Drops the trailing comma left after the last appended day.
			sb.deleteCharAt(sb.length() - 1);
			str = sb.toString();

		}
		return str;

	}

	// 显示时间为12小时或者24小时
	public static String getShowDataTime(int hour, int min, Context context) {
		StringBuffer str = new StringBuffer();
		// True selects the 24-hour form, where hour 7 and minute 5 become "07:05".
		boolean is24 = SystemUtils.getTimeFormat(context);
		if (is24) {
			if (hour < 10) {
				str.append("0");
			}
			str.append(hour);
			str.append(":");
			if (min < 10) {
				str.append("0");
			}
			str.append(min);
			return str.toString();
		} else {
			return getShowTimeForZone(hour, min);
		}

	}

	/**
	 * Hour 0 shows as 12 with AM, hour 12 with PM, and 13 to 23 lose 12 and take PM, so 13:05
	 * becomes "1:05PM". The hour is not padded and no space precedes the suffix. Hours outside 0
	 * to 23 give an empty string.
	 */
	public static String getShowTimeForZone(int sh, int sm) {
		StringBuffer sb = new StringBuffer();
		if (sh > 12 && sh <= 23) {
			int s = sh - 12;
			sb.append(String.valueOf(s)).append(":");
			if (sm < 10) {
				sb.append("0");
			}
			sb.append(String.valueOf(sm)).append("PM");
		} else if (sh == 12) {
			sb.append(String.valueOf(sh)).append(":");
			if (sm < 10) {
				sb.append("0");
			}
			sb.append(String.valueOf(sm)).append("PM");
		} else if (sh > 0 && sh <= 11) {
			sb.append(String.valueOf(sh)).append(":");
			if (sm < 10) {
				sb.append("0");
			}
			sb.append(String.valueOf(sm)).append("AM");
		} else if (sh == 0) {
			sb.append("12").append(":");
			if (sm < 10) {
				sb.append("0");
			}
			sb.append(String.valueOf(sm)).append("AM");
		}
		return sb.toString();
	}
}
