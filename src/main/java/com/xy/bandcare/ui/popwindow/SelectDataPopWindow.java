/*
 * Shows a DatePicker limited to a range given by two integer dates, which
 * BleDataleTool.F2KDateToTimes turns into {year, month, day} arrays. The selected date lives in
 * times, which holds the day one lower than the picker shows. setDataTime adds one when it loads
 * the picker, and the change listener subtracts one when it stores a pick. The confirm button tags
 * the clicked view with times, and dismiss also hides the soft keyboard.
 */
package com.xy.bandcare.ui.popwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.xy.bandcare.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Locale;

import my.base.library.utils.ble.utils.BleDataleTool;

public class SelectDataPopWindow extends PopupWindow {


    private DatePicker datePicker ;
    private View fatherview;
    /**
     * Holds {year, 0-based month, day minus one} and is shared by setDataTime, the change listener
     * and the confirm handler.
     */
    private int[] times = null;
    private int[] starttimes;
    private int[] endtimes;
    private final Context mContext;
    private final View view;

    /**
     * brith is copied into a new times array, so later picks leave the caller's array alone;
     * starttimes and endtimes must be set before initViewZh reads them.
     */
    public SelectDataPopWindow(View view ,Context context, View.OnClickListener listener, int[] brith, int start, int end,boolean isshowDay) {
        super(context);
        this.mContext = context;
        this.view = view;
        final Configuration config = context.getResources().getConfiguration();
        final Locale locale = config.locale;
        locale.getLanguage();

        starttimes = BleDataleTool.F2KDateToTimes(start);
        endtimes = BleDataleTool.F2KDateToTimes(end);
        times = new int[3];
        times[0] = brith[0];
        times[1] = brith[1];
        times[2] = brith[2];


        initViewZh(context,listener,times,isshowDay);



        setContentView(fatherview);
        setWidth(AbsListView.LayoutParams.MATCH_PARENT);
        setHeight(AutoUtils.getPercentHeightSize(600));
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

    }


    private void initViewZh(Context context,View.OnClickListener listener, int[] brith,boolean isshowDay) {
        fatherview = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_selectday, null);

        Button b = (Button) fatherview.findViewById(R.id.pop_dismiss);
        b.setOnClickListener(listener);

        datePicker = (DatePicker) fatherview.findViewById(R.id.datepicker);

        //设置最小日期
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() zeroes seconds and milliseconds, so the minimum is 00:00 on the start day plus
        // one, matching the day offset kept in times.
        calendar.set(starttimes[0], starttimes[1], starttimes[2] + 1,0 ,0);
        datePicker.setMinDate(calendar.getTimeInMillis());

        //设置最大日期
        calendar.clear();
        // The maximum is 23:59 on the end day plus one, so that whole day stays selectable.
        calendar.set(endtimes[0], endtimes[1], endtimes[2] + 1,23 ,59);
        datePicker.setMaxDate(calendar.getTimeInMillis());

        setDataTime(brith,isshowDay);

        new DateFormat();


        Button b1 = (Button) fatherview.findViewById(R.id.pop_sure);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is times itself, so the listener receives the live array.
                v.setTag(times);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hiding the keyboard needs a window token, which comes from the view given to the
        // constructor.
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void setDataTime(int[] data,boolean isshowDay){
        if(datePicker!=null){
            // The day column is hidden only when isshowDay is true, leaving year and month; if the
            // reflective lookup fails, the exception is printed and the day column stays.
            if(isshowDay){
                // 通过反射隐藏日期选择器中的"日"列
                try {
                    Field daySpinner = datePicker.getClass().getDeclaredField("mDaySpinner");
                    daySpinner.setAccessible(true);
                    ((View) daySpinner.get(datePicker)).setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            times[0] = data[0];
            times[1] = data[1];
            times[2] = data[2];
            // For example, data {y, 5, 14} opens the picker on day 15 of 0-based month 5, and
            // picking day 20 then stores times[2] = 19.
            datePicker.init(data[0], data[1], data[2]+1, new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // A pick after now resets the picker to today and stores today's values with
                    // the same minus-one day.
                    if (isDateAfter(view)) {
                        final Calendar mCalendar = Calendar.getInstance();
                        view.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH), this);
                        times[0] = view.getYear();
                        times[1] = view.getMonth();
                        times[2] = view.getDayOfMonth()-1;
                    } else {
                        times[0] = year;
                        times[1] = monthOfYear;
                        times[2] = dayOfMonth-1;
                    }
                }

                private boolean isDateAfter(DatePicker tempView) {
                    final Calendar mCalendar = Calendar.getInstance();
                    final Calendar tempCalendar = Calendar.getInstance();
                    tempCalendar.set(tempView.getYear(), tempView.getMonth(), tempView.getDayOfMonth(), 0, 0, 0);
                    return tempCalendar.after(mCalendar);
                }
            });
        }
    }
}
