package com.xy.bandcare.data.cache;

import java.io.Serializable;

/**
 * Sleep statistics of one day (type 0), month (type 1) or year (type 2). state is 0 none, 1 poor,
 * 2 fair, 3 good; the number and aver fields are hours.
 */
public class ShowSleepDataClass implements Serializable {
    public int type;
    public int year;
    public int month;
    public int day;
    /** The selected day as an F2K day number. */
    public int selectdata;
    public int length;
    public int state;
    public int poorday;
    public int generday;
    public int goodday;
    public int unkwonday;
    public boolean isendData;
    public boolean isHaveData;
    public int[] data;
    public double numberDeep;
    public double numberModerate;
    public double numberShallow;
    public double averDeep;
    public double averModerate;
    public double averShallow;
}
