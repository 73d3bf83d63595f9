/*
 * Registers an account by phone in two steps. First it checks with the server that a code may be
 * sent and asks SMSSDK to send it. Then it submits the phone, area code, SMS code and password.
 * Both steps run their blocking Retrofit call on an io thread and deliver results on the main
 * thread. The two subscriptions are kept in fields so that onDestroyed can cancel them before
 * clearing the view.
 */
package com.xy.bandcare.ui.presenter;

import android.text.TextUtils;

import cn.smssdk.SMSSDK;

import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.data.jsonclass.RegitUser;
import com.xy.bandcare.data.jsonclass.returnStatue;
import com.xy.bandcare.system.htpps.api.RegitService;
import com.xy.bandcare.system.utils.DecideUtils;
import com.xy.bandcare.ui.base.Presenter;
import com.xy.bandcare.ui.modul.regitForPhoneModul;

import java.io.IOException;

import my.base.library.https.utils.RetrofitUtils;
import my.base.library.utils.L;

import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegitPhonePresenter implements Presenter<regitForPhoneModul> {

    private regitForPhoneModul view;
    private String moblie;
    private String countyCode;
    private RegitService regitService;
    /**
     * Holds the latest subscription from each method; a newer call overwrites the previous one, so
     * only the last is cancelled in onDestroyed.
     */
    private Subscription sendCodeSubscription;
    private Subscription regitSubscription;

    @Override
    public void onViewAttached(regitForPhoneModul view) {
        this.view = view;
        regitService = RetrofitUtils.createApiForGson(view.getActivity(), RegitService.class);
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {
        // Unsubscribing first stops pending callbacks, which use view without a null check, before
        // view is cleared.
        if (sendCodeSubscription != null) {
            sendCodeSubscription.unsubscribe();
        }
        if (regitSubscription != null) {
            regitSubscription.unsubscribe();
        }
        view = null;
    }

    /**
     * Status "1" from getIsEnableSendCode means no code may be sent and yields onFault(1). Any
     * other status requests the SMS. An HTTP or I/O failure yields onFault(1012).
     */
    public void startSendCode(final String sendphone, String currentCode) {
        moblie = sendphone;
        countyCode = currentCode;
        sendCodeSubscription = Observable.just("")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(String s) {
                        Observable observable;
                        try {
                            Response<returnStatue> result = regitService.getIsEnableSendCode(sendphone, countyCode).execute();
                            if (result.isSuccess()) {
                                if ("1".equals(result.body().getStatus())) {
                                    observable = Observable.just(false);
                                } else {
                                    observable = Observable.just(true);
                                }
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
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            L.d("发送申请短信请求！");
                            // countyCode is the field, read at the moment this runs.
                            SMSSDK.getVerificationCode(countyCode, sendphone);
                        } else {
                            view.onFault(1, "");
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFault(1012, "");
                    }
                });
    }

    /**
     * Status handling: "0" leads to onSuccess with a UserInfo built from the reply. "1001" leads
     * to onFault(1002) when auth_code_status is "467", and to onFault(1001) otherwise. Any other
     * status is parsed as the fault code, and failures give 1012.
     */
    public void regitUserForPhone(final String phone, final String currentCode, final String code, final String pad) {
        regitSubscription = Observable.just("")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<RegitUser>>() {
                    @Override
                    public Observable<RegitUser> call(String s) {
                        Observable observable;
                        try {
                            Response<RegitUser> result = regitService.registerForPhone("YOUR_SMS_APP_KEY", phone, currentCode, code, pad).execute();
                            if (result.isSuccess()) {
                                observable= Observable.just(result.body());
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
                .subscribe(new Action1<RegitUser>() {
                    @Override
                    public void call(RegitUser loginUser) {
                        if (loginUser.getStatus().equals("0")) {
                            UserInfo user=DecideUtils.getBaseUserForRegit(loginUser);
                            // The returned user gets the phone number in its email field, together
                            // with the area code.
                            user.setEmail(phone);
                            user.setArea_code(currentCode);
                            view.onSuccess(user);
                        } else if (loginUser.getStatus().equals("1001")) {
                            // For example, status "1001" with auth_code_status "467" gives
                            // onFault(1002, null); with an empty auth_code_status it gives
                            // onFault(1001, null).
                            if(!TextUtils.isEmpty(loginUser.getAuth_code_status()))
                            {
                                if(loginUser.getAuth_code_status().equals("467"))
                                {
                                    view.onFault(1002,null);
                                }else{
                                    view.onFault(1001,null);
                                }
                            }else{
                                view.onFault(1001,null);
                            }
                        } else {
                            view.onFault(Integer.parseInt(loginUser.getStatus()),"");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFault(1012, "");
                    }
                });
    }
}
