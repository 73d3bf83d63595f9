/*
 * Models a status string plus a list of friend-apply entries. Each entry holds one user's id,
 * picture URL, nickname, gender, height, weight, birthday, goals and sleep times. Both levels are
 * plain holders: values arrive through setters with no checks. Getters hand back the stored
 * objects unchanged, including the list itself rather than a copy.
 */
package com.xy.bandcare.data.jsonclass;

import java.util.List;

public class getFriendApplyList {

    private String status;
    /**
     * Stays null until setFriend_apply_list runs. getFriend_apply_list returns this same list, so
     * changes made through it alter this object.
     */
    private List<FriendApplyListEntity> friend_apply_list;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFriend_apply_list(List<FriendApplyListEntity> friend_apply_list) {
        this.friend_apply_list = friend_apply_list;
    }

    public String getStatus() {
        return status;
    }

    public List<FriendApplyListEntity> getFriend_apply_list() {
        return friend_apply_list;
    }

    /**
     * Being a static nested class, an entry can be created without an outer getFriendApplyList
     * instance.
     */
    public static class FriendApplyListEntity {
        private String userid;
        private String user_pic_url;
        private String user_nick_name;
        /**
         * Gender, height and weight are primitives, so an entry never given these values reads 0
         * or 0.0 rather than null, indistinguishable from a real zero.
         */
        private int user_gender;
        private double user_height;
        private double user_weight;
        /**
         * The birthday is kept as a plain string, and no format is checked when it is set.
         */
        private String user_birthday;
        /**
         * Goals and sleep times are strings here, whereas getFriendsInfo.FriendsInfoEntity stores
         * the same-named goal targets as int, so moving values between the two needs parsing.
         */
        private String user_sport_target;
        private String user_sleep_start_time;
        private String user_sleep_end_time;
        private String user_situps_target;

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUser_pic_url(String user_pic_url) {
            this.user_pic_url = user_pic_url;
        }

        public void setUser_nick_name(String user_nick_name) {
            this.user_nick_name = user_nick_name;
        }

        public void setUser_gender(int user_gender) {
            this.user_gender = user_gender;
        }

        public void setUser_height(double user_height) {
            this.user_height = user_height;
        }

        public void setUser_weight(double user_weight) {
            this.user_weight = user_weight;
        }

        public void setUser_birthday(String user_birthday) {
            this.user_birthday = user_birthday;
        }

        public void setUser_sport_target(String user_sport_target) {
            this.user_sport_target = user_sport_target;
        }

        public void setUser_sleep_start_time(String user_sleep_start_time) {
            this.user_sleep_start_time = user_sleep_start_time;
        }

        public void setUser_sleep_end_time(String user_sleep_end_time) {
            this.user_sleep_end_time = user_sleep_end_time;
        }

        public void setUser_situps_target(String user_situps_target) {
            this.user_situps_target = user_situps_target;
        }

        public String getUserid() {
            return userid;
        }

        public String getUser_pic_url() {
            return user_pic_url;
        }

        public String getUser_nick_name() {
            return user_nick_name;
        }

        public int getUser_gender() {
            return user_gender;
        }

        public double getUser_height() {
            return user_height;
        }

        public double getUser_weight() {
            return user_weight;
        }

        public String getUser_birthday() {
            return user_birthday;
        }

        public String getUser_sport_target() {
            return user_sport_target;
        }

        public String getUser_sleep_start_time() {
            return user_sleep_start_time;
        }

        public String getUser_sleep_end_time() {
            return user_sleep_end_time;
        }

        public String getUser_situps_target() {
            return user_situps_target;
        }
    }
}
