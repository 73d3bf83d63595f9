/*
 * Shows the current user's sport history as a bar chart and a list for a chosen day, month or
 * year. The constructor sets each period cursor to the current date and reads the user's goal and
 * weight. It also fixes the range of dates with synced data. initShowUi attaches the adapter and
 * draws the first view through showDataForType, which every handler calls again after changing
 * type or a cursor. Each loader asks the sync-data controller for a ShowSportDataClass and feeds
 * it to the adapter. It then rescales the axes, toggles the previous and next arrows, and rebuilds
 * the chart entries. Tab clicks, arrow clicks and the picker all change the shared fields type,
 * day*, month* and year*.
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
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.xy.bandcare.BaseApp;
import com.xy.bandcare.R;
import com.xy.bandcare.data.cache.ShowSportDataClass;
import com.xy.bandcare.system.data.DataManager;
import com.xy.bandcare.system.utils.ConversionTool;
import com.xy.bandcare.ui.adapter.SportDataAdpter;
import com.xy.bandcare.ui.base.BaseActivity;
import com.xy.bandcare.ui.base.modul.BaseModul;
import com.xy.bandcare.ui.popwindow.SelectDataPopWindow;
import com.xy.bandcare.ui.view.YValueFormatter;

import java.util.ArrayList;
import java.util.Calendar;

import my.base.library.utils.StringUtils;
import my.base.library.utils.SystemUtils;
import my.base.library.utils.ble.utils.BleDataleTool;

public class SportHistroicalModul extends BaseModul {
	@Bind(R.id.layout_day) LinearLayout mLayoutDay;
	@Bind(R.id.layout_month) LinearLayout mLayoutMonth;
	@Bind(R.id.layout_year) LinearLayout mLayoutYear;
	@Bind(R.id.tv_last) ImageView tvLast;
	@Bind(R.id.tv_next) ImageView tvNext;
	@Bind(R.id.tv_data) TextView mTvData;
	@Bind(R.id.chart1) BarChart mChart1;
	@Bind(R.id.recyclerlist) RecyclerView recyclerlist;
	@Bind(R.id.show_data) LinearLayout showData;
	
	private SportDataAdpter adpter;
	/**
	 * startdata and enddata are the earliest synced date and today, in BleDataleTool's date
	 * encoding. They hide tvLast and bound both pickers.
	 */
	private int startdata=0;
	private int enddata=0;
	private int today=0;
	public ShowSportDataClass shodata = null;
	private int color_bar = Color.rgb(197, 229, 233);
	
	private SelectDataPopWindow selectDataPopWindow=null;
	private SelectDataPopWindow selectMonthPopWindow=null;
	/**
	 * 0 selects the day view, 1 the month view and 2 the year view. The loaders, initlableY,
	 * onNumber and selectDataForShow all read it.
	 */
	private int type=0;
	/**
	 * The day, month and year views keep separate cursors, so switching tabs keeps each view's own
	 * selection. Months are zero-based as Calendar returns them.
	 */
	private int dayY;
	private int dayM;
	private int dayD;
	private int yearY;
	private int monthY;
	private int monthM;
	private String user_id;
	private int gogal;
	private double weight;
	private GridLayoutManager lm;
	private int linecolor;
	/**
	 * Distance display choice from ConversionTool. The day and month titles take it when they are
	 * formatted.
	 */
	private boolean unit;
	
	public SportHistroicalModul(BaseActivity mActivity, View mView) {
		super(mActivity,mView);
		
		Calendar calendar = Calendar.getInstance();
		dayY = calendar.get(Calendar.YEAR);
		dayM = calendar.get(Calendar.MONTH);
		// The day is stored zero-based, matching the dayD==0 and monthDays-1 checks in onNumber.
		// On the 15th, dayD is 14.
		dayD = calendar.get(Calendar.DATE)-1;
		today = BleDataleTool.DateToF2KDate(dayY, dayM, dayD);
		yearY = dayY;
		monthY = dayY;
		monthM = dayM;
		
		user_id = BaseApp.getCurrn_user().getUser_id();
		gogal = BaseApp.getCurrn_user().getRun_gogal();
		weight = BaseApp.getCurrn_user().getWeight();
		enddata=today;
		// -1 means the user has no synced data. The range then shrinks to today alone, so tvLast
		// starts hidden.
		startdata = DataManager.getInstantce().getSyncDataController().getMinDataForSyncData(user_id);
		if(startdata==-1){
			startdata = enddata;
		}
		// The list shows its items in three columns.
		lm=new GridLayoutManager(mActivity, 3);
		linecolor = 0xFFFFFFFF;
		unit = ConversionTool.getShowDistanceType();
	}
	
	
	@Override
	public void initShowUi() {
		// The views must already be bound. The adapter is created before showDataForType because
		// every loader calls adpter.updateData.
		recyclerlist.setLayoutManager(lm);
		adpter = new SportDataAdpter(type);
		recyclerlist.setAdapter(adpter);
		showDataForType();
	}
	
	
	
	/**
	 * The chart is reset, the chosen tab is highlighted and the other two are made transparent.
	 * Then the title is set and the matching loader runs. Only the day and month titles get the
	 * calendar icon, since selectDataForShow has no picker for years.
	 */
	private void showDataForType() {
		initLable();
		Drawable drawable=null;
		switch (type) {
		case 0:
			mLayoutDay.setBackgroundResource(R.drawable.layout_buttong_bt_selected);
			mLayoutMonth.setBackgroundColor(0);
			mLayoutYear.setBackgroundColor(0);
			mTvData.setText(StringUtils.getShowTitleDay(unit,dayY, dayM, dayD));
			drawable = activity.getResources().getDrawable( R.mipmap.calendar_icon);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			mTvData.setCompoundDrawables(null, null, drawable, null);
			showDataForDay();
			break;
		case 1:
			mLayoutMonth.setBackgroundResource(R.drawable.layout_buttong_bt_selected);
			mLayoutDay.setBackgroundColor(0);
			mLayoutYear.setBackgroundColor(0);
			mTvData.setText(StringUtils.getShowTitleMonth(unit,monthY, monthM));
			drawable = activity.getResources().getDrawable( R.mipmap.calendar_icon);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			mTvData.setCompoundDrawables(null, null, drawable, null);
			showDataForMonth();
			break;
		case 2:
			mLayoutYear.setBackgroundResource(R.drawable.layout_buttong_bt_selected);
			mLayoutMonth.setBackgroundColor(0);
			mLayoutDay.setBackgroundColor(0);
			mTvData.setText(StringUtils.getShowTitleYear(yearY));
			mTvData.setCompoundDrawables(null, null, null, null);
			showDataForYear();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * The x labels are a blank followed by 1..n. A zero bar at x=0 shifts data[i-1] to x=i under
	 * label i, so 12 values give 13 labels and 13 entries.
	 */
	private void showDataForYear() {
		shodata = DataManager.getInstantce().getSyncDataController().getYearDataForSport(type,user_id, yearY,gogal,weight,enddata);
		adpter.updateData(type, shodata);
		initlableY(shodata.max);
		initLableX(shodata.type);
		// isendData from the controller hides tvNext at the newest period.
		if(shodata.isendData){
			tvNext.setVisibility(View.GONE);
		}else{
			tvNext.setVisibility(View.VISIBLE);
		}
		// tvLast hides once the selected period is at or before startdata.
		if(shodata.selectdata<=startdata){
			tvLast.setVisibility(View.GONE);
		}else{
			tvLast.setVisibility(View.VISIBLE);
		}
		ArrayList<String> xVals = new ArrayList<String>();
		xVals.add(" ");
		for (int i = 1; i <= shodata.data.length; i++) {
			xVals.add(i+"");
		}
		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
		yVals1.add(new BarEntry(0,0));
		for (int i = 1; i <= shodata.data.length; i++) {
			yVals1.add(new BarEntry(shodata.data[i-1], i));
		}
		BarDataSet set1 = new BarDataSet(yVals1, "");
		set1.setBarSpacePercent(4f);
		set1.setColor(color_bar);
		set1.setValueTextColor(linecolor);
		set1.setDrawValues(false);
		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(set1);
		BarData data = new BarData(xVals,set1);
		data.setValueTextColor(linecolor);
		mChart1.setData(data);
		mChart1.invalidate();
	}

	  
	/**
	 * The month view follows the same pattern as the year view. Its label count comes from
	 * monthlength, while its bar count comes from data.length.
	 */
	private void showDataForMonth() {
		shodata = DataManager.getInstantce().getSyncDataController().getMonthDataForSport(type,user_id, monthY, monthM,gogal,weight,enddata);
		adpter.updateData(type, shodata);
		if(shodata.isendData){
			tvNext.setVisibility(View.GONE);
		}else{
			tvNext.setVisibility(View.VISIBLE);
		}
		if(shodata.selectdata<=startdata){
			tvLast.setVisibility(View.GONE);
		}else{
			tvLast.setVisibility(View.VISIBLE);
		}
		initlableY(shodata.max);
		initLableX(shodata.type);
		ArrayList<String> xVals = new ArrayList<String>();
		xVals.add(" ");
		for (int i = 1; i <= shodata.monthlength; i++) {
			xVals.add(i+"");
		}
		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
		yVals1.add(new BarEntry(0,0));
		for (int i = 1; i <= shodata.data.length; i++) {
			yVals1.add(new BarEntry(shodata.data[i-1], i));
		}
		BarDataSet set1 = new BarDataSet(yVals1, "");
		set1.setBarSpacePercent(4f);
		set1.setColor(color_bar);
		set1.setValueTextColor(linecolor);
		set1.setDrawValues(false);
		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(set1);
		BarData data = new BarData(xVals,set1);
		data.setValueTextColor(linecolor);
		mChart1.setData(data);
		mChart1.invalidate();
	}
	
	/** 显示一天sportdata数据*/
	private void showDataForDay() {
		shodata = DataManager.getInstantce().getSyncDataController().getDayDataForSport(type,user_id, gogal,dayY,dayM,dayD,weight,enddata);
		adpter.updateData(type, shodata);
		if(shodata.isendData){
			tvNext.setVisibility(View.GONE);
		}else{
			tvNext.setVisibility(View.VISIBLE);
		}
		if(shodata.selectdata<=startdata){
			tvLast.setVisibility(View.GONE);
		}else{
			tvLast.setVisibility(View.VISIBLE);
		}
		initlableY(shodata.max);
		initLableX(shodata.type);
		ArrayList<String> xVals = new ArrayList<String>();
		// Both clock formats give 25 labels. In 24-hour format they are a blank then 1..24.
		// Otherwise they are AM, 1..11, PM, 1..11, AM.
		if(SystemUtils.getTimeFormat(activity)){
			xVals.add(" ");
			for (int i = 1; i <= 24; i++) {
				xVals.add(i+"");
			}
		}else{
			xVals.add("AM");
			for (int i =1; i < 12; i++) {
				xVals.add(i+"");
			}
			xVals.add("PM");
			for (int i =1; i <12; i++) {
				xVals.add(i+"");
			}
			xVals.add("AM");
		}
		
		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
		// Every element of data is plotted, and a zero bar is placed at x = data.length.
		for (int i = 0; i < shodata.data.length; i++) {
			yVals1.add(new BarEntry(shodata.data[i], i));
		}
		yVals1.add(new BarEntry(0,shodata.data.length));
		BarDataSet set1 = new BarDataSet(yVals1, "");
		set1.setBarSpacePercent(4f);
		set1.setColor(color_bar);
		set1.setValueTextColor(linecolor);
		set1.setDrawValues(false);
		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(set1);
		BarData data = new BarData(xVals,set1);
		data.setValueTextColor(linecolor);
		mChart1.setData(data);
		// Only the day view animates its bars, over 1 s on x and 3 s on y.
		mChart1.animateXY(1000, 3000);
		mChart1.invalidate();
	}

	 
	/**
	 * The type parameter is not read. The method only styles the bottom x axis with the bar
	 * colour, without grid lines.
	 */
	private void initLableX( int type) {
		
		XAxis xAxis = mChart1.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setGridColor(color_bar);
		xAxis.setTextColor(linecolor);
		xAxis.setAxisLineColor(color_bar);
    	xAxis.setDrawLimitLinesBehindData(true); 
	}

	/**
	 * The maximum is rounded up to a multiple of a step chosen by the type field, not by the
	 * parameter: 800 for days, 9000 for months and 90000 for years. For a day maximum of 1000,
	 * 1000/800+1 gives 2, so the max is 1600. With five forced labels the axis reads 0, 400, 800,
	 * 1200, 1600. A maximum of 0 becomes one step.
	 */
	private void initlableY(int maxwater) {
		int max=maxwater;
		switch (type) {
		case 0:
			if(maxwater%(800)==0){
				max=maxwater;
			}else{
				max=(maxwater/800 +1)*800;
			}
			if(max==0){
				max=800;
			}
			break;
		case 1:
			if(maxwater%(9000)==0){
				max=maxwater;
			}else{
				max=(maxwater/9000 +1)*9000;
			}
			if(max==0){
				max=9000;
			}
			break;
		case 2:
			if(maxwater%(90000)==0){
				max=maxwater;
			}else{
				max=(maxwater/90000 +1)*90000;
			}
			if(max==0){
				max=90000;
			}
			break;

		default:
			break;
		}
		
		YAxis leftAxis = mChart1.getAxisLeft();
		leftAxis.setLabelCount(5, true);
		leftAxis.setDrawGridLines(true); // 横向表格线
		leftAxis.setDrawAxisLine(false); // 画x，y轴
		YAxisValueFormatter custom = new YValueFormatter(type);
		leftAxis.setAxisMaxValue(max);
		leftAxis.setAxisMinValue(0);
		leftAxis.setValueFormatter(custom);
		leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		leftAxis.setTextColor(0xFFFFFFFF);
		leftAxis.setGridColor(color_bar);
		// The right axis shares the same 0..max range but draws no labels, grid or line.
		YAxis rightAxis = mChart1.getAxisRight();
		rightAxis.setLabelCount(5, true);
		rightAxis.setAxisMaxValue(max);
		rightAxis.setAxisMinValue(0);
		rightAxis.setGridColor(0);
		rightAxis.setDrawLabels(false); // no axis labels
		rightAxis.setDrawGridLines(false); // no grid lines
		rightAxis.setDrawAxisLine(false); // no axis line
		rightAxis.setTextColor(0xFFFFFFFF);
		rightAxis.setGridColor(0);
		
	}

	/**
	 * The chart shows no border, description or legend. Touch, drag and zoom are all off.
	 */
	private void initLable() {
		mChart1.setDrawBorders(false); // 去掉边线
		mChart1.setBorderColor(0xFFFFFFFF);
		mChart1.setDrawGridBackground(false); // 不画背景表格
		mChart1.setGridBackgroundColor(0x70ffffff);
		mChart1.setNoDataTextDescription("");
		mChart1.setDrawValueAboveBar(true);
		mChart1.setDescription("");
		mChart1.setTouchEnabled(false);// 触摸
		mChart1.setDragEnabled(false);// 拖拽
		mChart1.setScaleEnabled(false);// 缩放
		mChart1.setPinchZoom(false); // 缩放
		mChart1.getLegend().setEnabled(false);// 是否显示最下面续标签
	}

	
    /**
     * A tab click sets type and redraws from that view's own cursor. tv_data matches no case here.
     */
    @OnClick(value={R.id.layout_day,R.id.layout_month,R.id.layout_year,R.id.tv_data})
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.layout_day:
			type=0;
			showDataForType();
			break;
		case R.id.layout_month:
			type=1;
			showDataForType();
			break;
		case R.id.layout_year:
			type=2;
			showDataForType();
			break;
		default:
			break;
		}
	}
    
 
    @OnClick(value={R.id.tv_last,R.id.tv_next})
	public void onNumber(View view) {
    	// isnext stays false for an unknown id, so such a click moves backward.
    	boolean isnext = false;
		switch (view.getId()) {
		case R.id.tv_last:
			isnext=false;
			break;
		case R.id.tv_next:
			isnext=true;
			break;
		default:
			break;
		}
		
		switch (type) {
		case 0:
			if(isnext){
				// On the last day index of the month, the cursor rolls to day 0 of the next month.
				// From month 11 it goes to month 0 of the next year.
				int lenght = BleDataleTool.monthDays(dayY,dayM);
				if(dayD==lenght-1){
					if(dayM==11){
						dayY++;
						dayM=0;
						dayD=0;
					}else{
						dayM++;
						dayD=0;
					}
				}else{
					dayD++;
				}
			}else{
				// Going back from day 0 of month 0 lands on month 11, index 30, its 31st day. Any
				// other month start moves to the previous month's last index.
				if(dayD==0){
					if(dayM==0){
						dayY--;
						dayM=11;
						dayD=30;
					}else{
						dayM--;
						dayD=BleDataleTool.monthDays(dayY, dayM)-1;
					}
				}else{
					dayD--;
				}
			}
			break;
		case 1:
			// The month cursor wraps between 11 and 0, changing the year at each wrap.
			if(isnext){
				if(monthM==11){
					monthM=0;
					monthY++;
				}else{
					monthM++;
				}
			}else{
				if(monthM==0){
					monthM=11;
					monthY--;
				}else{
					monthM--;
				}
			}
			break;
		case 2:
			// The year cursor has no limit here.
			if(isnext){
				yearY++;
			}else{
				yearY--;
			}
			break;
		default:
			break;
		}
		// Nothing here checks the range. Only the loaders hiding tvLast and tvNext at the ends
		// keep navigation inside it.
		showDataForType();
		
	}
    
    
	/**
	 * Each picker is built once on first use and then reused, and setDataTime reloads the current
	 * cursor before each showing. The year view opens no picker.
	 */
	@OnClick(R.id.tv_data)
	public void selectDataForShow() {
		switch (type) {
		case 0:
			int[] data = {dayY,dayM,dayD};
			if(selectDataPopWindow==null){
			selectDataPopWindow = new SelectDataPopWindow(mTvData,activity, new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// The confirm button's tag holds the chosen [year, month, day]. Any click,
					// confirmed or not, dismisses the window.
					if(view.getId()==R.id.pop_sure){
						int[] times = (int[]) view.getTag();
						dayY=times[0];
                    	dayM=times[1];
                    	dayD=times[2];
                    	showDataForType();
					}
                 if(selectDataPopWindow!=null){
                	 selectDataPopWindow.dismiss();
                 }
					
				}
			},data, startdata, enddata, false);
			}
			selectDataPopWindow.setDataTime(data, false);
			selectDataPopWindow.showAtLocation(mTvData, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case 1:
			// The month picker gets day 0 and the month flag true. Only year and month are read
			// back from its result.
			int[] data1 = {monthY,monthM,0};
			if(selectMonthPopWindow==null){
			selectMonthPopWindow =  new SelectDataPopWindow(mTvData,activity, new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					if(view.getId()==R.id.pop_sure){
						int[] times = (int[]) view.getTag();
						monthY=times[0];
                    	monthM=times[1];
 
                    	showDataForType();
					}
                 if(selectMonthPopWindow!=null){
                	 selectMonthPopWindow.dismiss();
                 }
					
				}
			},data1, startdata, enddata, true);
			}
			selectMonthPopWindow.setDataTime(data1, true);
			selectMonthPopWindow.showAtLocation(mTvData, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		default:
			break;
		}
	  
	}
	
}
