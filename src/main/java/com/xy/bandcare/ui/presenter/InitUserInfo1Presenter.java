/*
 * Saves a new user's first profile to the server. If the logo is empty or a remote URL,
 * `inituserinfo` sends the profile at once. If the logo is a local storage path, it uploads the
 * image first, fetching and storing an upload token when the cached one fails its check, then
 * sends the profile with the returned URL. On success it records the server's update time, stores
 * the user locally, sets the "user info initialised" preference and calls `onSucees`; failures
 * call `onFail` with 1012 or 1013.
 */
package com.xy.bandcare.ui.presenter;

import android.text.TextUtils;

import com.xy.bandcare.data.enity.FileToken;
import com.xy.bandcare.data.enity.UserInfo;
import com.xy.bandcare.data.jsonclass.returnForTime;
import com.xy.bandcare.data.jsonclass.stsToken;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.htpps.api.UserInfoService;
import com.xy.bandcare.system.utils.ConversionTool;
import com.xy.bandcare.system.utils.DecideUtils;
import com.xy.bandcare.system.utils.FileNetUtils;
import com.xy.bandcare.ui.base.Presenter;
import com.xy.bandcare.ui.modul.InitUser3Modul;

import my.base.library.https.utils.RetrofitUtils;
import my.base.library.utils.L;
import my.base.library.utils.app.SharedPreferencesUtils;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class InitUserInfo1Presenter implements Presenter<InitUser3Modul> {
    InitUser3Modul view;
    UserInfoService userinfoservice;
    /**
     * Kept in a field so that the asynchronous upload and update callbacks can read and modify the
     * same object.
     */
    private UserInfo user = null;

    @Override
    public void onViewAttached(InitUser3Modul view) {
        this.view = view;
        userinfoservice = RetrofitUtils.createApiForRxjava(view.getActivity(), UserInfoService.class);
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {
        view = null;
    }

    /**
     * Logo cases: empty becomes "" and is sent directly; text containing "http" is sent directly;
     * text containing "storage" is uploaded first. Any other value matches no branch, so no
     * request is made and the view gets no callback.
     */
    public void inituserinfo(UserInfo user) {
        this.user = user;
        if (TextUtils.isEmpty(user.getLogo())) {
            // A null or empty logo is normalised to "", so the update request never sends null for
            // it.
            user.setLogo("");
            startUpdateUseInfo();
        } else {
            // The "http" check comes first, so a URL that also contains "storage" is treated as
            // remote and is not uploaded.
            if (user.getLogo().contains("http")) {
                startUpdateUseInfo();
            } else if (user.getLogo().contains("storage")) {
                // local image: upload it first, fetching an upload token if the cached one is not valid
                if (FileNetUtils.checkToken(DataManager.getInstantce().getFileTokenController().getOnlyFileToken()))
                    uploadImage();
                else
                    getImageToken();
            }
        }
    }

    private void startUpdateUseInfo() {
        // Sleep start and end times are converted with ConversionTool before sending; the other
        // profile fields are sent as stored on the user.
        userinfoservice.updateUserInfoObservable(user.getAccess(), user.getLogo()
                , user.getNickname(), user.getSex(), user.getHeight()
                , user.getWeight(), user.getBrith(), user.getRun_gogal()
                , ConversionTool.getSleeptimeToUpdate(user.getSleep_start_time()), ConversionTool.getSleeptimeToUpdate(user.getSleep_end_time())
                , user.getSitups_gogal(), user.getLanguage_code()).
                subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).
                subscribe(new Subscriber<returnForTime>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail(1012,"");
                    }

                    @Override
                    public void onNext(returnForTime result) {
                        // Any status other than "0" is reported as 1012, and the user is neither
                        // stored nor marked initialised.
                        if (!result.getStatus().equals("0")) {
                            view.onFail(1012,"");
                            return;
                        }
                        // The server's update time is set on the user before the local insert, so
                        // the stored row carries it.
                        user.setUser_info_update_time(result.getUpdate_time());
                        DataManager.getInstantce().getUserController().insert(user);
                        SharedPreferencesUtils.getInstance().saveIsInitUserinf(true);
                        view.onSucees();
                    }
                });
    }

    private void getImageToken() {
        FileNetUtils.getImageToken(view.getActivity(), new Subscriber<stsToken>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onFail(1012,"");
            }

            @Override
            public void onNext(stsToken token) {
                if (token.getStatus().equals("0")) {
                    // The new token is stored first because uploadImage reads the token back from
                    // the store rather than taking it as a parameter.
                    FileToken fileToken = DecideUtils.getFileTokenForToken(token);
                    DataManager.getInstantce().getFileTokenController().insert(fileToken);
                    uploadImage();
                } else
                    view.onFail(1012,"");
            }
        });
    }

    private void uploadImage() {
        FileNetUtils.uploadImage(view.getActivity(), DataManager.getInstantce().getFileTokenController().getOnlyFileToken(),
                user.getLogo(), new FileNetUtils.upLoadImageListener() {
                    @Override
                    public void onSucess(String url) {
                        // The logo path is replaced with the uploaded URL and saved locally before
                        // the profile update, so the update sends the URL and no second upload
                        // happens.
                        user.setLogo(url);
                        L.d("图片地址:"+url);
                        DataManager.getInstantce().getUserController().insert(user);
                        startUpdateUseInfo();
                    }

                    @Override
                    public void onFail(int error, String msg) {
                        // Upload failures use 1013, which keeps them apart from the 1012 used for
                        // token and profile failures.
                        view.onFail(1013,"");
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {

                    }
                });
    }
}
