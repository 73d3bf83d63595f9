/*
 * Retrofit interface for the getFileUrl endpoint, which posts access and app_name as URL query
 * parameters and emits the parsed getFileUrl response.
 */
package com.xy.bandcare.system.htpps.api;

import com.xy.bandcare.data.jsonclass.getFileUrl;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CheckService {
    @POST("/bandcare/getFileUrl")
    Observable<getFileUrl> getFileUrl(@Query("access") String access,
                                      @Query("app_name") String app_name

    );

}
