/*
 * onViewAttached creates feedService, so it has to run before sendFeedbackUrl. The request is made
 * on an io thread and its reply is handled on the main thread, where a cleared view makes both
 * handlers do nothing.
 */
package com.xy.bandcare.ui.presenter;

import com.xy.bandcare.data.jsonclass.returnStatue;
import com.xy.bandcare.system.htpps.api.FeedService;
import com.xy.bandcare.ui.base.Presenter;
import com.xy.bandcare.ui.modul.FeedModul;

import my.base.library.https.utils.RetrofitUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter that sends the feedback text. The server status goes to the view as it is, and the
 * view decides what it means; a failed request reports 1012.
 */
public class feedPresenter implements Presenter<FeedModul> {

    private FeedModul view;
    private FeedService feedService;

    @Override
    public void onViewAttached(FeedModul view) {
        this.view = view;
        feedService = RetrofitUtils.createApiForGson(view.getActivity(), FeedService.class);
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {
        // Cleared so that a late reply is ignored; the request is not cancelled.
        view = null;
    }

    public void sendFeedbackUrl(String access, String content) {
        // The content is sent as given; no empty-text check is made here.
        feedService.updateFeedBack(access, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<returnStatue>() {
                    @Override
                    public void call(returnStatue statue) {
                        if (view != null)
                            view.onSuccessForFriendList(statue.getStatus());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error, whether HTTP or network, is reported as 1012 with an empty
                        // message.
                        if (view != null)
                            view.onFault(1012, "");
                    }
                });
    }
}
