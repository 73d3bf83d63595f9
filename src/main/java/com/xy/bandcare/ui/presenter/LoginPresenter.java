/*
 * Logs a user in, either with account and password or through a third-party identity, then loads
 * the user's settings and profile before reporting success. Both `login` overloads turn a
 * successful login result into a UserInfo and pass it to `getAllInfoForUser`. That method chains
 * two blocking requests, system settings then profile info, and then saves the login state, sets
 * BaseApp's current user and calls `LoginSuccess`. The `isinitSys` flag carries a "server had no
 * settings" result from the first request to the final step, where it triggers a NetEvent. Login
 * failures reach the view as LoginFault codes.
 */
package com.xy.bandcare.ui.presenter;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.data.event.NetEvent;
import com.xy.bandcare.data.jsonclass.getUserInfo;
import com.xy.bandcare.data.jsonclass.getUserSys;
import com.xy.bandcare.data.jsonclass.loginUser;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.htpps.api.UserBaseService;
import com.xy.bandcare.system.htpps.api.UserInfoService;
import com.xy.bandcare.system.utils.DecideUtils;
import com.xy.bandcare.ui.base.Presenter;
import com.xy.bandcare.ui.modul.LoginModul;

import java.io.IOException;

import my.base.library.https.utils.RetrofitUtils;
import my.base.library.utils.L;
import my.base.library.utils.app.SharedPreferencesUtils;

