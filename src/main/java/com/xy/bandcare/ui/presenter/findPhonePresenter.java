/*
 * Runs the two server steps of a phone-based password reset off the main thread with RxJava and
 * reports the outcome to the attached view. onViewAttached must run first, because it stores the
 * view and builds the Retrofit service that both request methods use. Each request wraps a
 * blocking Retrofit execute() in flatMap on the io scheduler and turns the HTTP outcome into
 * either a value or an error. It then switches to the Android main thread before the subscriber
 * touches the view. onDestroyed clears the view, and each callback checks it for null before
 * calling it.
 */
package com.xy.bandcare.ui.presenter;

import cn.smssdk.SMSSDK;

import com.xy.bandcare.data.jsonclass.returnStatue;
import com.xy.bandcare.data.jsonclass.updatePasswordByPhone;
import com.xy.bandcare.system.htpps.api.FindPwdService;
import com.xy.bandcare.ui.base.Presenter;
import com.xy.bandcare.ui.modul.findForPhoneModul;

import java.io.IOException;

import my.base.library.https.utils.RetrofitUtils;
import my.base.library.utils.L;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter for resetting a password by phone. A code is sent only to a number that is already
 * registered, then the reset goes to the server with that code.
 */
public class findPhonePresenter implements Presenter<findForPhoneModul> {

    /**
     * Set in onViewAttached and cleared in onDestroyed; the main-thread callbacks read it, so each
     * checks it for null first.
     */
    private findForPhoneModul view;
    /**
     * Created in onViewAttached, so both request methods need the view attached before they are
     * called.
     */
    private FindPwdService findPwdService;

    @Override
    public void onViewAttached(findForPhoneModul view) {
        this.view = view;
        findPwdService = RetrofitUtils.createApiForGson(view.getActivity(), FindPwdService.class);
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {
        // Only the view is cleared. Requests already in flight still finish, and their callbacks
        // then skip the view calls.
        view = null;
    }

    /**
     * The inverse of registration: status "1" (the number is registered) lets the code request go
     * ahead; any other status reports fault 100 (no such account). An HTTP failure or IOException
     * reports 1012.
     */
    public void startSendCode(final String sendphone, final String countyCode) {
        // The empty string only starts the chain. flatMap ignores it and runs the request on an io
        // thread.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(String s) {
                        Observable<Boolean> observable;
                        try {
                            // execute() blocks until the reply arrives, which is why this step
                            // runs on Schedulers.io() and not on the main thread.
                            Response<returnStatue> result = findPwdService.getIsEnableSendCode(sendphone, countyCode).execute();
                            if (result.isSuccess()) {
                                // A 2xx reply is reduced to a Boolean here, so the status string
                                // itself does not reach the subscriber.
                                observable = Observable.just("1".equals(result.body().getStatus()));
                            } else {
                                // A non-2xx reply becomes an error, so the error subscriber
                                // reports it with the same 1012 as a network failure.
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
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean registered) {
                        if (registered) {
                            L.d("发送申请短信请求！");
                            // The SDK takes the country code first, the reverse of the argument
                            // order used for the service call above.
                            SMSSDK.getVerificationCode(countyCode, sendphone);
                        } else if (view != null) {
                            view.onFault(100, "");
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

    /**
     * Status "0" reports success; other statuses ("1001" a wrong code) are passed on as their
     * number. An HTTP failure or IOException reports 1012.
     */
    public void regitUserForPhone(final String phone, final String currentCode, final String code, final String pad) {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        Observable<String> observable;
                        try {
                            // Arguments go in the service's order: key, phone, currentCode, code,
                            // then the new password value pad.
                            Response<updatePasswordByPhone> result = findPwdService.findPasswordForPhone("YOUR_SMS_APP_KEY", phone, currentCode, code, pad).execute();
                            if (result.isSuccess()) {
                                // The raw status string is passed on, and the subscriber decides
                                // between success and fault.
                                observable = Observable.just(result.body().getStatus());
                            } else {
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
                        // Checked once before both branches, since success and fault both go to
                        // the view.
                        if (view == null) {
                            return;
                        }
                        if ("0".equals(status)) {
                            view.onSuccess();
                        } else {
                            // Any status other than "0" must be numeric here, because it is parsed
                            // with Integer.parseInt before being passed as the fault code.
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
