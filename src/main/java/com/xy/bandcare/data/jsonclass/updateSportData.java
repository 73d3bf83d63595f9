/*
 * Groups a date key, a sport count, a distance and a sport_array value behind direct getters and
 * setters. sport_array is a single String, not a Java array, and no check ties sport_num to its
 * contents.
 */
package com.xy.bandcare.data.jsonclass;

public class updateSportData
{

    private int k_date;
    private String sport_array;
    private int sport_num;
    private int distance;

    public void setK_date(int k_date)
    {
        this.k_date = k_date;
    }

    public void setSport_array(String sport_array)
    {
        this.sport_array = sport_array;
    }

    public void setSport_num(int sport_num)
    {
        this.sport_num = sport_num;
    }

    public void setDistance(int distance)
    {
        this.distance = distance;
    }

    public int getK_date()
    {
        return k_date;
    }

    public String getSport_array()
    {
        return sport_array;
    }

    public int getSport_num()
    {
        return sport_num;
    }

    public int getDistance()
    {
        return distance;
    }

}
