/*
 * Shows a user's stored sleep history in three modes: day mode draws a bar chart of sleep state
 * across the user's sleep window, and month and year modes draw a pie chart of good, general, poor
 * and unknown day counts. A list adapter shows the same data in each mode. The mode is held in
 * type, and each mode has its own date cursor: dayY/dayM/dayD, monthY/monthM or yearY. onclick
 * changes the mode, onNumber steps the cursor, and the picker popups set it directly. Each of
 * these then calls showDataForType, which queries DataManager again and redraws. initShowUi must
 * run after the view fields are bound, because it configures those views.
 */
package com.xy.bandcare.ui.modul;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.cache.ShowSleepDataClass;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.utils.ConversionTool;
import com.xy.bandcare.ui.adapter.SleepDataAdpter;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.popwindow.SelectDataPopWindow;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Calendar;

import my.base.library.utils.StringUtils;
import my.base.library.utils.SystemUtils;
import my.base.library.utils.ble.utils.BleDataleTool;

/**
 * 历史详情的modul
 */
public class SleepHistroicalModul extends BaseModul implements OnChartValueSelectedListener {

    /**
     * The three mode tabs; showDataForType gives the active one the selected background and makes
     * the other two transparent.
     */
    @Bind(R.id.layout_day)
    LinearLayout mLayoutDay;
    @Bind(R.id.layout_month)
    LinearLayout mLayoutMonth;
    @Bind(R.id.layout_year)
    LinearLayout mLayoutYear;
    /**
     * Previous and next arrows; each is hidden when the shown period reaches the start or end of
     * the available data.
     */
    @Bind(R.id.tv_last)
    ImageView tvLast;
    @Bind(R.id.tv_next)
    ImageView tvNext;
    /**
     * Title showing the current period; tapping it opens a date picker in day and month modes.
     */
    @Bind(R.id.tv_data)
    TextView mTvData;

    //柱状图
    @Bind(R.id.chart1)
    BarChart mChart1;


    //饼图
    @Bind(R.id.piechart)
    PieChart piechart;
    //月数据和年数据都使用饼图显示
    @Bind(R.id.layout_pic)
    LinearLayout piclayout;

    //列表视图
    @Bind(R.id.recyclerlist)
    RecyclerView recyclerlist;

    @Bind(R.id.show_data)
    LinearLayout showData;

    @Bind(R.id.tv_show_day)
    TextView showMsg;//点击饼图显示的天数

    /**
     * Result of the latest query for the current mode. The bar entries, the pie counts, the list
     * and the arrow visibility are all read from it.
     */
    public ShowSleepDataClass showdata; //数据源

    /**
     * Earliest date with synced data, in the same numbering that BleDataleTool.DateToF2KDate
     * produces. It is the lower bound for tvLast and for the pickers.
     */
    private int startdata = 0;//开始时间
    private int enddata = 0; //结束时间

    /**
     * Today's date in that same numbering; it becomes enddata, the upper bound passed to every
     * query and picker.
     */
    private int today = 0; //今天

    /**
     * Pie legend labels, in the same order as the entries built in initPicData (goodday, generday,
     * poorday, unkwonday). showMsgData uses the same index into this list.
     */
    private ArrayList<String> taglist=new ArrayList<String>();
    private int color_bar = Color.rgb(197, 229, 233);
    /**
     * Slice colours for pie indices 0 to 2, also used for bar states 3, 2 and then 1 and 0.
     */
    int dcolor = Color.rgb(137, 71, 212);//深睡
        int mcolor = Color.rgb(65, 150, 250);//浅睡
        int scolor = Color.rgb(253, 124, 24);//清醒
    // 自定义柱状图Y轴的样式
    private YAxisValueFormatter custom = new YAxisValueFormatter() {
        @Override
        public String getFormattedValue(float v, YAxis yAxis) {
            return v == 0 ? "" : v == 1 ? sleepstate[0] : v == 2 ? sleepstate[1] : v == 3 ? sleepstate[2] : "";
        }
    };

    private SleepDataAdpter adpter; //历史详情的列表适配器


