/*
 * Shows a popup with one non-cyclic wheel of alarm type labels taken from the caller's array.
 * Types are 1-based outside the popup and wheel positions are 0-based inside it. The constructor
 * and setCurrntType therefore subtract one, and the confirm button adds one back before tagging
 * its view and calling the shared listener.
 */
package com.xy.bandcare.ui.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.PopupWindow;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.view.wheel.DataWheelAdapter;
import com.xy.bandcare.ui.view.wheel.WheelView;

/**
 * 选择闹钟类型
 */

public class AlarmTypeWindow extends PopupWindow {


    private View fatherview;
    private WheelView wheel1;

    public AlarmTypeWindow(Context context, View.OnClickListener listener, String[] arrtype, int type) {
        super(context);
        fatherview = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_alarm_type, null);
        Button b = (Button) fatherview.findViewById(R.id.pop_dismiss);
        b.setOnClickListener(listener);

        context.getResources().getString(R.string.wheel_hour);

        wheel1 = (WheelView) fatherview.findViewById(R.id.wheel1);

        DataWheelAdapter adapter = new DataWheelAdapter(context, arrtype, R.layout.item_tv, R.id.tv_tv);
        wheel1.setViewAdapter(adapter);
        // Non-cyclic, so scrolling stops at the first and last label.
        wheel1.setCyclic(false);
        // Type 3, for example, selects wheel item 2, the third label in arrtype.
        wheel1.setCurrentItem(type-1);


        Button b1 = (Button) fatherview.findViewById(R.id.pop_sure);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is an Integer holding the 1-based type, so item 2 comes back as 3.
                v.setTag(wheel1.getCurrentItem()+1);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });


        setContentView(fatherview);
        setWidth(AbsListView.LayoutParams.MATCH_PARENT);
        setHeight(AbsListView.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

    }

    public void setCurrntType(int type){
        if(wheel1!=null){
            wheel1.setCurrentItem(type-1);
        }
    }
}
