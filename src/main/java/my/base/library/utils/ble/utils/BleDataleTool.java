/*
 * Packs and unpacks the byte and bit layouts exchanged with a Bluetooth device: checksums, 16-bit
 * values, packed dates (F2K), times counted in two-second steps (D3TIME), birthday bytes, alarm
 * day masks and do-not-disturb times, plus a few step-based estimates. Every method is static and
 * keeps no state, so calls need no order. Encoders and decoders come in pairs: DateToF2KDate with
 * F2KDateToTimes, the two getDataForBirthday overloads, and D3TIME with getTimesForData. A value
 * must go back through its matching decoder. UI helpers build on these, turning birthday strings
 * and D3TIME values into display text.
 */
package my.base.library.utils.ble.utils;

import android.content.Context;

import java.util.Calendar;
import java.util.Set;
import java.util.TimeZone;

import my.base.library.utils.L;
import my.base.library.utils.StringUtils;
import my.base.library.utils.SystemUtils;

public class BleDataleTool {

    /**
     * Sums hBuff[i] XOR i over indexes 1 to nlen-2, skipping the first and last byte. The sum is a
     * byte, so it wraps modulo 256.
     */
    public static byte CalcCheckSum(byte[] hBuff, int nlen) {
        byte i, nSum = 0;
        for (i = 1; i < (nlen - 1); i++)
            nSum += hBuff[i] ^ i;
        return nSum;
    }

    /*
     * 短位的uuid 换 128位的uuid
     */
    public static String returnUUID(String uuidhead) {
        StringBuffer uuid = new StringBuffer();
        uuid.append(uuidhead);
        // Appends the Bluetooth base UUID suffix, so an 8-hex-digit head such as "0000180d"
        // becomes the full 128-bit form "0000180d-0000-1000-8000-00805f9b34fb".
        uuid.append("-0000-1000-8000-00805f9b34fb");
        return uuid.toString().trim();
    }

    /**
     * 将byte数组逐个以数值拼接为字符串
     */
    public static String asciiToString(byte[] v) {
        StringBuffer sbu = new StringBuffer();
        for (int i = 0; i < v.length; i++) {
            // ~0 has every bit set, so the AND leaves the signed value unchanged. 0x41 appends
            // "65" and 0xFF appends "-1", with no separator between numbers.
            sbu.append(v[i] & ~0);
        }
        return sbu.toString();
    }

    /**
     * 高低位 分割计算
     */
    public static void get() {
        int value = 64236;
        byte low = (byte) 0xEC;
        byte hight = (byte) 0xFA;
        System.out.println("原始值: " + value);
        System.out.println("低位byte：" + low);
        System.out.println("高位byte: " + hight);
        // 先与 0xff 转为无符号值，再移位拼回
        int intTypeLow = low & 0xff;
        int intTypehight = hight & 0xff;
        // 1111_1010 1110_1100
        System.out.println("回拼的结果: " + (intTypehight << 8 & 0xff00 | intTypeLow & 0xff));
    }

    /**
     * 来自于f2k格式 转 年月日
     */
    public static int[] F2KDateToTimes(int time) {
        int[] times = new int[3];
        // The bit layout is day in bits 0-4, month in bits 5-8 and year minus 2000 in bits 9-14.
        times[2] = (time & 0x001F);					//day;
        times[1] = ((time & 0x01E0) >> 5);			// mounth
        times[0] = ((time & 0x7E00) >> 9) + 2000;	//year
        return times;
    }



    public static int yearDay(int year) {
        int yearlength;
        if (isLeapYear(year)) {
            yearlength = 366;
        } else {
            yearlength = 365;
        }
        return yearlength;
    }

    /**
     * 判断闰年
     *
     * @param year
     * @return
     */
    public static boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * Months are 0-based here, so 1 is February. The other months get 31 days when their adjusted
     * index is even and 30 when it is odd. For example, 3 (April) is odd and gives 30, while 7
     * (August) becomes 6 and gives 31.
     */
    public static int monthDays(int year, int month) {
        int days;
        if (month == 1) {
            days = 28;
            if (isLeapYear(year)) {
                days = days + 1;
            }
        } else {
            int modlen = month;
            if (modlen > 6) {
                modlen = modlen - 1;
            }
            if ((modlen & 1) == 1) {
                days = 31 - 1;
            } else {
                days = 31;
            }
        }
        return days;
    }

