/*
 * Holds one FILE_TOKEN row as six nullable fields, in the same order as the constructor arguments
 * and the columns FileTokenDao reads and writes.
 */
package com.xy.bandcare.data.enity;

/**
 * The cached upload token, stored in FILE_TOKEN as a single row. checktime is the time in ms
 * after which the token is fetched again.
 */
public class FileToken {

    /**
     * Null until the first insert, when FileTokenDao.updateKeyAfterInsert stores the rowid here.
     */
    private Long id;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * Kept as the text it was stored with; nothing here parses it.
     */
    private String expiration;
    /**
     * A boxed Long, so a row with no check time reads back as null, not 0.
     */
    private Long checktime;

    public FileToken() {
    }

    /**
     * FileTokenDao.readEntity passes the columns in this exact argument order, so the parameter
     * order must follow the column order.
     */
    public FileToken(Long id, String accessKeyId, String accessKeySecret, String securityToken, String expiration, Long checktime) {
        this.id = id;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.expiration = expiration;
        this.checktime = checktime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public Long getChecktime() {
        return checktime;
    }

    public void setChecktime(Long checktime) {
        this.checktime = checktime;
    }

}
