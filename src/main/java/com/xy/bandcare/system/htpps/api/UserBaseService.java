/*
 * Retrofit interface for login by account and password and for login by third-party id, each
 * available with fixed parameters or with a QueryMap.
 */
package com.xy.bandcare.system.htpps.api;

import com.xy.bandcare.data.jsonclass.loginUser;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface UserBaseService {
    /**
     * The argument order differs from the Observable version below. Here it is account, type,
     * password, and there it is account, password, type, so positional arguments must follow each
     * method's own order.
     */
    @POST("/hm/login")
    Call<loginUser> getLoginForCall(@Query("account") String account,
                                    @Query("type") String type,
                                    @Query("password") String password);

    @POST("/hm/login")
    Observable<loginUser> getLoginForObserable(@Query("account") String account,
                                               @Query("password") String password,
                                               @Query("type") String type);

    /**
     * Each map entry becomes one query parameter, and Retrofit rejects a null map, key or value
     * with an exception.
     */
    @POST("/hm/login")
    Observable<loginUser> getLoginForObserable(@QueryMap Map<String, String> map);

    @POST("/hm/loginByThird")
    Observable<loginUser> getLoginForThindObserable(@Query("third_party_id") String third_party_id, @Query("third_type") String third_type);

    @POST("/hm/loginByThird")
    Observable<loginUser> getLoginForThindObserable(@QueryMap Map<String, String> map);

}
