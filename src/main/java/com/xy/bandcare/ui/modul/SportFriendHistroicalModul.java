/*
 * Shows one friend's sport data for a single day as a bar chart across the hours, plus a
 * three-column grid of summary values and arrow images to step one day back or forward. The
 * constructor reads the friend from the activity intent, setTimeData supplies the date and its
 * limits, and initShowUi attaches the list adapter and draws when a date is already set. Each
 * redraw goes through showDataForType, which styles the chart, sets the title and calls
 * showDataForDay. That method fetches the day from the sync data controller, feeds the adapter,
 * toggles the arrows, scales the axes and loads the bars.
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
import com.xy.bandcare.R;
import com.xy.bandcare.data.cache.ShowSportDataClass;
import com.xy.bandcare.data.enity.FriendInfo;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.utils.ConversionTool;
import com.xy.bandcare.ui.adapter.SportFriendDataAdpter;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.view.YValueFormatter;

import java.util.ArrayList;

import my.base.library.utils.StringUtils;
import my.base.library.utils.SystemUtils;
import my.base.library.utils.ble.utils.BleDataleTool;

public class SportFriendHistroicalModul extends BaseModul {
    @Bind(R.id.tv_data)
    TextView mTvData;
    @Bind(R.id.tv_last)
    ImageView tvLast;
    @Bind(R.id.tv_next)
    ImageView tvNext;
    @Bind(R.id.chart1)
    BarChart mChart1;
    @Bind(R.id.layout_top)
    LinearLayout layoutTop;
    @Bind(R.id.recyclerlist)
    RecyclerView recyclerlist;
    @Bind(R.id.show_data)
    LinearLayout showData;
    /**
     * Used for the bars and also for the grid and axis lines.
     */
    private int color_bar = Color.rgb(197, 229, 233);
    /**
     * Replaced by every showDataForDay call and then read for the arrows, the axis maximum and the
     * bars.
     */
    public ShowSportDataClass shodata = null;
    /**
     * Set only by setTimeData; drawing and redrawing wait on it because the date fields are empty
     * until then.
     */
    private boolean isinitdata = false;
    private FriendInfo info;
    private String user_id;
    /**
     * Month and day are zero-based: onNumber wraps dayM between 0 and 11 and dayD between 0 and
     * monthDays minus one.
     */
    private int dayY;
    private int dayM;
    private int dayD;
    /**
     * Set to 0 in the constructor and not changed in this class; it picks the scale step in
     * initlableY and is passed to the adapter, the data query and the axis formatter.
     */
    private int type;
    /**
     * enddata goes into the data query, while startdata is compared with the fetched selectdata to
     * decide whether the back arrow shows.
     */
    private int enddata;
    private int startdata;
    private GridLayoutManager lm;
    private SportFriendDataAdpter adpter;
    private int gogal;
    private double weight;
    private boolean unit;
    private int linecolor;


    public SportFriendHistroicalModul(BaseActivity activity, View v) {
        super(activity, v);
        // The activity must be started with this serializable extra, since the next line reads
        // from it directly.
        info = (FriendInfo) activity.getIntent().getSerializableExtra("currnt_friend_info");
        user_id = info.getFriend_id();
        type = 0;
        lm = new GridLayoutManager(activity, 3);
        gogal = info.getRun_gogal();
        weight = info.getWeight();
        unit = ConversionTool.getShowDistanceType();
    }


    @Override
    public void initShowUi() {
        recyclerlist.setLayoutManager(lm);
        // The adapter is created only here, so showDataForDay cannot run before initShowUi.
        adpter = new SportFriendDataAdpter(type);
        recyclerlist.setAdapter(adpter);
        // setTimeData does not draw by itself; when it came first, the chart is drawn now.
        if (isinitdata) {
            showDataForType();
        }
    }

    /**
     * 根据类型显示数据.
     */
    public void showDataForType() {
        initLable();
        // The title is rebuilt from the current date on every redraw, so it follows onNumber
        // steps.
        mTvData.setText(StringUtils.getShowTitleDay(unit, dayY, dayM, dayD));
        showDataForDay();
    }


    /**
     * 默认UI效果.
     */
    private void initLable() {
        mChart1.setDrawBorders(false);
        mChart1.setBorderColor(0xFFFFFFFF);
        mChart1.setDrawGridBackground(false);
        mChart1.setGridBackgroundColor(0x70FFFFFF);
        mChart1.setNoDataTextDescription("");
        mChart1.setDrawValueAboveBar(true);
        mChart1.setDescription("");
        mChart1.setTouchEnabled(false);
        mChart1.setDragEnabled(false);
        mChart1.setScaleEnabled(false);// 关闭缩放
        mChart1.setPinchZoom(false);
        Legend mlend = mChart1.getLegend();
        mlend.setEnabled(false);
    }

    /**
     * 显示日数据.
     *
     */
    private void showDataForDay() {
        // The query takes the friend's goal and weight, the selected day and enddata, and returns
        // per-index values together with their max and the range flags.
        shodata = DataManager.getInstantce().getSyncDataController().getDayDataForSport(type, user_id, gogal, dayY, dayM, dayD, weight, enddata);
        adpter.updateData(type, shodata);
        // isendData hides the forward arrow at the last available day.
        if (shodata.isendData) {
            tvNext.setVisibility(View.GONE);
        } else {
            tvNext.setVisibility(View.VISIBLE);
        }
        // The back arrow hides once the fetched day is at or before startdata.
        if (shodata.selectdata <= startdata) {
            tvLast.setVisibility(View.GONE);
        } else {
            tvLast.setVisibility(View.VISIBLE);
        }
        // The axis range is set before the data so the bars are scaled against the rounded
        // maximum.
        initlableY(shodata.max);
        initLableX(shodata.type);
        ArrayList<String> xVals = new ArrayList<>();
        // Both label lists hold 25 entries for x indices 0 to 24: either a blank followed by 1 to
        // 24, or AM, 1 to 11, PM, 1 to 11, AM.
        if (SystemUtils.getTimeFormat(activity)) {
            xVals.add(" ");
            for (int i = 1; i <= 24; i++) {
                xVals.add(i + "");
            }
        } else {
            xVals.add("AM");  //0之后的
            for (int i = 1; i < 12; i++) {
                xVals.add(i + "");
            }
            xVals.add("PM");   //12
            for (int i = 1; i < 12; i++) {
                xVals.add(i + "");
            }
            xVals.add("AM");   //24
        }

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        // Every value of shodata.data except the last becomes a bar at its own index.
        for (int i = 0; i < shodata.data.length - 1; i++) {
            yVals1.add(new BarEntry(shodata.data[i], i));
        }
        // A zero-height entry is appended at index data.length after the plotted values.
        yVals1.add(new BarEntry(0f, shodata.data.length));
        BarDataSet set1;
        set1 = new BarDataSet(yVals1, "");
        set1.setBarSpacePercent(4f);
        set1.setColor(color_bar);
        set1.setValueTextColor(0xFFFFFFFF);
        set1.setDrawValues(false);
        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(xVals, set1);
        data.setValueTextColor(0xFFFFFFFF);
        mChart1.setData(data);
        // The X animation runs for 1000 ms and the Y animation for 3000 ms.
        mChart1.animateXY(1000, 3000);
        mChart1.invalidate();
    }

    /**
     * 底部显示.
     */
    private void initLableX(int type) {
        XAxis xAxis = mChart1.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(color_bar);
        xAxis.setTextColor(0xFFFFFFFF);
        xAxis.setAxisLineColor(color_bar);
        xAxis.setDrawLimitLinesBehindData(true);
    }

    /**
     * 解析左边显示
     */
    private void initlableY(int maxwater) {
        YAxis leftAxis;
        YAxis rightAxis;
        int max = maxwater;
        switch (type) {
            case 0:
                if (maxwater % 800 == 0) {
                    max = maxwater;
                } else {
                    max = (maxwater / 800 + 1) * 800;
                }
                if (max == 0) {
                    max = 800;
                }
                break;
            case 1:
                if (maxwater % (1500 * 6) == 0) {
                    max = maxwater;
                } else {
                    max = (maxwater / (1500 * 6) + 1) * (1500 * 6);
                }
                if (max == 0) {
                    max = 1500 * 6;
                }
                break;
            case 2:
                if (maxwater % (1500 * 60) == 0) {
                    max = maxwater;
                } else {
                    max = (maxwater / (1500 * 60) + 1) * (1500 * 60);
                }
                if (max == 0) {
                    max = 1500 * 60;
                }
                break;
        }
        leftAxis = mChart1.getAxisLeft();
        // Five forced labels split the range evenly, so a max of 2400 gives 0, 600, 1200, 1800 and
        // 2400.
        leftAxis.setLabelCount(5, true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        YAxisValueFormatter custom = new YValueFormatter(type);
        leftAxis.setAxisMaxValue(max);
        leftAxis.setAxisMinValue(0);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(0xFFFFFFFF);
        leftAxis.setGridColor(color_bar);
        // The right axis gets the same range but draws nothing, which keeps it from rescaling the
        // chart.
        rightAxis = mChart1.getAxisRight();
        rightAxis.setLabelCount(5, true);
        rightAxis.setAxisMaxValue(max);
        rightAxis.setAxisMinValue(0);
        rightAxis.setGridColor(0);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setTextColor(0xFFFFFFFF);
        rightAxis.setGridColor(0);
    }

    @OnClick({R.id.tv_last, R.id.tv_next})
    public void onNumber(View view) {
        // Any other id leaves isnext false and is handled as a step back.
        boolean isnext = false;
        switch (view.getId()) {
            case R.id.tv_last:
                isnext = false;
                break;
            case R.id.tv_next:
                isnext = true;
                break;
        }
        int lenght = 0;
        if (isnext) {
            // Forward from the last day of a month goes to day 0 of the next month, and from
            // December (11) to January 0 of the next year.
            lenght = BleDataleTool.monthDays(dayY, dayM);
            if (dayD == lenght - 1) {
                if (dayM == 11) {
                    dayY++;
                    dayM = 0;
                    dayD = 0;
                } else {
                    dayM++;
                    dayD = 0;
                }
            } else {
                dayD++;
            }
        } else {
            // Back from day 0 of January goes to index 30 of December in the previous year.
            // Otherwise it goes to the last day of the previous month, measured after dayM has
            // been decremented; for example, dayM 2 and dayD 0 give dayM 1 and dayD
            // monthDays(dayY, 1) - 1.
            if (dayD == 0) {
                if (dayM == 0) {
                    dayY--;
                    dayM = 11;
                    dayD = 30;
                } else {
                    dayM--;
                    dayD = BleDataleTool.monthDays(dayY, dayM) - 1;
                }
            } else {
                dayD--;
            }
        }
        // Limits are not checked here; the hidden arrows are what keep the date inside the range.
        if (isinitdata) {
            showDataForType();
        }
    }

    /**
     * tims holds year, zero-based month, day, end value and start value in that order, so it needs
     * at least five elements.
     */
    public void setTimeData(int[] tims) {
        isinitdata = true;
        dayY = tims[0];
        dayM = tims[1];
        dayD = tims[2];
        enddata = tims[3];
        startdata = tims[4];
    }
}
