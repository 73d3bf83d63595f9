/*
 * Mutable holder for one USER_GLOBAL row that UserGlobalDao reads and writes. Its six-argument
 * constructor builds a fresh object from a cursor row, and its setters refresh an existing one in
 * place.
 */
package com.xy.bandcare.data.enity;

/**
 * One entry of the daily global step ranking, stored in USER_GLOBAL with userid as the key.
 */
public class UserGlobal {

    /**
     * The table key. bindValues binds it without a null check, so it must be set before an insert
     * or update.
     */
    private String userid;
    private String nickname;
    private String user_pic_url;
    /**
     * Boxed Integer fields let a SQL NULL read back as null instead of 0.
     */
    private Integer sex;
    private Integer sport_num;
    private Integer rank;

    public UserGlobal() {
    }

    public UserGlobal(String userid, String nickname, String user_pic_url, Integer sex, Integer sport_num, Integer rank) {
        this.userid = userid;
        this.nickname = nickname;
        this.user_pic_url = user_pic_url;
        this.sex = sex;
        this.sport_num = sport_num;
        this.rank = rank;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_pic_url() {
        return user_pic_url;
    }

    public void setUser_pic_url(String user_pic_url) {
        this.user_pic_url = user_pic_url;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getSport_num() {
        return sport_num;
    }

    public void setSport_num(Integer sport_num) {
        this.sport_num = sport_num;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

}
