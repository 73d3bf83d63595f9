/*
 * Carries four strings, status, access, token and user_id, each assigned and returned unchanged by
 * its setter and getter; nothing here checks, combines or derives them, and any field left unset
 * reads as null.
 */
package com.xy.bandcare.data.jsonclass;

public class updatePasswordByPhone
{

    private String status;
    private String access;
    private String token;
    private String user_id;

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setAccess(String access)
    {
        this.access = access;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public void setUser_id(String user_id)
    {
        this.user_id = user_id;
    }

    public String getStatus()
    {
        return status;
    }

    public String getAccess()
    {
        return access;
    }

    public String getToken()
    {
        return token;
    }

    public String getUser_id()
    {
        return user_id;
    }

}
