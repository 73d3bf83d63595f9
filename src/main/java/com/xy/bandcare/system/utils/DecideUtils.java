/*
 * Copies server response objects and cached entities into UserInfo, FileToken, AlarmClock and
 * ShowFriendInfoDataClass, and answers small yes/no checks about them. The copy helpers write into
 * the UserInfo they are given and return that same object. newUserInfoForCurrnUser and
 * newSysInfoForCurrnUser instead copy chosen fields of BaseApp's current user into a fresh
 * instance. Sleep hours move from the server's string form to integer hours through
 * ConversionTool.getSleepTimeIndex. getFriendInfoForShow uses those hours to index a friend's
 * per-hour activity arrays.
 */
package com.xy.bandcare.system.utils;

import android.content.Context;
import android.text.TextUtils;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.cache.ShowFriendInfoDataClass;
import com.xy.bandcare.data.enity.AlarmClock;
import com.xy.bandcare.data.enity.FileToken;
import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.data.jsonclass.RegitUser;
import com.xy.bandcare.data.jsonclass.getUserInfo;
import com.xy.bandcare.data.jsonclass.getUserSys;
import com.xy.bandcare.data.jsonclass.loginUser;
import com.xy.bandcare.data.jsonclass.stsToken;
import com.xy.bandcare.data.jsonclass.updatePassword;
import com.xy.bandcare.data.jsonclass.updatePasswordByPhone;

import my.base.library.utils.L;
import my.base.library.utils.StringUtils;
import my.base.library.utils.ble.utils.BleDataleTool;

/**
 *
 *  判断一些工具
 */

public class DecideUtils {

    //获取性别图标资源
    public static int getUserSexIconID(Integer sex) {
        int icon_id;
        // Sex 0 picks the man icon and any other value picks the other icon. A null Integer throws
        // when it is unboxed.
        if (sex == 0) {
            icon_id = R.mipmap.user_man_icon;
        } else {
            icon_id = R.mipmap.user_falme_icon;
        }
        return icon_id;
    }

    public static String getNickName(String nickname) {
        // A null or empty nickname becomes "".
        return TextUtils.isEmpty(nickname) ? "" : nickname;
    }

    public static boolean checkResultForStatus(String status) {
        // A status of "0" counts as success. A null status returns false because the constant is
        // on the left of equals.
        return "0".equals(status);
    }

    public static UserInfo getBaseUserForLoginUser(loginUser loginUser1) {
        // Only access, user id, token and area code are set; every other field keeps its UserInfo
        // default.
        UserInfo userinfo = new UserInfo();
        userinfo.setAccess(loginUser1.getAccess());
        userinfo.setUser_id(loginUser1.getUser_id());
        userinfo.setToken(loginUser1.getToken());
        userinfo.setArea_code(loginUser1.getArea_code());
        return userinfo;
    }

    public static UserInfo getBaseUserForRegit(RegitUser loginUser) {
        // Copies the same fields as the login variant except the area code.
        UserInfo userinfo = new UserInfo();
        userinfo.setAccess(loginUser.getAccess());
        userinfo.setUser_id(loginUser.getUser_id());
        userinfo.setToken(loginUser.getToken());
        return userinfo;
    }

    public static UserInfo copeUserSysInfoToUser(UserInfo userInfo, getUserSys sysInfo) {
        // Notification status "0" becomes true. Unit "01" becomes 0, which ConversionTool reads as
        // metric, and anything else becomes 1. Null strings throw.
        userInfo.setNotify_status(sysInfo.getSys_notify_status().equals("0") ? true : false);
        userInfo.setUnit((byte) (sysInfo.getSys_unit().equals("01") ? 0 : 1));
        userInfo.setUser_sys_update_time(sysInfo.getUpdate_time());
        return userInfo;
    }

    public static UserInfo copeUserInfoToUser(UserInfo userInfo, getUserInfo d) {
        userInfo.setLogo(d.getUser_pic_url());
        userInfo.setNickname(d.getUser_nick_name());
        userInfo.setSex(d.getUser_gender());
        userInfo.setHeight(d.getUser_height());
        userInfo.setWeight(d.getUser_weight());
        userInfo.setBrith(d.getUser_birthday());
        // Age is recomputed from the birthday up to the device's current date.
        userInfo.setAge(StringUtils.getDateLength(d.getUser_birthday(), (StringUtils.dateToString(System.currentTimeMillis()))));
        userInfo.setRun_gogal(d.getUser_sport_target());
        // Only the first two characters of each sleep time are kept as the hour, so "2200" becomes
        // 22 and any minutes are lost.
        userInfo.setSleep_start_time(ConversionTool.getSleepTimeIndex(d.getUser_sleep_start_time()));
        userInfo.setSleep_end_time(ConversionTool.getSleepTimeIndex(d.getUser_sleep_end_time()));
        userInfo.setSitups_gogal(d.getUser_situps_target());
        userInfo.setLanguage_code(d.getUser_language_code());
        userInfo.setUser_info_update_time(d.getUpdate_time());
        return userInfo;
    }

