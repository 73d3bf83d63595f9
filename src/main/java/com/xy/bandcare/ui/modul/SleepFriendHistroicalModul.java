/*
 * Shows one friend's sleep record for a single day as a bar chart, with arrow controls that step
 * the day backward or forward. setTimeData supplies the starting date and bounds, initShowUi sets
 * up the list, adapter and chart styling, and showDataForType then draws the day. showDataForDay
 * queries DataManager for the day's data, feeds it to the adapter, colours one bar per sample by
 * sleep level, and labels the x axis with the hours of the friend's sleep window from
 * getDataXvalus. onNumber moves dayY, dayM and dayD one day at a time and redraws, but only once
 * setTimeData has set isinitdata.
 */
package com.xy.bandcare.ui.modul;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.xy.bandcare.R;
import com.xy.bandcare.data.cache.ShowSleepDataClass;
import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.utils.ConversionTool;
import com.xy.bandcare.ui.adapter.SleepDataAdpter;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;

import java.util.ArrayList;

import my.base.library.utils.StringUtils;
import my.base.library.utils.SystemUtils;
import my.base.library.utils.ble.utils.BleDataleTool;

public class SleepFriendHistroicalModul extends BaseModul {
    @Bind(R.id.tv_last)
    ImageView tvLast;
    @Bind(R.id.tv_next)
    ImageView tvNext;
    @Bind(R.id.tv_data)
    TextView mTvData;
    @Bind(R.id.chart1)
    BarChart mChart1;
    @Bind(R.id.layout_top)
    LinearLayout layoutTop;
    @Bind(R.id.recyclerlist)
    RecyclerView recyclerlist;
    @Bind(R.id.show_data)
    LinearLayout showData;


    /**
     * Both come from setTimeData: enddata is passed to the day query, and startdata is the lower
     * bound below which the back arrow is hidden.
     */
    private int startdata = 0;
    private int enddata = 0;
    private int color_bar = Color.rgb(197, 229, 233);


    private ArrayList<String> taglist = new ArrayList<>();

    private int type;
    private boolean isinitdata = false;
    /**
     * Bar colours by sleep level: dcolor for 3, mcolor for 2, scolor for both 1 and 0.
     */
    int dcolor = Color.rgb(137, 71, 212);
    int mcolor = Color.rgb(65, 150, 250);
    int scolor = Color.rgb(253, 124, 24);
    /**
     * Hour indices of the friend's sleep window; starttime may exceed endtime when the window
     * crosses midnight.
     */
    private int starttime;
    private int endtime;
    private GridLayoutManager lm;
    private int linecolor;
    private String[] sleepstate;
    private String user_id;
    public ShowSleepDataClass showdata;
    private SleepDataAdpter adpter;
    private int dayY;
    private int dayM;
    private int dayD;
    private String dayunit;
    private boolean unit;
    private FriendInfo info;

    /**
     * The launching intent must carry a FriendInfo under "currnt_friend_info"; its id and sleep
     * start and end times fix the user and hour window for every later query.
     */
    public SleepFriendHistroicalModul(BaseActivity activity, View rootView) {
        super(activity, rootView);
        info = (FriendInfo) activity.getIntent()
                .getSerializableExtra("currnt_friend_info");
        user_id = info.getFriend_id();
        starttime = ConversionTool.getSleepTimeIndex(info.getSleep_start_time());
        endtime = ConversionTool.getSleepTimeIndex(info.getSleep_end_time());
        lm = new GridLayoutManager(activity, 3);
        linecolor = activity.getResources().getColor(R.color.backgound_color);
        sleepstate = activity.getResources().getStringArray(R.array.sleepStates);
        taglist.add(activity.getString(R.string.sleep_state03));
        taglist.add(activity.getString(R.string.sleep_state02));
        taglist.add(activity.getString(R.string.sleep_state01));
        taglist.add(activity.getString(R.string.sleep_state04));
        dayunit = activity.getString(R.string.gogal_day_unit);
        unit = ConversionTool.getShowDistanceType();
    }

    /**
     * If setTimeData ran before this, the chosen day is drawn immediately; otherwise the chart
     * stays empty until setTimeData is followed by an arrow click.
     */
    @Override
    public void initShowUi() {
        recyclerlist.setLayoutManager(lm);
        adpter = new SleepDataAdpter(type);
        recyclerlist.setAdapter(adpter);
        initLable();
        if (isinitdata) {
            showDataForType();
        }
    }

    private void showDataForType() {
        mTvData.setText(StringUtils
                .getShowTitleDay(unit, dayY, dayM, dayD));
        mChart1.setVisibility(View.VISIBLE);
        // Restyles the chart and both axes before each draw, so the chart looks the same whichever
        // day is shown.
        initlable();
        showDataForDay();
    }

