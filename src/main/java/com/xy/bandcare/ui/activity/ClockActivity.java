/*
 * Alarm list screen that listens on the event bus and relays two kinds of events to a ClockModul
 * on the main thread: device connection state and alarm data changes. Both subscribers run in
 * ThreadMode.ASYNC, so each wraps its work in an Observable observed on
 * AndroidSchedulers.mainThread() before touching the modul. Activity results are also forwarded to
 * the modul.
 */
package com.xy.bandcare.ui.activity;

import android.content.Intent;

import com.xy.bandcare.R;
import com.xy.bandcare.data.event.ClockEvent;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.ClockModul;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 闹钟提醒界面
 *
 */
//闹钟
public class ClockActivity extends BaseActivity<ClockModul> {
    /**
     * Event type that makes onClockEvent refresh the alarm list; events carrying any other type
     * are ignored.
     */
    public static final int UPDATE_ALARM_DATA = 122;
    public static final String EVENT_TAG = "update_clock_view";

    @Override
    protected ClockModul initPresenter() {
        if (viewmodul == null)
            viewmodul = new ClockModul(this, getShowViewMain());
        return viewmodul;
    }

    @Override
    protected void deletePresenter() {
        if (viewmodul != null) viewmodul.unBindView();
        viewmodul = null;
    }

    @Override
    public void initView() {
        if (viewmodul != null) {
            viewmodul.initShowUi();
        }
    }

    @Override
    public boolean isOpenRegister() {
        return true;
    }

    /**
     * 蓝牙连接状态
     */
    @Subscriber(mode = ThreadMode.ASYNC, tag = "device_connect_state")
    public void onBleConnect(final Boolean connectstate) {
        // The error action is empty, so failures while updating the connection view are swallowed.
        Observable.just(connectstate).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (viewmodul != null) viewmodul.updateBleConnect(aBoolean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

    }

    /**
     * 注册更新事件
     */
    @Subscriber(mode = ThreadMode.ASYNC, tag = EVENT_TAG)
    public void onClockEvent(ClockEvent event) {
        switch (event.getType()) {
            case UPDATE_ALARM_DATA:
                if (viewmodul != null) {
                    // The empty string only carries the call onto the main thread; the modul is
                    // checked again there because deletePresenter may clear it in between.
                    Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            if (viewmodul != null) viewmodul.updataAdapter();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clock;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (viewmodul != null)
            viewmodul.onActivityResult(requestCode, resultCode, data);
    }
}
