/*
 * Pairs a status string with a list of PushJson items. The list is null until set, and its getter
 * returns the stored list itself rather than a copy.
 */
package com.xy.bandcare.data.jsonclass;

import java.util.List;

public class getPushInfoList {

    private List<PushJson> push_info_list;
    private String status;

    public List<PushJson> getPush_info_list() {
        return push_info_list;
    }

    public void setPush_info_list(List<PushJson> push_info_list) {
        this.push_info_list = push_info_list;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
