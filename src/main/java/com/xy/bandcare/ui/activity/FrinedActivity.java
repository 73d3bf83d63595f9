/*
 * Hosts the friend screen by delegating to a FriendModul presenter. initPresenter creates the
 * presenter once, and initView has it build the UI. Activity and permission results pass through
 * to it, and deletePresenter unbinds and drops it. Events on FRIEND_TAG with type 1 make the
 * presenter reload the friend list.
 */
package com.xy.bandcare.ui.activity;

import android.content.Intent;

import com.xy.bandcare.R;
import com.xy.bandcare.data.event.FriendEvnet;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.modul.FriendModul;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FrinedActivity extends BaseActivity<FriendModul> {
    public static final String FRIEND_TAG="friend_ship_event";

    @Override
    protected FriendModul initPresenter() {
        if(viewmodul==null){
            viewmodul=new FriendModul(this,getShowViewMain());
        }
        return viewmodul;
    }

    @Override
    protected void deletePresenter() {
        if(viewmodul!=null){
            viewmodul.unBindView();
        }
        viewmodul=null;
    }

    @Override
    public void initView() {
        if(viewmodul!=null){
            viewmodul.initShowUi();
        }
    }

    @Override
    public boolean isOpenRegister() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (viewmodul != null) {
            viewmodul.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (viewmodul != null) viewmodul.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    public static final int UPDATE_MODE_FRIEND_INFO_LIST=1;
    @Subscriber(mode = ThreadMode.ASYNC, tag = FRIEND_TAG)
    public void EventWork(FriendEvnet evnet){
        switch (evnet.getType()){
            case UPDATE_MODE_FRIEND_INFO_LIST:
                // Copies the field once so that a deletePresenter call cannot null it between the
                // check and the call. ThreadMode.ASYNC runs this method off the main thread, which
                // makes that gap possible.
                FriendModul modul = viewmodul;
                if(modul!=null){
                    modul.getFriendListData();
                }
                break;
        }
    }
}
