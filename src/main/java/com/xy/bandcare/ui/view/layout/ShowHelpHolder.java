/*
 * Shows one of two fixed help texts in a list row and passes taps on the whole row to a listener.
 * Index 0 shows the first text with the arrow image hidden, and any other index shows the second
 * text with the arrow visible. The row's click listener is installed once in the constructor and
 * reads the listener field at click time. So setListner can be called before or after binding.
 */
package com.xy.bandcare.ui.view.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xy.bandcare.R;
import com.zhy.autolayout.utils.AutoUtils;

/**
 *
 * 帮助列表项
 */

public class ShowHelpHolder extends RecyclerView.ViewHolder {

    protected TextView mTvMsg;
    private ImageView ivnext;
    private int text1 = R.string.main_help01;//文字内容
    private int text2 = R.string.main_help02;
    /**
     * Stays null until setListner is called, and row taps are ignored while it is null.
     */
    private View.OnClickListener listener=null;

    public ShowHelpHolder(View itemView) {
        super(itemView);

        AutoUtils.autoSize(itemView);
        mTvMsg = (TextView) itemView.findViewById(R.id.tv_msg);
        ivnext = (ImageView) itemView.findViewById(R.id.iv_next);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     *
     * @param index 要显示的帮助文本序号
     */
    public void showHelpMsgForIndex(int index) {
        // Both branches set the arrow's visibility explicitly, because a recycled row may still
        // carry the other index's state.
        if (index == 0) {
            ivnext.setVisibility(View.GONE);
            mTvMsg.setText(text1);
        } else {
            mTvMsg.setText(text2);
            ivnext.setVisibility(View.VISIBLE);
        }
    }

    public void setListner(View.OnClickListener listener){
        this.listener=listener;
    }
}
