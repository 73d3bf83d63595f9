/*
 * Shows a ranked list built from DataManager's friend data for the current user and today's date.
 * The constructor runs the query once and builds the adapter with a click listener and a check
 * listener. initShowUi only attaches the layout manager and adapter, so the list reflects the data
 * as it stood at construction. Both listeners take no action.
 */
package com.xy.bandcare.ui.modul;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Bind;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.ui.adapter.DataRankAdapter;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;

import my.base.library.utils.SystemUtils;

public class SitupRankModul extends BaseModul {
    @Bind(R.id.rank_list)
    RecyclerView rankList;

    /**
     * Evaluated before the constructor body, which passes it to the friend-list query, so the
     * current user must exist first.
     */
    String user_id = BaseApp.getCurrn_user().getUser_id();
    private LinearLayoutManager lm;
    DataRankAdapter adapter;
    public SitupRankModul(BaseActivity activity, View item) {
        super(activity, item);
        lm = new LinearLayoutManager(activity);
        // The query and the adapter are created here rather than in initShowUi, so repeated calls
        // to initShowUi reuse the same rows.
        adapter = new DataRankAdapter(DataManager.getInstantce().getFriendInfoController().getFriendListForStiup(user_id, SystemUtils.getTodayData()),onlistener,oncheckliestener,6,lm);
    }
    @Override
    public void initShowUi() {
        rankList.setLayoutManager(lm);
        rankList.setAdapter(adapter);
    }

    private View.OnClickListener onlistener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private CompoundButton.OnCheckedChangeListener oncheckliestener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        }
    };

}