    /**
     * Index of the last tapped pie slice, or -1 if none. It survives redraws so initPicData can
     * refresh the label text with the new counts.
     */
    private int select_index = -1;
    /**
     * The day and month pickers are created on first use and reused afterwards.
     */
    private SelectDataPopWindow selectDataPopWindow = null;
    private SelectDataPopWindow selectMonthPopWindow = null;

    /**
     * 0 = day, 1 = month, 2 = year. It selects both the layout and the query.
     */
    private int type = 0; //当前的type 日 月 年
    /**
     * The day cursor uses Calendar's zero-based month and a zero-based day of month, so the 15th
     * is stored as 14.
     */
    private int dayY;
    private int dayM;
    private int dayD;

    /**
     * Year and month keep their own cursors, so switching modes keeps the position reached in each
     * one.
     */
    private int yearY;

    private int monthY;
    private int monthM;

    private String user_id;
    /**
     * The user's sleep window in hours. It bounds the day query and the bar chart's x labels, and
     * it may wrap past midnight.
     */
    private int starttime;
    private int endtime;

    private GridLayoutManager lm;
    private String [] sleepstate;
    private String dayunit;
    /**
     * Passed to the StringUtils title formatters to choose the title format.
     */
    private boolean unit;

    public SleepHistroicalModul(BaseActivity activity, View view) {
        super(activity, view);

        // Starts every cursor on today. One is subtracted from the day of month to make it
        // zero-based, matching monthDays arithmetic in onNumber.
        Calendar calendar = Calendar.getInstance();
        dayY = calendar.get(Calendar.YEAR);
        dayM = calendar.get(Calendar.MONTH);
        dayD = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        today = BleDataleTool.DateToF2KDate(dayY, dayM, dayD);
        yearY = dayY;
        monthY = dayY;
        monthM = dayM;

        user_id = BaseApp.getCurrn_user().getUser_id();
        starttime = BaseApp.getCurrn_user().getSleep_start_time();
        endtime = BaseApp.getCurrn_user().getSleep_end_time();
        enddata = today;
        startdata = DataManager.getInstantce().getSyncDataController().getMinDataForSyncData(user_id);
        // -1 means the user has no synced data. The range then shrinks to today alone, so tvLast
        // stays hidden.
        if (startdata == -1) {
            startdata = enddata;
        }

        lm = new GridLayoutManager(activity, 3);
        // Labels for sleep states 1 to 3, used by the custom y-axis formatter.
        sleepstate = activity.getResources().getStringArray(R.array.sleepStates);
        taglist.add(activity.getString(R.string.sleep_state03));
        taglist.add(activity.getString(R.string.sleep_state02));
        taglist.add(activity.getString(R.string.sleep_state01));
        taglist.add(activity.getString(R.string.sleep_state04));
        dayunit = activity.getString(R.string.gogal_day_unit);

        unit = ConversionTool.getShowDistanceType();
    }

    @Override
    public void initShowUi() {
        recyclerlist.setLayoutManager(lm);
        adpter = new SleepDataAdpter(type);
        recyclerlist.setAdapter(adpter);
        initLable();
        showDataForType();
    }

    private void showDataForType() {
        // Highlights the active tab, writes the period title and shows either the bar chart or the
        // pie layout, then loads that mode's data.
        Drawable drawable = null;
        switch (type) {
            case 0:
                mLayoutDay.setBackgroundResource(R.drawable.layout_buttong_bt_sleep_selected);
                mLayoutMonth.setBackgroundColor(0);
                mLayoutYear.setBackgroundColor(0);
                mTvData.setText(StringUtils.getShowTitleDay(unit, dayY, dayM, dayD));
                drawable = activity.getResources().getDrawable(R.mipmap.calendar_icon);
                // A drawable set through setCompoundDrawables has no size until its bounds are
                // set, so without this line the calendar icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight()); //设置边界
                mTvData.setCompoundDrawables(null, null, drawable,null);  //设置右侧图片
                piclayout.setVisibility(View.GONE);
                mChart1.setVisibility(View.VISIBLE);
                showDataForDay();
                break;
            case 1:
                mLayoutMonth.setBackgroundResource(R.drawable.layout_buttong_bt_sleep_selected);
                mLayoutDay.setBackgroundColor(0);
                mLayoutYear.setBackgroundColor(0);
                mTvData.setText(StringUtils.getShowTitleMonth(unit, monthY, monthM));
                drawable = activity.getResources().getDrawable(R.mipmap.calendar_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight()); //设置边界
                mTvData.setCompoundDrawables(null, null, drawable,null);  //设置右侧图片
                piclayout.setVisibility(View.VISIBLE);
                mChart1.setVisibility(View.GONE);
                showDataForMonth();
                break;
            case 2:
                mLayoutYear.setBackgroundResource(R.drawable.layout_buttong_bt_sleep_selected);
                mLayoutMonth.setBackgroundColor(0);
                mLayoutDay.setBackgroundColor(0);
                mTvData.setText(StringUtils.getShowTitleYear(yearY));
                // Year mode drops the calendar icon because selectDataForShow has no year case, so
                // tapping the title does nothing there.
                mTvData.setCompoundDrawables(null, null, null,null);  //清除右侧图片
                piclayout.setVisibility(View.VISIBLE);
                mChart1.setVisibility(View.GONE);
                showDataForYear();
                break;
        }
    }

