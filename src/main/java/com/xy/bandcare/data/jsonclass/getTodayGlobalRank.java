/*
 * Holds a status string, a single my_rank value and a list of TodayGlobalRankEntity rows. Each row
 * carries a user's id, picture URL, nickname, gender, rank and sport_num. Only accessors are
 * present, so nothing sorts the rows or checks a row's rank against its position in the list.
 */
package com.xy.bandcare.data.jsonclass;

import java.util.List;

public class getTodayGlobalRank {
    private String status;
    /**
     * A primitive int, so an absent value reads as 0, which cannot be distinguished from a stored
     * 0.
     */
    private int my_rank;
    private List<TodayGlobalRankEntity> today_global_rank;

    public void setStatus(String status) {
        this.status = status;
    }
    public int getMy_rank() {
        return my_rank;
    }

    public void setMy_rank(int my_rank) {
        this.my_rank = my_rank;
    }

    public void setToday_global_rank(List<TodayGlobalRankEntity> today_global_rank) {
        this.today_global_rank = today_global_rank;
    }

    public String getStatus() {
        return status;
    }

    public List<TodayGlobalRankEntity> getToday_global_rank() {
        return today_global_rank;
    }

    public static class TodayGlobalRankEntity {
        private String userid;
        private String user_pic_url;
        private String user_nick_name;
        /**
         * Gender is a String in this record but an int in getFriendApplyList and getFriendsInfo,
         * so code shared across them needs a conversion.
         */
        private String user_gender;
        /**
         * rank and sport_num are independent ints. The list order is whatever order was set, not
         * derived from either value.
         */
        private int rank;
        private int sport_num;

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUser_pic_url(String user_pic_url) {
            this.user_pic_url = user_pic_url;
        }

        public void setUser_nick_name(String user_nick_name) {
            this.user_nick_name = user_nick_name;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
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

        public String getUser_gender() {
            return user_gender;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getSport_num() {
            return sport_num;
        }

        public void setSport_num(int sport_num) {
            this.sport_num = sport_num;
        }

    }
}
