/*
 * Shows a global ranking list with a header row for the current user. The constructor creates the
 * list's layout manager and adapter from the global ranks held by DataManager. initShowUi attaches
 * them, reloads the list with a fresh query, and fills the header from the user's stored global
 * entry. When no stored entry exists, it builds a fallback entry instead.
 */
package com.xy.bandcare.ui.modul;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.UserGlobal;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.utils.DecideUtils;
import com.xy.bandcare.system.utils.JsonUtils;
import com.xy.bandcare.ui.adapter.DataGobleRankAdapter;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.presenter.SportlikePresenter;

import my.base.library.ui.view.CircleImageView;
import my.base.library.utils.picasso.PicassoUtils;

public class SitupGobleRankModul extends BaseModul {
    @Bind(R.id.tv_index)
    TextView tvIndex;
    @Bind(R.id.logo)
    CircleImageView logo;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_data)
    TextView tvData;
    @Bind(R.id.rank_list)
    RecyclerView rankList;
    /**
     * Released only in unBindView, where a null check guards it.
     */
    SportlikePresenter presenter;
    /**
     * Field initializers run before the constructor body, so a current user must already exist
     * when this module is created.
     */
    String user_id = BaseApp.getCurrn_user().getUser_id();
    private LinearLayoutManager lm;
    DataGobleRankAdapter adapter;
    Handler mHandler;
    public SitupGobleRankModul(BaseActivity activity, View item) {
        super(activity, item);
        lm = new LinearLayoutManager(activity);
        // The adapter is filled once here and refilled in initShowUi with a new query, so ranks
        // stored between construction and display still appear.
        adapter = new DataGobleRankAdapter(DataManager.getInstantce().getUserGlobalController().getAllRankGoble(),6,lm);
        mHandler=new Handler(activity.getMainLooper());
    }

    @Override
    public void unBindView() {
        super.unBindView();
        if (presenter != null) {
            presenter.onDestroyed();
        }
    }
    @Override
    public void initShowUi() {
        rankList.setLayoutManager(lm);
        adapter.setList(DataManager.getInstantce().getUserGlobalController().getAllRankGoble(),5);
        rankList.setAdapter(adapter);
        UserGlobal data= DataManager.getInstantce().getUserGlobalController().getUseInfoFor(user_id);
        // With no stored entry, the header is built from the current user's profile, given rank 1,
        // and given the sport count from the sync data for user_id. This object is local to this
        // method.
        if (data==null){
            data=JsonUtils.getUserGlobalForData(BaseApp.getCurrn_user());
            data.setRank(1);
            data.setSport_num(DataManager.getInstantce().getSyncDataController().getSportnumForData(user_id));
        }
        // String concatenation turns the numbers into text, and a null nickname shows as "null".
        tvIndex.setText(""+data.getRank());
        tvData.setText(""+data.getSport_num());
        tvName.setText(""+data.getNickname());
        String url=data.getUser_pic_url();
        int icon_id= DecideUtils.getUserSexIconID(data.getSex());
        // TextUtils.isEmpty treats both null and "" as missing, so both fall back to the sex icon.
        // The tag string marks the Picasso request.
        if (!TextUtils.isEmpty(url)){
            PicassoUtils.dispalyTag(activity,url,icon_id,icon_id,logo,"load_friend_user_logo");
        }else {
            logo.setImageResource(icon_id);
        }
    }
}
