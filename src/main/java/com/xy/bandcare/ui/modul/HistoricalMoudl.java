/*
 * Shows history data in a two-page pager with a circle indicator: page 0 is SportFragment with the
 * steps title, and page 1 is SleppFragment with the sleep title. The constructor builds both
 * fragments and the adapter, then picks the starting page from the launching intent. initShowUi
 * applies that page. This object is the adapter's listener, and onSelectedIndex re-reads the
 * pager's current page so that show_type, the title and show_fragment stay in step. shareActivity
 * sends those to the share screen.
 */
package com.xy.bandcare.ui.modul;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.activity.ShareDataActivity;
import com.xy.bandcare.ui.adapter.HistorcalAdapter;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.BaseFragment;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.fragment.SleppFragment;
import com.xy.bandcare.ui.fragment.SportFragment;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

import my.base.library.ui.view.indicator.CircleIndicator;

/**
 * 类描述：历史数据
 */
public class HistoricalMoudl extends BaseModul implements HistorcalAdapter.OnChangeListner{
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
    /**
     * Fragment whose share data is sent; only showTop sets it, so it stays null until initShowUi
     * runs.
     */
    private BaseFragment show_fragment;
    private ArrayList<BaseFragment> fragmentList = null;
    private int show_type, select_inde;
    private HistorcalAdapter adapter;
    public HistoricalMoudl(BaseActivity activity, View item ) {
        super(activity, item);
        fragmentList = new ArrayList<>();
        fragmentList.add(new SportFragment());
        fragmentList.add(new SleppFragment());
        // Only an extra of 1 opens the sleep page; a missing extra (default 0) or any other value,
        // for example 5, opens the steps page.
        int modultype=getActivity().getIntent().getIntExtra("view_pager_index",0);
        if (modultype==1){
            show_type=1;
        }else {
            show_type=0;
        }
        adapter = new HistorcalAdapter(activity.getSupportFragmentManager(), fragmentList);
        // Registers this object to receive page-change notifications through onSelectedIndex.
        adapter.setListner(this);
    }

    @Override
    public void initShowUi() {
        ivRight.setVisibility(View.VISIBLE);
        AutoUtils.autoSize(top);
        // Runs before the pager is set up, so the title and show_fragment match the starting page.
        showTop(show_type);
        viewpager.setAdapter(adapter);
        // Called after setAdapter, because the pager needs pages before it can move to index 1.
        viewpager.setCurrentItem(show_type);
        indicator.setViewPager(viewpager);
    }

    private void showTop(int show_type) {
        // Values other than 0 and 1 leave the title and show_fragment unchanged.
        if (show_type == 0 ) {
            title.setText(R.string.title_steps);
            show_fragment = fragmentList.get(0);
        }
        if (show_type == 1 ) {
            title.setText(R.string.title_sleepdata);
            show_fragment = fragmentList.get(1);
        }
    }

    @Override
    public void onSelectedIndex() {
        // Takes the page index straight from the pager: 0 for steps, 1 for sleep.
        show_type = viewpager.getCurrentItem();
        showTop(show_type);
    }

    @Override
    @OnClick({R.id.iv_left})
    public void exit() {
        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
        activity.finish();
    }

    @OnClick({R.id.iv_right})
    public void shareActivity() {
        Intent intent = new Intent(activity, ShareDataActivity.class);
        // share_type is the current page index, and request code 14 identifies this result when
        // the share screen returns.
        intent.putExtra("share_type", show_type);
        // Depends on show_fragment having been set by initShowUi.
        intent.putExtra("share_obj", show_fragment.getShareData());
        activity.startActivityForResult(intent, 14);
    }
}
