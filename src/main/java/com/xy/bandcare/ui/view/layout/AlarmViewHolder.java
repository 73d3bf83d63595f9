/*
 * Row holder for an alarm clock list. showData stores the AlarmClock, the connection flag and a
 * switch listener, then fills the time, type, repeat days and switch from the clock. Clicks, long
 * clicks and switch changes are forwarded only while connected, each with the current AlarmClock
 * set as the view's tag so shared listeners know which alarm the row shows. The initShow flag
 * keeps the switch update made inside showData from being reported as a user change.
 */
package com.xy.bandcare.ui.view.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.AlarmClock;
import com.xy.bandcare.system.utils.AlarmUtils;
import com.zhy.autolayout.utils.AutoUtils;

import my.base.library.ui.view.switchbutton.SwitchButton;
import my.base.library.utils.StringUtils;

public class AlarmViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_time)
    protected TextView mTvTime;
    @Bind(R.id.line1)
    protected View mLine1;
    @Bind(R.id.layout_show)
    protected LinearLayout mLayoutShow;
    @Bind(R.id.tv_repeat)
    protected TextView mTvRepeat;
    @Bind(R.id.tv_type)
    protected TextView mTvType;
    @Bind(R.id.mswitch)
    protected SwitchButton mMswitch;
    @Bind(R.id.line2)
    protected View mLine2;

    private String arrtype[];
    /**
     * Stays false until showData runs, so a row that was never bound ignores clicks and switch
     * changes.
     */
    private boolean isconnect = false;
    private Context mContext;
    private AlarmClock currnt = null;
    private CompoundButton.OnCheckedChangeListener listener3 = null;
    /**
     * True only while showData runs; the switch listener checks it to drop changes caused by the
     * setChecked call there.
     */
    private boolean initShow = false;

    public AlarmViewHolder(View v,
                           final View.OnClickListener listener, final View.OnLongClickListener longListener) {
        super(v);
        AutoUtils.autoSize(v);
        ButterKnife.bind(this, v);
        arrtype = v.getContext().getResources().getStringArray(R.array.alarm_types);
        mContext = v.getContext();
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isconnect) {
                    v.setTag(currnt);
                    listener.onClick(v);
                }
            }
        });
        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isconnect) {
                    v.setTag(currnt);
                    longListener.onLongClick(v);
                }
                // Returning true consumes the long click, so no normal click follows.
                return true;
            }
        });

        mMswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both conditions must hold; a disconnected row's switch is also disabled by
                // showData.
                if (isconnect && !initShow) {
                    buttonView.setTag(currnt);
                    if (listener3 != null)
                        listener3.onCheckedChanged(buttonView, isChecked);
                }

            }
        });

    }


    public void showData(AlarmClock alarmClock, boolean icconnect,
                         CompoundButton.OnCheckedChangeListener listener) {
        // A null clock leaves the row and all stored state as they were.
        if (alarmClock != null) {
            initShow = true;
            currnt = alarmClock;
            this.isconnect = icconnect;
            mMswitch.setEnabled(icconnect);
            mMswitch.setChecked(currnt.getIsopen());
            mTvTime.setText(StringUtils.getShowDataTime(currnt.getHour(), currnt.getMin(), mContext));
            // Alarm types start at 1 while the array starts at 0, so type 1 shows arrtype[0] and
            // type 2 shows arrtype[1].
            mTvType.setText(arrtype[(int) currnt.getType() - 1]);
            mTvRepeat.setText(AlarmUtils.getShowDayForClock(mContext, currnt.getRepeat()));
            // Replaces the listener from any earlier bind; later switch changes go to this one.
            listener3 = listener;
            initShow = false;
        }
    }
}
