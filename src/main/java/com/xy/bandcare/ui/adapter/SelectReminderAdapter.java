/*
 * Shows one item_reminder row per string in the array passed in. Each holder gets the shared click
 * listener when it is made, and its index and text on bind.
 */
package com.xy.bandcare.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.view.layout.ReminderSelectHelpHolder;
import com.zhy.autolayout.utils.AutoUtils;

public class SelectReminderAdapter extends RecyclerView.Adapter<ReminderSelectHelpHolder> {
    private final View.OnClickListener listener;
    private String[] list;

    public SelectReminderAdapter(final View.OnClickListener listener, String[] data) {
        list = data;
        this.listener = listener;
    }

    @Override
    public ReminderSelectHelpHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_reminder,viewGroup,false);
        AutoUtils.autoSize(view);
        return new ReminderSelectHelpHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(ReminderSelectHelpHolder showHelpHolder, int i) {
        showHelpHolder.showHelpMsgForIndex(i,list[i]);
    }

    @Override
    public int getItemCount() {
        // A null array gives no rows. The array is kept as given and never copied.
        return list!=null?list.length:0;
    }
}
