/*
 * Retrofit interface for password recovery. It resets a password by phone with an auth code,
 * queries authPhoneExist for a phone and area code, or requests recovery by email. Each method
 * returns a Call, which runs only when executed or enqueued.
 */
package com.xy.bandcare.system.htpps.api;

import com.xy.bandcare.data.jsonclass.returnStatue;
import com.xy.bandcare.data.jsonclass.updatePasswordByPhone;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FindPwdService {
    @POST("/hm/updatePasswordByPhone")
    Call<updatePasswordByPhone> findPasswordForPhone(@Query("app_key") String app_key, @Query("phone") String phone, @Query("area_code") String area_code, @Query("auth_code") String auth_code, @Query("phone_password") String phone_password);


    @POST("/hm/authPhoneExist")
    Call<returnStatue> getIsEnableSendCode(@Query("phone") String phone, @Query("area_code") String area_code);

    @POST("/hm/findPassword")
    Call<returnStatue> findPwdForEmail(@Query("email") String email);
}
