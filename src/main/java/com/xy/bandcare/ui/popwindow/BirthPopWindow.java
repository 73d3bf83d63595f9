/*
 * Shows a DatePicker for a birth date that may not be later than today. BleDataleTool.getBirth
 * parses a date string into {year, month, day}, and the month is shifted down by one for the
 * picker. The picker's change listener keeps the shared times array in step with the picker. The
 * confirm button shifts the month back up, formats the array with StringUtils.getBirthForData and
 * tags the clicked view with the resulting string. setBirth reloads the picker from another string
 * using the same listener logic.
 */
package com.xy.bandcare.ui.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.xy.bandcare.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Calendar;

import my.base.library.utils.StringUtils;
import my.base.library.utils.ble.utils.BleDataleTool;

public class BirthPopWindow extends PopupWindow {


    private DatePicker datePicker ;
    private View fatherview;
    /**
     * Holds {year, month, day}, with the month 0-based while the picker is open; the constructor,
     * setBirth and both listeners write into it.
     */
    private int[] times = null;
    private Context context;

    public BirthPopWindow(Context context, View.OnClickListener listener, String brith) {
        super(context);
        this.context = context;
        times = BleDataleTool.getBirth(brith);
        // DatePicker months run from 0 to 11, so a parsed month of 5 becomes 4 before init.
        times[1] = times[1]-1;
        initViewZh(listener,times);

        setContentView(fatherview);
        setWidth(AbsListView.LayoutParams.MATCH_PARENT);
        setHeight(AutoUtils.getPercentHeightSize(600));
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

    }


    private void initViewZh(View.OnClickListener listener, int[] brith) {
        fatherview = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_birth, null);

        Button b = (Button) fatherview.findViewById(R.id.pop_dismiss);
        b.setOnClickListener(listener);

        datePicker = (DatePicker) fatherview.findViewById(R.id.datepicker);
        // brith is the same array as times here, so the picker opens on the parsed date.
        datePicker.init(brith[0], brith[1], brith[2], new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // A date after the present moment snaps the picker back to today, and times
                // records today instead of the picked date.
                if (isDateAfter(view)) {
                    final Calendar mCalendar = Calendar.getInstance();
                    view.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH), this);
                    times[0] = mCalendar.get(Calendar.YEAR);
                    times[1] = mCalendar.get(Calendar.MONTH);
                    times[2] = mCalendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    times[0] = year;
                    times[1] = monthOfYear;
                    times[2] = dayOfMonth;
                }
            }

            private boolean isDateAfter(DatePicker tempView) {
                final Calendar mCalendar = Calendar.getInstance();
                final Calendar tempCalendar = Calendar.getInstance();
                // The picked day is set to midnight and compared with the current instant, so
                // today is never after now and stays allowed, while tomorrow is rejected.
                tempCalendar.set(tempView.getYear(), tempView.getMonth(), tempView.getDayOfMonth(), 0, 0, 0);
                return tempCalendar.after(mCalendar);
            }
        });


        Button b1 = (Button) fatherview.findViewById(R.id.pop_sure);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the 0-based picker month back into the 1-based month the formatter
                // receives, so picker month 4 is passed as 5; the increment changes times itself.
                times[1] = times[1]+1;
                String birth = StringUtils.getBirthForData(times);
                v.setTag(birth);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

    }

    public void setBirth(String brith){
        if(datePicker!=null){
            times = BleDataleTool.getBirth(brith);
            times[1] = times[1]-1;
            // Applies the same rules as the constructor's listener, and the new listener replaces
            // the old one and writes into the newly parsed times array.
            datePicker.init(times[0],times[1],times[2], new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    if (isDateAfter(view)) {
                        final Calendar mCalendar = Calendar.getInstance();
                        view.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH), this);
                        times[0] = mCalendar.get(Calendar.YEAR);
                        times[1] = mCalendar.get(Calendar.MONTH);
                        times[2] = mCalendar.get(Calendar.DAY_OF_MONTH);
                    } else {
                        times[0] = year;
                        times[1] = monthOfYear;
                        times[2] = dayOfMonth;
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
