/*
 * Holds one FRIEND_INFO row as 24 nullable fields, in the column order FriendInfoDao reads and
 * writes. Identity is defined by the pair of user_id and friend_id, not by the database id.
 * Because equals and hashCode ignore every other field, two instances with different ids,
 * nicknames or counts still compare equal when they share both ids. That lets a freshly read copy
 * match a stored one in lists and hash collections. It implements Serializable, so whole instances
 * can go through Java serialization.
 */
package com.xy.bandcare.data.enity;

import java.io.Serializable;

/**
 * One friend of one user (user_id owns the row, friend_id is the friend), stored in
 * FRIEND_INFO. isrevicer is true for an accepted friend and false for a pending request.
 * The user's own row has friend_id equal to user_id.
 */
public class FriendInfo implements Serializable {

    /**
     * Null until FriendInfoDao.updateKeyAfterInsert copies in the rowid after the first insert.
     */
    private Long id;
    private String user_id;
    private String friend_id;
    private String nickname;
    private String logo;
    private Integer sex;
    /**
     * FriendInfoDao stores this as 1 or 0 in an INTEGER column and reads any non-zero value back
     * as true; a NULL column reads back as null.
     */
    private Boolean isrevicer;
    private Integer run_gogal;
    private Integer situps_gogal;
    private Integer k_date;
    private String sleep_start_time;
    private String sleep_end_time;
    /**
     * Held and stored as plain text; nothing here checks or parses its contents.
     */
    private String sport_array;
    private String sport_array_yesterday;
    private Integer sport_num;
    private Integer distance;
    private Integer sport_like_num;
    private Integer situps_like_num;
    private Boolean sport_like_status;
    private Boolean situps_like_status;
    /**
     * A boxed Long stored in an INTEGER column; it is null when the row has no value.
     */
    private Long update_time;
    /**
     * A Double, so FriendInfoDao can keep it in a REAL column with its fraction.
     */
    private Double height;
    private Double weight;
    /**
     * Starts at 0 only through the no-argument constructor; the full constructor replaces it with
     * its argument, which may be null.
     */
    private Long reminder_time = 0L;

    /**
     * Leaves every field null except reminder_time, which starts at 0.
     */
    public FriendInfo() {
    }

    /**
     * FriendInfoDao.readEntity calls this with the 24 columns in ordinal order, so the parameter
     * order must follow the table's column order.
     */
    public FriendInfo(Long id, String user_id, String friend_id, String nickname, String logo, Integer sex, Boolean isrevicer, Integer run_gogal, Integer situps_gogal, Integer k_date, String sleep_start_time, String sleep_end_time, String sport_array, String sport_array_yesterday, Integer sport_num, Integer distance, Integer sport_like_num, Integer situps_like_num, Boolean sport_like_status, Boolean situps_like_status, Long update_time, Double height, Double weight, Long reminder_time) {
        this.id = id;
        this.user_id = user_id;
        this.friend_id = friend_id;
        this.nickname = nickname;
        this.logo = logo;
        this.sex = sex;
        this.isrevicer = isrevicer;
        this.run_gogal = run_gogal;
        this.situps_gogal = situps_gogal;
        this.k_date = k_date;
        this.sleep_start_time = sleep_start_time;
        this.sleep_end_time = sleep_end_time;
        this.sport_array = sport_array;
        this.sport_array_yesterday = sport_array_yesterday;
        this.sport_num = sport_num;
        this.distance = distance;
        this.sport_like_num = sport_like_num;
        this.situps_like_num = situps_like_num;
        this.sport_like_status = sport_like_status;
        this.situps_like_status = situps_like_status;
        this.update_time = update_time;
        this.height = height;
        this.weight = weight;
        this.reminder_time = reminder_time;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Boolean getIsrevicer() {
        return isrevicer;
    }

    public void setIsrevicer(Boolean isrevicer) {
        this.isrevicer = isrevicer;
    }

    public Integer getRun_gogal() {
        return run_gogal;
    }

    public void setRun_gogal(Integer run_gogal) {
        this.run_gogal = run_gogal;
    }

    public Integer getSitups_gogal() {
        return situps_gogal;
    }

    public void setSitups_gogal(Integer situps_gogal) {
        this.situps_gogal = situps_gogal;
    }

    public Integer getK_date() {
        return k_date;
    }

    public void setK_date(Integer k_date) {
        this.k_date = k_date;
    }

    public String getSleep_start_time() {
        return sleep_start_time;
    }

    public void setSleep_start_time(String sleep_start_time) {
        this.sleep_start_time = sleep_start_time;
    }

    public String getSleep_end_time() {
        return sleep_end_time;
    }

    public void setSleep_end_time(String sleep_end_time) {
        this.sleep_end_time = sleep_end_time;
    }

    public String getSport_array() {
        return sport_array;
    }

    public void setSport_array(String sport_array) {
        this.sport_array = sport_array;
    }

    public String getSport_array_yesterday() {
        return sport_array_yesterday;
    }

    public void setSport_array_yesterday(String sport_array_yesterday) {
        this.sport_array_yesterday = sport_array_yesterday;
    }

    public Integer getSport_num() {
        return sport_num;
    }

    public void setSport_num(Integer sport_num) {
        this.sport_num = sport_num;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getSport_like_num() {
        return sport_like_num;
    }

    public void setSport_like_num(Integer sport_like_num) {
        this.sport_like_num = sport_like_num;
    }

    public Integer getSitups_like_num() {
        return situps_like_num;
    }

    public void setSitups_like_num(Integer situps_like_num) {
        this.situps_like_num = situps_like_num;
    }

    public Boolean getSport_like_status() {
        return sport_like_status;
    }

    public void setSport_like_status(Boolean sport_like_status) {
        this.sport_like_status = sport_like_status;
    }

    public Boolean getSitups_like_status() {
        return situps_like_status;
    }

    public void setSitups_like_status(Boolean situps_like_status) {
        this.situps_like_status = situps_like_status;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Long getReminder_time() {
        return reminder_time;
    }

    public void setReminder_time(Long reminder_time) {
        this.reminder_time = reminder_time;
    }

    /**
     * Two entries are the same friend when they share the owner (user_id) and the friend
     * (friend_id); FriendInfoController.updateFriendInfo relies on this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof FriendInfo)) return false;
        FriendInfo other = (FriendInfo) o;
        // The comparison is null-safe: two entries with a null user_id match each other, and a
        // null never matches a non-null value. All other fields, id included, are ignored.
        return (user_id == null ? other.user_id == null : user_id.equals(other.user_id))
                && (friend_id == null ? other.friend_id == null : friend_id.equals(other.friend_id));
    }

    @Override
    public int hashCode() {
        // Combines only the two fields that equals compares, so equal entries always hash alike;
        // for example, a null user_id and a null friend_id give 31 * 0 + 0 = 0. Changing either id
        // while the instance sits in a HashSet or serves as a HashMap key leaves it filed under
        // the old hash.
        return 31 * (user_id == null ? 0 : user_id.hashCode()) + (friend_id == null ? 0 : friend_id.hashCode());
    }

}
