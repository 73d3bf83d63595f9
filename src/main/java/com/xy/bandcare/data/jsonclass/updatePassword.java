package com.xy.bandcare.data.jsonclass;

/**
 * The reply to a password change; on success token replaces the stored one. Same shape as
 * updatePasswordByPhone.
 */
public class updatePassword {

    private String status;
    private String access;
    private String token;
    private String user_id;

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

}