    private void showDataForYear() {
        // Clears the old pie and hides the slice label, since the counts being loaded no longer
        // match the old ones.
        piechart.clear();
        showMsg.setVisibility(View.GONE);
        //查询一年中每天的睡眠质量，
        showdata = DataManager.getInstantce().getSyncDataController().getSleepDataForYear(user_id,starttime, endtime, yearY, enddata);
        adpter.updateData(type, showdata);

        // The query reports whether this period reaches the last available data; if so, there is
        // no next arrow.
        if (showdata.isendData) {
            tvNext.setVisibility(View.GONE);
        } else {
            tvNext.setVisibility(View.VISIBLE);
        }
        // There is no previous arrow once the selected period starts at or before the earliest
        // synced date.
        if (showdata.selectdata <= startdata) {
            tvLast.setVisibility(View.GONE);
        } else {
            tvLast.setVisibility(View.VISIBLE);
        }

        initPicData(showdata);
    }

    /**
     * Same flow as the year view, but queries one month, keyed by monthY and zero-based monthM.
     */
    private void showDataForMonth() {
        piechart.clear();
        showMsg.setVisibility(View.GONE);
        showdata = DataManager.getInstantce().getSyncDataController().getSleepDataForMonth(user_id,starttime, endtime, monthY, monthM, enddata);
        adpter.updateData(type, showdata);

        if (showdata.isendData) {
            tvNext.setVisibility(View.GONE);
        } else {
            tvNext.setVisibility(View.VISIBLE);
        }
        if (showdata.selectdata <= startdata) {
            tvLast.setVisibility(View.GONE);
        } else {
            tvLast.setVisibility(View.VISIBLE);
        }
        initPicData(showdata);
    }

    private void initPicData(ShowSleepDataClass showdata) {

        // Clears the values of the existing data first, so old slices do not mix with the new
        // ones.
        if(piechart.getData()!=null){
            piechart.getData().clearValues();
        }

        ArrayList<Entry> entries = new ArrayList<Entry>();
        entries.add(new Entry(showdata.goodday, 0));
        entries.add(new Entry(showdata.generday, 1));
        entries.add(new Entry(showdata.poorday, 2));
        entries.add(new Entry(showdata.unkwonday, 3));
        // Refreshes the text of the previously selected slice with its new count. For example,
        // with select_index 2 the label shows poorday. The label stays hidden until the next tap,
        // because the callers set it to GONE.
        if (select_index != -1) {
            showMsgData(select_index, entries.get(select_index).getVal());
        }

        PieDataSet d = new PieDataSet(entries, "");

        // Colours follow entry order, and the unknown slice is white.
        d.setColors(new int[]{dcolor, mcolor, scolor, Color.WHITE});
        PieData mChartData = new PieData(taglist, d);
        mChartData.setValueFormatter(new PercentFormatter());
        //设置饼状图显示值的大小
        mChartData.setValueTextSize(11f);
        //设置饼状图显示值的颜色
        mChartData.setValueTextColor(Color.WHITE);
        // Slice values are never drawn on the chart; counts appear only through the tap label, and
        // percentages are only formatted.
        mChartData.setDrawValues(false);
        //把数据添加到饼图的方法调用
        piechart.setData(mChartData);
        piechart.animateY(900);

        Legend l = piechart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(3f);
        l.setYEntrySpace(0f);
        l.setTextColor(Color.WHITE);
        l.setYOffset(5f);
    }