import org.simple.eventbus.EventBus;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginPresenter implements Presenter<LoginModul> {
    LoginModul view;
    /**
     * Set to true when the server reports status "6" for system settings. Only onViewAttached
     * resets it, so a true value stays set for later logins on the same attachment.
     */
    private boolean isinitSys;
    private UserBaseService userBaseService;
    private UserInfoService userInfoService;

    @Override
    public void onViewAttached(LoginModul view) {
        this.view = view;
        // The base service uses RetrofitUtils' plain factory, which returns the Observable-based
        // login calls; the info service uses the Gson factory for the blocking Call-based
        // requests.
        userBaseService = RetrofitUtils.createApi(view.getActivity(), UserBaseService.class);
        userInfoService = RetrofitUtils.createApiForGson(view.getActivity(), UserInfoService.class);
        isinitSys = false;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {
        view = null;
    }

    /**
     * The account is final because the anonymous subscriber reads it to set the user's email.
     */
    public void login(final String acount, String pad, String type) {
        userBaseService.getLoginForObserable(acount, pad, type).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<loginUser>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.d("" + e.getLocalizedMessage());
                        // Any transport or parsing error is reported as 101; the message is only
                        // logged.
                        view.LoginFault(101, null);
                    }

                    @Override
                    public void onNext(loginUser loginResult) {

                        {
                            // Status "2" and "3" reach the view unchanged, and every other failing
                            // status becomes 101.
                            if (DecideUtils.checkResultForStatus(loginResult.getStatus())) {
                                UserInfo userinfo = DecideUtils.getBaseUserForLoginUser(loginResult);
                                userinfo.setEmail(acount);
                                // A null third-party type marks this user as a password login.
                                userinfo.setThird_type(null);
                                getAllInfoForUser(userinfo);
                            } else {
                                if (loginResult.getStatus().equals("2")) {
                                    view.LoginFault(2, null);
                                } else if (loginResult.getStatus().equals("3")) {
                                    view.LoginFault(3, null);
                                } else {
                                    view.LoginFault(101, null);

                                }
                            }
                        }
                    }
                });
    }

    /**
     * Runs the settings request and then the profile request in order on one stream, with each
     * step taking the UserInfo the previous step returned.
     */
    private void getAllInfoForUser(UserInfo userinfo) {

        // observeOn io makes both flatMaps and the final action run on a background thread, so
        // LoginSuccess is also called off the main thread.
        Observable.just(userinfo).observeOn(Schedulers.io()).flatMap(new Func1<UserInfo, Observable<UserInfo>>() {
            @Override
            public Observable<UserInfo> call(UserInfo userInfo) {
                try {
                    // A failure here never stops login: an unsuccessful response, an unknown
                    // status or an IOException all pass the user on unchanged to the profile step.
                    Response<getUserSys> respon = userInfoService.getSysInfo(userInfo.getAccess()).execute();
                    if (respon.isSuccess()) {
                        getUserSys d = respon.body();
                        if (DecideUtils.checkResultForStatus((d.getStatus())))
                            userInfo = DecideUtils.copeUserSysInfoToUser(userInfo, d);
                        else if ("6".equals(d.getStatus())) {
                            // no system settings on the server yet: use defaults and upload them after login
                            userInfo.setUnit((byte) 0);
                            userInfo.setNotify_status(true);
                            // Later read in the final action to post the NetEvent.
                            isinitSys = true;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return Observable.just(userInfo);
            }
        }).flatMap(new Func1<UserInfo, Observable<UserInfo>>() {
            @Override
            public Observable<UserInfo> call(UserInfo userInfo) {
                try {
                    Response<getUserInfo> respon = userInfoService.getUserInfoForCall(userInfo.getAccess()).execute();
                    if (respon.isSuccess()) {
                        getUserInfo d = respon.body();

                        // A successful status marks the profile as initialised and copies the
                        // server profile onto the user.
                        if (DecideUtils.checkResultForStatus(d.getStatus())) {
                            SharedPreferencesUtils.getInstance().saveIsInitUserinf(true);
                            userInfo = DecideUtils.copeUserInfoToUser(userInfo, d);
                        } else {
                            // Status "4" marks the profile as not initialised and stores the user
                            // as it is, then continues to a successful login.
                            if (d.getStatus().equals(String.valueOf(4))) {
                                SharedPreferencesUtils.getInstance().saveIsInitUserinf(false);
                                DataManager.getInstantce().getUserController().insert(userInfo);
                            } else {
                                // Any other status is shown as a LoginFault, and the empty
                                // Observable ends the chain, so LoginSuccess is not called.
                                showErrorData(Integer.parseInt(d.getStatus()), "");
                                return Observable.empty();
                            }
                        }


                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A network failure on the profile request is reported as 1012 and also ends
                    // the chain.
                    showErrorData(1012, "");
                    return Observable.empty();
                }
                // An unsuccessful HTTP response reaches this line too, so login then succeeds with
                // the user as it was before this step.
                return Observable.just(userInfo);
            }
        }).subscribe(new Action1<UserInfo>() {
            @Override
            public void call(UserInfo userInfo) {
                SharedPreferencesUtils.getInstance().saveLoginUserEmail(userInfo.getEmail());
                SharedPreferencesUtils.getInstance().saveLoginStatus(true);
                DataManager.getInstantce().getUserController().saveLoginStatu(userInfo);
                // The current user is set before the event is posted and before the view is told,
                // so both happen after BaseApp already holds the new user.
                BaseApp.setCurrn_user(userInfo);
                if (isinitSys)
                    EventBus.getDefault().post(new NetEvent(10003), "work_net");
                view.LoginSuccess(userInfo);
            }
        });

    }

    /**
     * Moves the failure code onto the main thread before calling LoginFault; the string argument
     * is not passed on.
     */
    private void showErrorData(int status, String s) {
        Observable.just(status).observeOn(AndroidSchedulers.mainThread()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                view.LoginFault(integer, "");
            }
        });
    }

    /**
     * Third-party login sends the user's email and third-party type. On success the nickname,
     * email, sex, logo and type from the given user are copied onto the logged-in user, which then
     * goes through the same loading chain as a password login.
     */
    public void login(final UserInfo user) {

        userBaseService.getLoginForThindObserable(user.getEmail(), user.getThird_type()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<loginUser>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.d("" + e.getLocalizedMessage());
                        // Any transport or parsing error is reported as 101, as in the password
                        // login.
                        view.LoginFault(101, null);
                    }

                    @Override
                    public void onNext(loginUser loginResult) {
                        {
                            if (DecideUtils.checkResultForStatus(loginResult.getStatus())) {
                                UserInfo userinfo = DecideUtils.getBaseUserForLoginUser(loginResult);
                                userinfo.setNickname(user.getNickname());
                                userinfo.setEmail(user.getEmail());
                                userinfo.setSex(user.getSex());
                                userinfo.setLogo(user.getLogo());
                                userinfo.setThird_type(user.getThird_type());
                                getAllInfoForUser(userinfo);
                            } else {
                                if (loginResult.getStatus().equals("2")) {
                                    view.LoginFault(2, null);
                                } else if (loginResult.getStatus().equals("3")) {
                                    view.LoginFault(3, null);
                                } else {
                                    view.LoginFault(101, null);

                                }
                            }
                        }
                    }
                });
    }
}
