/*
 * Retrofit interface, with rx Observables only, for fetching the push info list for a time value,
 * updating a friendship status and replying to a movement reminder.
 */
package com.xy.bandcare.system.htpps.api;

import com.xy.bandcare.data.jsonclass.getPushInfoList;
import com.xy.bandcare.data.jsonclass.returnStatue;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MainService {
    @POST("/bandcare/getPushInfoList")
    Observable<getPushInfoList> getPushInfoList(@Query("access") String access,
                                                @Query("time") String time);

    /**
     * Same endpoint and parameters as FriendService.updateFriendshipObservable, so both produce
     * identical requests for the same arguments.
     */
    @POST("/bandcare/updateFriendship")
    Observable<returnStatue> updateFriendshipObservable(@Query("access") String access,
                                                        @Query("friend_id") String friend_id,
                                                        @Query("ship_status") String ship_status,
                                                        @Query("app_name") String app_name
    );

    /**
     * replyMovementRemind posts to pushHintInfo, so a reply goes out as a hint with the same five
     * query parameters as FriendService.pushHintInfoObserable.
     */
    @POST("/bandcare/pushHintInfo")
    Observable<returnStatue> replyMovementRemind(@Query("access") String access,
                                                 @Query("type") String type,
                                                 @Query("friend_id") String friend_id,
                                                 @Query("hint_content") String hint_content,
                                                 @Query("app_name") String app_name
    );
}
