/*
 * Turns raw device numbers and profile values into display strings and picker lists, and maps
 * picker indexes back to values. It covers temperatures, height and weight in metric or imperial
 * form, step and sit-up goals, sleep hours and distances. Most height and weight methods branch on
 * getShowDistanceType, which reads the current user's unit from BaseApp. A list, the index chosen
 * in it and the value recovered from that index must therefore be computed under the same unit
 * setting. getHeightIndex/getShowHeight invert getHeight, getWeightIndex/getShowWeight invert
 * getWeight, and the goal helpers invert their fixed-step lists.
 */
package com.xy.bandcare.system.utils;

import android.content.Context;

import com.xy.bandcare.BaseApp;

import java.text.DecimalFormat;
import java.util.ArrayList;

import my.base.library.utils.SystemUtils;

/**
 *  转换工具类
 */

public class ConversionTool {

    //通过数据算出摄氏度
    public static double returnCelsius(double data) {
        // The raw reading is offset by 50, so a value of 86 gives 36 degrees Celsius.
        Double temp = data - 50;
        return temp;
    }

    //映射摄氏度转华氏度
    public static double returnFahrenheit(double data) {
        double tempc = returnCelsius(data);
        // Uses the Celsius result from the same offset, so raw 86 becomes 36 °C and then 1.8 * 36
        // + 32 = 96.8 °F.
        double tempf = 1.8 * tempc + 32;
        return tempf;
    }

    //根据华摄转换
    public static double returnTem(double data, boolean tem_type) {
        // true selects Fahrenheit and false selects Celsius.
        if (tem_type) {
            return returnFahrenheit(data);
        } else {
            return returnCelsius(data);
        }
    }

    /**
     * 将设置的温度值转换成对应的摄氏度显示值
     *
     * @param data
     * @param tem_type
     * @return
     */
    public static Double returnTemX(int data, boolean tem_type) {
        // The net offset is -30, so a setting of 60 becomes 60 + 20 - 50 = 30 degrees Celsius.
        return ConversionTool.returnCelsius(data + 20);
    }

    //获取公制数据身高
    public static ArrayList<String> getMetricSystemHeight() {
        ArrayList<String> list = new ArrayList<String>();
        // Builds 201 entries from "50cm" to "250cm", so an entry's position is centimetres minus
        // 50, which getHeightIndex relies on.
        for (int i = 50; i <= 250; i++) {
            list.add(i + "cm");
        }
        return list;
    }

    //获取英制数据身高
    public static ArrayList<String> getEnglishHeight() {
        ArrayList<String> list = new ArrayList<String>();
        // Converts each centimetre from 50 to 250 to feet and inches. Neighbouring centimetres
        // often truncate to the same label, so a label is appended only when it differs from the
        // last one added. Since inches grow with centimetres, duplicates can only be adjacent: 50
        // cm gives 1'7" and 51 cm gives 1'8".
        for (double i = 50; i <= 250; i++) {
            String h = getEngLishHeight(i);
            // The first pass (50 cm) is added without comparison because an empty list has no last
            // element to read.
            if (i >= 51) {
                String last = list.get(list.size() - 1);
                if (!last.equals(h)) {
                    list.add(h);
                }
            } else {
                list.add(h);
            }
        }
        return list;
    }

    //获取英制单位身高
    public static String getEngLishHeight(Double ch) {
        // Uses 0.394 inches per centimetre and truncates both parts: 180 cm gives 70.92 in, which
        // is 5 feet and 70 % 12 = 10 inches, so "5'10"".
        double inch = ch * 0.394;
        int b = (int) (inch / 12);
        // The cast to int happens before the modulo, so fractional inches are dropped rather than
        // rounded.
        int s = (int) (inch) % 12;
        String str = b + "'" + s + "\"";
        return str;
    }

    //获取公制数据体重
    public static ArrayList<String> getMetricSystemWeight() {
        ArrayList<String> list = new ArrayList<String>();
        // Builds 131 entries from 20 to 150 kg, so position = kilograms - 20.
        for (int i = 20; i <= 150; i++) {
            list.add(i + "kg");
        }
        return list;
    }

    //获取英制数据体重
    public static ArrayList<String> getEnglishWeight() {
        ArrayList<String> list = new ArrayList<String>();
        // Builds 287 pound entries from 44 to 330, so position = pounds - 44, which getWeightIndex
        // and getShowWeight assume.
        int start = 44;
        int end = 330;
        for (int i = start; i <= end; i++) {
            list.add(i + "Ib");
        }
        return list;
    }

    //获取身高数据
    public static ArrayList<String> getHeight() {
        ArrayList<String> list;
        // A true unit flag picks the centimetre list and false picks the deduplicated feet/inch
        // list.
        if (getShowDistanceType()) {
            list = getMetricSystemHeight();
        } else {
            list = getEnglishHeight();
        }
        return list;
    }

