/*
 * Shows a global ranking list in a RecyclerView, with a header for the current user that gives
 * their rank, sport count, name and picture. The constructor builds the adapter from all stored
 * global ranks. initShowUi reloads that list and then fills the header from the user's stored
 * global entry. When no entry is stored, it builds one from the current user's profile, with rank
 * 1 and a sport count taken from the synced data. The user id is read once, when the module is
 * created.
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

import my.base.library.ui.view.CircleImageView;
import my.base.library.utils.picasso.PicassoUtils;

public class SportGobleRankModul extends BaseModul {

    @Bind(R.id.logo)
    CircleImageView logo;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_data)
    TextView tvData;
    @Bind(R.id.tv_index)
    TextView tvIndex;
    @Bind(R.id.rank_list)
    RecyclerView rankList;
    String user_id = BaseApp.getCurrn_user().getUser_id();
    private LinearLayoutManager lm;
    DataGobleRankAdapter adapter;
    Handler mHandler;
    String string;


    public SportGobleRankModul(BaseActivity activity, View v) {
        super(activity, v);
        lm = new LinearLayoutManager(activity);
        // The adapter is seeded here and then refilled in initShowUi, so every showing reads the
        // stored ranks again.
        adapter = new DataGobleRankAdapter(DataManager.getInstantce().getUserGlobalController().getAllRankGoble(), 5, lm);
        mHandler = new Handler(activity.getMainLooper());
        // This format string takes the rank as its argument at the tvIndex line.
        string = activity.getString(R.string.firned_index_title);
    }

    @Override
    public void unBindView() {
        super.unBindView();
    }

    @Override
    public void initShowUi() {
        rankList.setLayoutManager(lm);
        adapter.setList(DataManager.getInstantce().getUserGlobalController().getAllRankGoble(), 5);
        rankList.setAdapter(adapter);
        UserGlobal data = DataManager.getInstantce().getUserGlobalController().getUseInfoFor(user_id);
        // Without a stored entry, the header is built from the user's own profile, with rank 1 and
        // a sport count counted from the sync data.
        if (data == null ) {
            data = JsonUtils.getUserGlobalForData(BaseApp.getCurrn_user());
            data.setRank(1);
           data.setSport_num(DataManager.getInstantce().getSyncDataController().getSportnumForData(user_id));
        }
        // The threshold is 10000 sport units, and the text colour switches at exactly that value.
        if(data.getSport_num()>=10000){
            //不小于10000时使用选中色显示数据
            tvData.setTextColor(activity.getResources().getColor(R.color.friend_select_tab_color));
        }else{
            //小于10000 则使用背景色
            tvData.setTextColor(activity.getResources().getColor(R.color.backgound_color));
        }
        tvIndex.setText(String.format(string, data.getRank()));
        tvData.setText(data.getSport_num()+"");
        tvName.setText(data.getNickname()+"");
        String url = data.getUser_pic_url();
        int icon_id = DecideUtils.getUserSexIconID(data.getSex());
        // The sex-based icon serves as both the placeholder and the error image, and it is used
        // directly when there is no URL.
        if (!TextUtils.isEmpty(url)) {
            PicassoUtils.dispalyTag(activity, url, icon_id, icon_id, logo, "load_friend_user_logo");
        } else {
            logo.setImageResource(icon_id);
        }
    }
}
