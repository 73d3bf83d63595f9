package com.xy.bandcare.data.enity;

import java.io.Serializable;

/**
 * An AlarmManager alert set by the app, stored in ALERT. type 1 is a clock alert (mac, sum),
 * type 2 the daily main-screen refresh; time is the trigger time in ms.
 */
public class Alert implements Serializable {

    private Long id;
    private String mac;
    private Integer type;
    private Integer sum;
    private Long time;

    public Alert() {
    }

    public Alert(Long id, String mac, Integer type, Integer sum, Long time) {
        this.id = id;
        this.mac = mac;
        this.type = type;
        this.sum = sum;
        this.time = time;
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getSum() {
        return sum;
    }

    public void setSum(Integer sum) {
        this.sum = sum;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

}
