package com.xy.bandcare.ui.presenter;

import com.xy.bandcare.data.jsonclass.getFileUrl;
import com.xy.bandcare.system.htpps.api.CheckService;
import com.xy.bandcare.ui.base.Presenter;
import com.xy.bandcare.ui.modul.AboutModul;

import my.base.library.https.utils.RetrofitUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter that asks the server for the latest app file. The answer is handed to the view on the
 * main thread, because the view updates its widgets with it; a failed request reports 1012.
 */
public class aboutPresenter implements Presenter<AboutModul> {

    private AboutModul view;
    private CheckService checkService;

    @Override
    public void onViewAttached(AboutModul view) {
        this.view = view;
        checkService = RetrofitUtils.createApiForGson(view.getActivity(), CheckService.class);
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {
        view = null;
    }

    public void getApkDownloadUrl(String access, String appName) {
        checkService.getFileUrl(access, appName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<getFileUrl>() {
                    @Override
                    public void call(getFileUrl fileUrl) {
                        if (view != null)
                            view.onSuccessfule(fileUrl);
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
