/*
 * Runs the signed-in user's friend features: it loads the friend list, loads pending friend
 * applications, sends a friend application by email and changes a friendship. Each public method
 * wraps a blocking Retrofit `execute()` inside an RxJava `flatMap` on the io scheduler, writes
 * results to the local store through DataManager's friend info controller, then switches to the
 * main thread to call the attached FriendModul. `onViewAttached` must run first, because it caches
 * the access token, the user id and the service that every request uses.
 */
package com.xy.bandcare.ui.presenter;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.data.jsonclass.getFriendApplyList;
import com.xy.bandcare.data.jsonclass.getFriendsInfo;
import com.xy.bandcare.data.jsonclass.returnStatue;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.htpps.api.FriendService;
import com.xy.bandcare.system.utils.JsonUtils;
import com.xy.bandcare.ui.base.Presenter;
import com.xy.bandcare.ui.modul.FriendModul;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import my.base.library.https.utils.RetrofitUtils;
import my.base.library.utils.app.SharedPreferencesUtils;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FriendPresenter implements Presenter<FriendModul> {

    /**
     * Set in onViewAttached and nulled in onDestroyed; most result callbacks check it for null, so
     * results that arrive after destruction are dropped.
     */
    private FriendModul view;
    private FriendService friendService;
    /**
     * Read once from BaseApp's current user at attach time; later changes to the current user are
     * not seen until the view is attached again.
     */
    private String access, user_id;

    @Override
    public void onViewAttached(FriendModul view) {
        this.view = view;
        access = BaseApp.getCurrn_user().getAccess();
        user_id= BaseApp.getCurrn_user().getUser_id();
        // Built from the view's activity with a Gson converter; it stays null until attach, so no
        // request method may be called before it.
        friendService = RetrofitUtils.createApiForGson(view.getActivity(), FriendService.class);
    }

    /**
     * Nothing is released here; only onDestroyed clears the view reference.
     */
    @Override
    public void onViewDetached() {
    }

    @Override
    public void onDestroyed() {
        view = null;
    }

    /**
     * The day value is sent to the server as a string and is also stored on the user's own
     * FriendInfo row. The view gets the parsed friend list through updateFriendList, or an integer
     * code through onFault.
     */
    public void getMoreFriendInfoList(int todayData) {
        // Both schedulers are io, so the blocking network call, the JSON conversion and the
        // database writes in the flatMap all run off the main thread.
        Observable.just(todayData).observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .flatMap(new Func1<Integer, Observable<List<FriendInfo>>>() {
                    @Override
                    public Observable<List<FriendInfo>> call(Integer today) {

                        try {
                            Response<getFriendsInfo> result = friendService.getFriendListCall(access, String.valueOf(today)).execute();
                            if (result.isSuccess()) {
                                getFriendsInfo data = result.body();
                                // Only status "0" counts as success; any other status becomes
                                // error code 1012.
                                if (data.getStatus().equals("0")) {
                                    // A single timestamp is shared by every friend row and by the
                                    // user's own row, so all rows written in one refresh carry the
                                    // same time.
                                    long time = System.currentTimeMillis();
                                    List<getFriendsInfo.FriendsInfoEntity> list = data.getFriends_info();
                                    // Starts as an empty list, so when the server returns no
                                    // friends the view receives an empty list rather than null.
                                    List<FriendInfo> firendlist = new ArrayList<>();
                                    if (list != null && list.size() > 0) {
                                        firendlist = JsonUtils.GetFriendListForJson(BaseApp.getCurrn_user().getUser_id(), list, time);
                                        // The stored friends for this user id are replaced by the
                                        // freshly converted list.
                                        DataManager.getInstantce().getFriendInfoController().updateFriendInfo(user_id, firendlist);
                                    } else {
                                        //删除掉本地所有的朋友数据
                                        DataManager.getInstantce().getFriendInfoController().deleteFriendlist(user_id);
                                    }
                                    // The current user's own record is written whether or not the
                                    // friend list was empty. It is stored as a FriendInfo built
                                    // from the like count and the requested day.
                                    FriendInfo info = JsonUtils.getUserInfoForFriend(BaseApp.getCurrn_user(), data.getUser_like_num(), today, time);
                                    DataManager.getInstantce().getFriendInfoController().insertOrUpdate(info);
                                    return Observable.just(firendlist);
                                } else {
                                    // Each error carries its numeric code as the message text, so
                                    // the error handler below can parse it back into an int.
                                    return Observable.error(new Throwable(String.valueOf(1012)));
                                }
                            } else {
                                return Observable.error(new Throwable(String.valueOf(101)));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Catches every exception, including ones from JSON conversion or
                            // database writes, and reports them all as 1011.
                            return Observable.error(new Throwable(String.valueOf(1011)));
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<FriendInfo>>() {
            @Override
            public void call(List<FriendInfo> friendInfos) {
                if (view != null)
                    view.updateFriendList(friendInfos);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Parsing the message works only because every error this chain builds has a
                // numeric message; an error with any other text would throw NumberFormatException
                // here.
                if (view != null)
                    view.onFault(Integer.parseInt(throwable.getLocalizedMessage()), null);
            }
        });
    }

    /**
     * Fetches pending friend applications. When at least one converts, they are saved locally, a
     * per-user "has applications" flag is set and the view is asked to show them.
     */
    public void getAppleFriendList() {
        // The cached access token is emitted as the item and becomes the request's only argument.
        Observable.just(access).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<List<FriendInfo>>>() {
                    @Override
                    public Observable<List<FriendInfo>> call(String s) {

                        try {
                            Response<getFriendApplyList> result = friendService.getAppleFriendListCall(s).execute();
                            if (result.isSuccess()) {
                                getFriendApplyList data = result.body();
                                if (data.getStatus().equals("0")) {
                                    List<getFriendApplyList.FriendApplyListEntity> list = data.getFriend_apply_list();
                                    // An empty or missing list, or a conversion that yields
                                    // nothing, ends in an error rather than an empty result, so
                                    // the success path always has applications.
                                    if (list != null && list.size() > 0) {
                                        List<FriendInfo> firendlist = JsonUtils.GetAppleFriendListForJson(user_id, list);
                                        if (firendlist.size() > 0) {
                                            // The applications are saved before they are emitted,
                                            // so showAppleList can read them from the store.
                                            DataManager.getInstantce().getFriendInfoController().saveAppleList(firendlist);
                                            return Observable.just(firendlist);
                                        } else {
                                            return Observable.error(new Throwable("没有申请"));
                                        }
                                    } else {
                                        return Observable.error(new Throwable("不存在数据"));
                                    }
                                } else {
                                    return Observable.error(new Throwable("服务器异常"));
                                }
                            } else {
                                return Observable.error(new Throwable("网络异常"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Only IOException is caught here; other exceptions in the flatMap
                            // also reach the error handler below.
                            return Observable.error(e);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<FriendInfo>>() {
            @Override
            public void call(List<FriendInfo> friendInfos) {
                // Runs on the main thread and only on the success path; no path in this method
                // sets the flag to false.
                SharedPreferencesUtils.getInstance().saveisHaveAppList(user_id,true);
                if (view != null)
                    view.showAppleList();
            }
        }, new Action1<Throwable>() {
            // Every failure, including "no applications", is ignored, so the view gets no
            // callback.
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Sends a friend application to the given email. The server status, parsed as an integer, goes
     * to onSuccessForApple.
     */
    public void appleFriendForEmail(String email, String type, String app_name) {

        // The empty string is only a trigger item; the request takes its inputs from the method
        // parameters and the cached access token.
        Observable.just("").observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(String s) {

                        try {
                            Response<returnStatue> result = friendService.appleFriendCall(access, email, type, app_name).execute();
                            if (result.isSuccess()) {
                                returnStatue d = result.body();
                                // Any numeric status is forwarded unchanged; the view has to tell
                                // success from failure by its value.
                                return Observable.just(Integer.parseInt(d.getStatus()));
                            } else {
                                // A non-successful HTTP response and an IOException both report
                                // 1012 through the same success callback, not through an error.
                                return Observable.just(1012);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();

                            return Observable.just(1012);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if (view != null)
                    view.onSuccessForApple(integer);
            }
        }, new Action1<Throwable>() {
            // Errors that escape the flatMap, such as a non-numeric status, are ignored.
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Sends a friendship change for one friend, with type sent as a string, and forwards the
     * server status to onSuccessForFriendList.
     */
    public void updateFriendship(FriendInfo info, int type, String app_name) {

        Observable.just(info).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(new Func1<FriendInfo, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(FriendInfo friendInfo) {
                        try {
                            Call<returnStatue> request = friendService.updateFriendshipCall(access, friendInfo.getFriend_id(),
                                    String.valueOf(type), app_name);
                            Response<returnStatue> result = request.execute();
                            if (result.isSuccess()) {
                                returnStatue d = result.body();
                                // The local friend row is deleted only on status "0"; every other
                                // status is forwarded without touching the store.
                                if (d.getStatus().equals("0"))
                                    DataManager.getInstantce().getFriendInfoController().deleteFriendForOne(friendInfo);
                                return Observable.just(Integer.parseInt(d.getStatus()));
                            } else {
                                return Observable.just(1012);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return Observable.just(1012);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if (view != null)
                    view.onSuccessForFriendList(integer);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors raised outside the flatMap's try block are also reported as 1012.
                if (view != null)
                    view.onFault(1012, null);
            }
        });
    }
}
