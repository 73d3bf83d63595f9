/*
 * Drives the friend-application list: a tap on an item accepts that applicant, and a long press
 * asks for confirmation and then refuses. Both actions show a shared loading dialog, stamp
 * dialong_time and hand the FriendInfo to FriendApplePersenter. The public callbacks onAccept,
 * refulse and onFault then update local data, post events and, through a main-looper handler,
 * refresh the list and close the dialog under the 2000 ms rule. The constructor attaches the
 * presenter and reads the current user; initShowUi fills the list from DataManager, and unBindView
 * detaches the presenter and closes any open dialog.
 */
package com.xy.bandcare.ui.modul;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.data.event.FriendEvnet;
import com.xy.bandcare.data.event.MainEvent;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.utils.DialogUtils;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.adapter.AppleListAdapater;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.presenter.FriendApplePersenter;

import org.simple.eventbus.EventBus;

/**
 * 好友申请
 *
 */
public class FriendAppleModul extends BaseModul {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.top)
    View top;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Records when the loading dialog was last shown; the result callbacks compare against it to
     * decide whether to delay their UI work.
     */
    long dialong_time;
    private LinearLayoutManager layoutManager;
    private Dialog loadDialog;

    private AppleListAdapater madapter;
    // 同意好友申请
    View.OnClickListener liestener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each row carries its FriendInfo as the view tag, and that record is what gets sent
            // to the presenter.
            FriendInfo info = (FriendInfo) v.getTag();
            // The loading dialog is created on first use and then reused by both accept and
            // refuse.
            if (loadDialog == null){
                loadDialog = DialogUtils.createSyncDialog(activity);
            }
            loadDialog.show();
            dialong_time = System.currentTimeMillis();
            persenter.accpetFriendshio(info, app_name);
        }
    };

    private Dialog deleteDialog = null;
    // 拒绝好友的申请
    View.OnLongClickListener onlongliestener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            final FriendInfo info = (FriendInfo) v.getTag();
            // A new confirmation dialog is built on every long press and kept in deleteDialog, so
            // both the confirm handler and unBindView can dismiss it.
            deleteDialog = DialogUtils.isRefuseFriend(activity, info.getNickname(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                      deleteDialog.dismiss();
                      refulseFriend(info);
                }
            });
            deleteDialog.show();
            return false;
        }
    };
    private String app_name;
    private Handler mHandler;

    private void refulseFriend(FriendInfo info){

        if (loadDialog == null){
            loadDialog = DialogUtils.createSyncDialog(activity);
        }
        loadDialog.show();
        dialong_time = System.currentTimeMillis();
        persenter.refulseFriendship(info, app_name);
    }

    String user_id, access;
    FriendApplePersenter persenter = new FriendApplePersenter();

    public FriendAppleModul(BaseActivity activity, View item) {
        super(activity, item);
        persenter.onViewAttached(this);
        user_id = BaseApp.getCurrn_user().getUser_id();
        access = BaseApp.getCurrn_user().getAccess();
        app_name = activity.getString(R.string.app_smart_name);
        // The handler is bound to the main looper, so the runnables posted from the callbacks run
        // on the UI thread whichever thread calls them.
        mHandler = new Handler(activity.getMainLooper());
    }

    @Override
    public void unBindView() {
        super.unBindView();
        if (persenter != null) {
            persenter.onDestroyed();
        }
        // Dialogs still showing when the views go away are dismissed here so they do not outlive
        // the screen.
        if (loadDialog != null && loadDialog.isShowing()){
            loadDialog.dismiss();
        }
        if (deleteDialog != null && deleteDialog.isShowing()){
            deleteDialog.dismiss();
        }
    }

    @Override
    public void initShowUi() {
        title.setText(R.string.friend_apply);
        top.setBackgroundResource(R.color.backgound_color);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        madapter = new AppleListAdapater(liestener, onlongliestener, layoutManager);
        recyclerView.setAdapter(madapter);
        // The initial contents are the stored applications for user_id, read through DataManager.
        madapter.addListData(DataManager.getInstantce().getFriendInfoController().getAppleFriendList(user_id));
    }

    @Override
    public void exit() {
        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
        activity.finish();
        // The transition is overridden right after finish, so the closing screen uses these two
        // animations.
        activity.overridePendingTransition(R.anim.activity_men_back_in, R.anim.activity_men_back_out);
    }

    @OnClick(R.id.iv_left)
    public void submit(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                exit();
                break;
            default:
                break;
        }
    }

    public void onFault(final int error_id, final String msg) {
        // The delay is a fixed 2000 ms, not the remaining time. An error arriving 500 ms after the
        // dialog appeared is shown at about 2500 ms, while one arriving at 3000 ms is shown at
        // once.
        if (System.currentTimeMillis() - dialong_time > 2000){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showError(error_id,msg);
                }
            });
        }else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showError(error_id,msg);
                }
            },2000);
        }
    }

    private void showError(int error_id,String msg){
        if (loadDialog != null && loadDialog.isShowing()){
            loadDialog.dismiss();
        }
        ToastUtils.show(activity,error_id,msg);
    }

    public void onAccept(final FriendInfo user) {

        // The notice record and the main view are updated immediately; only the list and dialog
        // changes wait for the 2000 ms check.
        DataManager.getInstantce().getNoticeInfoController().updateFriendShipForAccespted(user);
        EventBus.getDefault().post(new MainEvent(25),"update_main_view");

        if (System.currentTimeMillis() - dialong_time > 2000){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    acceptedFriend(user);
                }
            });
        }else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    acceptedFriend(user);
                }
            },2000);
        }
    }

    private void acceptedFriend(final FriendInfo user){
        // The row stays in the list and is re-rendered in its accepted state, and the application
        // record is then removed from the friend-info store.
        user.setIsrevicer(true);
        madapter.updateFriendInfo(user);
        DataManager.getInstantce().getFriendInfoController().deleteFriendForOne(user);
        if (loadDialog != null && loadDialog.isShowing()){
            loadDialog.dismiss();
        }
        // This event is posted on the friend_ship_event tag only after the local delete and dialog
        // dismissal.
        EventBus.getDefault().post(new FriendEvnet(1),"friend_ship_event");
    }


    public void refulse(final FriendInfo user) {
        // Mirrors onAccept for a refusal: the same immediate notice update and event, followed by
        // the delayed UI step.
        DataManager.getInstantce().getNoticeInfoController().updateFriendShipForRefulse(user);
        EventBus.getDefault().post(new MainEvent(25),"update_main_view");

        if (System.currentTimeMillis() - dialong_time > 2000){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    refulseedFriend(user);
                }
            });
        }else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refulseedFriend(user);
                }
            },2000);
        }
    }

    private void refulseedFriend(final FriendInfo user){

        DataManager.getInstantce().getFriendInfoController().deleteFriendForOne(user);
        // Unlike acceptance, the adapter gets a fresh read of the stored applications after the
        // delete rather than a single-row update.
        madapter.addListData(DataManager.getInstantce().getFriendInfoController().getAppleFriendList(user_id));
        if(loadDialog != null && loadDialog.isShowing()){
            loadDialog.dismiss();
        }
    }
}
