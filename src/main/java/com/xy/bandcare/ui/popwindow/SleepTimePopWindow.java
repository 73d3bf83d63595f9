/*
 * Shows a popup with two wheels over the same list of sleep-time labels, one for start and one for
 * end, each opened at a given index. Views are bound through ButterKnife, so the fields are usable
 * only after the bind in the constructor. Confirming with different indices puts both as keyed
 * tags on the clicked button and forwards the click to the caller's listener, while equal indices
 * show an error toast instead. Cancel is passed straight to the same listener.
 */
package com.xy.bandcare.ui.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xy.bandcare.R;
import com.xy.bandcare.system.utils.ConversionTool;
import com.xy.bandcare.system.utils.ToastUtils;
import com.xy.bandcare.ui.view.wheel.DataWheelAdapter;
import com.xy.bandcare.ui.view.wheel.WheelView;

import java.util.ArrayList;

public class SleepTimePopWindow extends PopupWindow {

    private View fatherview;
    @Bind(R.id.starth)
    WheelView starth;
    @Bind(R.id.endh)
    WheelView endh;
    @Bind(R.id.pop_sure)
    Button popSure;
    @Bind(R.id.pop_dismiss)
    Button popDismiss;
    private Context mContext;

    /**
     * start_time and end_time are wheel indices into the sleep-time list, not clock values. With a
     * null listener, cancel does nothing and confirm only performs the equal-index toast check.
     */
    public SleepTimePopWindow(Context context, int start_time, int end_time, @Nullable final View.OnClickListener listener) {
        super(context);
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fatherview = inflater.inflate(R.layout.pop_sleep_time, null);
        // Must come before any use of starth, endh, popSure or popDismiss, which stay null until
        // bound.
        ButterKnife.bind(this, fatherview);
        popDismiss.setOnClickListener(listener);


        ArrayList<String> list1 = ConversionTool.getSleepTimeForList(context);
        DataWheelAdapter adapter1 = new DataWheelAdapter(context, list1, R.layout.item_tv, R.id.tv_tv);
        starth.setViewAdapter(adapter1);
        starth.setCyclic(false);
        starth.setCurrentItem(start_time);
        // Both wheels share one adapter, and thus the same labels and index space.
        endh.setViewAdapter(adapter1);
        endh.setCyclic(false);
        endh.setCurrentItem(end_time);
        popSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int start_time = starth.getCurrentItem();
                int end_time = endh.getCurrentItem();
                // Equal indices, for example start 3 and end 3, are rejected with a toast and the
                // listener is not called.
                if (start_time != end_time) {
                    // Keyed tags let the listener read both values from one view:
                    // getTag(R.id.tag_sleep_start_time) and getTag(R.id.tag_sleep_end_time) return
                    // Integers.
                    v.setTag(R.id.tag_sleep_start_time, start_time);
                    v.setTag(R.id.tag_sleep_end_time, end_time);
                    if (listener != null) {
                        listener.onClick(v);
                    }
                } else {
                    ToastUtils.show(mContext, R.string.sleep_time_error_msg);
                }
            }
        });

        setContentView(fatherview);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

    }

    /**
     * Repositions both wheels to the given indices without checking them against each other.
     */
    public void setCurrntTime(int start_index, int end_index) {
        if (starth != null)
            starth.setCurrentItem(start_index);
        if (endh != null)
            endh.setCurrentItem(end_index);
    }
}
