package com.xy.bandcare.data.jsonclass;

/**
 * The plain reply of the server: only a status string, "0" on success.
 */
public class returnStatue {

    private String status;

    public String getStatus() {
        return status;
    }

}
