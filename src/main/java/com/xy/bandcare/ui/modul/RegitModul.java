/*
 * Runs the registration screen, where a TabLayout and a ViewPager switch between a phone form and
 * an email form. The constructor loads the tab titles from a string array. initShowUi creates the
 * two fragments, hands fragments and titles to one FriendRankAdapter and links the tabs to the
 * pager. onActivityResult passes results on to each fragment.
 */
package com.xy.bandcare.ui.modul;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.adapter.FriendRankAdapter;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.BaseFragment;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.fragment.regitForEmailFragment;
import com.xy.bandcare.ui.fragment.regitForPhoneFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 注册类型控制类
 */
public class RegitModul extends BaseModul {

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
    @Bind(R.id.tab_FindFragment_title)
    TabLayout tablayout;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.vp_FindFragment_pager)
    ViewPager viewPager;
    private FriendRankAdapter adapter;
    /**
     * Holds the tab titles in the order of R.array.regit_tab_list. They go to the adapter together
     * with list_fragmes, which is ordered phone then email.
     */
    List<String> list_name = new ArrayList<>();
    List<BaseFragment> list_fragmes;

    public RegitModul(BaseActivity activity, View v) {
        super(activity, v);
        String[] list = activity.getResources().getStringArray(R.array.regit_tab_list);
        for (int i = 0; i < list.length; i++) {
            list_name.add(list[i]);
        }
        list_fragmes = new ArrayList<>();
    }

    @Override
    public void initShowUi() {
        top.setBackgroundResource(R.color.backgound_color);
        title.setText(R.string.regit_title);
        // These adds run on each call, so calling initShowUi twice would leave four fragments in
        // the list.
        list_fragmes.add(new regitForPhoneFragment());
        list_fragmes.add(new regitForEmailFragment());

        tablayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < list_name.size(); i++) {
            tablayout.addTab(tablayout.newTab().setText(list_name.get(i)));
        }
        adapter = new FriendRankAdapter(activity.getSupportFragmentManager(), list_fragmes, list_name);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing the ones
        // added in the loop above.
        tablayout.setupWithViewPager(viewPager);
    }


    @Override
    @OnClick(R.id.iv_left)
    public void exit() {
        // Result code 0 equals Activity.RESULT_CANCELED.
        activity.setResult(0, activity.getIntent());
        activity.finish();
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each fragment receives every result, whatever its request code. Before initShowUi runs,
        // the list is empty and results are dropped.
        for (int i = 0; i < list_fragmes.size(); i++) {
            list_fragmes.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }

}
