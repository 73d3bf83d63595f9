/*
 * Holds a user's profile and settings as a mutable bean: each private field has a public getter
 * and setter that read or assign it directly, with no checks, conversion or other logic. Fields
 * never set keep Java defaults, so strings read as null and the numbers as 0 or 0.0.
 */
package com.xy.bandcare.data.jsonclass;

public class getUserInfo
{

    /**
     * Kept as a plain string; no value is interpreted or checked anywhere in this class.
     */
    private String status;
    private String user_pic_url;
    private String user_nick_name;
    /**
     * Birthday and the two sleep times are stored as strings, so any format or parsing is up to
     * the code that fills or reads them.
     */
    private String user_birthday;
    private String user_sleep_start_time;
    private String user_sleep_end_time;
    private String user_language_code;
    /**
     * Reads 0 until setUpdate_time is called.
     */
    private long update_time;
    
    /**
     * Height and weight are doubles while gender and both targets are ints; the class attaches no
     * unit or allowed range to any of them.
     */
    private double         user_height;
    /**
     * Any int is accepted; no meaning for particular values is defined in this class.
     */
    private int            user_gender;
    private int            user_situps_target;
    private int            user_sport_target;
    private double         user_weight;
    

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setUser_pic_url(String user_pic_url)
    {
        this.user_pic_url = user_pic_url;
    }

    public void setUser_nick_name(String user_nick_name)
    {
        this.user_nick_name = user_nick_name;
    }

    public void setUser_birthday(String user_birthday)
    {
        this.user_birthday = user_birthday;
    }

    public void setUser_sleep_start_time(String user_sleep_start_time)
    {
        this.user_sleep_start_time = user_sleep_start_time;
    }

    public void setUser_sleep_end_time(String user_sleep_end_time)
    {
        this.user_sleep_end_time = user_sleep_end_time;
    }

    public void setUser_language_code(String user_language_code)
    {
        this.user_language_code = user_language_code;
    }

    public void setUpdate_time(long update_time)
    {
        this.update_time = update_time;
    }

    public String getStatus()
    {
        return status;
    }

    public String getUser_pic_url()
    {
        return user_pic_url;
    }

    public String getUser_nick_name()
    {
        return user_nick_name;
    }

    public String getUser_birthday()
    {
        return user_birthday;
    }

    public String getUser_sleep_start_time()
    {
        return user_sleep_start_time;
    }

    public String getUser_sleep_end_time()
    {
        return user_sleep_end_time;
    }

    public String getUser_language_code()
    {
        return user_language_code;
    }

    public long getUpdate_time()
    {
        return update_time;
    }

    public int getUser_gender()
    {
        return user_gender;
    }

    public void setUser_gender(int user_gender)
    {
        this.user_gender = user_gender;
    }

    public double getUser_height()
    {
        return user_height;
    }

    public void setUser_height(double user_height)
    {
        this.user_height = user_height;
    }

    public int getUser_situps_target()
    {
        return user_situps_target;
    }

    public void setUser_situps_target(int user_situps_target)
    {
        this.user_situps_target = user_situps_target;
    }

    public int getUser_sport_target()
    {
        return user_sport_target;
    }

    public void setUser_sport_target(int user_sport_target)
    {
        this.user_sport_target = user_sport_target;
    }

    public double getUser_weight()
    {
        return user_weight;
    }

    public void setUser_weight(double user_weight)
    {
        this.user_weight = user_weight;
    }

   

}
