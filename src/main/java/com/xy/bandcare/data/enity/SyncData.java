/*
 * Holds one record for a user id and an integer data value, with the steps, distances and situps
 * series kept as strings, three integer totals and an isupdate flag. The three public int arrays
 * sit beside those strings, but no constructor or accessor here reads or writes them.
 */
package com.xy.bandcare.data.enity;

public class SyncData {

    private String userInfo__resolvedKey;

    private Long id;
    private String user_id;
    private Integer data;
    /**
     * These three strings are what the ten-argument constructor and the accessors carry; nothing
     * in this class parses them or checks their format.
     */
    private String steps;
    private String distances;
    private String situps;
    //手机今日总步数
    private Integer allsteps;
    //手机今日总距离
    private Integer alldistances;
    //手机今日总仰卧起坐数
    private Integer allsitups;

    private Boolean isupdate;

    /**
     * Public and set by no constructor, so each array is null until outside code assigns it, and a
     * SyncData built from stored values through the ten-argument constructor still has all three
     * null.
     */
    public int[] steps_list;

    public int[] distance_list;

    public int[] situp_list;

    public SyncData() {
    }

    public SyncData(Long id) {
        this.id = id;
    }

    /**
     * The first argument is id and the last is isupdate; the three arrays are left untouched.
     */
    public SyncData(Long id, String user_id, Integer data, String steps, String distances, String situps, Integer allsteps, Integer alldistances, Integer allsitups, Boolean isupdate) {
        this.id = id;
        this.user_id = user_id;
        this.data = data;
        this.steps = steps;
        this.distances = distances;
        this.situps = situps;
        this.allsteps = allsteps;
        this.alldistances = alldistances;
        this.allsitups = allsitups;
        this.isupdate = isupdate;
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

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getDistances() {
        return distances;
    }

    public void setDistances(String distances) {
        this.distances = distances;
    }

    public String getSitups() {
        return situps;
    }

    public void setSitups(String situps) {
        this.situps = situps;
    }

    public Integer getAllsteps() {
        return allsteps;
    }

    public void setAllsteps(Integer allsteps) {
        this.allsteps = allsteps;
    }

    public Integer getAlldistances() {
        return alldistances;
    }

    public void setAlldistances(Integer alldistances) {
        this.alldistances = alldistances;
    }

    public Integer getAllsitups() {
        return allsitups;
    }

    public void setAllsitups(Integer allsitups) {
        this.allsitups = allsitups;
    }

    public Boolean getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(Boolean isupdate) {
        this.isupdate = isupdate;
    }
}
