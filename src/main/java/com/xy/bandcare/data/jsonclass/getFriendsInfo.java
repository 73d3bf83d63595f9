/*
 * Models a status string, a list of per-friend records and one pair of like totals. Each
 * FriendsInfoEntity combines a friend's profile values (id, nickname, picture URL, gender, height,
 * weight, goals, sleep times) with activity values: sport_num, distance, k_date and the two
 * sport_array strings. It also carries a like count and a like status each for sport and for
 * situps. All three types are passive holders with getters and setters that assign without checks.
 */
package com.xy.bandcare.data.jsonclass;

import java.util.List;

public class getFriendsInfo {
    private String status;
    /**
     * Null until setFriends_info runs. The getter returns the stored list itself, so edits through
     * it change this object.
     */
    private List<FriendsInfoEntity> friends_info;
    /**
     * Null until set, so reading either total through getUser_like_num without a check can throw
     * NullPointerException.
     */
    private UserLikeNumEntity user_like_num;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public UserLikeNumEntity getUser_like_num() {
        return user_like_num;
    }

    public void setUser_like_num(UserLikeNumEntity user_like_num) {
        this.user_like_num = user_like_num;
    }

    public List<FriendsInfoEntity> getFriends_info() {
        return friends_info;
    }

    public void setFriends_info(List<FriendsInfoEntity> friends_info) {
        this.friends_info = friends_info;
    }


    /**
     * A static nested class, so records can be built without an outer getFriendsInfo instance.
     */
    public static class FriendsInfoEntity {
        /**
         * Every int and double field here defaults to 0 when nothing assigns it, so a missing
         * value cannot be told apart from a real zero.
         */
        private int distance;
        private int k_date;
        /**
         * Each like category has a count and a separate int status that are set independently;
         * nothing here keeps them consistent with each other.
         */
        private int situps_like_num;
        private int situps_like_status;
        /**
         * Both sport arrays are held as raw strings; nothing in this class parses or validates
         * their contents.
         */
        private String sport_array;
        private String sport_array_yesterday;
        private int sport_like_num;
        private int sport_like_status;
        private int sport_num;
        private int user_gender;
        private double user_height;
        private String user_nick_name;
        private String user_pic_url;
        /**
         * Targets are int here, while getFriendApplyList stores the same-named targets as strings.
         * Sleep times are strings in both.
         */
        private int user_situps_target;
        private String user_sleep_end_time;
        private String user_sleep_start_time;
        private int user_sport_target;
        private double user_weight;
        private String userid;

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getK_date() {
            return k_date;
        }

        public void setK_date(int k_date) {
            this.k_date = k_date;
        }

        public int getSitups_like_num() {
            return situps_like_num;
        }

        public void setSitups_like_num(int situps_like_num) {
            this.situps_like_num = situps_like_num;
        }

        public int getSitups_like_status() {
            return situps_like_status;
        }

        public void setSitups_like_status(int situps_like_status) {
            this.situps_like_status = situps_like_status;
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

        public int getSport_like_num() {
            return sport_like_num;
        }

        public void setSport_like_num(int sport_like_num) {
            this.sport_like_num = sport_like_num;
        }

        public int getSport_like_status() {
            return sport_like_status;
        }

        public void setSport_like_status(int sport_like_status) {
            this.sport_like_status = sport_like_status;
        }

        public int getSport_num() {
            return sport_num;
        }

        public void setSport_num(int sport_num) {
            this.sport_num = sport_num;
        }

        public int getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(int user_gender) {
            this.user_gender = user_gender;
        }

        public double getUser_height() {
            return user_height;
        }

        public void setUser_height(double user_height) {
            this.user_height = user_height;
        }

        public String getUser_nick_name() {
            return user_nick_name;
        }

        public void setUser_nick_name(String user_nick_name) {
            this.user_nick_name = user_nick_name;
        }

        public String getUser_pic_url() {
            return user_pic_url;
        }

        public void setUser_pic_url(String user_pic_url) {
            this.user_pic_url = user_pic_url;
        }

        public int getUser_situps_target() {
            return user_situps_target;
        }

        public void setUser_situps_target(int user_situps_target) {
            this.user_situps_target = user_situps_target;
        }

        public String getUser_sleep_end_time() {
            return user_sleep_end_time;
        }

        public void setUser_sleep_end_time(String user_sleep_end_time) {
            this.user_sleep_end_time = user_sleep_end_time;
        }

        public String getUser_sleep_start_time() {
            return user_sleep_start_time;
        }

        public void setUser_sleep_start_time(String user_sleep_start_time) {
            this.user_sleep_start_time = user_sleep_start_time;
        }

        public int getUser_sport_target() {
            return user_sport_target;
        }

        public void setUser_sport_target(int user_sport_target) {
            this.user_sport_target = user_sport_target;
        }

        public double getUser_weight() {
            return user_weight;
        }

        public void setUser_weight(double user_weight) {
            this.user_weight = user_weight;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }

    /**
     * Holds the two like totals as primitives, so an absent total reads as 0. UserInfo keeps
     * same-named counts as nullable Integer, so copying from there needs a null check.
     */
    public static class UserLikeNumEntity {
        private int situps_like_num;
        private int sport_like_num;

        public int getSitups_like_num() {
            return situps_like_num;
        }

        public void setSitups_like_num(int situps_like_num) {
            this.situps_like_num = situps_like_num;
        }

        public int getSport_like_num() {
            return sport_like_num;
        }

        public void setSport_like_num(int sport_like_num) {
            this.sport_like_num = sport_like_num;
        }
    }
}
