/*
 * Uploads the current user's sport totals for today, then downloads today's global ranking and
 * stores it locally, including the user's own rank. The two network steps are chained flatMaps on
 * I/O threads, so the ranking request runs only after the upload returned status "0". The attached
 * view gets onSccessForData on the main thread once both steps succeed, or onFault with a numeric
 * code at the first failure. onViewAttached must precede startGetGlobleRand, since it creates both
 * services and caches the user id and access token.
 */
package com.xy.bandcare.ui.presenter;

import com.google.gson.Gson;
import com.xy.bandcare.BaseApp;
import com.xy.bandcare.data.enity.SyncData;
import com.xy.bandcare.data.enity.UserGlobal;
import com.xy.bandcare.data.jsonclass.getTodayGlobalRank;
import com.xy.bandcare.data.jsonclass.returnStatue;
import com.xy.bandcare.data.jsonclass.updateSportData;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.htpps.api.FriendService;
import com.xy.bandcare.system.htpps.api.SportDataService;
import com.xy.bandcare.system.utils.JsonUtils;
import com.xy.bandcare.ui.base.Presenter;
import com.xy.bandcare.ui.modul.GlobleRankModul;

import java.util.ArrayList;
import java.util.List;

import my.base.library.https.utils.RetrofitUtils;
import my.base.library.utils.L;
import my.base.library.utils.SystemUtils;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FriendGlobalPersenter implements Presenter<GlobleRankModul> {

    private GlobleRankModul view;

    String user_id;
    String access;

    FriendService friendService;
    SportDataService sportDataService = null;

    @Override
    public void onViewAttached(GlobleRankModul view) {
        this.view = view;
        friendService = RetrofitUtils.createApiForGson(view.getActivity(), FriendService.class);
        sportDataService = RetrofitUtils.createApiForGson(view.getActivity(), SportDataService.class);
        user_id = BaseApp.getCurrn_user().getUser_id();
        access = BaseApp.getCurrn_user().getAccess();
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {
        view = null;
    }

    /**
     * The date comes from SystemUtils.getTodayData() at call time and drives both the local lookup
     * and the ranking request.
     */
    public void startGetGlobleRand() {
        Observable.just(SystemUtils.getTodayData()).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).
                flatMap(new Func1<Integer, Observable<SyncData>>() {
                    @Override
                    public Observable<SyncData> call(Integer today) {
                        // Reads today's locally stored totals for this user. A day with nothing
                        // stored becomes an all-zero record, so an upload still happens.
                        SyncData syncData = DataManager.getInstantce().getSyncDataController().getDataForOld(user_id, today);
                        Gson gson = new Gson();
                        if (syncData == null) {
                            syncData = new SyncData();
                            syncData.setData(today);
                            syncData.setAlldistances(0);
                            syncData.setAllsteps(0);
                            syncData.setSteps("0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0");
                        }
                        // The upload sends the list as JSON, so even a single day is wrapped in a
                        // one-element list.
                        List<updateSportData> list = new ArrayList<updateSportData>();
                        updateSportData updatedata = new updateSportData();
                        updatedata.setK_date(syncData.getData());
                        updatedata.setDistance(syncData.getAlldistances());
                        updatedata.setSport_array(syncData.getSteps());
                        updatedata.setSport_num(syncData.getAllsteps());
                        list.add(updatedata);
                        try {
                            // Uses the access token read now from BaseApp, not the cached field.
                            // The call blocks, and it runs on the I/O thread chosen above.
                            Response<returnStatue> result = sportDataService.updateSportDataCall(BaseApp.getCurrn_user().getAccess(), gson.toJson(list)).execute();
                            if (result.isSuccess()) {
                                returnStatue statue = result.body();
                                if (statue.getStatus().equals("0")) {
                                    L.d("上传数据成功");
                                    return Observable.just(syncData);
                                } else {
                                    // A non-zero server status becomes the error message and ends
                                    // the chain, so the ranking request is skipped.
                                    return Observable.error(new Throwable(statue.getStatus()));
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Reached when the HTTP response is not successful or the call threw, and
                        // both cases map to code 1012.
                        return Observable.error(new Throwable(String.valueOf(1012)));
                    }
                }).flatMap(new Func1<SyncData, Observable<String>>() {
            @Override
            public Observable<String> call(SyncData syncData) {

                // The user's own ranking entry is built from the current user profile, then given
                // today's step total here and the server's rank below.
                UserGlobal userGlobal = JsonUtils.getUserGlobalForData(BaseApp.getCurrn_user());
                int today;
                // With no SyncData, the date falls back to today and the step total to 0.
                if (syncData == null) {
                    today = SystemUtils.getTodayData();
                    userGlobal.setSport_num(0);
                } else {
                    today = syncData.getData();
                    userGlobal.setSport_num(syncData.getAllsteps());
                }
                Observable<String> observable;

                try {
                    Response<getTodayGlobalRank> result = friendService.getTodayGlobalRankCall(access, today).execute();
                    if (result.isSuccess()) {
                        getTodayGlobalRank rank = result.body();
                        if (rank.getStatus().equals("0")) {
                            // Stored only when the parsed list has entries, while the user's own
                            // entry is written either way.
                            List<UserGlobal> list = JsonUtils.getUserInfoForGloble(rank.getToday_global_rank());
                            if (list.size() > 0) {
                                DataManager.getInstantce().getUserGlobalController().inserorUpdata(list);
                            }
                            userGlobal.setRank(rank.getMy_rank());
                            DataManager.getInstantce().getUserGlobalController().inserOrUpdate(userGlobal);

                            // The empty string is only a completion signal, and the subscriber
                            // ignores its value.
                            observable = Observable.just("");

                        } else {
                            observable = Observable.error(new Throwable(rank.getStatus()));
                        }
                    } else {
                        observable = Observable.error(new Throwable(String.valueOf(1012)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    observable = Observable.error(new Throwable(String.valueOf(1012)));

                }
                return observable;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {

                if (view != null)
                    view.onSccessForData();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The code travels as the Throwable message. For example, a rank status "7"
                // becomes onFault(7, null) and a failed request becomes onFault(1012, null).
                if (view != null)
                    view.onFault(Integer.parseInt(throwable.getLocalizedMessage()), null);
            }
        });
    }
}
