/*
 * Shows FriendInfo rankings in item_like rows. Each holder gets the click and checked change
 * listeners once at creation, and its entry, position and the shared type on every bind. setList
 * replaces the data and type together. updateFriendForOne redraws just the fully visible row whose
 * id matches.
 */
package com.xy.bandcare.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.ui.view.layout.RankLikeViewHodler;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DataRankAdapter extends RecyclerView.Adapter<RankLikeViewHodler> {

    private List<FriendInfo> list;
    private View.OnClickListener listenr;
    private LinearLayoutManager lm;

    private int type;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public DataRankAdapter(List<FriendInfo> list, View.OnClickListener listenr,CompoundButton.OnCheckedChangeListener onCheckedChangeListener,int type,LinearLayoutManager lm){
        this.list=list;
        this.listenr=listenr;
        this.type=type;
        this.lm=lm;
        this.onCheckedChangeListener=onCheckedChangeListener;
    }

    public void setList(List<FriendInfo> list,int type){
        this.list=list;
        this.type=type;
        notifyDataSetChanged();
    }

    @Override
    public RankLikeViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like,parent,false);
        AutoUtils.autoSize(view);
        return new RankLikeViewHodler(view,listenr,onCheckedChangeListener);
    }

    @Override
    public void onBindViewHolder(RankLikeViewHodler holder, int position) {
        // The row index is passed along with the entry and the shared type.
        holder.showData(list.get(position),position,type);
    }

    @Override
    public int getItemCount() {
        return list!=null&&list.size()>0?list.size():0;
    }

    public void updateFriendForOne(FriendInfo info){
        // Only completely visible rows are searched, so a match that is only partly shown is not
        // redrawn.
        int start=lm.findFirstCompletelyVisibleItemPosition();
        int end=lm.findLastCompletelyVisibleItemPosition();

        // Example: if start is NO_POSITION (-1) and end is 4, the scan runs from 0 to 4. When both
        // are -1 the loop body never runs.
        for(int i=Math.max(start,0);i<=end;i++){
           FriendInfo friend=list.get(i);
            // Ids are compared as int values, because == on the boxed objects would compare
            // references instead of numbers.
            if(friend.getId().intValue()==info.getId().intValue()){
                // No data changes here; the row just rebinds from the entry already in the list.
                notifyItemChanged(i);
                break;
            }
        }
    }
}
