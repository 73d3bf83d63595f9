/*
 * Sends a sport reminder with caller-given text to one friend through the server's push-hint
 * endpoint, then tells the attached view whether it worked. The request runs as a blocking
 * Retrofit call inside a flatMap on an I/O thread, and the result is observed on the main thread.
 * onViewAttached must run first, because it sets the view, the FriendService and the access token
 * read from the current user.
 */
package com.xy.bandcare.ui.presenter;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.data.jsonclass.returnStatue;
import com.xy.bandcare.system.htpps.api.FriendService;
import com.xy.bandcare.ui.base.Presenter;
import com.xy.bandcare.ui.modul.FriendInfoModel;


import my.base.library.https.utils.RetrofitUtils;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FriendInfoPresenter implements Presenter<FriendInfoModel> {

    private String access;
    private FriendInfoModel view;
    private FriendService friendService;

    @Override
    public void onViewAttached(FriendInfoModel view) {
        this.view = view;
        friendService = RetrofitUtils.createApiForGson(view.getActivity(), FriendService.class);
        access = BaseApp.getCurrn_user().getAccess();
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {
        // Clearing view makes a late response skip its callback, but the request itself keeps
        // running.
        view = null;
    }

    /**
     * content and appname are sent as given, and the friend id comes from info.
     */
    public void reminderSport(FriendInfo info, final String content, final String appname) {
        Observable.just(info).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).flatMap(new Func1<FriendInfo, Observable<String>>() {
            @Override
            public Observable<String> call(FriendInfo friendInfo) {
                Observable<String> observable;
                try {
                    // Hint type "3" is fixed here. The call blocks, which the I/O scheduler
                    // allows.
                    Response<returnStatue> result = friendService.pushHintInfoCall(access, "3", friendInfo.getFriend_id(), content, appname).execute();
                    if (result.isSuccess()) {
                        returnStatue statue = result.body();
                        // Status "0" counts as success, and the emitted status string is not used
                        // by the subscriber.
                        if (statue.getStatus().equals("0")) {
                            observable = Observable.just(statue.getStatus());
                        } else {
                            observable = Observable.error(new Throwable(statue.getStatus()));
                        }
                    } else {
                        // A failed HTTP response reports code 1012, the same code used below when
                        // the call throws, for example on a network error or a null body.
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
            public void call(String user) {
                if (view != null)
                    view.reminderForSuccess();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Non-zero server statuses arrive as their own number, so "4" gives onFault(4,
                // null).
                if (view != null)
                    view.onFault(Integer.parseInt(throwable.getLocalizedMessage()), null);
            }
        });
    }
}
