/*
 * Runs a two-page view pager with tabs, with findForPhoneFragment as the first page and
 * findForEmailFragment as the second. The constructor reads tab labels from a string array
 * resource. initShowUi runs once the views are bound; it builds the fragments, tabs and adapter
 * and links the tabs to the pager. exit closes the activity with a cancelled result.
 */
package com.xy.bandcare.ui.modul;

import android.app.Activity;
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
import com.xy.bandcare.ui.fragment.findForEmailFragment;
import com.xy.bandcare.ui.fragment.findForPhoneFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 找回密码Modul，Tab切换注册
 *
 */
public class FindPwdModul extends BaseModul {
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
    List<String> list_name = new ArrayList<>();
    List<BaseFragment> list_fragmes;

    public FindPwdModul(BaseActivity activity, View item) {
        super(activity, item);
        // The labels are copied element by element, so list_name keeps the resource order; that
        // order becomes the tab order and is paired by index with list_fragmes.
        String[] list = activity.getResources().getStringArray(R.array.regit_tab_list);
        for(int i = 0;i<list.length;i++){
            list_name.add(list[i]);
        }
        list_fragmes = new ArrayList<>();

    }


    @Override
    public void initShowUi() {
        top.setBackgroundResource(R.color.backgound_color);
        title.setText(R.string.regit_title);
        // Insertion order fixes the page indexes: findForPhoneFragment is page 0 and
        // findForEmailFragment is page 1.
        list_fragmes.add(new findForPhoneFragment());
        list_fragmes.add(new findForEmailFragment());
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i =0;i<list_name.size();i++){
            tablayout.addTab(tablayout.newTab().setText(list_name.get(i)));
        }
        adapter = new FriendRankAdapter(activity.getSupportFragmentManager(),list_fragmes,list_name);
        viewPager.setAdapter(adapter);
        // This runs after the adapter is set, so the tab strip follows page swipes and a tab tap
        // moves the pager.
        tablayout.setupWithViewPager(viewPager);
    }

    @Override
    @OnClick(R.id.iv_left)
    public void exit() {
        // The caller receives RESULT_CANCELED together with the intent that started this activity.
        activity.setResult(Activity.RESULT_CANCELED,activity.getIntent());
        activity.finish();
    }

}
