/*
 * Shows a popup for choosing an alarm time on two cyclic wheels, hours and minutes, starting from
 * a caller-supplied {hour, minute} pair. The constructor inflates the layout, then initView fills
 * the wheels and wires the buttons. The cancel button goes straight to the caller's listener,
 * while the confirm button first tags its view with the chosen pair. setCurrnTime moves the wheels
 * of an existing popup before it is shown again.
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

import java.util.ArrayList;

import my.base.library.utils.SystemUtils;

/**
 * 选择闹钟时间
 */

public class AlarmTimeWindow extends PopupWindow {


    private View fatherview;
    private WheelView wheel1;
    private WheelView wheel2;
    private int size;
    private int color;
    private Context context;


    public AlarmTimeWindow(Context context, View.OnClickListener listener, int[] times) {
        super(context);
        this.context = context;
        fatherview = LayoutInflater.from(context).inflate(R.layout.pop_alarm_time, null);
        setContentView(fatherview);
        initView(listener,times);
        setWidth(AbsListView.LayoutParams.MATCH_PARENT);
        setHeight(AbsListView.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

    }


    /**
     * times needs at least two entries: times[0] is a wheel index from 0 to 23 and times[1] one
     * from 0 to 59.
     */
    private void initView(View.OnClickListener listener, int[] times) {
        Button b = (Button) fatherview.findViewById(R.id.pop_dismiss);
        b.setOnClickListener(listener);

        String str = context.getResources().getString(R.string.wheel_hour);

        wheel1 = (WheelView) fatherview.findViewById(R.id.wheel1);

        ArrayList<String> list1 = new ArrayList<String>();

        int i;

        // Both branches build 24 labels in the same order, so index 0 is midnight and index 12 is
        // noon either way; hour 15 selects "15" plus the hour suffix in the first list and "PM 3"
        // in the second.
        if (SystemUtils.getTimeFormat(context)) {
            for (int i1 = 0; i1 < 24; i1++) {
                list1.add(i1+str);
            }
        }else{

            // Midnight is labelled AM 12 and noon PM 12, each followed by 1 to 11, which keeps the
            // 0 to 23 indexing of the other branch.
            list1.add("AM 12"+str);
            for (int i1 = 1; i1 <= 11; i1 ++){
                list1.add("AM "+i1+str);
            }

            list1.add("PM 12"+str);
            for (int i1 = 1; i1 < 12; i1++) {
                list1.add("PM "+i1+str);
            }

        }

        DataWheelAdapter adapter = new DataWheelAdapter(context, list1, R.layout.item_tv, R.id.tv_tv);
        wheel1.setViewAdapter(adapter);
        wheel1.setCyclic(true);
        wheel1.setCurrentItem(times[0]);

        wheel2 = (WheelView) fatherview.findViewById(R.id.wheel2);

        str = context.getResources().getString(R.string.wheel_min);
        ArrayList<String> list2 = new ArrayList<String>();
        for (i = 0; i < 60; i++) {
            list2.add(i+str);
        }

        DataWheelAdapter adapter1 = new DataWheelAdapter(context, list2, R.layout.item_tv, R.id.tv_tv);
        wheel2.setViewAdapter(adapter1);
        wheel2.setCyclic(true);
        wheel2.setCurrentItem(times[1]);


        Button b1 = (Button) fatherview.findViewById(R.id.pop_sure);
        // On confirm the two wheel positions are copied into a fresh array and set as the clicked
        // view's tag, so the listener reads {hour, minute} from v.getTag().
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] times = new int[2];
                times[0] = wheel1.getCurrentItem();
                times[1] = wheel2.getCurrentItem();
                v.setTag(times);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

    }

    /**
     * Takes the same {hour, minute} index pair as the constructor and only moves the wheels.
     */
    public void setCurrnTime(int[] times){
        if(wheel1!=null){
            wheel1.setCurrentItem(times[0]);
        }

        if(wheel2!=null){
            wheel2.setCurrentItem(times[1]);
        }

    }
}
