/*
 * Retrofit interface for changing a password by email with old and new passwords, or resetting it
 * by phone with an auth code.
 */
package com.xy.bandcare.system.htpps.api;

import com.xy.bandcare.data.jsonclass.updatePassword;
import com.xy.bandcare.data.jsonclass.updatePasswordByPhone;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UpdatePwd {
    /**
     * The Java parameter eimail is sent under the query key email.
     */
    @POST("/hm/updatePassword")
    Call<updatePassword> updatePwdForEmail(@Query("email") String eimail,
                                           @Query("old_password") String old_password,
                                           @Query("new_password") String new_password

    );


    /**
     * Same endpoint, parameters and response type as FindPwdService.findPasswordForPhone.
     */
    @POST("/hm/updatePasswordByPhone")
    Call<updatePasswordByPhone> findPasswordForPhone(@Query("app_key") String app_key, @Query("phone") String phone, @Query("area_code") String area_code, @Query("auth_code") String auth_code, @Query("phone_password") String phone_password);
}
