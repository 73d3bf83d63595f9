/*
 * onViewAttached creates findPwdService, so it has to run before findPwdForEmail. The blocking
 * call runs inside flatMap on an io thread, and the reply is handled on the main thread. A non-2xx
 * reply and an IOException both travel as errors, and the error handler reports each of them as
 * 1012.
 */
package com.xy.bandcare.ui.presenter;

import com.xy.bandcare.data.jsonclass.returnStatue;
import com.xy.bandcare.system.htpps.api.FindPwdService;
import com.xy.bandcare.ui.base.Presenter;
import com.xy.bandcare.ui.modul.findForEmailModul;

import java.io.IOException;

import my.base.library.https.utils.RetrofitUtils;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter for resetting a password by e-mail. Status "0" reports success, any other status is
 * passed on as its number, and an HTTP failure or IOException reports 1012.
 */
public class findEmailPresenter implements Presenter<findForEmailModul> {

    private findForEmailModul view;
    private FindPwdService findPwdService;

    @Override
    public void onViewAttached(findForEmailModul view) {
        this.view = view;
        findPwdService = RetrofitUtils.createApiForGson(view.getActivity(), FindPwdService.class);
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {
        view = null;
    }

    public void findPwdForEmail(final String email) {
        // The empty string only starts the chain; the address comes from the final parameter.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        Observable<String> observable;
                        try {
                            Response<returnStatue> result = findPwdService.findPwdForEmail(email).execute();
                            // isSuccess is true only for HTTP 2xx replies.
                            if (result.isSuccess()) {
                                observable = Observable.just(result.body().getStatus());
                            } else {
                                // This message is never shown, because the error handler always
                                // reports 1012.
                                observable = Observable.error(new Throwable("解析数据异常"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            observable = Observable.error(e);
                        }
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String status) {
                        if (view == null) {
                            return;
                        }
                        // Calling equals on the constant also covers a null status.
                        if ("0".equals(status)) {
                            view.onSuccess();
                        } else {
                            // The status is passed on as its number, for example "2" becomes
                            // onFault(2, "").
                            view.onFault(Integer.parseInt(status), "");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null)
                            view.onFault(1012, "");
                    }
                });
    }
}
