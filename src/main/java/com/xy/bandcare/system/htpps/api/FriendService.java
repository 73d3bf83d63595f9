/*
 * Retrofit interface for the friend features: the friend list, pending applications, applying,
 * changing friendship status, likes, hints and today's global rank. Most endpoints appear twice,
 * once returning a Call for execute or enqueue and once returning an rx Observable. The Observable
 * form works only when the Retrofit instance has an RxJava call adapter. All parameters travel as
 * URL query parameters of a POST, and the leading slash in each path resolves it against the host
 * root of the base URL.
 */
package com.xy.bandcare.system.htpps.api;

import com.xy.bandcare.data.jsonclass.getFriendApplyList;
import com.xy.bandcare.data.jsonclass.getFriendsInfo;
import com.xy.bandcare.data.jsonclass.getTodayGlobalRank;
import com.xy.bandcare.data.jsonclass.returnStatue;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface FriendService {
    @POST("/bandcare/getFriendsInfo")
    Call<getFriendsInfo> getFriendListCall(@Query("access") String access,
                                           @Query("today_k_date") String today_k_date
    );

    @POST("/bandcare/getFriendsInfo")
    Observable<getFriendsInfo> getFriendListObserable(@Query("access") String access,
                                                      @Query("today_k_date") String today_k_date
    );

    @POST("/bandcare/getFriendApplyList")
    Call<getFriendApplyList> getAppleFriendListCall(@Query("access") String access
    );

    @POST("/bandcare/getFriendApplyList")
    Observable<getFriendApplyList> getAppleFriendListObserable(@Query("access") String access
    );

    /**
     * friend_account_type is a plain string passed through unchanged. The Observable variant below
     * sends the same four parameters to applyFriend.
     */
    @POST("/bandcare/applyFriend")
    Call<returnStatue> appleFriendCall(@Query("access") String access,
                                       @Query("friend_account") String friend_account,
                                       @Query("friend_account_type") String friend_account_type,
                                       @Query("app_name") String app_name
    );

    @POST("/bandcare/applyFriend")
    Observable<returnStatue> appleFriendObservable(@Query("access") String access,
                                                   @Query("friend_account") String friend_account,
                                                   @Query("friend_account_type") String friend_account_type,
                                                   @Query("app_name") String app_name);

    /**
     * ship_status is passed through as a string. MainService declares the same updateFriendship
     * endpoint with an identical Observable signature.
     */
    @POST("/bandcare/updateFriendship")
    Call<returnStatue> updateFriendshipCall(@Query("access") String access,
                                            @Query("friend_id") String friend_id,
                                            @Query("ship_status") String ship_status,
                                            @Query("app_name") String app_name
    );

    @POST("/bandcare/updateFriendship")
    Observable<returnStatue> updateFriendshipObservable(@Query("access") String access,
                                                        @Query("friend_id") String friend_id,
                                                        @Query("ship_status") String ship_status,
                                                        @Query("app_name") String app_name
    );

    /**
     * today_k_date is an int here but a String in pushLikeInfoObserable. Retrofit writes both as
     * text, so 42 and "42" produce the same today_k_date=42 query.
     */
    @POST("/bandcare/pushLikeInfo")
    Call<returnStatue> pushLikeInfoCall(@Query("access") String access,
                                        @Query("type") String type,
                                        @Query("friend_id") String friend_id,
                                        @Query("today_k_date") int today_k_date,
                                        @Query("app_name") String app_name
    );


    @POST("/bandcare/pushLikeInfo")
    Observable<returnStatue> pushLikeInfoObserable(@Query("access") String access,
                                                   @Query("type") String type,
                                                   @Query("friend_id") String friend_id,
                                                   @Query("today_k_date") String today_k_date,
                                                   @Query("app_name") String app_name
    );

    /**
     * hint_content carries free text. Retrofit URL-encodes query values, so spaces and non-ASCII
     * characters survive in the URL.
     */
    @POST("/bandcare/pushHintInfo")
    Observable<returnStatue> pushHintInfoObserable(@Query("access") String access,
                                                   @Query("type") String type,
                                                   @Query("friend_id") String friend_id,
                                                   @Query("hint_content") String hint_content,
                                                   @Query("app_name") String app_name
    );

    @POST("/bandcare/pushHintInfo")
    Call<returnStatue> pushHintInfoCall(@Query("access") String access,
                                        @Query("type") String type,
                                        @Query("friend_id") String friend_id,
                                        @Query("hint_content") String hint_content,
                                        @Query("app_name") String app_name
    );

    /**
     * Both getTodayGlobalRank methods take today_k_date as an int, which is written in decimal
     * into the query string.
     */
    @POST("/bandcare/getTodayGlobalRank")
    Call<getTodayGlobalRank> getTodayGlobalRankCall(@Query("access") String access,
                                                    @Query("today_k_date") int today_k_date
    );

    @POST("/bandcare/getTodayGlobalRank")
    Observable<getTodayGlobalRank> getTodayGlobalRankObserable(@Query("access") String access,
                                                               @Query("today_k_date") int today_k_date
    );


}