    private void showDataForDay() {
        initlableY();
        // The returned object supplies the per-sample sleep levels in data plus the isendData and
        // selectdata flags that decide which arrows are shown.
        showdata = DataManager.getInstantce().getSyncDataController().getSleepDataForDay(user_id,
                starttime, endtime, dayY, dayM, dayD, enddata);
        adpter.updateData(type, showdata);
        if (showdata.isendData) {
            tvNext.setVisibility(View.GONE);
        } else {
            tvNext.setVisibility(View.VISIBLE);
        }
        // Hides the back arrow once the selected position reaches startdata, so navigation cannot
        // go before the range set by setTimeData.
        if (showdata.selectdata <= startdata) {
            tvLast.setVisibility(View.GONE);
        } else {
            tvLast.setVisibility(View.VISIBLE);
        }
        ArrayList<String> xVals = getDataXvalus(starttime, endtime);
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        int[] colors = new int[showdata.data.length];
        // Each sample becomes one bar at x index i, with its sleep level as height; for example a
        // level of 2 gives a bar two units tall in mcolor.
        for (int i = 0; i < showdata.data.length; i++) {
            int d = showdata.data[i];
            yVals1.add(new BarEntry(d, i));
            if (d == 3) {
                colors[i] = dcolor;
            }
            if (d == 2) {
                colors[i] = mcolor;
            }
            if (d == 1) {
                colors[i] = scolor;
            }
            if (d == 0) {
                colors[i] = scolor;
            }
        }


        BarDataSet set1 = new BarDataSet(yVals1, "");
        set1.setBarSpacePercent(3f);
        set1.setValueTextColor(Color.WHITE);
        set1.setColors(colors);
        set1.setDrawValues(false);
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);
        BarData data = new BarData(xVals, dataSets);
        data.setValueTextColor(Color.WHITE);
        mChart1.setData(data);
        // animateXY restarts the bar animation on every redraw, so each day change animates again.
        mChart1.animateXY(1000, 3000);
        mChart1.invalidate();
    }

    /**
     * Fixes the left axis at 0 to 3 with four forced labels, so labels fall exactly on 0, 1, 2 and
     * 3 and the custom formatter can name each sleep level.
     */
    private void initlableY() {
        YAxis leftAxis = mChart1.getAxisLeft();
        leftAxis.setLabelCount(4, true);
        leftAxis.setAxisMaxValue(3f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setGridColor(color_bar);
        leftAxis.setDrawAxisLine(false);
    }

    private YAxisValueFormatter custom = new YAxisValueFormatter() {

        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            if (value == 0) {
                return "";
            } else if (value == 1) {
                return sleepstate[0];
            } else if (value == 2) {
                return sleepstate[1];
            } else if (value == 3) {
                return sleepstate[2];
            } else {
                return "";
            }
        }
    };

    private void initlable() {
        mChart1.setDrawBorders(false);
        mChart1.setBorderColor(Color.WHITE);
        mChart1.setDrawGridBackground(false);
        mChart1.setGridBackgroundColor(0x70ffffff);
        mChart1.setNoDataTextDescription("You need to provide data for the chart.");
        mChart1.setDrawValueAboveBar(true);

        mChart1.setDescription("");

        mChart1.setTouchEnabled(false);
        mChart1.setDragEnabled(false);
        mChart1.setScaleEnabled(false);
        mChart1.setPinchZoom(false);
        Legend mLegend = mChart1.getLegend();
        mLegend.setEnabled(false);


        XAxis xAxis = mChart1.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setAxisLineColor(color_bar);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLimitLinesBehindData(false);

        // The right axis uses the same 0 to 3 range as the left so both line up, but draws no
        // labels, lines or grid.
        YAxis rightAxis = mChart1.getAxisRight();
        rightAxis.setLabelCount(4, true);
        rightAxis.setSpaceTop(20f);
        rightAxis.setAxisMaxValue(3f);
        rightAxis.setAxisMinValue(0f);
        rightAxis.setGridColor(Color.TRANSPARENT);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setTextColor(Color.WHITE);
        rightAxis.setGridColor(Color.TRANSPARENT);

    }

    /**
     * Called once from initShowUi; it differs from initlable in using the resource colour
     * linecolor for the x axis line and in explicitly enabling the right axis.
     */
    private void initLable() {
        mChart1.setDrawBorders(false);
        mChart1.setBorderColor(Color.WHITE);
        mChart1.setDrawGridBackground(false);
        mChart1.setGridBackgroundColor(0x70ffffff);
        mChart1.setNoDataTextDescription("You need to provide data for the chart.");
        mChart1.setDrawValueAboveBar(true);

        mChart1.setDescription("");

        mChart1.setTouchEnabled(false);
        mChart1.setDragEnabled(false);
        mChart1.setScaleEnabled(false);
        mChart1.setPinchZoom(false);
        Legend mLegend = mChart1.getLegend();
        mLegend.setEnabled(false);


        XAxis xAxis = mChart1.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setAxisLineColor(linecolor);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLimitLinesBehindData(false);

        YAxis rightAxis = mChart1.getAxisRight();
        rightAxis.setLabelCount(4, true);
        rightAxis.setSpaceTop(20f);
        rightAxis.setAxisMaxValue(3f);
        rightAxis.setAxisMinValue(0f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setEnabled(true);
    }

    /**
     * Builds one label per hour in the sleep window; for starttime 22 and endtime 6 the length is
     * 8 and the hours are 22, 23, 0, 1, 2, 3, 4, 5. Equal start and end give an empty list.
     */
    public ArrayList<String> getDataXvalus(int starttime, int endtime) {
        ArrayList<String> xVals = new ArrayList<String>();
        int lenght = 0;
        // the sleep window may wrap past midnight
        if (starttime > endtime) {
            lenght = 24 - starttime + endtime;
        } else {
            lenght = endtime - starttime;
        }
        int[] data = new int[lenght];

        if (starttime > endtime) {
            // Fills hours from starttime up to 23 first, then continues from 0 up to endtime minus
            // one right after them.
            lenght = 24 - starttime;
            for (int i = 0; i < lenght; i++) {
                data[i] = starttime + i;
            }
            for (int i = 0; i < endtime; i++) {
                data[i + lenght] = i;
            }
        } else {
            for (int i = starttime; i < endtime; i++) {
                data[i - starttime] = i;
            }
        }
        // When SystemUtils.getTimeFormat returns true the raw hour numbers are used as labels.
        if (SystemUtils.getTimeFormat(activity)) {
            for (int i = 0; i < data.length; i++) {
                xVals.add(String.valueOf(data[i]));
            }
        } else {
            for (int i = 0; i < data.length; i++) {
                int d = data[i];
                // Otherwise hours use a twelve-hour style: 0 becomes "AM", 12 becomes "PM", hours
                // above 12 drop by 12, so 22 shows as "10" and 5 stays "5".
                if (d == 0) {
                    xVals.add("AM");
                } else if (d == 12) {
                    xVals.add("PM");
                } else if (d > 12) {
                    xVals.add(String.valueOf(d - 12));
                } else {
                    xVals.add(String.valueOf(d));
                }
            }

        }

        return xVals;

    }

    @OnClick({R.id.tv_last, R.id.tv_next})
    public void onNumber(View view) {
        boolean isnext=false;
        switch (view.getId()) {
            case R.id.tv_last:
                isnext = false;
                break;
            case R.id.tv_next:
                isnext = true;
                break;
        }
        // month and day are zero-based indices
        if (isnext) {
            // Moving forward from the last day of a month, which is the BleDataleTool.monthDays
            // count minus one, resets dayD to 0 and advances the month, rolling from month 11 into
            // month 0 of the next year.
            int lenght = BleDataleTool.monthDays(dayY, dayM);
            if (dayD == lenght - 1) {
                if (dayM == 11) {
                    dayY++;
                    dayM = 0;
                    dayD = 0;
                } else {
                    dayM += 1;
                    dayD = 0;
                }
            } else {
                dayD += 1;
            }
        } else {
            // Moving back from day 0 goes to the previous month's last index; from month 0 it
            // wraps to month 11 of the previous year with day index 30.
            if (dayD == 0) {
                if (dayM == 0) {
                    dayY -= 1;
                    dayM = 11;
                    dayD = 30;
                } else {
                    dayM -= 1;
                    // For example, from dayM 2 and dayD 0 this sets dayM to 1 and dayD to
                    // monthDays(dayY, 1) minus one.
                    dayD = BleDataleTool.monthDays(dayY, dayM) - 1;
                }
            } else {
                dayD -= 1;
            }
        }
        if (isinitdata) {
            showDataForType();
        }
    }

    /**
     * time must hold at least five values in the order year, month index, day index, enddata,
     * startdata. This only stores them and sets isinitdata; nothing is drawn until initShowUi or
     * an arrow click.
     */
    public void setTimeData(int[] time) {
        isinitdata = true;
        dayY = time[0];
        dayM = time[1];
        dayD = time[2];
        enddata = time[3];
        startdata = time[4];
    }
}
