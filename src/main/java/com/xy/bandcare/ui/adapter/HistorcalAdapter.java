package com.xy.bandcare.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.xy.bandcare.ui.base.BaseFragment;

import java.util.List;

/**
 * Pages of the history screens. The listener hears when the shown page changes, and
 * notifyDataSetChanged makes each page redraw with the data stored now.
 */
public class HistorcalAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private OnChangeListner listner;
    private int currentPosition = -1;

    public HistorcalAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setListner(OnChangeListner listner) {
        this.listner = listner;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The pager calls this with the page it shows after every change, so a new position means the
     * shown page changed.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (position != currentPosition) {
            currentPosition = position;
            if (listner != null) {
                listner.onSelectedIndex();
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        for (BaseFragment fragment : fragments) {
            fragment.updateData();
        }
        super.notifyDataSetChanged();
    }

    public interface OnChangeListner {
        void onSelectedIndex();
    }
}
