/*
 * Lists AlarmClock entries in a RecyclerView, one item_clock row each. Click and long click
 * listeners go to each holder when it is made. The checked change listener and the connection flag
 * go in on each bind, so setAlarmList updates the rows and their connected state in one full
 * refresh.
 */
package com.xy.bandcare.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.AlarmClock;
import com.xy.bandcare.ui.view.layout.AlarmViewHolder;

import java.util.List;

public class AlarmAdapter extends RecyclerView.Adapter<AlarmViewHolder> {

    private View.OnClickListener listener = null;
    private List<AlarmClock> list=null;
    /**
     * Passed to every row on bind. Only the constructor and setAlarmList set it, and setAlarmList
     * also rebinds all rows.
     */
    private boolean isconnectstate=false;
    private View.OnLongClickListener onlonglistener;
    private CompoundButton.OnCheckedChangeListener listener2;

    public AlarmAdapter(boolean isconnect, View.OnClickListener listener,CompoundButton.OnCheckedChangeListener listener2,View.OnLongClickListener onlonglistener) {
       this.listener=listener;
        this.onlonglistener=onlonglistener;
        this.listener2=listener2;
        isconnectstate=isconnect;
    }

    @Override
    public AlarmViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_clock, viewGroup, false);
        return new AlarmViewHolder(view, listener,onlonglistener);
    }

    @Override
    public void onBindViewHolder(AlarmViewHolder alarmViewHolder, int i) {
        // getItemCount is 0 while the list is null, so no bind happens before setAlarmList
        // supplies one.
        alarmViewHolder.showData(list.get(i),isconnectstate,listener2);
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }


    public void setAlarmList(boolean isconnec,List<AlarmClock> list){
        isconnectstate=isconnec;
        // The list is kept by reference, not copied.
        this.list=list;
        notifyDataSetChanged();
    }
}
