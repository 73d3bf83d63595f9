package com.xy.bandcare.data.jsonclass;

/**
 * The reply to a login or an email registration. All fields are strings; status is "0" on
 * success.
 */
public class loginUser {

    private String status;
    private String access;
    private String token;
    private String user_id;
    private String area_code;

    public String getStatus() {
        return status;
    }

    public String getAccess() {
        return access;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getArea_code() {
        return area_code;
    }

}
