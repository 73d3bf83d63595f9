/*
 * Retrofit interface that posts the access value to stsService and returns the stsToken response,
 * either as a Call or as an rx Observable.
 */
package com.xy.bandcare.system.htpps.api;

import com.xy.bandcare.data.jsonclass.stsToken;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ImageTokenService {
    @POST("/hm/stsService")
    Call<stsToken> getImageTokenForCall(@Query("access") String access);


    @POST("/hm/stsService")
    Observable<stsToken> getImageTokenForObserable(@Query("access") String access);
}
