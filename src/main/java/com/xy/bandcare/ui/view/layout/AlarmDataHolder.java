/*
 * Row holder for a list of alarm days, where each row shows one entry of the alarm_days string
 * array beside a check box. showData records the row index and fills the views. The check box
 * listener stamps that index on the box as its tag before passing the change on, so one shared
 * listener can tell the rows apart.
 */
package com.xy.bandcare.ui.view.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xy.bandcare.R;
import com.zhy.autolayout.utils.AutoUtils;

public class AlarmDataHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_name)
    public TextView mTvName;
    @Bind(R.id.cb)
    public CheckBox mCb;

    private String[] arr;
    private int currnt;

    public AlarmDataHolder(View itemView,
                           final CompoundButton.OnCheckedChangeListener listener) {
        super(itemView);
        AutoUtils.autoSize(itemView);
        ButterKnife.bind(this, itemView);
        arr = itemView.getContext().getResources().getStringArray(R.array.alarm_days);
        mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    buttonView.setTag(currnt);
                    listener.onCheckedChanged(buttonView, isChecked);
                }

            }
        });
    }

    public void showData(int index, boolean ischeck) {
        // Set before setChecked so that a change fired by that call already carries this row's
        // index as its tag.
        this.currnt = index;
        mTvName.setText(arr[index]);
        mCb.setChecked(ischeck);

    }
}