    /**
     * 显示一整天的睡眠数据
     */
    private void showDataForDay() {
        // The y axis is reset on every day redraw so its 0 to 3 scale and labels stay fixed.
        initlableY();
        showdata = DataManager.getInstantce().getSyncDataController().getSleepDataForDay(user_id,starttime, endtime, dayY, dayM, dayD, enddata);
        adpter.updateData(type, showdata);
        if (showdata.isendData) {
            tvNext.setVisibility(View.GONE);
        } else {
            tvNext.setVisibility(View.VISIBLE);
        }
        if (showdata.selectdata <= startdata) {
            tvLast.setVisibility(View.GONE);
        } else {
            tvLast.setVisibility(View.VISIBLE);
        }

        // One x label per hour of the sleep window; each element of showdata.data becomes one bar
        // at the same index.
        ArrayList<String> xVals = getDataXvalus(starttime, endtime);
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        // State 3 uses dcolor, 2 uses mcolor, and 1 and 0 use scolor. Any other value keeps the
        // array's default 0, which is a transparent colour. For data {3,2,0} the bars are coloured
        // dcolor, mcolor, scolor.
        int colors[] = new int[showdata.data.length];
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

        // create a dataset and give it a type
        BarDataSet set1 = new BarDataSet(yVals1, "");
        set1.setBarSpacePercent(4f);
        set1.setValueTextColor(Color.WHITE);
        set1.setColors(colors);
        set1.setDrawValues(false);


        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);
        BarData data = new BarData(xVals, dataSets);
        data.setValueTextColor(Color.WHITE);
        mChart1.setData(data);
        // Starts the entry animation, then requests a redraw so the new data is drawn.
        mChart1.animateXY(1000, 3000);
        mChart1.invalidate();
    }

    /**
     * 初始化柱状图y坐标
     */
    private void initlableY() {
        YAxis leftAxis = mChart1.getAxisLeft();
        // Forces exactly four labels on a fixed 0 to 3 range, so the ticks land on 0, 1, 2 and 3
        // and match the cases in the custom formatter.
        leftAxis.setLabelCount(4, true); // force 4 labels
        leftAxis.setAxisMaxValue(3f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setGridColor(color_bar);
        leftAxis.setDrawAxisLine(false);
    }

    /**
     * 初始化柱状图就饼图
     */
    private void initLable() {
        // Touch is turned off on the bar chart, so only the pie reacts to taps, through this
        // class's value-selected listener.
        mChart1.setDrawBorders(false);
        mChart1.setBorderColor(Color.WHITE);
        mChart1.setDrawGridBackground(false);
        mChart1.setGridBackgroundColor(0x70FFFFFF);

        mChart1.setNoDataTextDescription("You need to provide data for the chart.");

        mChart1.setDrawValueAboveBar(true);
        mChart1.setDescription("");

        mChart1.setTouchEnabled(false);
        mChart1.setDragEnabled(false); // 是否可以拖拽
        mChart1.setScaleEnabled(false); // 是否可以缩放

        mChart1.setPinchZoom(false);// 如果禁用,扩展可以在x轴和y轴分别完成

        mChart1.getLegend().setEnabled(false);

        XAxis xAxis = mChart1.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setAxisLineColor(color_bar);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLimitLinesBehindData(false);

        YAxis rightAxis = mChart1.getAxisRight();
        // The right axis uses the same fixed 0 to 3 range as the left one but draws nothing.
        rightAxis.setLabelCount(4, true);
        // 设置轴在图表之前的空间百分比。
        rightAxis.setSpaceTop(20f);
        rightAxis.setAxisMaxValue(3f);
        rightAxis.setAxisMinValue(0f);
        rightAxis.setGridColor(0x00000000);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setTextColor(Color.WHITE);
        rightAxis.setGridColor(0x00000000);

        piechart.setUsePercentValues(true);//设置百分比显示
        piechart.setDescription("");
        // The pie's extra offsets are scaled with AutoUtils percentage sizes, so they follow the
        // screen size.
        piechart.setExtraOffsets(AutoUtils.getPercentWidthSize(20), AutoUtils.getPercentHeightSize(10), AutoUtils.getPercentWidthSize(5), AutoUtils.getPercentHeightSize(5));

        piechart.setDragDecelerationFrictionCoef(0.95f);
        // Tapping a slice calls onValueSelected, and tapping empty space calls onNothingSelected.
        piechart.setOnChartValueSelectedListener(this);

        piechart.setDescription("");

        piechart.setHoleRadius(40f);

        piechart.setDrawSliceText(false);
        piechart.setTransparentCircleRadius(20f);

        piechart.setUsePercentValues(true);
        piechart.setDrawCenterText(false);
        piechart.setDrawHoleEnabled(false);
        piechart.setDrawCenterText(false);
    }


    public ArrayList<String> getDataXvalus(int starttime, int endtime) {
        //生成X轴的小时标签，睡眠时段可能跨越午夜
        ArrayList<String> xVals = new ArrayList<String>();

        int[] data = null;
        int lenght = 0;
        // Window across midnight: length = 24 - start + end. For start 22 and end 7 that is 9
        // hours: 22, 23, 0 to 6. When start equals end the length is 0 and the list is empty.
        if (starttime > endtime) {
            lenght = (24 - starttime + endtime);
        } else {
            lenght = endtime - starttime;
        }
        data = new int[lenght];
        if (starttime > endtime) {
            // Fills the hours before midnight first, then continues from 0 in the slots that
            // remain.
            lenght = 24 - starttime;
            for (int i = 0; i < lenght; i++) {
                data[i] = starttime + i;
            }
            for (int i = 0; i < (data.length - lenght); i++) {
                data[i + lenght] = i;
            }

        } else {
            for (int i = starttime; i < (endtime); i++) {
                data[i - starttime] = i;
            }
        }
        // In 12-hour mode, 0 shows as "AM" and 12 as "PM"; later hours have 12 subtracted, so 22
        // shows "10".
        boolean is24 = SystemUtils.getTimeFormat(activity);
        if (is24) {
            for (int i = 0; i < data.length; i++) {
                xVals.add(String.valueOf(data[i]));
            }
        } else {
            for (int i = 0; i < data.length; i++) {
                int d = data[i];
                if (d == 0) {
                    xVals.add("AM");
                } else if (d == 12) {
                    xVals.add("PM");
                } else if (d > 12) {
                    xVals.add(String.valueOf((d - 12)));
                } else {
                    xVals.add(String.valueOf(d));
                }
            }
        }

        return xVals;
    }

    @OnClick({R.id.layout_day, R.id.layout_month, R.id.layout_year, R.id.tv_data})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.layout_day://查看日详情
                type = 0;
                showDataForType();
                break;
            case R.id.layout_month://查看月详情
                type = 1;
                showDataForType();
                break;
            case R.id.layout_year: //查看年详情
                type = 2;
                showDataForType();
                break;
        }
    }

    @Override
    public void onValueSelected(Entry entry, int i, Highlight highlight) {
        showMsgData(entry.getXIndex(), entry.getVal());
        showMsg.setVisibility(View.VISIBLE);
    }

    /**
     * Records the index and writes label:count using dayunit as the format pattern. For example,
     * index 0 with val 5 gives taglist.get(0) + ":" + the pattern filled with 5. An index outside
     * 0 to 3 is still stored, but the text is left unchanged.
     */
    private void showMsgData(int index, float val) {
        select_index = index;
        int time;
        if (index == 0) {
            time = (int) val;
            String showmsg = taglist.get(0) + ":" + String.format(dayunit, time);
            showMsg.setText(showmsg);
        }
        if (index == 1) {
            time = (int) val;
            String showmsg = taglist.get(1) + ":" + String.format(dayunit, time);
            showMsg.setText(showmsg);
        }

        if (index == 2) {
            time = (int) val;
            String showmsg = taglist.get(2) + ":" + String.format(dayunit, time);
            showMsg.setText(showmsg);
        }

        if (index == 3) {
            time = (int) val;
            String showmsg = taglist.get(3) + ":" + String.format(dayunit, time);
            showMsg.setText(showmsg);
        }
    }

    @Override
    public void onNothingSelected() {
        // Only hides the label; select_index keeps the last slice, so its text returns on the next
        // redraw.
        showMsg.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_last, R.id.tv_next})
    public void onNumber(View image) {
        //true代表下一个
        boolean isnext = false;
        switch (image.getId()) {
            case R.id.tv_last:
                isnext = false;
                break;
            case R.id.tv_next:
                isnext = true;
                break;
        }
        switch (type) {
            case 0:
                int lenght = 0;
                if (isnext) {//下一天
                    // dayD is zero-based, so the last day is length - 1. For example, on 31
                    // January (dayD 30, length 31) the cursor moves to February with dayD 0.
                    // December rolls over into the next year.
                    lenght = BleDataleTool.monthDays(dayY, dayM);
                    if (dayD == (lenght - 1)) {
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
                    // From the first day of January it goes to 31 December of the previous year,
                    // stored as dayD 30. In any other month it takes the previous month's length
                    // minus one.
                    if (dayD == 0) {
                        if (dayM == 0) {
                            dayY--;
                            dayM = 11;
                            dayD = 30;
                        } else {
                            dayM--;
                            lenght = BleDataleTool.monthDays(dayY, dayM);
                            dayD = lenght - 1;
                        }
                    } else {
                        dayD--;
                    }
                }
                break;
            case 1:
                if (isnext) {
                    // Months are zero-based, so 11 is December; going forward from it moves to
                    // month 0 of the next year, and going back from 0 mirrors this.
                    if (monthM == 11) {
                        monthM = 0;
                        monthY++;
                    } else {
                        monthM++;
                    }
                } else {
                    if (monthM == 0) {
                        monthM = 11;
                        monthY--;
                    } else {
                        monthM--;
                    }
                }
                break;
            case 2:
                if (isnext) {
                    yearY++;
                } else {
                    yearY--;
                }
                break;
        }
        // Redraws the current mode, which runs a new query and updates the arrows for the new
        // cursor.
        showDataForType();
    }

    @OnClick(R.id.tv_data)
    public void selectDataForShow() {
        switch (type) {
            case 0:
                int[] data = null;
                // The popup is built once with the initial cursor; setDataTime below resets it to
                // the current cursor each time it opens.
                data = new int[]{dayY, dayM, dayD};
                if (selectDataPopWindow == null) {
                    selectDataPopWindow = new SelectDataPopWindow(mTvData, activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the confirm button applies a choice. Any click on the popup,
                            // including confirm, dismisses it afterwards.
                            if (v.getId() == R.id.pop_sure) {
                                // The confirm button's tag holds year, month and day, which are
                                // copied straight into the day cursor. So they must use the same
                                // zero-based month and day.
                                int[] times = (int[]) v.getTag();
                                dayY = times[0];
                                dayM = times[1];
                                dayD = times[2];
                                showDataForType();
                            }
                            if (selectDataPopWindow != null) {
                                selectDataPopWindow.dismiss();
                            }
                        }
                    }, data, startdata, enddata, false);
                }
                selectDataPopWindow.setDataTime(data, false);
                selectDataPopWindow.showAtLocation(mTvData, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case 1:
                data = null;
                // Month mode passes 0 as the day and true as the flag, and only reads year and
                // month back from the result.
                data = new int[]{monthY, monthM, 0};
                if (selectMonthPopWindow == null) {
                    selectMonthPopWindow = new SelectDataPopWindow(mTvData, activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.pop_sure) {
                                int[] times = (int[]) v.getTag();
                                monthY = times[0];
                                monthM = times[1];
                                showDataForType();
                            }
                            if (selectMonthPopWindow != null) {
                                selectMonthPopWindow.dismiss();
                            }
                        }
                    }, data, startdata, enddata, true);
                }
                selectMonthPopWindow.setDataTime(data, true);
                selectMonthPopWindow.showAtLocation(mTvData, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }
}
