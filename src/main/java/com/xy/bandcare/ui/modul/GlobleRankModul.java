/*
 * Runs a global ranking screen: a tab bar and a pager holding one tab and one ranking fragment.
 * The constructor creates a presenter and attaches this object to it. initShowUi runs once the
 * views are bound: it fills in the title, tabs and pager, then asks for the ranking.
 * onSccessForData and onFault are the public result callbacks. Both dismiss the loading dialog; on
 * success the adapter refreshes, on failure a toast shows the error. unBindView destroys the
 * presenter.
 */
package com.xy.bandcare.ui.modul;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xy.bandcare.R;
import com.xy.bandcare.system.utils.DialogUtils;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.adapter.FriendRankAdapter;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.BaseFragment;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.fragment.SportGoblelRankFragment;
import com.xy.bandcare.ui.presenter.FriendGlobalPersenter;

import java.util.ArrayList;
import java.util.List;

import my.base.library.utils.NetUtils;

/**
 * 类描述：全球排行榜
 */
public class GlobleRankModul extends BaseModul {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.iv_right)
    TextView ivRight;
    @Bind(R.id.top)
    View top;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.tab_FindFragment_title)
    TabLayout tablayout;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.vp_FindFragment_pager)
    ViewPager viewPager;
    /**
     * Created on the first request only and reused for later ones.
     */
    private Dialog loaddialog = null;
    /**
     * Time in milliseconds when the latest request started.
     */
    private long loading_time = 0;
    private FriendRankAdapter adapter;
    /**
     * Parallel lists: entry i of list_name is the tab title for fragment i of list_fragmes, and
     * the adapter receives both.
     */
    List<String> list_name = new ArrayList<>();
    List<BaseFragment> list_fragmes = new ArrayList<>();
    private FriendGlobalPersenter persenter;

    public GlobleRankModul(BaseActivity activity, View item) {
        super(activity, item);
        persenter = new FriendGlobalPersenter();
        // Attached here, so the presenter already exists when initShowUi starts a request.
        persenter.onViewAttached(this);
    }

    @Override
    public void unBindView() {
        super.unBindView();
        if (persenter != null)
            persenter.onDestroyed();
    }

    @Override
    public void initShowUi() {
        top.setBackgroundResource(R.color.backgound_color);
        title.setText(R.string.friend_rank_globl);
        ivRight.setVisibility(View.GONE);
        // Only element 0 is read, so rank_type must have at least one entry or this throws
        // ArrayIndexOutOfBoundsException.
        String[] list = activity.getResources().getStringArray(R.array.rank_type);
        list_name.add(list[0]);
        list_fragmes.add(new SportGoblelRankFragment());
        for (int i = 0; i < list_name.size(); i++)
            tablayout.addTab(tablayout.newTab().setText(list_name.get(i)));
        adapter = new FriendRankAdapter(activity.getSupportFragmentManager(), list_fragmes, list_name);
        viewPager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewPager);
        // Called last, so the adapter already exists if the success callback calls
        // adapter.updateData.
        getRankList();
    }

    private void getRankList() {
        if (NetUtils.isConnected(activity)) {
            if (loaddialog == null)
                loaddialog = DialogUtils.createSyncDialog(activity);
            loaddialog.show();
            loading_time = System.currentTimeMillis();
            persenter.startGetGlobleRand();
        } else {
            // When offline, only a toast appears: no dialog and no request.
            ToastUtils.show(activity, R.string.toast_error07);
        }
    }

    @Override
    @OnClick({R.id.iv_left})
    public void exit() {
        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
        activity.finish();
    }

    public void onFault(int error_id, String msg) {
        // The dialog is dismissed only if it exists and is still showing.
        if (loaddialog != null) {
            if (loaddialog.isShowing())
                loaddialog.dismiss();
        }
        ToastUtils.show(activity, error_id, msg);
    }

    public void onSccessForData() {
        if (loaddialog != null) {
            if (loaddialog.isShowing())
                loaddialog.dismiss();
        }
        // Relies on initShowUi having created the adapter.
        adapter.updateData();
    }
}
