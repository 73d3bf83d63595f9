/*
 * Fetches a friend's sport data for a day range from the server and stores it locally, then tells
 * the attached view the fetch has finished. Each returned day becomes a SyncData record under
 * friend_id, and the records are handed to the sync-data controller together with endday. Both
 * subscription and observation run on Schedulers.io(), so the view callbacks are made on a
 * background thread.
 */
package com.xy.bandcare.ui.presenter;

import com.xy.bandcare.data.enity.SyncData;
import com.xy.bandcare.data.jsonclass.getSportData;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.htpps.api.SportDataService;
import com.xy.bandcare.ui.base.Presenter;
import com.xy.bandcare.ui.modul.FriendHositorModul;

import java.util.ArrayList;
import java.util.List;

import my.base.library.https.utils.RetrofitUtils;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class FriendDataPresenter implements Presenter<FriendHositorModul> {

    private FriendHositorModul view;
    private SportDataService sportDataService;

    @Override
    public void onViewAttached(FriendHositorModul view) {
        this.view = view;
        sportDataService = RetrofitUtils.createApiForRxjava(view.getActivity(), SportDataService.class);
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {
        view = null;
    }


    /**
     * access authorizes the request, and start and endday are passed through unchanged, with
     * endday also going to updateDateForService. onViewAttached must have run first, or
     * sportDataService is null.
     */
    public void getFriendData(String access, final String friend_id, int start, final int endday) {
        sportDataService.getSportDataObservable(access, friend_id, start, endday).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<getSportData>() {
            @Override
            public void onCompleted() {

            }

            // On error nothing is stored, and the view shows the fault.
            @Override
            public void onError(Throwable e) {
                if (view != null)
                    view.onFault(1012, null);
            }

            @Override
            public void onNext(getSportData sportData) {
                // Only status "0" with a non-empty list writes anything. Other statuses and empty
                // lists skip storage but still reach onScueeData below.
                if (sportData.getStatus().equals("0")) {
                    List<getSportData.SportDataEntity> list = sportData.getSport_data();
                    if (list != null && list.size() > 0) {
                        List<SyncData> dataList = new ArrayList<SyncData>();
                        for (int i = 0; i < list.size(); i++) {
                            getSportData.SportDataEntity entity = list.get(i);
                            SyncData syncData = new SyncData();
                            // Each record is stored under friend_id, with sit-ups fixed at 0 and
                            // isupdate set to true.
                            syncData.setUser_id(friend_id);
                            syncData.setData(entity.getK_date());
                            syncData.setAllsitups(0);
                            syncData.setAlldistances(entity.getDistance());
                            syncData.setAllsteps(entity.getSport_num());
                            syncData.setSteps(entity.getSport_array());
                            syncData.setIsupdate(true);
                            dataList.add(syncData);
                        }
                        // One batch write for all days, after the loop has finished.
                        DataManager.getInstantce().getSyncDataController().updateDateForService(dataList, endday);
                    }
                }
                if (view != null)
                    view.onScueeData();
            }
        });
    }


}