    /**
     * Copies profile fields, including time_show_modul, but leaves ids, token, unit and
     * notification status untouched on userInfo.
     */
    public static UserInfo copeUserInfoToUser(UserInfo userInfo, UserInfo newuserInfo) {
        userInfo.setLogo(newuserInfo.getLogo());
        userInfo.setNickname(newuserInfo.getNickname());
        userInfo.setSex(newuserInfo.getSex());
        userInfo.setHeight(newuserInfo.getHeight());
        userInfo.setWeight(newuserInfo.getWeight());
        userInfo.setBrith(newuserInfo.getBrith());
        userInfo.setAge(newuserInfo.getAge());
        userInfo.setRun_gogal(newuserInfo.getRun_gogal());
        userInfo.setSleep_start_time(newuserInfo.getSleep_start_time());
        userInfo.setSleep_end_time(newuserInfo.getSleep_end_time());
        userInfo.setSitups_gogal(newuserInfo.getSitups_gogal());
        userInfo.setTime_show_modul(newuserInfo.getTime_show_modul());
        userInfo.setLanguage_code(newuserInfo.getLanguage_code());
        return userInfo;
    }

    public static FileToken getFileTokenForToken(stsToken stsToken1) {
        // The check time is based on the device clock, not on the server's expiration value.
        FileToken token = new FileToken();
        token.setAccessKeyId(stsToken1.getAccessKeyId());
        token.setAccessKeySecret(stsToken1.getAccessKeySecret());
        token.setExpiration(stsToken1.getExpiration());
        //58分钟后需重新校验
        token.setChecktime(System.currentTimeMillis()+58*60*1000L);
        token.setSecurityToken(stsToken1.getSecurityToken());
        return token;
    }

    public static int getSleepTimeForAll(int sleep_start_time, int sleep_end_time) {
        int i = 0;
        // Handles sleep across midnight: 22 to 6 gives 24 - 22 + 6 = 8. Equal start and end gives
        // 24.
        if (sleep_end_time > sleep_start_time) {
            i = i + sleep_end_time - sleep_start_time;
        } else {
            i = 24 - sleep_start_time + sleep_end_time;
        }
        return i;
    }

    /**
     * Converts "HHmm" to minutes since midnight, so "0730" gives 7 * 60 + 30 = 450. It needs at
     * least four digit characters.
     */
    private static int getTimeForData(String str) {
        StringBuffer sb = new StringBuffer(str);
        char[] dst = new char[2];
        sb.getChars(0, 2, dst, 0);
        String index = new String(dst);
        int hour = Integer.parseInt(index);
        L.d("小时：" + hour);
        dst = new char[2];
        sb.getChars(2, 4, dst, 0);
        index = new String(dst);
        int min = Integer.parseInt(index);
        L.d("分钟：" + min);
        return hour * 60 + min;
    }

    public static Integer getDeviceTypeForName(String name) {
        // The name is not examined; every input yields 1.
        return 1;
    }

    public static UserInfo newUserInfoForCurrnUser() {
        // Copies only profile fields; user id, token and unit are not copied, and age is
        // recomputed from the copied birthday.
        UserInfo user = new UserInfo();
        UserInfo currnt = BaseApp.getCurrn_user();
        user.setEmail(currnt.getEmail());
        user.setLogo(currnt.getLogo());
        user.setNickname(currnt.getNickname());
        user.setThird_type(currnt.getThird_type());
        user.setSex(currnt.getSex());
        user.setBrith(currnt.getBrith());
        user.setAge(StringUtils.getDateLength(user.getBrith(), (StringUtils.dateToString(System.currentTimeMillis()))));
        user.setWeight(currnt.getWeight());
        user.setHeight(currnt.getHeight());
        user.setRun_gogal(currnt.getRun_gogal());
        user.setSitups_gogal(currnt.getSitups_gogal());
        user.setSleep_start_time(currnt.getSleep_start_time());
        user.setSleep_end_time(currnt.getSleep_end_time());
        return user;
    }

    public static UserInfo copePwdInfoForEmail(updatePassword returnStatue, UserInfo currn_user) {
        // Only the token from the password-change response is written; all other fields on
        // currn_user stay as they were.
        currn_user.setToken(returnStatue.getToken());
        return currn_user;
    }

    public static UserInfo copePwdInfoForPhone(updatePasswordByPhone returnStatue, UserInfo currn_user) {
        currn_user.setToken(returnStatue.getToken());
        return currn_user;
    }

