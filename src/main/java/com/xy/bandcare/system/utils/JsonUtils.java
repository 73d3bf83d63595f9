/*
 * Converts server response entities and local user and sync data into FriendInfo and UserGlobal
 * entities. Friend application entries become basic FriendInfo records marked as not received.
 * Full friend entries copy goals, sleep times, step arrays and like data and are marked as
 * received. The current user can be turned into a FriendInfo by merging UserInfo with today's sync
 * records loaded through DataManager. Global rank entries become UserGlobal records, and the
 * current user can be wrapped as one too. No method keeps state between calls.
 */
package com.xy.bandcare.system.utils;

import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.data.enity.SyncData;
import com.xy.bandcare.data.enity.UserGlobal;
import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.data.jsonclass.getFriendApplyList;
import com.xy.bandcare.data.jsonclass.getFriendsInfo;
import com.xy.bandcare.data.jsonclass.getTodayGlobalRank;
import com.xy.bandcare.system.data.DataManager;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    /**
     * 把好友申请列表转化成好友的实体列表
     */
    public static List<FriendInfo> GetAppleFriendListForJson(String user_id, List<getFriendApplyList.FriendApplyListEntity> list){



        // The list must be non-null; an empty list gives an empty result, and each entry yields
        // one FriendInfo in the same order. Only id, logo, nickname and sex are filled; all other
        // fields keep their defaults.
        List<FriendInfo>datalist=new ArrayList<>();
        for(int i = 0; i< list.size(); i++){
            getFriendApplyList.FriendApplyListEntity d=list.get(i);
            FriendInfo info=new FriendInfo();
            info.setUser_id(user_id);
            info.setFriend_id(d.getUserid());
            info.setLogo(d.getUser_pic_url());
            info.setNickname(d.getUser_nick_name());
            info.setSex(d.getUser_gender());
            info.setIsrevicer(false);
            datalist.add(info);

        }
        return datalist;
    }

    /**
     * 把好友信息列表转化成好友的实体列表
     */
    public static List<FriendInfo> GetFriendListForJson(String user_id, List<getFriendsInfo.FriendsInfoEntity> list, long update_time){
        // One FriendInfo per entry in the same order, each owned by user_id and stamped with the
        // same update_time.
        List<FriendInfo>datalist=new ArrayList<>();
        for(int i = 0; i< list.size(); i++){
            getFriendsInfo.FriendsInfoEntity d=list.get(i);
            FriendInfo info=new FriendInfo();
            info.setUser_id(user_id);
            info.setFriend_id(d.getUserid());
            // Confirmed friends are flagged true, while entries from the application list are
            // flagged false.
            info.setIsrevicer(true);//收到好友的请求了



            info.setLogo(d.getUser_pic_url());
            info.setNickname(d.getUser_nick_name());
            info.setSex(d.getUser_gender());
            info.setRun_gogal(d.getUser_sport_target());
            info.setK_date(d.getK_date());
            info.setSleep_end_time(d.getUser_sleep_end_time());
            info.setSleep_start_time(d.getUser_sleep_start_time());
            info.setSitups_gogal(d.getUser_situps_target());
            info.setSport_array(d.getSport_array());
            info.setSport_array_yesterday(d.getSport_array_yesterday());
            info.setSport_num(d.getSport_num());
            info.setDistance(d.getDistance());
            info.setSport_like_num(d.getSport_like_num());
            info.setSitups_like_num(d.getSitups_like_num());
            // Server like statuses are integers: 0 maps to false and any other value to true, e.g.
            // 2 becomes true.
            info.setSport_like_status(d.getSport_like_status()==0?false:true);
            info.setSitups_like_status(d.getSitups_like_status()==0?false:true);
            info.setUpdate_time(update_time);
            info.setHeight(d.getUser_height());
            info.setWeight(d.getUser_weight());
            datalist.add(info);
            
        }
        return datalist;
    }



    /**
     * Represents the current user as a FriendInfo whose friend_id equals its own user_id, with
     * like counts taken from the server entity; user_like_num must be non-null.
     */
    public static FriendInfo getUserInfoForFriend(UserInfo user, getFriendsInfo.UserLikeNumEntity user_like_num, int today, long update_time){
        FriendInfo info=new FriendInfo();
        info.setUser_id(user.getUser_id());
        info.setFriend_id(user.getUser_id());
        info.setIsrevicer(true);
        info.setLogo(user.getLogo());
        info.setNickname(user.getNickname());
        info.setSex(user.getSex());
        info.setRun_gogal(user.getRun_gogal());
        info.setK_date(today);
        // Sleep times go through ConversionTool so they match the format stored for other friends.
        info.setSleep_end_time(ConversionTool.getSleeptimeToUpdate(user.getSleep_end_time()));
        info.setSleep_start_time(ConversionTool.getSleeptimeToUpdate(user.getSleep_start_time()));
        info.setSport_like_num(user_like_num.getSport_like_num());
        info.setSitups_like_num(user_like_num.getSitups_like_num());
        info.setSport_like_status(false);
        info.setSitups_like_status(false);
        info.setSitups_gogal(user.getSitups_gogal());
        // An entry whose date equals today fills today's step array, total steps and distance. Any
        // other entry writes its steps into sport_array_yesterday. If several entries match, the
        // last one wins.
        List<SyncData> list=DataManager.getInstantce().getSyncDataController() //获取今天的数据
                .getTodaySyncData(user.getUser_id());
        // With no sync records, the step arrays, sport_num and distance keep their defaults. The
        // same happens to the totals if no record matches today.
        if(list!=null&&list.size()>0){
            for(int i = 0; i< list.size(); i++){
                SyncData d= list.get(i);
                if(d.getData()==today){
                    info.setSport_array(d.getSteps());
                    info.setSport_num(d.getAllsteps());
                    info.setDistance(d.getAlldistances());
                }else{
                    info.setSport_array_yesterday(d.getSteps());
                }
            }

        }

        info.setUpdate_time(update_time);
        return info;
    }

    /**
     * 把当前用户转化成好友实体
     */

    public static FriendInfo getUserInfoForFriend(UserInfo user, int today, long update_time){
        FriendInfo info=new FriendInfo();
        info.setUser_id(user.getUser_id());
        info.setFriend_id(user.getUser_id());
        info.setIsrevicer(true);
        info.setLogo(user.getLogo());
        info.setNickname(user.getNickname());
        info.setSex(user.getSex());
        info.setRun_gogal(user.getRun_gogal());
        info.setK_date(today);
        info.setSleep_end_time(ConversionTool.getSleeptimeToUpdate(user.getSleep_end_time()));
        info.setSleep_start_time(ConversionTool.getSleeptimeToUpdate(user.getSleep_start_time()));
        info.setSport_like_num(0);
        info.setSitups_like_num(0 );
        info.setSport_like_status(false);
        info.setSitups_like_status(false);
        info.setSitups_gogal(user.getSitups_gogal());
        List<SyncData> list=DataManager.getInstantce().getSyncDataController() //获取今天的数据
                .getTodaySyncData(user.getUser_id());
        if(list!=null&&list.size()>0){
            for(int i = 0; i< list.size(); i++){
                SyncData d= list.get(i);
                // For records dated [yesterday, today], the first sets sport_array_yesterday and
                // the second sets sport_array, sport_num and distance; a record with any other
                // date also lands in the yesterday array.
                if(d.getData()==today){
                    info.setSport_array(d.getSteps());
                    info.setSport_num(d.getAllsteps());
                    info.setDistance(d.getAlldistances());
                }else{
                    info.setSport_array_yesterday(d.getSteps());
                }
            }

        }

        info.setUpdate_time(update_time);
        return info;
    }




    public static List<UserGlobal> getUserInfoForGloble(List<getTodayGlobalRank.TodayGlobalRankEntity>list){

        List<UserGlobal> list1;

        // A null or empty input gives an empty list rather than null, so callers can iterate
        // without checks.
        if(list==null||list.size()<=0){
           list1=new ArrayList<>();
        }else{
            list1=new ArrayList<>();
            for(int i=0;i<list.size();i++){
                getTodayGlobalRank.TodayGlobalRankEntity enit=list.get(i);
                UserGlobal gogal=new UserGlobal();
                gogal.setUserid(enit.getUserid());
                gogal.setNickname(enit.getUser_nick_name());
                // Gender string "0" maps to 0 and any other string to 1; getUser_gender must be
                // non-null because equals is called on it.
                gogal.setSex(enit.getUser_gender().equals("0")?0:1);
                gogal.setUser_pic_url(enit.getUser_pic_url());
                gogal.setSport_num(enit.getSport_num());
                gogal.setRank(enit.getRank());
                list1.add(gogal);
            }
        }
        return list1;
    }

    public static UserGlobal getUserGlobalForData(UserInfo currn_user){
        // Only id, nickname, picture and sex are copied; rank and sport_num keep their defaults
        // for the caller to fill.
        UserGlobal d=new UserGlobal();
        d.setUserid(currn_user.getUser_id());
        d.setNickname(currn_user.getNickname());
        d.setUser_pic_url(currn_user.getLogo());
        d.setSex(currn_user.getSex());
        return d;
    }




}
