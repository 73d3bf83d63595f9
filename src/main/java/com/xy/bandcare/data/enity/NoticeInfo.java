/*
 * Holds one NOTICE_INFO row as plain fields with getters and setters, which NoticeInfoDao reads
 * and writes; listindex is the only field that DAO does not map.
 */
package com.xy.bandcare.data.enity;

/**
 * One notice of the main-screen feed, stored in NOTICE_INFO. data is the day (F2K) and time
 * the time of day; servicetime is the server time of a push (0 for local notices).
 */
public class NoticeInfo {

    /**
     * Each column field is a wrapper type, so a NULL column comes back as null. id stays null
     * until NoticeInfoDao writes the row id after an insert.
     */
    private Long id;
    private String user_id;
    private String friend_id;
    private Integer type;
    private Integer data;
    private Integer time;
    private String values;
    private String obj;
    private Long servicetime;
    private Long insert_time;
    private Boolean iswork;

    /**
     * Position in the shown list; not stored.
     */
    public int listindex;

    /**
     * Leaves every column field null and listindex at 0.
     */
    public NoticeInfo() {
    }

    /**
     * The parameter order is the column order 0 to 10 that NoticeInfoDao.readEntity passes values
     * in, so a reorder here must be made there too.
     */
    public NoticeInfo(Long id, String user_id, String friend_id, Integer type, Integer data, Integer time, String values, String obj, Long servicetime, Long insert_time, Boolean iswork) {
        this.id = id;
        this.user_id = user_id;
        this.friend_id = friend_id;
        this.type = type;
        this.data = data;
        this.time = time;
        this.values = values;
        this.obj = obj;
        this.servicetime = servicetime;
        this.insert_time = insert_time;
        this.iswork = iswork;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Returns the DATA column value exactly as stored; nothing in this class converts it or checks
     * its range.
     */
    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public Long getServicetime() {
        return servicetime;
    }

    public void setServicetime(Long servicetime) {
        this.servicetime = servicetime;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    /**
     * May return null when the ISWORK column was NULL; unboxing it directly in a condition would
     * then throw a NullPointerException.
     */
    public Boolean getIswork() {
        return iswork;
    }

    public void setIswork(Boolean iswork) {
        this.iswork = iswork;
    }

}