    /**
     * 年月日转 f2K 格式
     */
    public static int DateToF2KDate(int year, int mounth, int day) {
        int time;
        // Nothing is masked, so year-2000 must stay in 0..63, month in 0..15 and day in 0..31, or
        // the fields overlap. For example, (2024, 3, 15) gives (24<<9)|(3<<5)|15 = 12399.
        time = ((year - 2000) << 9) | (mounth << 5) | (day);
        return time;
    }

    /**
     * get data byte[] for birth
     *
     */
    public static byte[] getDataForBirthday(int year, int mouth, int day) {
        byte[] dates = new byte[4];
        dates[3] = (byte) (day & 0xff);
        dates[2] = (byte) (mouth & 0xff);
        dates[1] = (byte) (year & 0xff);
        // The year is stored big-endian in bytes 0-1. For example, 1990 is 0x07C6, giving {7,
        // (byte)0xC6, month, day}.
        dates[0] = (byte) ((year >> 8) & 0xff);
        return dates;
    }

    /**
     * get date for birth
     *
     */
    public static int[] getDataForBirthday(byte[] birth) {
        // Month and day are read as signed bytes, which holds for values below 128.
        int[] dates = {
                ((birth[0] & 0xff) * 256 + (birth[1] & 0xff)),
                (birth[2]),
                (birth[3])
        };
        return dates;
    }

    /**
     * clock_D3TIME 转为date
     *
     */
    public static int[] getTimesForData(byte lower, byte hight) {
        int[] times = new int[3];
        // The first parameter is the high byte. Each unit is two seconds, so the third result is
        // seconds halved. For example, 18472 gives 18472/1800 = 10 hours, 472/30 = 15 minutes and
        // remainder 22.
        int D3Time = (((lower << 8) & 0xff00) | (hight & 0xff));

        times[0] = D3Time / (30 * 60);
        times[1] = (D3Time - times[0] * 30 * 60) / (30);
        times[2] = (D3Time - (times[0] * 30 * 60) - (times[1] * 30));
        return times;
    }

    public static int D3TIME(int hour, int mins, int second) {
        // second >> 1 drops odd seconds, so 10:15:45 and 10:15:44 both encode to 18000 + 450 + 22
        // = 18472.
        int D3Time = hour * 30 * 60 + mins * 30 + (second >> 1);
        return D3Time;
    }

    /**
     * 两byte转int，第一个byte为高字节
     */
    public static int getDataFor2Byte(byte lower, byte hight) {
        int water = (((lower & 0xff) * 256) + (hight & 0xff));
        return water;
    }

    /**
     * int转两byte，低字节在前
     */
    public static byte[] get2ByteForData(int gogal) {
        // The low byte comes first, the reverse of getDataFor2Byte's parameters. For example, 300
        // gives {44, 1}, and getDataFor2Byte(d[1], d[0]) restores it.
        byte[] datas = {
                (byte) (gogal % 256),
                (byte) (gogal / 256),
        };
        return datas;
    }

