/*
 * Holds a status, a unit setting and a notification setting as strings, plus an update time as a
 * long, each behind a direct getter and setter with no validation. Unset strings read as null and
 * update_time as 0.
 */
package com.xy.bandcare.data.jsonclass;

public class getUserSys
{

    private String status;
    private String sys_unit;
    private String sys_notify_status;
    private long update_time;
    

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getSys_unit()
    {
        return sys_unit;
    }

    public void setSys_unit(String sys_unit)
    {
        this.sys_unit = sys_unit;
    }

    public String getSys_notify_status()
    {
        return sys_notify_status;
    }

    public void setSys_notify_status(String sys_notify_status)
    {
        this.sys_notify_status = sys_notify_status;
    }

    public long getUpdate_time()
    {
        return update_time;
    }

    public void setUpdate_time(long update_time)
    {
        this.update_time = update_time;
    }

}
