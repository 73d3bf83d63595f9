package com.xy.bandcare.data.cache;

/**
 * What the friend detail screen shows of one friend: targets, today's totals, last night's deep
 * sleep hours, and the time of day of today's reminder when isshowreminder is set.
 */
public class ShowFriendInfoDataClass {
    public int sport_gogal;
    public int situp_gogal;
    public int allsteps;
    public int allsitups;
    public int showreminder;
    public int sleepAllTime;
    public boolean isshowreminder;
    public double numberDeep;
}
