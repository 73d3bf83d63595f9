/*
 * Shows a popup whose wheel picks one entry from a caller-supplied list of strings, starting at a
 * given index. The confirm button stores the wheel's current index as the clicked view's tag and
 * forwards the click to the caller's listener. That listener also receives the cancel button's
 * clicks directly. An inner list adapter keeps its own selected row and colors that row
 * differently from the rest.
 */
package com.xy.bandcare.ui.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xy.bandcare.R;
import com.xy.bandcare.ui.view.wheel.DataWheelAdapter;
import com.xy.bandcare.ui.view.wheel.WheelView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class SexPopWindow extends PopupWindow {
    private View fatherview;
    private WheelView wheel;
    private ArrayList<String> list;

    /**
     * currnt is an index into list, not a value, and is the row the wheel starts on.
     */
    public SexPopWindow(Context context, final View.OnClickListener listener, ArrayList<String> list, int currnt) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fatherview = inflater.inflate(R.layout.pop_sex, null);
        this.list = list;

        Button button = (Button) fatherview.findViewById(R.id.pop_dismiss);
        // Cancel goes straight to the caller's listener, so that listener must tell the two
        // buttons apart, for example by view id. A null listener just clears the click handler.
        button.setOnClickListener(listener);
        Button butto2 = (Button) fatherview.findViewById(R.id.pop_sure);
        butto2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // wheel is read at click time, so assigning it further down is enough. The index,
                // for example 1 for the second entry, reaches the caller as an Integer tag on the
                // button.
                int count = wheel.getCurrentItem();
                v.setTag(count);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        wheel = (WheelView) fatherview.findViewById(R.id.pop_number_wheel);
        DataWheelAdapter adapter = new DataWheelAdapter(context, list, R.layout.item_tv, R.id.tv_tv);
        wheel.setViewAdapter(adapter);
        // Non-cyclic, so scrolling stops at the first and last entries instead of wrapping around.
        wheel.setCyclic(false);
        wheel.setCurrentItem(currnt);

        setContentView(fatherview);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets the window take key input and be dismissed by a
        // touch outside it.
        setFocusable(true);
        setOutsideTouchable(true);
        // Translucent black backdrop, with alpha 0xb0 over black.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

    }

    /**
     * Moves the wheel to index sex. sex is unboxed, so passing null throws a NullPointerException.
     */
    public void setCurrnSex(Integer sex) {
        if (wheel != null) {
            wheel.setCurrentItem(sex);
        }
    }

    /**
     * List adapter that tracks one selected row, currn, starting at 0. That row's text is drawn
     * black and every other row uses tv_text_color.
     */
    public class SexAdapter extends BaseAdapter {

        private List<String> list;
        private Context mcontext;
        private int currn = 0;


        public SexAdapter(Context context, List<String> sexs) {
            this.list = sexs;
            mcontext = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the string at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VH holder = null;
            // View recycling: a new row view gets a holder and click handler once, and a recycled
            // row reuses the holder stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_sex, parent, false);
                AutoUtils.autoSize(convertView);
                holder = new VH();
                holder.textView = (TextView) convertView.findViewById(R.id.tv_sex);
                holder.main = convertView.findViewById(R.id.item01);
                // The handler reads the row index from the clicked view's tag at click time. It
                // redraws only when the selection actually changes.
                holder.main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VH tag = (VH) v.getTag();
                        if (currn != tag.index) {
                            currn = tag.index;
                            notifyDataSetChanged();
                        }

                    }
                });
                convertView.setTag(holder);
            } else {
                holder = (VH) convertView.getTag();

            }
            // The index is rewritten on every bind because a recycled row may now show a different
            // position.
            holder.index = position;
            holder.textView.setText(list.get(position));
            if (currn == holder.index) {
                holder.textView.setTextColor(mcontext.getResources().getColor(R.color.black));
            } else {
                holder.textView.setTextColor(mcontext.getResources().getColor(R.color.tv_text_color));
            }
            return convertView;
        }

        /**
         * Sets the selection and redraws. There is no range check, so a value outside
         * 0..getCount()-1 simply highlights no row.
         */
        public void setCurrn(int currn) {
            this.currn = currn;
            this.notifyDataSetChanged();
        }

        public int getCurrn() {
            return currn;
        }

        public class VH {
            View main;
            int index;
            TextView textView;
        }

    }
}
