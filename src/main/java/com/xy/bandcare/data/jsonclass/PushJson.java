package com.xy.bandcare.data.jsonclass;

/**
 * One push message, from the push list or a push notification. type 1-6; time is the
 * server time in ms; push_status "1" means it was already handled.
 */
public class PushJson {

    private int type;
    private String friend_id;
    private String friend_name;
    private String push_content;
    private Long time;
    private String push_status;

    public int getType() {
        return type;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public String getFriend_name() {
        return friend_name;
    }

    public String getPush_content() {
        return push_content;
    }

    public Long getTime() {
        return time;
    }

    public String getPush_status() {
        return push_status;
    }

}
