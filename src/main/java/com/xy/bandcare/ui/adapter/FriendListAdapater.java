/*
 * Shows a friend list in item_friend rows, and each holder gets the click and long click listeners
 * when it is made. addListData is the only way to fill it. It creates the backing list on first
 * use, replaces its contents with the given items and redraws everything.
 */
package com.xy.bandcare.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.ui.view.layout.FriendViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapater extends RecyclerView.Adapter<FriendViewHolder> {

    private List<FriendInfo> friendInfoList=null;
    private View.OnClickListener listener = null;
    private View.OnLongClickListener onLongClickListener=null;

    public FriendListAdapater( View.OnClickListener listener,View.OnLongClickListener onLongClickListener) {
        this.listener = listener;
        this.onLongClickListener = onLongClickListener;
    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int  viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend,parent,false);
        AutoUtils.autoSize(view);
        return new FriendViewHolder(view,listener,onLongClickListener);
    }

    @Override
    public void onBindViewHolder(FriendViewHolder holder, int position) {
        holder.showData(friendInfoList.get(position));
    }

    @Override
    public int getItemCount() {
        // There are zero rows until addListData first runs, so onBindViewHolder never sees a null
        // list.
        return friendInfoList!=null?friendInfoList.size():0;
    }

    public void addListData(List<FriendInfo> data){
        if(friendInfoList==null)
            friendInfoList=new ArrayList<>();
        // Clearing first means each call replaces the contents instead of appending. A null
        // argument fails in addAll.
        friendInfoList.clear();
        friendInfoList.addAll(data);
        notifyDataSetChanged();
    }
}