    /**
     * 判断闹钟是否为只在当天响起的单次闹钟
     * @param repeat
     * @return
     */
    public static boolean isClockDayForOnly(byte[] repeat) {

        // repeat needs at least seven entries, one per weekday. All zeros means a one-time alarm,
        // and a shorter array throws ArrayIndexOutOfBoundsException.
        return repeat[0] == 0 && repeat[1] == 0 && repeat[2] == 0 && repeat[3] == 0
                && repeat[4] == 0 && repeat[5] == 0 && repeat[6] == 0;
    }

    public static void copeAlarmClock(AlarmClock old, AlarmClock newdata) {
        // Copies the editable alarm fields into old; any other fields of old stay as they were.
        old.setType(newdata.getType());
        old.setIsopen(newdata.getIsopen());
        old.setHour(newdata.getHour());
        old.setMin(newdata.getMin());
        old.setRepeat(newdata.getRepeat());
    }

    public static UserInfo newSysInfoForCurrnUser() {
        // Copies exactly the fields that checkSystemInfo compares, plus the user id.
        UserInfo user = new UserInfo();
        UserInfo old = BaseApp.getCurrn_user();
        user.setUser_id(old.getUser_id());
        user.setNotify_status(old.getNotify_status());
        user.setUnit(old.getUnit());
        return user;
    }

    public static boolean checkUserSysInfoChange(UserInfo user, Context context) {
        UserInfo currnt = BaseApp.getCurrn_user();
        // Returns true when unit and notification status both match the current user, which means
        // nothing changed.
        return checkSystemInfo(user, currnt);
    }

    private static boolean checkSystemInfo(UserInfo user, UserInfo olduser) {
        boolean is = false;
        is = user.getUnit().intValue() == olduser.getUnit().intValue() ? true : false;
        if (is) {
            is = user.getNotify_status().booleanValue() == olduser.getNotify_status().booleanValue() ? true : false;
        }
        return is;
    }

    public static ShowFriendInfoDataClass getFriendInfoForShow(FriendInfo info) {
        ShowFriendInfoDataClass data = new ShowFriendInfoDataClass();
        data.sport_gogal = info.getRun_gogal();
        data.situp_gogal = info.getSitups_gogal();
        data.allsteps = info.getSport_num();
        //没有仰卧起坐数据
        data.allsitups = 0;
        // A reminder_time of 0 means no reminder. Otherwise BleDataleTool.getDataAndTimeFor splits
        // it into {day, time}, and the reminder is shown only when that day equals the friend's
        // k_date.
        long reminder = info.getReminder_time();
        if (reminder == 0) {
            data.isshowreminder = false;
        } else {
            int[] times = BleDataleTool.getDataAndTimeFor(reminder);
            if (info.getK_date() != times[0]) {
                data.isshowreminder = false;
            } else {
                data.isshowreminder = true;
                data.showreminder = times[1];
            }
        }
        //睡眠只加载 深睡（状态3）
        int starttime = ConversionTool.getSleepTimeIndex(info.getSleep_start_time());
        int endtime = ConversionTool.getSleepTimeIndex(info.getSleep_end_time());
        String yestdata = info.getSport_array_yesterday();
        String todaydata = info.getSport_array();
        int[] stepsdata ;
        int state;
        // Sleep across midnight, for example 22 to 6, counts yesterday's entries from 22 to the
        // end of the array plus today's entries 0–5, for an 8-hour total. Otherwise it counts
        // today's entries from start to end - 1. Each hour whose decoded state is 3 adds one to
        // numberDeep. The arrays must reach these indexes.
        if (starttime > endtime) {
            data.sleepAllTime = 24 - starttime + endtime;
            // An empty array skips counting for that day, but sleepAllTime is still set.
            if (!TextUtils.isEmpty(yestdata)){
                stepsdata = BandcareDataUtils.getIntForString(yestdata);
                for (int i = starttime ;i<stepsdata.length;i++){
                    state = BleDataleTool.getSleepStateForSteps(stepsdata[i]);
                    data.numberDeep += (state == 3?1:0);
                }
            }
            if (!TextUtils.isEmpty(todaydata)){
                stepsdata = BandcareDataUtils.getIntForString(todaydata);
                for (int i = 0 ;i<endtime;i++){
                    state = BleDataleTool.getSleepStateForSteps(stepsdata[i]);
                    data.numberDeep += (state == 3?1:0);
                }
            }
        } else {
            // Equal start and end gives 0 hours here, and the loop does not run.
            data.sleepAllTime = endtime - starttime;
            if (!TextUtils.isEmpty(todaydata)){
                stepsdata = BandcareDataUtils.getIntForString(todaydata);
                for (int i = starttime;i<endtime;i++){
                    state = BleDataleTool.getSleepStateForSteps(stepsdata[i]);
                    data.numberDeep += (state == 3?1:0);
                }
            }
        }
        return data;
    }
}
