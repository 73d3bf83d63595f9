/*
 * Builds the friend ranking screen. initShowUi creates one tab from the first rank_type string,
 * pairs it with a SportRankFragment page, then hands both lists to a FriendRankAdapter and links
 * the TabLayout to the ViewPager. The back arrow cancels the activity and the right-hand view
 * opens the global ranking.
 */
package com.xy.bandcare.ui.modul;

import android.app.Activity;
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
import com.xy.bandcare.ui.activity.GlobleRankActivity;
import com.xy.bandcare.ui.adapter.FriendRankAdapter;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.BaseFragment;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.fragment.SportRankFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：好友排行榜
 */
public class FriendListModul extends BaseModul {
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
     * list_name and list_fragmes are parallel lists: the title at index i belongs to the fragment
     * at index i, so they must grow together.
     */
    List<String> list_name = new ArrayList<>();
    List<BaseFragment> list_fragmes = new ArrayList<>();
    private FriendRankAdapter adapter;

    public FriendListModul(BaseActivity activity, View item) {
        super(activity, item);
    }

    @Override
    public void initShowUi() {
        top.setBackgroundResource(R.color.backgound_color);
        title.setText(R.string.friend_rank);
        // Only list[0] is used, so the rank_type array needs at least one entry. Each call to
        // initShowUi appends to both lists again.
        String[] list = activity.getResources().getStringArray(R.array.rank_type);
        list_name.add(list[0]);
        list_fragmes.add(new SportRankFragment());
        for (int i = 0; i < list_name.size(); i++) {
            tablayout.addTab(tablayout.newTab().setText(list_name.get(i)));
        }


        adapter = new FriendRankAdapter(activity.getSupportFragmentManager(), list_fragmes, list_name);
        viewPager.setAdapter(adapter);
        // After the adapter is set, setupWithViewPager ties tab selection and page swipes
        // together.
        tablayout.setupWithViewPager(viewPager);

    }


    @OnClick(R.id.iv_left)
    @Override
    public void exit() {
        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
        activity.finish();
    }

    @OnClick(R.id.iv_right)
    public void toGlobleRank(){
        Intent intent = new Intent(activity,GlobleRankActivity.class);
        // Opens the global ranking with request code 13.
        activity.startActivityForResult(intent,13);
    }
}
