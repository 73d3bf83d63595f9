/*
 * Builds a popup with three tappable rows from pop_add_friend. All three rows report to the one
 * click listener the caller passes in, so the caller tells them apart by the clicked view. The
 * popup wraps its content and closes on an outside touch.
 */
package com.xy.bandcare.ui.popwindow;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.xy.bandcare.R;

/**
 * 添加好友弹窗
 */

public class AddFriendWindow extends PopupWindow {


    private View fatherview;

    public AddFriendWindow(Context context, View.OnClickListener listener){
        super(context);
        fatherview = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_add_friend,null);
        // None of the rows sets a tag, so the view id is the only thing that separates layout01,
        // layout02 and layout03 inside the shared listener.
        LinearLayout bt = (LinearLayout)fatherview.findViewById(R.id.layout01);
        bt.setOnClickListener(listener);
        LinearLayout bt1 = (LinearLayout) fatherview.findViewById(R.id.layout02);
        bt1.setOnClickListener(listener);
        LinearLayout bt2 = (LinearLayout) fatherview.findViewById(R.id.layout03);
        bt2.setOnClickListener(listener);


        setContentView(fatherview);
        setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);

        // Focus, outside touch and a non-null background drawable together let a touch outside the
        // popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

    }

}
