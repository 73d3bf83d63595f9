package com.xy.bandcare.data.jsonclass;

/**
 * The reply carrying the account's current token.
 */
public class getUserToken {

    private String status;
    private String token;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

}
