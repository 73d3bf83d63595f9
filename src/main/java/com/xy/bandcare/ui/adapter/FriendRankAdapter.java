package com.xy.bandcare.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.xy.bandcare.ui.base.BaseFragment;

import java.util.List;

/**
 * Pages of a tabbed screen: one fragment per title, paired by index. The titles are what
 * TabLayout.setupWithViewPager builds the tabs from.
 */
public class FriendRankAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private List<String> titles;

    public FriendRankAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * After a data change every page is rebuilt, so each shows what is stored now.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Tells each page that new data was stored, then rebuilds the pages.
     */
    public void updateData() {
        for (BaseFragment fragment : fragments) {
            fragment.updateData();
        }
        notifyDataSetChanged();
    }
}
