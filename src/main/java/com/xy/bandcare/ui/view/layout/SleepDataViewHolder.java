/*
 * Renders one row of a sleep summary list: a title, a value and a divider line. showData takes a
 * type, where 0 means daily figures and any other value means monthly averages, and a position
 * from 0 to 3 that selects the row. Other positions leave the views unchanged. When isHaveData is
 * false, daily rows show " --- " and monthly rows show a formatted zero. Monthly durations go
 * through BandcareDataUtils.getSleepTime before formatting.
 */
package com.xy.bandcare.ui.view.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xy.bandcare.R;
import com.xy.bandcare.data.cache.ShowSleepDataClass;
import com.xy.bandcare.system.utils.BandcareDataUtils;

/**
 *
 * 睡眠列表项Holder
 * 控制及主导实现对列表项数据的渲染以及显示
 */

public class SleepDataViewHolder extends RecyclerView.ViewHolder {
    /**
     * Used to load the format strings that the values are formatted into.
     */
    Context context;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.tag_title)
    TextView tagTitle;
    @Bind(R.id.tag_data)
    TextView tagData;

    public SleepDataViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    /**
     * Applies the given colors once. The one-argument constructor keeps the colors from the
     * layout.
     */
    public SleepDataViewHolder(View view, int info_color, int title_color, int line_color) {
        super(view);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        line.setBackgroundColor(line_color);
        tagTitle.setTextColor(title_color);
        tagData.setTextColor(info_color);
    }

    public void showData(int type, int position, ShowSleepDataClass dataClass) {
        switch (type) {
            case 0:
                showDayData(position, dataClass);
                break;
            default:
                showMonthData(position, dataClass);
                break;
        }
    }

    private void showMonthData(int position, ShowSleepDataClass dataClass) {

        switch (position) {
            case 0:
                // The divider is hidden on the first and last rows and shown on the two middle
                // rows, in both modes.
                line.setVisibility(View.GONE);
                tagTitle.setText(R.string.tag_sleep_month_title01);
                if (dataClass.isHaveData) {
                    // getSleepTime's second element picks the format. When data[1] is 0, only
                    // data[0] goes into sleep_deep_unit1. Otherwise data[0] and data[1] both go
                    // into sleep_deep_unit2.
                    int data[] = BandcareDataUtils.getSleepTime(dataClass.averDeep);
                    if (data[1] == 0) {
                        tagData.setText(String.format(context.getString(R.string.sleep_deep_unit1), data[0]));
                    } else {
                        tagData.setText(String.format(context.getString(R.string.sleep_deep_unit2), data[0], data[1]));
                    }
                } else {
                    // Without data, the monthly rows still show a formatted zero rather than the
                    // dash the daily rows use.
                    tagData.setText(String.format(context.getString(R.string.sleep_deep_unit1), 0));
                }
                break;
            case 1:
                line.setVisibility(View.VISIBLE);
                tagTitle.setText(R.string.tag_sleep_month_title02);

                if (dataClass.isHaveData) {
                    int data[] = BandcareDataUtils.getSleepTime(dataClass.averModerate);
                    if (data[1] == 0) {
                        tagData.setText(String.format(context.getString(R.string.sleep_deep_unit1), data[0]));
                    } else {
                        tagData.setText(String.format(context.getString(R.string.sleep_deep_unit2), data[0], data[1]));
                    }
                } else {
                    tagData.setText(String.format(context.getString(R.string.sleep_deep_unit1), 0));
                }

                break;
            case 2:
                line.setVisibility(View.VISIBLE);
                tagTitle.setText(R.string.tag_sleep_month_title03);

                if (dataClass.isHaveData) {
                    int data[] = BandcareDataUtils.getSleepTime(dataClass.averShallow);
                    if (data[1] == 0) {
                        tagData.setText(String.format(context.getString(R.string.sleep_deep_unit1), data[0]));
                    } else {
                        tagData.setText(String.format(context.getString(R.string.sleep_deep_unit2), data[0], data[1]));
                    }
                } else {
                    tagData.setText(String.format(context.getString(R.string.sleep_deep_unit1), 0));
                }
                break;
            case 3:
                line.setVisibility(View.GONE);
                tagTitle.setText(R.string.tag_sleep_month_title04);
                if (dataClass.isHaveData) {
                    // Shows the goodday count in the gogal_day_unit format, or 0 when there is no
                    // data.
                    tagData.setText(String.format(context.getString(R.string.gogal_day_unit), dataClass.goodday));
                } else {
                    tagData.setText(String.format(context.getString(R.string.gogal_day_unit), 0));
                }
                break;
        }
    }

    private void showDayData(int position, ShowSleepDataClass dataClass) {
        switch (position) {
            case 0:
                line.setVisibility(View.GONE);
                tagTitle.setText(R.string.tag_sleep_title01);
                // Each daily figure is cast to int before formatting, so a fractional value loses
                // its fraction. For example, 2.9 is shown as 2.
                int data = (int) dataClass.numberDeep;
                if (dataClass.isHaveData) {
                    tagData.setText(String.format(context.getString(R.string.sleep_deep_unit1), data));
                } else {
                    tagData.setText(" --- ");
                }
                break;
            case 1:
                line.setVisibility(View.VISIBLE);
                tagTitle.setText(R.string.tag_sleep_title02);
                if (dataClass.isHaveData) {
                    tagData.setText(String.format(context.getString(R.string.sleep_deep_unit1), (int) dataClass.numberModerate));
                } else {
                    tagData.setText(" --- ");
                }
                break;
            case 2:
                line.setVisibility(View.VISIBLE);
                tagTitle.setText(R.string.tag_sleep_title03);
                if (dataClass.isHaveData) {
                    tagData.setText(String.format(context.getString(R.string.sleep_deep_unit1), (int) dataClass.numberShallow));
                } else {
                    tagData.setText(" --- ");
                }
                break;
            case 3:
                line.setVisibility(View.GONE);
                tagTitle.setText(R.string.tag_sleep_title04);
                // With data, states 1, 2 and 3 map to their own messages. Any other state, 0
                // included, shows sleep_state04.
                int states = dataClass.state;

                if (dataClass.isHaveData) {
                    if (states == 1) {
                        tagData.setText(R.string.sleep_state01);
                    } else if (states == 2) {
                        tagData.setText(R.string.sleep_state02);
                    } else if (states == 3) {
                        tagData.setText(R.string.sleep_state03);

                    } else {
                        tagData.setText(R.string.sleep_state04);
                    }
                } else {
                    tagData.setText(" --- ");
                }
                break;
        }
    }
}
