/*
 * Shows a generic single-choice popup: a non-cyclic wheel lists the caller's strings, starting at
 * position currnt. The confirm button tags the clicked view with the selected position before
 * calling the shared listener. The cancel button reaches the same listener without a tag.
 * setCurrnIndex moves the wheel of a reused popup.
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

/**
 * 从列表中选择一项
 */

public class PopWindowForData extends PopupWindow {


    private View fatherview;
    private WheelView wheel;
    private ArrayList<String> list;

    public PopWindowForData(Context context, View.OnClickListener listener,ArrayList<String> list,int currnt) {
        super(context);

        fatherview = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_number, null);
        Button b = (Button) fatherview.findViewById(R.id.pop_dismiss);
        b.setOnClickListener(listener);



        wheel = (WheelView) fatherview.findViewById(R.id.pop_number_wheel);


        DataWheelAdapter dataWheelAdapter = new DataWheelAdapter(context, list, R.layout.item_tv, R.id.tv_tv);
        wheel.setViewAdapter(dataWheelAdapter);
        wheel.setCyclic(false);
        // currnt is a position in list, from 0 to list.size() - 1.
        wheel.setCurrentItem(currnt);


        Button b1 = (Button) fatherview.findViewById(R.id.pop_sure);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = wheel.getCurrentItem();
                // The caller gets a position rather than the string and reads the label from its
                // own list, so position 2 means list.get(2).
                v.setTag(count);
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


    public void setCurrnIndex(int index) {
        if(wheel!=null){
            wheel.setCurrentItem(index);
        }
    }
}
