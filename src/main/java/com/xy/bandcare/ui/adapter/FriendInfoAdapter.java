/*
 * Shows exactly two item_friend_info rows, both built over the same ShowFriendInfoDataClass. Each
 * holder receives only its position on bind and chooses what to show from the shared data.
 */
package com.xy.bandcare.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xy.bandcare.R;
import com.xy.bandcare.data.cache.ShowFriendInfoDataClass;
import com.xy.bandcare.ui.view.layout.FriendInfoViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

public class FriendInfoAdapter extends RecyclerView.Adapter<FriendInfoViewHolder> {

    private ShowFriendInfoDataClass showdata;

    public FriendInfoAdapter(ShowFriendInfoDataClass showdata) {
        this.showdata=showdata;
    }

    @Override
    public FriendInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_info,parent,false);
        AutoUtils.autoSize(view);
        return new FriendInfoViewHolder(view,showdata);
    }

    @Override
    public void onBindViewHolder(FriendInfoViewHolder holder, int position) {
      holder.showData(position);
    }

    @Override
    public int getItemCount() {
        // Fixed at two whatever the data holds.
        return 2;
    }
}
