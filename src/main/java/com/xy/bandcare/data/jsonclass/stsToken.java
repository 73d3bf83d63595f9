package com.xy.bandcare.data.jsonclass;

/**
 * The reply carrying a temporary upload credential. The keys are capitalised as the
 * server sends them (AccessKeyId, AccessKeySecret, SecurityToken, Expiration).
 */
public class stsToken {

    private String status;
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Expiration;

    public String getStatus() {
        return status;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public String getExpiration() {
        return Expiration;
    }

}
