/*
 * Shows a friend's history as two pager pages, FriendSportFragment and FrendSleepFragment, opening
 * on the page chosen by the view_pager_index extra. The constructor computes a times array from
 * today's date, gives it to both fragments and attaches FriendDataPresenter. initShowUi configures
 * the header, pager and indicator, then requests the friend's data from times[5] to times[3].
 * Results arrive through onScueeData or onFault, which close the loading dialog and either refresh
 * the pager or show an error on the main thread.
 */
package com.xy.bandcare.ui.modul;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.system.utils.DialogUtils;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.adapter.HistorcalAdapter;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.BaseFragment;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.fragment.FrendSleepFragment;
import com.xy.bandcare.ui.fragment.FriendSportFragment;
import com.xy.bandcare.ui.presenter.FriendDataPresenter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Calendar;

import my.base.library.ui.view.indicator.CircleIndicator;
import my.base.library.utils.ble.utils.BleDataleTool;

/**
 * 好友历史数据
 *
 */
public class FriendHositorModul extends BaseModul implements HistorcalAdapter.OnChangeListner {
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.indicator)
    CircleIndicator indicator;
    @Bind(R.id.bottom)
    LinearLayout bottom;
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

    private ArrayList<BaseFragment> fragmentList = null;

    private int[] times;
    private int show_type;
    private BaseFragment show_fragment;
    private FriendInfo info;

    private HistorcalAdapter adapter;
    private FriendDataPresenter presenter;
    private Handler mHanler;
    private Dialog loading;
    private long loading_time;

    public FriendHositorModul(BaseActivity activity, View item) {
        super(activity, item);
        fragmentList = new ArrayList<>();
        // times holds the year, the 0-based month, the 0-based day, the F2K value of that date,
        // and the values 7 and 8 steps back. The same array instance is given to both fragments.
        times = new int[6];
        Calendar calendar = Calendar.getInstance();
        times[0] = calendar.get(Calendar.YEAR);
        times[1] = calendar.get(Calendar.MONTH);
        times[2] = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        times[3] = BleDataleTool.DateToF2KDate(times[0], times[1], times[2]);
        // Example: on the 10th, times[2] is 9; with times[3] = F, the loop only decrements, so
        // times[4] = F - 7 and times[5] = F - 8.
        times[4] = getLastKData(times[0], times[1], times[2], times[3], 7);
        times[5] = getLastKData(times[0], times[1], times[2], times[3], 8);
        fragmentList.add(new FriendSportFragment());
        fragmentList.add(new FrendSleepFragment());
        for (int i = 0; i < fragmentList.size(); i++) {
            fragmentList.get(i).setWorkData(times);
        }
        // Only the value 1 opens page 1 (FrendSleepFragment); any other value, or a missing extra,
        // opens page 0.
        if (getActivity().getIntent().getIntExtra("view_pager_index", 0) == 1) {
            show_type = 1;
        } else {
            show_type = 0;
        }
        info = (FriendInfo) activity.getIntent().getSerializableExtra("currnt_friend_info");
        adapter = new HistorcalAdapter(activity.getSupportFragmentManager(), fragmentList);
        adapter.setListner(this);
        presenter = new FriendDataPresenter();
        presenter.onViewAttached(this);
        mHanler = new Handler(activity.getMainLooper());
    }

    @Override
    public void unBindView() {
        if (mHanler != null) {
            // Pending delayed runnables are dropped first, so they cannot later run against a
            // dismissed dialog or unbound views.
            mHanler.removeCallbacksAndMessages(null);
        }
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        super.unBindView();
        if (presenter != null) {
            presenter.onDestroyed();
        }
    }


    @Override
    public void initShowUi() {
        ivRight.setVisibility(View.GONE);
        AutoUtils.autoSize(top);
        showTop(show_type);
        // The adapter is set before setCurrentItem, and the indicator is attached after both, so
        // it starts on the chosen page.
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(show_type);
        indicator.setViewPager(viewpager);
        checkcIsLoaddata();
    }

    private void showTop(int show_type) {

        // Only indexes 0 and 1 are handled; any other index leaves the title and show_fragment
        // unchanged.
        if (show_type == 0) {
            title.setText(R.string.title_steps);
            show_fragment = fragmentList.get(0);
        }
        if (show_type == 1) {
            title.setText(R.string.title_sleepdata);
            show_fragment = fragmentList.get(1);
        }
    }

    @Override
    public void onSelectedIndex() {
        // The pager's current index is read here rather than passed in, so the header follows
        // whichever page is showing.
        show_type = viewpager.getCurrentItem();
        showTop(show_type);
    }

    @Override
    @OnClick(R.id.iv_left)
    public void exit() {
        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
        activity.finish();

    }

    // 从今天起往前推 size 天的 F2K 日期

    public int getLastKData(int year, int month, int day, int today, int size) {
        int yearday = today;
        for (int i = 0; i < size; i++) {
            // When day is 0, the first step jumps to the F2K value of the previous month's last
            // day (month 11, day 30 of the previous year when month is 0), and later steps
            // subtract one. For example, month 3, day 0, size 7 gives that last day minus 6.
            if (day == 0 && i == 0) {
                if (month == 0) {
                    yearday = BleDataleTool.DateToF2KDate(year - 1, 11, 30);
                } else {
                    int length = BleDataleTool.monthDays(year, month - 1);
                    yearday = BleDataleTool.DateToF2KDate(year, month - 1, length - 1);
                }
            } else {
                yearday--;
            }
        }
        return yearday;
    }

    private void checkcIsLoaddata(){
        if (loading == null){
            loading = DialogUtils.createSyncDialog(activity);
        }
        loading.show();
        loading_time = System.currentTimeMillis();
        presenter.getFriendData(BaseApp.getCurrn_user().getAccess(), info.getFriend_id(), times[5], times[3]);
    }

    public void onFault(final int error_id, final String msg) {
        // The wait is a fixed 2000 ms when the failure came within 2000 ms of showing the dialog;
        // a failure at 800 ms shows its toast about 2800 ms after the dialog appeared.
        if (System.currentTimeMillis() - loading_time > 2000){
            mHanler.post(new Runnable() {
                @Override
                public void run() {
                    showError(error_id,msg);
                }
            });
        }else {
            mHanler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showError(error_id,msg);
                }
            },2000);
        }
    }

    private void showError(int error_id,String msg){
        if (loading != null && loading.isShowing()){
            loading.dismiss();
        }
        ToastUtils.show(activity,error_id,msg);
    }


    public void onScueeData() {

        // Success is posted at once with no minimum dialog time, and notifyDataSetChanged makes
        // the pager refresh its pages.
        mHanler.post(new Runnable() {
            @Override
            public void run() {
                if (loading != null && loading.isShowing()){
                    loading.dismiss();
                }
                adapter.notifyDataSetChanged();
            }
        });

    }
}
