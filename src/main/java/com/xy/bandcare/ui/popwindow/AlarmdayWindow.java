/*
 * Lists repeat days in a RecyclerView backed by selectDataForAlarmAdapter, seeded with the
 * caller's byte array. The confirm button reads the adapter's current array through getDay and
 * tags the clicked view with it before calling the shared listener. The cancel button calls that
 * listener with no tag. setCurrnDay hands a new array to the same adapter, so a reused popup shows
 * the new state.
 */
package com.xy.bandcare.ui.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.PopupWindow;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.adapter.selectDataForAlarmAdapter;

/**
 * 选择闹钟重复日期
 */

public class AlarmdayWindow extends PopupWindow {


    private View fatherview;

    private RecyclerView mRecyclerlist;
    private final LinearLayoutManager manager ;
    private selectDataForAlarmAdapter adapter;

    public AlarmdayWindow(Context context, View.OnClickListener listener,byte[] data) {
        super(context);
        fatherview = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_alarm_data, null);

        mRecyclerlist = (RecyclerView)fatherview.findViewById(R.id.recyclerlist);
        // The adapter holds the selection state, and the confirm handler reads it back from this
        // same instance.
        adapter= new selectDataForAlarmAdapter(data);
        manager = new LinearLayoutManager(context);
        mRecyclerlist.setLayoutManager(manager);
        mRecyclerlist.setAdapter(adapter);


        Button b = (Button) fatherview.findViewById(R.id.pop_dismiss);
        b.setOnClickListener(listener);


        Button b1 = (Button) fatherview.findViewById(R.id.pop_sure);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the constructor argument and is whatever the adapter returns
                // at the moment of the click.
                byte[] data  = adapter.getDay();
                v.setTag(data);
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



    public void setCurrnDay(byte[] repeat){
        if(null!=mRecyclerlist&&adapter!=null){
            adapter.setData(repeat);

        }

    }
}
