/*
 * Shows one help message in a selectable list and reports taps with the row's index.
 * showHelpMsgForIndex must run before a tap so that the index tag is meaningful.
 */
package com.xy.bandcare.ui.view.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xy.bandcare.R;

public class ReminderSelectHelpHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.main)
    public LinearLayout mMain;
    @Bind(R.id.tv_msg)
    protected TextView mTvMsg;

    private int index;
    private String str;
    private View.OnClickListener listener = null;

    public ReminderSelectHelpHolder(View itemView, final View.OnClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The index is boxed into an Integer tag. Before the first showHelpMsgForIndex
                    // call it is 0.
                    v.setTag(index);
                    listener.onClick(v);
                }
            }
        });
    }

    public void showHelpMsgForIndex(int index, String str) {
        // The click handler reads this index when the row is tapped, not when it is bound.
        this.index = index;
        mTvMsg.setText(str);
    }
}
