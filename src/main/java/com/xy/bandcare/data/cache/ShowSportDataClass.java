package com.xy.bandcare.data.cache;

import java.io.Serializable;

/**
 * Step statistics of one day (type 0, data per hour), month (type 1, data per day) or year
 * (type 2, data per month) for the history and share screens.
 */
public class ShowSportDataClass implements Serializable {
    public int type;
    public int year;
    public int month;
    public int day;
    /** The selected day as an F2K day number. */
    public int selectdata;
    public int monthlength;
    public int count;
    public boolean isendData;
    public boolean isHaveData;
    public int[] data;
    public int allSteps;
    public int allDisancae;
    public int allCarice;
    public int achievementRate;
    public int max;
    public int lacksteps;
    public int gogalday;
    public int aveSteps;
    public int aveDisance;
    public int aveCarice;
}
