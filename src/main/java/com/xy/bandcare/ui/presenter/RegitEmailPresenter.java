/*
 * Registers an account by email and password through RegitService and reports the outcome to the
 * attached view. The blocking request runs on an io thread, and its body is handed to the main
 * thread. There, status "0" becomes a UserInfo and any other status becomes a numeric fault.
 * Transport failures and unsuccessful HTTP responses both end as fault 1012.
 */
package com.xy.bandcare.ui.presenter;

import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.data.jsonclass.loginUser;
import com.xy.bandcare.system.htpps.api.RegitService;
import com.xy.bandcare.system.utils.DecideUtils;
import com.xy.bandcare.ui.base.Presenter;
import com.xy.bandcare.ui.modul.regitForEmailModul;

import my.base.library.https.utils.RetrofitUtils;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegitEmailPresenter implements Presenter<regitForEmailModul> {
    private regitForEmailModul view;
    private RegitService regitService;

    @Override
    public void onViewAttached(regitForEmailModul view) {
        this.view = view;
        regitService = RetrofitUtils.createApiForGson(view.getActivity(), RegitService.class);
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {
        view = null;
    }

    public void regitUserForEmail(final String email, final String pad) {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<loginUser>>() {
                    @Override
                    public Observable<loginUser> call(String s) {
                        Observable observable;
                        try {
                            // Any exception, not only an I/O one, is caught and passed on as an
                            // error for the subscriber.
                            Response<loginUser> result = regitService.registerForEmail( email, pad).execute();
                            if (result.isSuccess()) {
                                observable= Observable.just(result.body());
                            } else {
                                observable = Observable.error(new Throwable("解析数据异常"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            observable = Observable.error(e);
                        }
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<loginUser>() {
                    @Override
                    public void call(loginUser loginUser) {
                        // Results that arrive after onDestroyed are dropped.
                        if (view == null) return;
                        if (loginUser.getStatus().equals("0")) {
                            UserInfo user= DecideUtils.getBaseUserForLoginUser(loginUser);
                            // The user built from the reply gets the email passed in, which is set
                            // here on the client side.
                            user.setEmail(email);
                            view.onSuccess(user);
                        } else {
                            // The server status is parsed as the fault code; for example, status
                            // "3" gives onFault(3, "").
                            view.onFault(Integer.parseInt(loginUser.getStatus()),"");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view == null) return;
                        view.onFault(1012, "");
                    }
                });
    }


}
