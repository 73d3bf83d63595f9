/*
 * Shows a popup with one non-cyclic wheel for picking a goal. Type 2 loads the sit-up list from
 * ConversionTool and any other type loads the sport goal list. The matching ConversionTool lookup
 * turns the incoming goal value into the starting position. The confirm button tags its view with
 * the selected position, not the value, so the caller maps it back through the same list.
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
import com.xy.bandcare.system.utils.ConversionTool;
import com.xy.bandcare.ui.view.wheel.DataWheelAdapter;
import com.xy.bandcare.ui.view.wheel.WheelView;

import java.util.ArrayList;

/**
 * 选择目标值
 */

public class GogalPopWindow extends PopupWindow {


    private View fatherview;
    private WheelView wheel;
    private ArrayList<String> list;

    public GogalPopWindow(Context context, View.OnClickListener listener, int gogal,int type) {
        super(context);
        fatherview = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_number, null);
        Button b = (Button) fatherview.findViewById(R.id.pop_dismiss);
        b.setOnClickListener(listener);

        int index = 0;

        // Case 1 and default are identical, so an unknown type such as 0 behaves like type 1.
        switch (type){
            case 1:
                list =  ConversionTool.getSportGogalList();
                index = ConversionTool.getSportGogaLIndex(gogal);
                break;

            case 2:
                list =  ConversionTool.getSitUpAll();
                index = ConversionTool.getSituoIndex(gogal);
                break;


            default:
                list = ConversionTool.getSportGogalList();
                index = ConversionTool.getSportGogaLIndex(gogal);
                break;
        }


        wheel = (WheelView) fatherview.findViewById(R.id.pop_number_wheel);


        DataWheelAdapter adapter = new DataWheelAdapter(context, list, R.layout.item_tv, R.id.tv_tv);
        wheel.setViewAdapter(adapter);
        wheel.setCyclic(false);
        // index comes from the lookup for the chosen list, so the wheel starts on the entry for
        // the current goal.
        wheel.setCurrentItem(index);


        Button b1 = (Button) fatherview.findViewById(R.id.pop_sure);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = wheel.getCurrentItem();
                // The tag is an Integer position within list.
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


    /**
     * Expects a position in the current list, such as a result of getSportGogaLIndex, not a raw
     * goal value.
     */
    public void setCurrntIndex(int sportGogaLIndex) {
        if(wheel!=null){
            wheel.setCurrentItem(sportGogaLIndex);
        }
    }
}