    /**
     * Uses the same 50–250 range and positions as getMetricSystemHeight, but each label ends in a
     * space instead of a unit.
     */
    public static ArrayList<String> getMetricHeight() {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 50; i <= 250; i++) {
            list.add(i + " ");
        }
        return list;
    }

    //获取体重数据
    public static ArrayList<String> getWeight() {
        ArrayList<String> list;
        if (getShowDistanceType()) {
            list = getMetricSystemWeight();
        } else {
            list = getEnglishWeight();
        }
        return list;
    }

    /**
     * Uses the same 20–150 range and positions as getMetricSystemWeight, but each label ends in a
     * space instead of a unit.
     */
    public static ArrayList<String> getMetricWeight() {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 20; i <= 150; i++) {
            list.add(i + " ");
        }
        return list;
    }

    //   获取显示的身高
    public static String getHeight(Double height) {
        // A null height falls back to 180 cm.
        if (height == null) {
            height = new Double(180d);
        }
        StringBuffer str = new StringBuffer();
        if (getShowDistanceType()) {
            // intValue truncates, so 175.9 is shown as "175cm".
            str.append(height.intValue()).append("cm");
        } else {
            str.append(getEngLishHeight(height));
        }
        return str.toString();
    }

    //   获取显示的体重
    public static String getWeight(Double weight) {
        // A null weight falls back to 65 kg.
        if (weight == null) {
            weight = new Double(65d);
        }
        StringBuffer str = new StringBuffer();
        if (getShowDistanceType()) {
            str.append(weight.intValue()).append("kg");
        } else {
            // Converts at 2.2 pounds per kilogram and truncates, so 65 kg shows as "143Ib".
            str.append((int) (weight * 2.2)).append("Ib");
        }
        return str.toString();
    }

    /**
     * Formats an hour from 0 to 24. When SystemUtils.getTimeFormat is true it uses 24-hour style
     * and shows 24 as "0:00". Otherwise 0 and 24 map to "am:12", 12 stays "pm:12", and 13–23 are
     * reduced by 12 with a "pm:" prefix.
     */
    public static String getTime(Context context, int mprogress) {
        if (SystemUtils.getTimeFormat(context)) {
            return mprogress == 24 ? "0:00" : mprogress + "：00";
        } else {
            if (mprogress >= 12) {
                if (mprogress == 12) {
                    return "pm:" + mprogress + "：00";
                } else if (mprogress == 24) {
                    return "am:" + (mprogress - 12) + "：00";
                } else {
                    return "pm:" + (mprogress - 12) + "：00";
                }
            } else {
                if (mprogress == 0) {
                    return "am:12：00";
                } else {
                    return "am:" + mprogress + "：00";
                }
            }

        }
    }

    //根据数据获取下标
    public static int getHeightIndex(Double data) {
        int index = 0;
        if (getShowDistanceType()) {
            // The metric index is centimetres minus 50, matching getMetricSystemHeight: 180 gives
            // 130, and fractions are truncated.
            index = (int) (data - 50);
        } else {
            // Rebuilds the same deduplicated list as getEnglishHeight and remembers where the
            // label for data appears. If the label never appears, for example for heights outside
            // 50–250 cm, the index stays 0.
            ArrayList<String> list = new ArrayList<String>();
            String currnt = getEngLishHeight(data);
            for (double i = 50; i <= 250; i++) {
                String h = getEngLishHeight(i);
                if (i >= 51) {
                    String last = list.get(list.size() - 1);
                    if (!last.equals(h)) {
                        list.add(h);
                        if (currnt.equals(h)) {
                            index = list.size() - 1;
                        }
                    }
                } else {
                    list.add(h);
                    if (currnt.equals(h)) {
                        index = list.size() - 1;
                    }
                }
            }
        }
        return index;
    }

    //身高数据反转成真实数据
    public static Double getShowHeight(Integer index) {
        Double height = new Double(180d);
        if (getShowDistanceType()) {
            // In metric the index maps straight back, so 130 gives 180.0.
            height = Double.valueOf(50 + index);
        } else {
            // Parses the selected label back into feet * 12 + inches and then divides by 0.394.
            // "5'10"" gives 70 in and about 177.66 cm, so a round trip loses the fraction dropped
            // when the label was made.
            ArrayList<String> list = getEnglishHeight();
            height = Double.valueOf(0);
            String data = list.get(index);
            String[] datas = data.split("'");
            height = height + Integer.parseInt(datas[0]) * 12;
            System.out.println(":" + height);
            String other = datas[1];
            datas = other.split("\"");
            height = height + Integer.parseInt(datas[0]);
            // 英寸转成cm
            height = height / 0.394;
        }
        return height;
    }

    //根据数据获取下标
    public static int getWeightIndex(Double data) {
        int index = 0;
        if (getShowDistanceType()) {
            // In metric the index is kilograms - 20, so 70 kg gives 50.
            index = (int) (data - 20);
        } else {
            double start = 44;
            // The imperial index is truncated pounds minus 44, so 65 kg gives 143 - 44 = 99.
            double end = data * 2.2;
            index = (int) (end - start);
        }
        return index;
    }

    //获取真实体重
    public static Double getShowWeight(Integer index) {
        Double show = Double.valueOf(0);
        Double start = 44.1;
        if (getShowDistanceType()) {
            show = 20 + index.doubleValue();
        } else {
            // The imperial value is converted back from pounds: index 99 gives (44.1 + 99) / 2.2 ≈
            // 65.05 kg.
            show = (start + index) / 2.2;
        }

        return show;
    }

    //获取显示单位
    public static boolean getShowDistanceType() {
        // A null or zero unit byte means metric (true). copeUserSysInfoToUser stores 0 when the
        // server sends "01". BaseApp must already hold a current user.
        Byte nit = BaseApp.getCurrn_user().getUnit();
        if (nit == null || nit == 0) {
            return true;
        } else {
            return false;
        }
    }

    //获取运动目标列表
    public static ArrayList<String> getSportGogalList() {
        ArrayList<String> str = new ArrayList<String>();
        // Steps from 5000 to 20000 by 200, which gives 76 entries.
        for (int i = 5000; i <= 20000; i = i + 200) {
            str.add(String.valueOf(i));
        }
        return str;
    }

    //获取运动目标下标
    public static int getSportGogaLIndex(int gogal) {
        // Inverts the list: 10000 gives 25. Off-grid values truncate, so 10150 gives 5.
        int index = gogal - 5000;
        return index / 200;
    }

    public static int getShowSportGogal(int seletedIndex) {
        // Index 25 gives 5000 + 25 * 200 = 10000.
        return seletedIndex * 200 + 5000;
    }

    //获取仰卧起坐目标下标列表
    public static ArrayList<String> getSitUpAll() {
        ArrayList<String> str = new ArrayList<String>();
        // Steps from 20 to 500 by 10, which gives 49 entries.
        for (int i = 20; i <= 500; i = i + 10) {
            str.add(String.valueOf(i));
        }
        return str;
    }

    public static int getShowSitupGogal(int seletedIndex) {

        // Index 3 gives 3 * 10 + 20 = 50.
        return seletedIndex * 10 + 20;
    }

    //获取仰卧起坐目标下标
    public static int getSituoIndex(int gogal) {
        // 50 gives (50 - 20) / 10 = 3, using integer division.
        int index = gogal - 20;
        return index / 10;
    }

    /**
     * Both formats produce 24 entries, so position i is always hour i. In 12-hour form midnight is
     * "AM 12:00" at position 0 and noon is "PM 12:00" at position 12.
     */
    public static ArrayList<String> getSleepTimeForList(Context context) {
        ArrayList<String> list = new ArrayList<String>();
        if (SystemUtils.getTimeFormat(context)) {
            for (int i = 0; i < 10; i++) {
                list.add("0" + i + ":00");
            }
            for (int i = 10; i < 24; i++) {
                list.add(i + ":00");
            }
        } else {
            list.add("AM 12:00");
            for (int i = 1; i < 10; i++) {
                list.add("AM 0" + i  + ":00");
            }
            list.add("AM 10:00");
            list.add("AM 11:00");
            list.add("PM 12:00");
            for (int i = 1; i < 10; i++) {
                list.add("PM 0" + i + ":00");
            }
            list.add("PM 10:00");
            list.add("PM 11:00");
        }
        return list;
    }

    public static int getSleepTimeIndex(String time) {
        // Only the first two characters are read as the hour, so "2230" gives 22 and "07:00" gives
        // 7. Shorter strings throw from getChars and non-digits throw from parseInt.
        StringBuffer sb = new StringBuffer(time);
        char[] dst = new char[2];
        sb.getChars(0, 2, dst, 0);
        String index = new String(dst);
        return Integer.parseInt(index);
    }

    public static String getSleepTimeShow(int time) {
        // Zero-pads to two digits, so 7 gives "07:00".
        if (time >= 10) {
            return time + ":00";
        } else {
            return "0" + time + ":00";
        }
    }

    public static String getSleeptimeToUpdate(int time) {
        // Produces "HHmm" with no colon, so 7 gives "0700", which getSleepTimeIndex parses back to
        // 7.
        if (time >= 10) {
            return time + "00";
        } else {
            return "0" + time + "00";
        }
    }

    /**
     * distance is in metres. unitlist holds four format patterns: [0] whole metres below 1000, [1]
     * kilometres, [2] whole feet below one mile, [3] miles.
     */
    public static String getDistanceShowString(boolean unit,String[] unitlist,int distance) {
        String str ;
        if (unit) {
            if (distance>=1000){
                // 2500 m gives 2.5, which the "#.00" pattern formats as "2.50".
                double i = (double)distance/(double)1000;
                DecimalFormat df = new DecimalFormat("#.00");
                str = String.format(unitlist[1], df.format(i));
            }else {
                str = String.format(unitlist[0], distance );
            }
        } else {
            // Uses 0.0006214 miles per metre. 1000 m gives 0.6214 mi, which is below 1, so the
            // feet branch shows ceil(0.6214 * 5280) = 3281.
            double d = ((double)distance*0.0006214);
            if (d>= 1){
                DecimalFormat df = new DecimalFormat("#.00");
                str = String.format(unitlist[3], df.format(d));
            }else {
                str = String.format(unitlist[2],(int) Math.ceil(d*5280) );
            }
        }
        return str ;
    }
}
