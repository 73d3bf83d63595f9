/*
 * Retrofit interface with a single Call-based method for pushLikeInfo. It takes the same five
 * query parameters as the pushLikeInfo methods of FriendService, all of them as strings.
 */
package com.xy.bandcare.system.htpps.api;

import com.xy.bandcare.data.jsonclass.returnStatue;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LikeService {
    @POST("/bandcare/pushLikeInfo")
    Call<returnStatue> pushLikeInfo(@Query("access") String access,
                                    @Query("type") String type,
                                    @Query("friend_id") String friend_id,
                                    @Query("today_k_date") String today_k_date,
                                    @Query("app_name") String app_name
    );
}
