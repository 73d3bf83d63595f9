/*
 * Retrofit interface that reads sport data for a user over a k_date range and uploads sport data,
 * each either as a Call or as an rx Observable.
 */
package com.xy.bandcare.system.htpps.api;

import com.xy.bandcare.data.jsonclass.getSportData;
import com.xy.bandcare.data.jsonclass.returnStatue;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SportDataService {
    /**
     * The Java parameter k_date_froms is sent as k_date_from, because the annotation name, not the
     * parameter name, sets the query key.
     */
    @POST("/bandcare/getSportData")
    Call<getSportData> getSportDataCall(@Query("access") String access,
                                        @Query("user_id") String user_id,
                                        @Query("k_date_from") int k_date_froms,
                                        @Query("k_date_to") int k_date_to);


    @POST("/bandcare/getSportData")
    Observable<getSportData> getSportDataObservable(@Query("access") String access,
                                                    @Query("user_id") String user_id,
                                                    @Query("k_date_from") int k_date_froms,
                                                    @Query("k_date_to") int k_date_to);

    /**
     * sport_data carries the whole upload as one URL-encoded query value, so a large payload makes
     * a long URL.
     */
    @POST("/bandcare/updateSportData")
    Call<returnStatue> updateSportDataCall(@Query("access") String access,
                                           @Query("sport_data") String sport_data
    );


    @POST("/bandcare/updateSportData")
    Observable<returnStatue> updateSportDataObserable(@Query("access") String access,
                                                      @Query("sport_data") String sport_data
    );

}
