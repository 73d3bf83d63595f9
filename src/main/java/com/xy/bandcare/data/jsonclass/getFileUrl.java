package com.xy.bandcare.data.jsonclass;

/**
 * The reply with the latest app package: its url, versionCode and update time in ms.
 */
public class getFileUrl {

    private String status;
    private String file_url;
    private int version;
    private long update_time;

    public String getStatus() {
        return status;
    }

    public String getFile_url() {
        return file_url;
    }

    public int getVersion() {
        return version;
    }

    public long getUpdate_time() {
        return update_time;
    }

}
