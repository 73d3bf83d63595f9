/*
 * Shows a global ranking of UserGlobal entries in item_goble_rank rows. The same type value goes
 * to every row when it binds. setList swaps both the list reference and the type and redraws all
 * rows.
 */
package com.xy.bandcare.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.UserGlobal;
import com.xy.bandcare.ui.view.layout.RankGobleLikeViewHodler;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DataGobleRankAdapter extends RecyclerView.Adapter<RankGobleLikeViewHodler> {

    private List<UserGlobal> list;
    private LinearLayoutManager lm;
    /**
     * Passed unchanged to each row's showData, so all rows render in the same mode until setList
     * changes it.
     */
    private int type;

    public DataGobleRankAdapter(List<UserGlobal> list,int type,LinearLayoutManager lm){
        this.list=list;
        this.type=type;
        this.lm=lm;
    }

    public void setList(List<UserGlobal> list,int type){
        this.list=list;
        this.type=type;
        notifyDataSetChanged();
    }

    @Override
    public RankGobleLikeViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goble_rank,parent,false);
        AutoUtils.autoSize(view);
        return new RankGobleLikeViewHodler(view);
    }

    @Override
    public void onBindViewHolder(RankGobleLikeViewHodler holder, int position) {
        holder.showData(list.get(position),type);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return list!=null&&list.size()>0?list.size():0;
    }
}
