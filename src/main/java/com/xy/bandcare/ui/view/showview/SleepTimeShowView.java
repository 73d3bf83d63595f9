/*
 * Shows one sleep reading in a card with a circular progress. Each constructor calls init, which
 * loads the format strings and the grade array, inflates the layout into main, finds the views and
 * draws the zero state. updateData takes a NoticeInfo whose values field carries a sleep state and
 * whose obj field carries a time; together they set the number text, the progress value and the
 * grade label. updateBleConnectState changes the card background only when the connection flag
 * actually changes.
 */
package com.xy.bandcare.ui.view.showview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.xy.bandcare.R;
import com.xy.bandcare.data.enity.NoticeInfo;
import com.xy.bandcare.ui.view.dashedcircularprogress.SportCircularProgress;
import com.xy.bandcare.ui.view.showview.impl.BaseShowData;

public class SleepTimeShowView extends BaseShowData {
	private TextView tv_now_data;
	private SportCircularProgress progress;
	private TextView tv_msg;

	/**
	 * Last connection state applied to the background. It starts false, so an early
	 * updateBleConnectState(false) does nothing and the layout's own background stays until true
	 * arrives.
	 */
	boolean connectstate;
	private String unitFormat;
	private String msgFormat;
	private String[] list;
	public SleepTimeShowView(Context context) {
		super(context);
		init(context);
	}

	public SleepTimeShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SleepTimeShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * The strings and the array must be loaded and the views found before showInitData runs,
	 * because it formats with unitFormat and msgFormat and reads list[0].
	 */
	protected void init(Context context) {
		unitFormat = getResources().getString(R.string.sleep_deep_unit1);
		msgFormat = getResources().getString(R.string.sleep_msg_show);
		list = getResources().getStringArray(R.array.sleep_grad1);
		main = LayoutInflater.from(context).inflate(R.layout.item_sleep_progress, this, true);
		tv_now_data = (TextView) main.findViewById(R.id.tv_now_data);
		tv_msg = (TextView) main.findViewById(R.id.tv_msg);
		progress = (SportCircularProgress) main.findViewById(R.id.sleep_progress);
		connectstate = false;
		showInitData();
	}

	@Override
	public void showInitData() {
		tv_now_data.setText(String.format(unitFormat, 0));
		progress.setTextContext(String.format(msgFormat,list[0]));
		progress.setValue(0);
		progress.invalidate();
	}

	@Override
	public void updateBleConnectState(boolean connect) {
		if (connectstate != connect) {
			connectstate = connect;
			if (connect) {
				main.setBackgroundResource(R.color.sleep_background_color);
			} else {
				main.setBackgroundResource(R.color.not_connect_color);
			}
		}
	}

	/**
	 * Expects a {@link com.xy.bandcare.data.enity.NoticeInfo}.
	 */
	@Override
	public void updateData(Object data) {
		if (data != null)
			showDataTime((NoticeInfo) data);
	}

	@Override
	public void setGogal(int gogal) {
		// The goal becomes the progress maximum, so later values are drawn against it.
		progress.setMax(gogal);
	}
	
	@Override
	public void setUnitShow(boolean unit){
		
	}

	// The sleep state selects which grade label from the array is shown.
	private void showDataTime(NoticeInfo info) {
		// values must be an integer string; a non-numeric value throws NumberFormatException out
		// of this method. A bad obj only falls back to a time of 0.
		int state = Integer.parseInt(info.getValues());
		int time = 0;
		try {
			time = (int) Double.parseDouble(info.getObj());
		} catch (Exception e) {
			time = 0;
		}

		// The state maps to a grade entry out of order: 1 uses list[2], 2 uses list[1], 3 uses
		// list[3], so the array needs at least four entries. For example, values "2" and obj "7.8"
		// give time 7 (the cast truncates), a label built from list[1] and a progress value of 7.
		if (state == 1) {
			tv_now_data.setText(String.format(unitFormat, time));
			progress.setTextContext(String.format(msgFormat,list[2]));
			progress.setValue(time);
			progress.invalidate();
		} else if (state == 2) {
			tv_now_data.setText(String.format(unitFormat, time));
			progress.setTextContext(String.format(msgFormat,list[1]));
			progress.setValue(time);
			progress.invalidate();
		} else if (state == 3) {
			tv_now_data.setText(String.format(unitFormat, time));
			progress.setTextContext(String.format(msgFormat,list[3]));
			progress.setValue(time);
			progress.invalidate();
		} else {
			// Any other state still prints the parsed time but labels it with list[0] and resets
			// the progress to 0.
			tv_now_data.setText(String.format(unitFormat, time));
			progress.setTextContext(String.format(msgFormat,list[0]));
			progress.setValue(0);
			progress.invalidate();
		}
	}

}