    /**
     * DateToBirthString
     * 用于ui 生日显示字符串
     */
    public static String getBirthForData(int[] times) {
        // Reads times[0..2] as year, month and day. {1990, 1, 5} gives "19900105".
        if (times == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        int year = times[0];
        sb.append(year);
        int mouth = times[1];
        if (mouth < 10) {
            sb.append("0");
        }
        sb.append(mouth);
        int day = times[2];
        if (day < 10) {
            sb.append("0");
        }
        sb.append(day);
        return sb.toString();
    }

    /**
     * 用于ui 生日字符串发送蓝牙
     */
    public static byte[] getBirthDataForString(String birthday) {
        int[] d = getBirth(birthday);
        byte[] times = getDataForBirthday(d[0], d[1], d[2]);
        return times;
    }

    /**
     * 字符串转int
     *
     */
    public static int[] getBirth(String str) {
        int[] times = new int[3];
        // Null or empty input falls back to 1990-01-01. Otherwise at least 8 characters in
        // yyyyMMdd order are required: a shorter string throws StringIndexOutOfBoundsException and
        // non-digits throw NumberFormatException.
        if (str == null || str.isEmpty()) {
            times[0] = 1990;
            times[1] = 1;
            times[2] = 1;
        } else {
            StringBuffer sb = new StringBuffer(str);
            char[] dst = new char[4];
            sb.getChars(0, 4, dst, 0);
            String index = new String(dst);
            times[0] = Integer.parseInt(index);
            L.d("年：" + times[0]);
            dst = new char[2];
            sb.getChars(4, 6, dst, 0);
            times[1] = Integer.parseInt(new String(dst).trim());
            L.d("月：" + times[1]);
            dst = new char[2];
            sb.getChars(6, 8, dst, 0);
            times[2] = Integer.parseInt(new String(dst).trim());
            L.d("天：" + times[2]);
        }
        return times;
    }

    /**
     * 转成ui界面展示的 小时  分钟 格式
     */
    public static String getShowDataTime(Context context, int time) {
        StringBuffer str = new StringBuffer();
        int[] times = new int[3];
        // Splits a D3TIME value the same way as getTimesForData.
        times[0] = time / (30 * 60);
        times[1] = (time - times[0] * 30 * 60) / (30);
        times[2] = (time - (times[0] * 30 * 60) - (times[1] * 30));
        // On the true branch the result is zero-padded "HH:mm", so 18472 shows "10:15". Otherwise
        // only hour and minute are handed to StringUtils.
        if (SystemUtils.getTimeFormat(context)) {
            if(times[0]<10){
                str.append("0");
            }
            str.append(times[0]);
            str.append(":");
            if(times[1]<10){
                str.append("0");
            }
            str.append(times[1]);
            return str.toString();
        } else {
            return StringUtils.getShowTimeForZone(times[0], times[1]);
        }

    }

    /**
     * 通过集合返回最大的时间(天)
     */
    public static int getSyncTimeForTimes(Set<Integer> times) {
        // Starting from 0 means an empty set, or one holding only negative values, returns 0.
        int count = 0;
        for (Integer o : times) {
            if (count < o) {
                count = o;
            }
        }
        return count;
    }

    /**
     * 检测数据是否有闹钟
     */
    public static boolean checkisHaveClock(byte[] data) {
        // Any nonzero byte among the first four marks an alarm as present, so data needs at least
        // 4 bytes.
        if (data[0] != 0 || data[1] != 0 || data[2] != 0 || data[3] != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检测数据是否开启了闹钟
     */
    public static Boolean getIsOpenClock(int data) {
        // Bit 7 is the enable flag, so data must be the unsigned value (0..255). A signed byte
        // such as (byte)0xA2, which is -94, returns false.
        return ((data - 128) >= 0);
    }

    /**
     * 获取闹钟的重复日（b6~b0）
     */
    public static byte[] getDayForClock(int data) {
        // Index 0 is b0 (Sunday) and index 6 is b6 (Saturday), matching the layout below.
        byte[] bytes = {
                (byte) ((data >> 0) & 1),
                (byte) ((data >> 1) & 1),
                (byte) ((data >> 2) & 1),
                (byte) ((data >> 3) & 1),
                (byte) ((data >> 4) & 1),
                (byte) ((data >> 5) & 1),
                (byte) ((data >> 6) & 1)
        };
        return bytes;
    }

	/*Option Items & DefaultWeek for ClockData
	 * b7		b6		b5		b4		b3		b2		b1		b0
	 * enable	Satur	Friday	Thurs	Wed		Tues	Mon		Sun*/

    public static byte getCLockDayAndIsOpen(Boolean isopen, byte[] data) {
        // 00000000 is an octal literal equal to 0. Bit 7 (128) is added when enabled.
        int a = 00000000;
        if (isopen) {
            a += 128;
        }
        // Inverse of getDayForClock. Entries are expected to be 0 or 1. Example: enabled with Mon
        // and Fri, {0,1,0,0,0,1,0}, gives 128 + 2 + 32 = 162.
        return (byte) (data[6] * 64 + a + data[5] * 32
                + data[4] * 16 + data[3] * 8 + data[2] * 4
                + data[1] * 2 + data[0]);
    }

    public static byte getHolidaAndIsOpen(Boolean isopen, byte[] data) {
        int a = 00000000;
        if (isopen) {
            a += 128;
        }
        // Entries are inverted (0 becomes 1, any other value becomes 0) and placed in reverse
        // order, newdata[0] at bit 6 down to newdata[6] at bit 0. For example, enabled with
        // {0,1,1,1,1,1,1} gives 128 + 64 = 192.
        byte[] newdata =new byte[data.length];
        for(int i =0;i<data.length;i++){
            byte d = data[i];
            if(d ==0){
                newdata[i] = 1;
            }else {
                newdata[i] = 0;
            }
        }

        return (byte) (newdata[0] * 64 + a + newdata[1] * 32
                + newdata[2] * 16 + newdata[3] * 8 + newdata[4] * 4
                + newdata[5] * 2 + newdata[6]);
    }


    /**
     * @param servicetime 毫秒时间戳
     * @return int date[0] = f2k data, int date[1]= date3_time
     */
    public static int[] getDataAndTimeFor(Long servicetime) {
        int[] times = new int[2];
        Calendar calendar = Calendar.getInstance();
        // The fields are read in the default time zone.
        calendar.setTimeInMillis(servicetime);
        calendar.setTimeZone(TimeZone.getDefault());
        // Calendar.MONTH is 0-based and the day is passed minus one. A day-of-month of 15 in March
        // therefore packs month 2 and day 14.
        times[0] = DateToF2KDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) - 1);
        times[1] = D3TIME(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        return times;
    }

    /**
     * @param hour 0~23
     * @param min  0~59
     * @return 设置勿扰模式的实体
     */
    public static byte[] getDisurbTIME(int hour, int min) {
        // Minutes since midnight, low byte first. For example, 22:30 is 1350, which gives {70, 5}.
        int time = hour * 60 + min;
        return get2ByteForData(time);
    }

    /**
     * @param len 列表展示的大小
     * @return 包的数量
     */
    public static int getWiterDrinkNumber(int len) {
        // Each packet carries four entries made of two list items each, rounded up. For example,
        // len 10 gives 5 entries and 2 packets, and len 9 gives 4 entries and 1 packet.
        int all = len / 2;
        int i = all / 4;
        if ((all % 4) != 0) {
            i++;
        }
        return i;
    }

    /*
     * 将byte拆成8位，array[0]为最高位
     */
    public static byte[] getBooleanArray(byte b) {
        byte[] array = new byte[8];
        // Only the lowest bit is read on each of the eight passes, so sign extension from the
        // shift has no effect. (byte)0xA2 gives {1,0,1,0,0,0,1,0}.
        for (int i = 7; i >= 0; i--) {
            array[i] = (byte) (b & 1);
            b = (byte) (b >> 1);
        }
        return array;
    }

    /**
     * @param hight
     * @param lowel 获取f2kdate
     */
    public static int getF2KDate(byte lowel, byte hight) {
        // The first parameter is the high byte, the same as getDataFor2Byte.
        int water = (((lowel & 0xff) * 256) + (hight & 0xff));
        return water;
    }

    /**
     * 通过当前每5分钟步数判断当前每5分钟的睡眠状态
     *
     * @param mSteps 当前5分钟步数
     * @return 1清醒 2深睡 3浅睡
     */
    public static int getSleepStateForSteps(int mSteps) {

        //        小于10为浅睡眠
        //        大于等于10小于等于30 为深睡眠
        //        大于30为 清醒状态

        if (mSteps < 10) {
            //浅睡
            return 3;
        } else if (mSteps <= 30) {
            //深睡
            return 2;
        } else {
           //清醒
            return 1;
        }

    }

    //weight kg  distance 步数，四舍五入
    public static int getCarice(double weight, int distance) {
        // Math.round returns a long, which is narrowed to int. For example, 70 kg and 8000 steps
        // give 700.
        return (int) Math.round(distance * weight / 800.0);
    }

}
