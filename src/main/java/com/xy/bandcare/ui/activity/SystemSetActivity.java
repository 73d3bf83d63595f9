/*
 * Hosts the system settings screen and passes its lifecycle, back, activity result and event bus
 * callbacks to a SystemModul held in viewmodul. initPresenter builds that modul once. Connection
 * state events and system update events arrive on background threads. Each handler checks
 * viewmodul for null because deletePresenter clears it. Connection changes are moved to the main
 * thread before they reach the modul.
 */
package com.xy.bandcare.ui.activity;

import android.content.Intent;

import com.xy.bandcare.R;
import com.xy.bandcare.data.event.SysEvent;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.SystemModul;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
    系统设置Activity
 */
public class SystemSetActivity extends BaseActivity<SystemModul> {

    /**
     * An event posted under this tag with type UPDATE_SYSTEM_DATA makes onSystemUpdate refresh the
     * device info.
     */
    public static final String EVENT_TAG="update_system_view";
    public static final int UPDATE_SYSTEM_DATA=122;

    @Override
    public boolean isOpenRegister() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sysset;
    }

    @Subscriber(mode = ThreadMode.ASYNC, tag = "device_connect_state")
    public void onBleConnect(Boolean connectstate){
        // The bus delivers on a background thread, so the value is emitted again and observed on
        // the main thread before the modul updates any view.
        Observable.just(connectstate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if(viewmodul!=null)
                            viewmodul.updateBleConnect(aBoolean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Subscriber(mode = ThreadMode.ASYNC, tag = EVENT_TAG)
    public void onSystemUpdate(SysEvent event){
        // Only type UPDATE_SYSTEM_DATA (122) is acted on; any other type matches no case and does
        // nothing.
        switch (event.getType()){
            case UPDATE_SYSTEM_DATA:
                // The field is read once into a local, so a deletePresenter on another thread
                // cannot null it between the check and the call. updateDeviceInfo still runs on
                // the bus's background thread.
                SystemModul modul = viewmodul;
                if(modul!=null)
                    modul.updateDeviceInfo();
                break;
        }
    }

    @Override
    protected void deletePresenter() {
        if (viewmodul != null) {
            viewmodul.unBindView();
        }
        // Clearing the field makes every later callback skip the modul and lets initPresenter
        // build a new one.
        viewmodul = null;
    }

    @Override
    protected SystemModul initPresenter() {
        if (viewmodul == null) {
            viewmodul = new SystemModul(this, getShowViewMain());
        }
        return viewmodul;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the modul's exit() decides how the screen is left.
        if(viewmodul!=null)
            viewmodul.exit();
    }

    @Override
    public void initView() {
        if (viewmodul != null) {
            viewmodul.initShowUi();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(viewmodul!=null)
            viewmodul.onActivityResult(requestCode,resultCode,data);
    }
}
