/*
 * Holds one reading tied to a user id and a device MAC: an integer data value, an hour, minute and
 * second, four counters (walks, disantes, caloirs, situps) and a sync time. The accessors are
 * plain and enforce no range on any value.
 */
package com.xy.bandcare.data.enity;

public class NowData {
    private Long id;
    private String user_id;
    private String mac;
    private Integer data;
    private Integer hour;
    private Integer min;
    private Integer sec;
    /**
     * These four counters start at 0 with the no-argument and id constructors, while id, user_id,
     * mac, data, the time parts and sync_time start null, so the counters can be added to without
     * a null check until a setter or the full constructor puts null in them.
     */
    private Integer walks = 0;
    private Integer disantes = 0;
    private Integer caloirs = 0;
    private Integer situps = 0;
    private Long sync_time;

    public NowData() {
    }

    public NowData(Long id) {
        this.id = id;
    }

    /**
     * Unlike the shorter constructors, this one overwrites the zero defaults with whatever is
     * passed, so a null counter argument leaves that counter null, and unboxing it later, as in
     * walks + 1, throws NullPointerException.
     */
    public NowData(Long id, String user_id, String mac, Integer data, Integer hour, Integer min, Integer sec, Integer walks, Integer disantes, Integer caloirs, Integer situps, Long sync_time) {
        this.id = id;
        this.user_id = user_id;
        this.mac = mac;
        this.data = data;
        this.hour = hour;
        this.min = min;
        this.sec = sec;
        this.walks = walks;
        this.disantes = disantes;
        this.caloirs = caloirs;
        this.situps = situps;
        this.sync_time = sync_time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }

    public Integer getHour() {
        return hour;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public Integer getSec() {
        return sec;
    }

    public void setSec(Integer sec) {
        this.sec = sec;
    }

    public Integer getWalks() {
        return walks;
    }

    public void setWalks(Integer walks) {
        this.walks = walks;
    }

    public Integer getDisantes() {
        return disantes;
    }

    public void setDisantes(Integer disantes) {
        this.disantes = disantes;
    }

    public Integer getCaloirs() {
        return caloirs;
    }

    public void setCaloirs(Integer caloirs) {
        this.caloirs = caloirs;
    }

    public Integer getSitups() {
        return situps;
    }

    public void setSitups(Integer situps) {
        this.situps = situps;
    }

    public Long getSync_time() {
        return sync_time;
    }

    public void setSync_time(Long sync_time) {
        this.sync_time = sync_time;
    }
}
