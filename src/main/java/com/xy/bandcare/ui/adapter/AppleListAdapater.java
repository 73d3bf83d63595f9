/*
 * Shows a friend list in item_apple_friend rows and can mark one friend as received in place.
 * addListData replaces the whole contents with the given items. updateFriendInfo uses the
 * LinearLayoutManager passed in to search only the rows on screen and refresh just the matching
 * one.
 */
package com.xy.bandcare.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.ui.view.layout.AppleViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class AppleListAdapater extends RecyclerView.Adapter<AppleViewHolder> {

    private List<FriendInfo> friendInfoList=null;
    private View.OnClickListener listener = null;
    private LinearLayoutManager layoutManager=null;
    private View.OnLongClickListener onLongClickListener;

    public AppleListAdapater(View.OnClickListener listener,View.OnLongClickListener onLongClickListener ,LinearLayoutManager layoutManager) {
        this.listener = listener;
        this.onLongClickListener=onLongClickListener;
        this.layoutManager=layoutManager;
    }

    @Override
    public AppleViewHolder onCreateViewHolder(ViewGroup parent, int  viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apple_friend,parent,false);
        AutoUtils.autoSize(view);
        return new AppleViewHolder(view,listener,onLongClickListener);
    }

    @Override
    public void onBindViewHolder(AppleViewHolder holder, int position) {
        holder.showData(friendInfoList.get(position));
    }

    @Override
    public int getItemCount() {
        return friendInfoList!=null?friendInfoList.size():0;
    }

    public void addListData(List<FriendInfo> data){
        if(friendInfoList==null)
            friendInfoList=new ArrayList<>();
        // The same list instance is reused and its items swapped, so passing an empty list leaves
        // zero rows.
        friendInfoList.clear();
        friendInfoList.addAll(data);
        notifyDataSetChanged();
    }

    public void updateFriendInfo(FriendInfo info){

        // Only on-screen positions are searched, so a friend scrolled out of view is not flagged
        // here. Example: rows 3 to 7 are visible and the friend is at 5, so isrevicer is set to
        // true and only row 5 rebinds.
        int start=layoutManager.findFirstVisibleItemPosition();
        int end=layoutManager.findLastVisibleItemPosition();
        // NO_POSITION means nothing is laid out, so there is nothing to search.
        if(friendInfoList==null||start==RecyclerView.NO_POSITION)
            return;
         for(int i=start;i<=end;i++){
             FriendInfo friendInfo=friendInfoList.get(i);
             // Ids are compared with equals, so the list entry's friend_id must be non-null. The
             // search stops at the first match.
             if(friendInfo.getFriend_id().equals(info.getFriend_id())){
                 friendInfo.setIsrevicer(true);
                 notifyItemChanged(i);
                 break;
             }
         }

    }
}
