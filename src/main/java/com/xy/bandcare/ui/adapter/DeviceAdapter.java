/*
 * Lists the devices found by a scan in a RecyclerView whose rows are built in code, with no layout
 * file. setDeviceList supplies the list and triggers a redraw; onCreateViewHolder builds a
 * vertical row holding a larger name line above a smaller MAC line; onBindViewHolder fills both
 * and stores the row's BleScanDeviceInfo as the row's tag, so the one shared click listener finds
 * the device from the view it is given.
 */
package com.xy.bandcare.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xy.bandcare.data.enity.BleScanDeviceInfo;

import java.util.List;

/**
 * The bands found by a scan, one row each with the name and the MAC. A click hands the row's
 * device to the listener as the clicked view's tag.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceHolder> {
    /**
     * Null until setDeviceList is called; getItemCount treats null as an empty list.
     */
    private List<BleScanDeviceInfo> deviceList;
    /**
     * One listener is shared by every row, so it has to read the device from the clicked view's
     * tag.
     */
    private View.OnClickListener listener;

    public DeviceAdapter(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the list by reference and redraws.
     */
    public void setDeviceList(List<BleScanDeviceInfo> deviceList) {
        // Because the caller's list is kept, later changes to it show only after the adapter is
        // notified again.
        this.deviceList = deviceList;
        notifyDataSetChanged();
    }

    @Override
    public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp converted to pixels for this screen, for example 24 px at a density of 2.0.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        row.setPadding(pad, pad, pad, pad);
        // RecyclerView.LayoutParams are needed because the row is a direct child of the
        // RecyclerView: full width, and as tall as its two lines.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(parent.getContext());
        name.setTextColor(Color.WHITE);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        TextView mac = new TextView(parent.getContext());
        mac.setTextColor(Color.WHITE);
        mac.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        row.addView(name);
        row.addView(mac);
        return new DeviceHolder(row, name, mac);
    }

    @Override
    public void onBindViewHolder(DeviceHolder holder, int position) {
        BleScanDeviceInfo info = deviceList.get(position);
        holder.name.setText(info.getName());
        holder.mac.setText(info.getMac());
        // Reset on every bind, so a recycled row carries the device now at its position and not
        // the one it showed before.
        holder.itemView.setTag(info);
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return deviceList != null ? deviceList.size() : 0;
    }

    /**
     * Keeps the two text views so binding does not search the row for them.
     */
    static class DeviceHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView mac;

        DeviceHolder(View itemView, TextView name, TextView mac) {
            super(itemView);
            this.name = name;
            this.mac = mac;
        }
    }
}
