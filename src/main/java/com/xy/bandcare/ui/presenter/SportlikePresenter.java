/*
 * onViewAttached sets the view, a Retrofit LikeService, the user's access value and the app name,
 * so it has to run before likesportFor. The request runs blocking inside flatMap on an io thread;
 * status "0" becomes a value, and any other status becomes an error whose message is that status.
 * The error handler then runs on the main thread, parses the message back into a number and calls
 * view.onFault, falling back to 1012 when the message is not a number.
 */
package com.xy.bandcare.ui.presenter;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.data.jsonclass.returnStatue;
import com.xy.bandcare.system.htpps.api.LikeService;
import my.base.library.utils.SystemUtils;
import com.xy.bandcare.ui.base.Presenter;
import com.xy.bandcare.ui.modul.SportRankModul;

import java.io.IOException;

import my.base.library.https.utils.RetrofitUtils;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter that sends a like for a friend's steps of today. The like is already shown by the
 * view, so only a failure comes back: the server status as its number, or 1012.
 */
public class SportlikePresenter implements Presenter<SportRankModul> {

    private SportRankModul view;
    private LikeService likeService;
    /**
     * Read once at attach, so a change of the current user shows only after the presenter is
     * attached again.
     */
    private String access;
    private String appname;

    @Override
    public void onViewAttached(SportRankModul view) {
        this.view = view;
        likeService = RetrofitUtils.createApiForGson(view.getActivity(), LikeService.class);
        access = BaseApp.getCurrn_user().getAccess();
        appname = view.getActivity().getString(R.string.app_smart_name);
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {
        // Cleared so that a late reply does not reach a destroyed screen; the request itself is
        // not cancelled.
        view = null;
    }

    /**
     * Type "1" is the steps like ("2" the sit-ups like); the friend gets it as a push of type 5.
     */
    public void likesportFor(FriendInfo info) {
        // The second observeOn(io) keeps flatMap and the blocking execute() off the main thread.
        Observable.just(info).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).flatMap(new Func1<FriendInfo, Observable<String>>() {
            @Override
            public Observable<String> call(FriendInfo friendInfo) {
                Observable<String> observable;
                try {
                    Response<returnStatue> result = likeService.pushLikeInfo(access, "1", friendInfo.getFriend_id(),
                            String.valueOf(SystemUtils.getTodayData()), appname).execute();
                    // isSuccess is true only for HTTP 2xx replies; any other reply is reported as
                    // 1012.
                    if (result.isSuccess()) {
                        returnStatue statue = result.body();
                        if (statue.getStatus().equals("0")) {
                            observable = Observable.just(statue.getStatus());
                        } else {
                            // The status travels as the error message, for example "3" becomes
                            // Throwable("3") and then onFault(3, null).
                            observable = Observable.error(new Throwable(statue.getStatus()));
                        }
                    } else {
                        observable = Observable.error(new Throwable(String.valueOf(1012)));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A network failure is reported with the same 1012 as an HTTP failure.
                    observable = Observable.error(new Throwable(String.valueOf(1012)));
                }
                return observable;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (view != null) {
                    int code;
                    try {
                        // parseInt throws NumberFormatException for a null or non-numeric message,
                        // and that case falls back to 1012.
                        code = Integer.parseInt(throwable.getLocalizedMessage());
                    } catch (NumberFormatException e) {
                        code = 1012;
                    }
                    view.onFault(code, null);
                }
            }
        });
    }
}
