/*
 * Retrofit interface for reading and updating the user's profile and system settings, and for
 * fetching a user token. Reads return getUserInfo or getUserSys, while both updates return a
 * returnForTime response. Profile reads and updates are each offered as a Call and as an rx
 * Observable.
 */
package com.xy.bandcare.system.htpps.api;

import com.xy.bandcare.data.jsonclass.getUserInfo;
import com.xy.bandcare.data.jsonclass.getUserSys;
import com.xy.bandcare.data.jsonclass.getUserToken;
import com.xy.bandcare.data.jsonclass.returnForTime;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface UserInfoService {
    @POST("/bandcare/getUserInfo")
    Call<getUserInfo> getUserInfoForCall(@Query("access") String authorization);



    @POST("/bandcare/getUserSys")
    Call<getUserSys> getSysInfo(@Query("access") String access
    );

    /**
     * sys_unit and sys_notify_status are plain strings passed through as query values.
     */
    @POST("/bandcare/updateUserSys")
    Call<returnForTime> updateSysInfo(@Query("access") String access,
                                      @Query("sys_unit") String sys_unit,
                                      @Query("sys_notify_status") String sys_notify_status
    );


    @POST("/bandcare/getUserInfo")
    Observable<getUserInfo> getUserInfoForObservable(@Query("access") String access);


    /**
     * Sends access plus eleven profile fields. A null String field is dropped from the URL. The
     * int and double fields are primitives and so are always sent: a height of 170.5 goes out as
     * user_height=170.5, and a weight of 60 as user_weight=60.0.
     */
    @POST("/bandcare/updateUserInfo")
    Call<returnForTime> updateUserInfoCallQuery(@Query("access") String access,
                                                @Query("user_pic_url") String user_pic_url,
                                                @Query("user_nick_name") String user_nick_name,
                                                @Query("user_gender") int user_gender,
                                                @Query("user_height") double user_height,
                                                @Query("user_weight") double user_weight,
                                                @Query("user_birthday") String user_birthday,
                                                @Query("user_sport_target") int user_sport_target,
                                                @Query("user_sleep_start_time") String user_sleep_start_time,
                                                @Query("user_sleep_end_time") String user_sleep_end_time,
                                                @Query("user_situps_target") int user_situps_target,
                                                @Query("user_language_code") String user_language_code
    );

    /**
     * Same query parameters as updateUserInfoCallQuery; only the return wrapper differs.
     */
    @POST("/bandcare/updateUserInfo")
    Observable<returnForTime> updateUserInfoObservable(@Query("access") String access,
                                                       @Query("user_pic_url") String user_pic_url,
                                                       @Query("user_nick_name") String user_nick_name,
                                                       @Query("user_gender") int user_gender,
                                                       @Query("user_height") double user_height,
                                                       @Query("user_weight") double user_weight,
                                                       @Query("user_birthday") String user_birthday,
                                                       @Query("user_sport_target") int user_sport_target,
                                                       @Query("user_sleep_start_time") String user_sleep_start_time,
                                                       @Query("user_sleep_end_time") String user_sleep_end_time,
                                                       @Query("user_situps_target") int user_situps_target,
                                                       @Query("user_language_code") String user_language_code
    );

    /**
     * getUserToken sits under /hm/ like the login endpoints, unlike the /bandcare/ paths above.
     */
    @POST("/hm/getUserToken")
    Observable<getUserToken> getLoginTokenForService(@Query("access") String access
    );
}
