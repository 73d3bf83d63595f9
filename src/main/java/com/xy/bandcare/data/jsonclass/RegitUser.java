/*
 * Holds five string values, status, access, token, user_id and auth_code_status, each read and
 * written through plain accessors. No constructor sets them, so every field is null until a setter
 * or another filler assigns it.
 */
package com.xy.bandcare.data.jsonclass;

public class RegitUser {
    private String status;
    private String access;
    private String token;
    private String user_id;
    private String auth_code_status;


    public void setStatus(String status) {
        this.status = status;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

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

    public String getAuth_code_status() {
        return auth_code_status;
    }

    public void setAuth_code_status(String auth_code_status) {
        this.auth_code_status = auth_code_status;
    }

}
