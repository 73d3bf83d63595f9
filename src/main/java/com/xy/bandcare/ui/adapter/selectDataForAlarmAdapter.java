/*
 * Lists seven day toggles backed by a byte array where 1 means selected and 0 not. One shared
 * checked-change listener writes each toggle straight into that array. getDay therefore returns
 * the current array with the user's edits already applied.
 */
package com.xy.bandcare.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.view.layout.AlarmDataHolder;

public class selectDataForAlarmAdapter extends RecyclerView.Adapter<AlarmDataHolder> {
    private byte []data;
    private CompoundButton.OnCheckedChangeListener listener;
    public selectDataForAlarmAdapter(byte[] datas){
        super();
        this.data=datas;
        listener=new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Expects the button's tag to hold the row index as an Integer; the cast unboxes
                // it.
                int index= (int) buttonView.getTag();
                // Writes go to the field, so after setData they land in the new array.
                data[index]=(byte) (isChecked?1:0);
            }
        };
    }

    @Override
    public AlarmDataHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AlarmDataHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_alarm_day,viewGroup,false),listener);
    }

    @Override
    public void onBindViewHolder(AlarmDataHolder alarmDataHolder, int i) {
        // Any nonzero byte counts as checked. The array needs at least seven entries because the
        // row count is fixed at seven.
        alarmDataHolder.showData(i,data[i]!=0);
    }

    @Override
    public int getItemCount() {
        return 7;
    }

    public byte[] getDay() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
