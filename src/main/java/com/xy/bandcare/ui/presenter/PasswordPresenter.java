/*
 * Changes a password in one of two ways: by email and old password, or by phone number, area code
 * and SMS code. It also asks SMSSDK to send that code. Each update method runs a blocking Retrofit
 * call on an io thread inside flatMap and turns the response status into a value, an empty stream
 * or an error. Success, or the catch-all code 1012, is delivered on the main thread. Known failure
 * statuses are reported to the view directly from the io thread. onViewAttached must run before
 * any call, because it creates updatePwd.
 */
package com.xy.bandcare.ui.presenter;

import cn.smssdk.SMSSDK;

import com.xy.bandcare.data.jsonclass.updatePassword;
import com.xy.bandcare.data.jsonclass.updatePasswordByPhone;
import com.xy.bandcare.system.htpps.api.UpdatePwd;
import com.xy.bandcare.ui.base.Presenter;
import com.xy.bandcare.ui.modul.PasswordModul;

import java.io.IOException;

import my.base.library.https.utils.RetrofitUtils;
import my.base.library.utils.L;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PasswordPresenter implements Presenter<PasswordModul> {
    private PasswordModul view;
    private UpdatePwd updatePwd = null;
    private String moblie;
    private String countyCode;

    @Override
    public void onViewAttached(PasswordModul view) {
        this.view = view;
        updatePwd = RetrofitUtils.createApiForGson(view.getActivity(), UpdatePwd.class);
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {
        // Most callbacks below test view for null, so results that arrive after this are dropped.
        view = null;
    }

    /**
     * Status mapping: "0" leads to onSuccess with the body, and "3" or "101" to onFault with that
     * code. An unsuccessful HTTP response or any thrown exception ends in onFault(1012). Any other
     * status completes with nothing sent to the view.
     */
    public void updatePwdForEmail(final String email, final String oldpwd, final String newpwd) {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<updatePassword>>() {
                    @Override
                    public Observable<updatePassword> call(String s) {
                        try {
                            // execute() blocks, which is why this work sits in flatMap on the io
                            // scheduler rather than on the caller's thread.
                            Response<updatePassword> request=updatePwd.updatePwdForEmail(email, oldpwd, newpwd).execute();
                            if(request.isSuccess())
                            {
                                updatePassword d=request.body();
                                if (d.getStatus().equals("0"))
                                {
                                    return Observable.just(d);
                                }
                                if (d.getStatus().equals("3"))
                                {
                                    // This onFault runs on the io thread, because the switch to
                                    // the main thread only applies to items emitted further down
                                    // the chain.
                                    if (view != null)
                                        view.onFault(3,"");
                                    return Observable.empty();
                                }
                                if (d.getStatus().equals("101"))
                                {
                                    if (view != null)
                                        view.onFault(101,"");
                                    return Observable.empty();
                                }
                            }else{
                             return Observable.error(new Throwable("网络异常"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Only the message is kept, and the subscriber maps every error to
                            // 1012 anyway.
                            return Observable.error(new Throwable(e.getLocalizedMessage()));
                        }
                        return Observable.empty();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<updatePassword>() {
                    @Override
                    public void call(updatePassword returnStatue) {
                        if (view != null)
                            view.onSuccess(returnStatue);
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
     * Same flow as updatePwdForEmail, using the SMS code instead of the old password, with status
     * "1001" also passed through as its own fault code. Only IOException is caught here.
     */
    public void updatePwdForPhone(final String phone, final String area, final String code, final String pwd) {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<updatePasswordByPhone>>() {
                    @Override
                    public Observable<updatePasswordByPhone> call(String s) {
                        try {
                            Response<updatePasswordByPhone> result= updatePwd.findPasswordForPhone("YOUR_SMS_APP_KEY", phone,area,code,pwd).execute();
                            if(result.isSuccess())
                            {
                                updatePasswordByPhone d=result.body();
                                if (d.getStatus().equals("0")) //成功
                                {
                                    return Observable.just(d);
                                }
                                if (d.getStatus().equals("3"))
                                {
                                    if (view != null)
                                        view.onFault(3,"");
                                    return Observable.empty();
                                }
                                if (d.getStatus().equals("101"))
                                {
                                    if (view != null)
                                        view.onFault(101,"");
                                    return Observable.empty();
                                }
                                // For example, a reply with status "1001" produces onFault(1001,
                                // "") and an empty stream, so onSuccess is not called.
                                if (d.getStatus().equals("1001"))
                                {
                                    if (view != null)
                                        view.onFault(1001,"");
                                    return Observable.empty();
                                }
                            }else{
                                return Observable.error(new Throwable("网络异常"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return Observable.error(new Throwable(e.getLocalizedMessage()));
                        }
                        return Observable.empty();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<updatePasswordByPhone>() {
                    @Override
                    public void call(updatePasswordByPhone returnStatue) {
                        if (view != null)
                            view.onSuccess(returnStatue);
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
     * Stores the phone number and country code, then calls SMSSDK.getVerificationCode on the main
     * thread; the SDK's reply is not handled in this class.
     */
    public void startSendCode(final String sendphone, String currentCode) {
        moblie = sendphone;
        countyCode = currentCode;
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        L.d("发送申请短信请求！");
                        // countyCode is read from the field when this runs, so it holds the latest
                        // startSendCode value, while sendphone is this call's own argument.
                        SMSSDK.getVerificationCode(countyCode, sendphone);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFault(1012, "");
                    }
                });


    }
}
