/*
 * Holds one alarm row as boxed values, so each column can be null, and is the object AlarmClockDao
 * binds to and reads from the ALARM_CLOCK table.
 */
package com.xy.bandcare.data.enity;

import java.io.Serializable;

/**
 * One alarm clock of a band (mac), slot sum 1..8, stored in ALARM_CLOCK. repeat holds the
 * seven weekday flags.
 */
public class AlarmClock implements Serializable {

    /**
     * Null until the first insert; AlarmClockDao then writes the SQLite row id back through setId.
     */
    private Long id;
    private String mac;
    private Integer sum;
    private Integer type;
    private Integer hour;
    private Integer min;
    /**
     * A boxed Boolean: null is stored as NULL, true as 1 and false as 0.
     */
    private Boolean isopen;
    private byte[] repeat;

    public AlarmClock() {
    }

    /**
     * The argument order follows the column order, which AlarmClockDao.readEntity relies on when
     * it passes cursor values by position.
     */
    public AlarmClock(Long id, String mac, Integer sum, Integer type, Integer hour, Integer min, Boolean isopen, byte[] repeat) {
        this.id = id;
        this.mac = mac;
        this.sum = sum;
        this.type = type;
        this.hour = hour;
        this.min = min;
        this.isopen = isopen;
        this.repeat = repeat;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Integer getSum() {
        return sum;
    }

    public void setSum(Integer sum) {
        this.sum = sum;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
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

    public Boolean getIsopen() {
        return isopen;
    }

    public void setIsopen(Boolean isopen) {
        this.isopen = isopen;
    }

    /**
     * Returns the held array itself, so changing its bytes changes this entity's value before the
     * next update.
     */
    public byte[] getRepeat() {
        return repeat;
    }

    public void setRepeat(byte[] repeat) {
        this.repeat = repeat;
    }

}
