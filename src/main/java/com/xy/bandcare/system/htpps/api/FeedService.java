/*
 * Retrofit interface that posts feedback content together with the access value as query
 * parameters and emits a returnStatue response.
 */
package com.xy.bandcare.system.htpps.api;

import com.xy.bandcare.data.jsonclass.returnStatue;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface FeedService {
    @POST("/bandcare/updateFeedback")
    Observable<returnStatue> updateFeedBack(@Query("access") String access,
                                            @Query("content") String content
    );

}
