/*
 * Answers a pending friend request on the server, either refusing or accepting it, and reports the
 * outcome to the attached view. Each action wraps the FriendInfo in an Observable, runs a blocking
 * Retrofit call on an I/O thread and returns to the main thread for the view callback.
 * onViewAttached must run first, since it sets the view, the access token and the FriendService
 * that both actions use. Failures reach the view as an integer code: the server's non-zero status
 * string, or 1012 when the HTTP call fails or throws.
 */
package com.xy.bandcare.ui.presenter;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.data.jsonclass.returnStatue;
import com.xy.bandcare.system.htpps.api.FriendService;
import com.xy.bandcare.ui.base.Presenter;
import com.xy.bandcare.ui.modul.FriendAppleModul;

import my.base.library.https.utils.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FriendApplePersenter implements Presenter<FriendAppleModul> {
    private FriendAppleModul view;
    private String access;
    private String user_id;
    private FriendService friendService;

    /**
     * Reads the current user from BaseApp at attach time, so a later user change is not seen until
     * the next attach.
     */
    @Override
    public void onViewAttached(FriendAppleModul view) {
        this.view = view;
        access = BaseApp.getCurrn_user().getAccess();
        user_id = BaseApp.getCurrn_user().getUser_id();
        friendService = RetrofitUtils.createApiForGson(view.getActivity(), FriendService.class);
    }

    @Override
    public void onViewDetached() {

    }

    /**
     * Clearing view makes in-flight callbacks drop their result instead of calling a destroyed
     * screen. The requests themselves are not cancelled.
     */
    @Override
    public void onDestroyed() {
        view = null;
    }

    /**
     * Sends friendship status "2" for info's friend id. On server status "0", the same FriendInfo
     * is passed to view.refulse.
     */
    public void refulseFriendship(FriendInfo info, final String app_name) {
        Observable.just(info).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).flatMap(new Func1<FriendInfo, Observable<FriendInfo>>() {
            @Override
            public Observable<FriendInfo> call(FriendInfo friendInfo) {
                Observable<FriendInfo> observable = null;
                try {
                    Call<returnStatue> request = friendService.updateFriendshipCall(access, friendInfo.getFriend_id(), "2", app_name);
                    // execute() blocks, which works here because the flatMap runs on
                    // Schedulers.io().
                    Response<returnStatue> result = request.execute();
                    if (result.isSuccess()) {
                        returnStatue statue = result.body();
                        // A null body makes this line throw, and the catch below turns that into
                        // code 1012.
                        if (statue.getStatus().equals("0")) {
                            observable = Observable.just(friendInfo);
                        } else {
                            // The status string becomes the error message so the error handler can
                            // parse it back. For example, status "5" ends as onFault(5, null).
                            observable = Observable.error(new Throwable(statue.getStatus()));
                        }
                    } else {
                        // A non-2xx response is reported with code 1012, the same code as a
                        // network exception.
                        observable = Observable.error(new Throwable(String.valueOf(1012)));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    observable = Observable.error(new Throwable(String.valueOf(1012)));
                }
                return observable;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FriendInfo>() {
            @Override
            public void call(FriendInfo user) {
                if (view != null)
                    view.refulse(user);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The error message carries the code as a string, which parseInt turns back into
                // an int.
                if (view != null)
                    view.onFault(Integer.parseInt(throwable.getLocalizedMessage()), null);
            }
        });
    }

    /**
     * Same flow as refulseFriendship, but sends status "1" and reports success through
     * view.onAccept.
     */
    public void accpetFriendshio(FriendInfo info, final String app_name) {
        Observable.just(info).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).flatMap(new Func1<FriendInfo, Observable<FriendInfo>>() {
            @Override
            public Observable<FriendInfo> call(FriendInfo friendInfo) {
                Observable<FriendInfo> observable = null;
                try {
                    Call<returnStatue> request = friendService.updateFriendshipCall(access, friendInfo.getFriend_id(), "1", app_name);
                    Response<returnStatue> result = request.execute();
                    if (result.isSuccess()) {
                        returnStatue statue = result.body();
                        if (statue.getStatus().equals("0")) {
                            observable = Observable.just(friendInfo);
                        } else {
                            observable = Observable.error(new Throwable(statue.getStatus()));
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
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FriendInfo>() {
            @Override
            public void call(FriendInfo user) {
                if (view != null)
                    view.onAccept(user);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (view != null)
                    view.onFault(Integer.parseInt(throwable.getLocalizedMessage()), null);
            }
        });
    }
}
