/*
 * Retrofit interface for account registration, either by email and password or by phone with area
 * code and auth code. It also declares the same phone check that FindPwdService has.
 */
package com.xy.bandcare.system.htpps.api;

import com.xy.bandcare.data.jsonclass.RegitUser;
import com.xy.bandcare.data.jsonclass.loginUser;
import com.xy.bandcare.data.jsonclass.returnStatue;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RegitService {
    /**
     * Email registration parses the response as loginUser, while phone registration parses it as
     * RegitUser, so callers handle two result types.
     */
    @POST("/hm/register")
    Call<loginUser> registerForEmail(@Query("email") String email,
                                     @Query("password") String password);

    @POST("/hm/registerByPhone")
    Call<RegitUser> registerForPhone(@Query("app_key") String app_key,
                                     @Query("phone") String phone,
                                     @Query("area_code") String area_code,
                                     @Query("auth_code") String auth_code,
                                     @Query("phone_password") String phone_password);


    @POST("/hm/authPhoneExist")
    Call<returnStatue> getIsEnableSendCode(@Query("phone") String phone, @Query("area_code") String area_code);


}
