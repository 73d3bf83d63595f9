/*
 * Shows the user's friends ranked by today's steps in a RecyclerView, and lets the user open a
 * friend's details or like their sport record. The constructor builds the layout manager, the
 * adapter and the presenter. initShowUi then wires them into rankList, so the view field must
 * already be bound when it runs. Both listeners read the FriendInfo stored as a view tag and skip
 * the current user's own row. unBindView detaches the presenter.
 */
package com.xy.bandcare.ui.modul;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Bind;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.system.consts.Consts;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.activity.FriendInfoActivity;
import com.xy.bandcare.ui.adapter.DataRankAdapter;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.presenter.SportlikePresenter;

import my.base.library.utils.NetUtils;
import my.base.library.utils.SystemUtils;

/**
 * @category 运动排行的模块
 */
public class SportRankModul extends BaseModul{

    @Bind(R.id.rank_list)
    RecyclerView rankList;

    /**
     * 列表管理器
     */
    private LinearLayoutManager lm;

    DataRankAdapter adapter;
    SportlikePresenter presenter;


    Handler mHandler;

    /**
     * Read once when the module is created, so a current user must exist by then; both listeners
     * compare friend ids against it.
     */
    String user_id = BaseApp.getCurrn_user().getUser_id();


    private View.OnClickListener onlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FriendInfo info = (FriendInfo) v.getTag(R.id.link_friend_id);
            // Views without a FriendInfo tag are ignored.
            if (info != null) {
                //好友信息
                String id = info.getFriend_id();
                if (!id.equals(user_id)) {
                    Intent intent = new Intent(activity, FriendInfoActivity.class);
                    // Passes the record id from getId(), not the friend id; the result comes back
                    // to the hosting activity under request code 11.
                    intent.putExtra(Consts.FRIEND_INFO, info.getId());
                    activity.startActivityForResult(intent, 11);
                    activity.overridePendingTransition(R.anim.activity_men_in, R.anim.activity_men_out);
                }
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener onchecklistner = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            FriendInfo info = (FriendInfo) buttonView.getTag(R.id.link_friend_id);
            if (info != null) {
                String id = info.getFriend_id();
                if (!id.equals(user_id)) {
                    // Offline taps change nothing and only show a toast.
                    if (NetUtils.isConnected(activity)) {
                        // The like is applied locally before the presenter sends it: a count of 4
                        // becomes 5, the status is set and the row is redrawn.
                        int num = info.getSport_like_num();
                        info.setSport_like_num(num + 1);
                        info.setSport_like_status(true);
                        adapter.updateFriendForOne(info);
                        presenter.likesportFor(info);
                    }else {
                        ToastUtils.show(activity,R.string.toast_error07);
                    }
                }
            }
        }
    };


    public SportRankModul(BaseActivity activity, View item) {
        super(activity, item);
        // Created first because the adapter constructor below takes it.
        lm = new LinearLayoutManager(activity);

        // Loads today's step ranking for the current user.
        adapter = new DataRankAdapter(DataManager.getInstantce().getFriendInfoController().getFriendListForSteps(user_id, SystemUtils.getTodayData()),
                onlistener,onchecklistner,5,lm);

        presenter = new SportlikePresenter();
        // Attached here and released again in unBindView.
        presenter.onViewAttached(SportRankModul.this);

        // Bound to the activity's main looper, so posted work runs on the UI thread.
        mHandler = new Handler(activity.getMainLooper());
    }

    @Override
    public void unBindView() {
        super.unBindView();
        // Guarded in case the presenter was never assigned.
        if (presenter != null) {
            presenter.onDestroyed();
        }
    }

    @Override
    public void initShowUi() {
        rankList.setLayoutManager(lm);
        rankList.setAdapter(adapter);
    }

    /**
     * Shows the error as a toast built from both the resource id and the message.
     */
    public void onFault(int error_id, String msg) {
        ToastUtils.show(activity, error_id, msg);
    }
}
