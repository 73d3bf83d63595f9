package com.xy.bandcare.data.jsonclass;

/**
 * The reply to a profile or settings update: update_time is the server time of the update in
 * ms.
 */
public class returnForTime {

    private String status;
    private long update_time;

    public String getStatus() {
        return status;
    }

    public long getUpdate_time() {
        return update_time;
    }

}
