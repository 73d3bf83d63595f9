/*
 * Feeds a RecyclerView exactly four sleep cells. Each cell is inflated from the shared sport item
 * layout and sized from the parent. The mode and the ShowSleepDataClass snapshot are passed
 * unchanged to SleepDataViewHolder.showData with the row position.
 */
package com.xy.bandcare.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.xy.bandcare.R;
import com.xy.bandcare.data.cache.ShowSleepDataClass;
import com.xy.bandcare.ui.view.layout.SleepDataViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

public class SleepDataAdpter extends RecyclerView.Adapter<SleepDataViewHolder> {
    private ShowSleepDataClass dataClass;
    /**
     * Display mode handed to every holder on bind. updateData replaces it together with the data
     * before one full refresh.
     */
    private int type=0;
    private boolean isshowtext=false;
    public SleepDataAdpter(int type){
        super();
        this.type=type;
        dataClass=new ShowSleepDataClass();
    }

    public void updateData(int type,ShowSleepDataClass dataClass){
        this.type=type;
        this.dataClass=dataClass;
        this.notifyDataSetChanged();
    }

    @Override
    public SleepDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sport_data, parent, false);
        AutoUtils.autoSize(view);
        int width = parent.getWidth();
        int height = parent.getHeight();
        // Size is read from the parent at creation time, so a 900x600 parent gives 300x300 cells.
        view.setLayoutParams(new LinearLayout.LayoutParams(width/3,height/2));
        // The flag is only read when a holder is created. setShowTextColor's refresh rebinds rows,
        // but holders built earlier keep the constructor arguments they got.
        if(isshowtext){
            return new SleepDataViewHolder(view,-1,parent.getContext().getResources().getColor(R.color.item_pressed_color),-1);
        }
        return new SleepDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SleepDataViewHolder holder, int position) {
        holder.showData(type,position,dataClass);
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    public void setShowTextColor(boolean isshow){
        this.isshowtext=isshow;
        notifyDataSetChanged();
    }
}
