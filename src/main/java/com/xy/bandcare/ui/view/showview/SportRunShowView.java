/*
 * Shows live step data in a card with a circular progress. The step count is the large number and
 * the progress value, and the progress label combines a distance string and a calorie string.
 * updateData takes a NowData, and the last distance, calories and steps are kept in fields so that
 * setUnitShow can rebuild the label later without new data. init hides the unit text and then
 * calls showInitData, which is also where the progress view is found, so every other method
 * depends on init having run first.
 */
package com.xy.bandcare.ui.view.showview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.NowData;
import com.xy.bandcare.system.utils.ConversionTool;
import com.xy.bandcare.ui.view.dashedcircularprogress.SportCircularProgress;
import com.xy.bandcare.ui.view.showview.impl.BaseShowData;

public class SportRunShowView extends BaseShowData {
	private SportCircularProgress progresss;
	TextView tvData;
	TextView tvUnit;
	boolean connectstate;
	String[] unitlist;
	private NowData nowData;
	private String cartlstr;
	boolean unit=true;
	
	public SportRunShowView(Context context) {
		super(context);
		init(context);
	}

	public SportRunShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SportRunShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Last shown distance, calories and steps. They start at 0, matching the zero state drawn by
	 * showInitData.
	 */
	int diance=0;
	int carcile=0;
	int steps=0;
	protected void init(Context context) {
		unitlist = getResources().getStringArray(R.array.distanceunits);
		cartlstr=getResources().getString(R.string.data_show_format_carcol) ;
		main = LayoutInflater.from(context).inflate(R.layout.item_sport_progress,this, true);
		tvData = (TextView) main.findViewById(R.id.tv_now_data);
		tvUnit = (TextView) main.findViewById(R.id.tv_unit);
		// The unit view is hidden because the unit is placed inside the progress label instead.
		tvUnit.setVisibility(View.GONE);
		connectstate = false;
		showInitData();
	}

	@Override
	public void showInitData() {
		tvData.setText("0");
		progresss = (SportCircularProgress) main.findViewById(R.id.sport_progress);
		progresss.setValue(0);
		progresss.setMin(0);
		progresss.setTextContext(getShowDataForCarcle(0, 0));
	}

	@Override 
	public void updateData(Object data) {
		// data must be a non-null NowData. Distance and calories are copied only when the step
		// count changes, so a change in those two alone is not shown. For example, with steps at
		// 120, a reading of 120 steps is skipped and one of 135 redraws everything.
		nowData = (NowData) data;
		if (nowData.getWalks() != steps) {
			diance = nowData.getDisantes();
			steps=nowData.getWalks();
			carcile = nowData.getCaloirs();
			tvData.setText(""+steps);
			progresss.setValue(steps);
			progresss.setTextContext(getShowDataForCarcle(diance, carcile));
			progresss.invalidate();
		}
	}

	@Override
	public void updateBleConnectState(boolean connect) {
		if (connectstate != connect) {  
			connectstate = connect;
			if (connect)
			{
				main.setBackgroundResource(R.color.sport_connect_color);
			}
			else
			{
				main.setBackgroundResource(R.color.not_connect_color);
			}
		}
	}

	@Override
	public void setGogal(int gogal) {
		progresss.setMax(gogal);
	}
	
	public void setUnitShow(boolean unit){ 
		// Stores the unit flag and rebuilds the label from the stored distance and calories, so
		// the change appears without waiting for new data.
		this.unit=unit;
		progresss.setTextContext(getShowDataForCarcle(diance, carcile));
	}
	
	/**
	 * Builds the label as the converted distance text, then " | ", then cartlstr formatted with
	 * the calories.
	 */
	private String getShowDataForCarcle(int distance,int carcle) {
		return ConversionTool.getDistanceShowString(unit, unitlist, distance) + " | " +
				 String.format(cartlstr, carcle);
	}

}
