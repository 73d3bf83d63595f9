/*
 * Supplies sport cells to a RecyclerView, using the same inflate-and-size steps as the sleep
 * adapter. It binds each row through SportDataViewHolder.showData with the mode, the position and
 * the ShowSportDataClass snapshot. The row count depends on the mode, so mode and data are always
 * replaced together.
 */
package com.xy.bandcare.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.xy.bandcare.R;
import com.xy.bandcare.data.cache.ShowSportDataClass;
import com.xy.bandcare.ui.view.layout.SportDataViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

public class SportDataAdpter extends RecyclerView.Adapter<SportDataViewHolder> {
    private ShowSportDataClass dataClass;
    private int type=0;
    private boolean isshowtext=false;
    public SportDataAdpter(int type){
        super();
        this.type=type;
        dataClass=new ShowSportDataClass();
    }

    /**
     * Both fields are set before notifyDataSetChanged, so getItemCount and the binds see the same
     * mode.
     */
    public void updateData(int type,ShowSportDataClass dataClass){
        this.type=type;
        this.dataClass=dataClass;
        this.notifyDataSetChanged();
    }

    @Override
    public SportDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sport_data, parent, false);
        AutoUtils.autoSize(view);
        int width = parent.getWidth();
        int height = parent.getHeight();
        // One third of the parent's width by half its height, e.g. 900x600 gives 300x300.
        view.setLayoutParams(new LinearLayout.LayoutParams(width/3,height/2));
        // The highlight colour is only applied to holders created while the flag is set.
        if(isshowtext){
            return new SportDataViewHolder(view,-1,parent.getContext().getResources().getColor(R.color.item_pressed_color),-1);
    }
        return new SportDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SportDataViewHolder holder, int position) {
        holder.showData(type,position,dataClass);
    }

    @Override
    public int getItemCount() {
        // Modes 1 and 2 give five rows (positions 0 to 4); any other mode, e.g. 0, gives six.
        if(type==1 || type==2){
            return 5;
        }
        return 6;
    }

    public void setShowTextColor(boolean isshow){
        this.isshowtext=isshow;
        notifyDataSetChanged();
    }
}
