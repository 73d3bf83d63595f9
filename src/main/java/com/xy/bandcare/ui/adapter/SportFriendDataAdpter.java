/*
 * Shows five sport cells for the friend view. Each cell inflates the shared sport item layout at
 * one third of the parent's width and half its height. Each is bound through
 * SportDataFriendViewHolder.showData with the mode, position and ShowSportDataClass snapshot,
 * which updateData replaces before a full refresh.
 */
package com.xy.bandcare.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.xy.bandcare.R;
import com.xy.bandcare.data.cache.ShowSportDataClass;
import com.xy.bandcare.ui.view.layout.SportDataFriendViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

public class SportFriendDataAdpter extends RecyclerView.Adapter<SportDataFriendViewHolder> {
    private ShowSportDataClass dataClass;
    private int type=0;
    private boolean isshowtext=false;
    public SportFriendDataAdpter(int type){
        super();
        this.type=type;
        // Default instance, so binds before the first updateData never hand null to the holder.
        dataClass=new ShowSportDataClass();
    }

    public void updateData(int type,ShowSportDataClass dataClass){
        this.type=type;
        this.dataClass=dataClass;
        this.notifyDataSetChanged();
    }

    @Override
    public SportDataFriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sport_data, parent, false);
        AutoUtils.autoSize(view);
        // With a 900x600 parent each cell becomes 300x300.
        int width = parent.getWidth();
        int height = parent.getHeight();
        view.setLayoutParams(new LinearLayout.LayoutParams(width/3,height/2));
        // The text colour is fixed when the holder is constructed. setShowTextColor's refresh
        // rebinds rows, but only holders created afterwards pick up the flag.
        if(isshowtext){
            return new SportDataFriendViewHolder(view,-1,parent.getContext().getResources().getColor(R.color.item_pressed_color),-1);
    }
        return new SportDataFriendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SportDataFriendViewHolder holder, int position) {
        holder.showData(type,position,dataClass);
    }

    @Override
    public int getItemCount() {
        // Both branches return 5, so the count is five whatever the mode.
        if(type==1 || type==2){
            return 5;
        }
        return 5;
    }

    public void setShowTextColor(boolean isshow){
        this.isshowtext=isshow;
        notifyDataSetChanged();
    }
}
