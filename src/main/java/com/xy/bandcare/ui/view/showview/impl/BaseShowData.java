/*
 * Abstract base for the dashboard cards, built on AutoLinearLayout. Each subclass inflates its own
 * layout into main and implements five hooks: drawing the initial values, updating from an untyped
 * data object, showing the connection state, setting a goal and switching units.
 */
package com.xy.bandcare.ui.view.showview.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.autolayout.AutoLinearLayout;

public abstract class BaseShowData extends AutoLinearLayout {
	private int type = 0;
	/**
	 * Root of the inflated card layout. It is set by the subclass's init and is null until then.
	 */
	protected View main;

	public BaseShowData(Context context) {
		super(context);
	}

	public BaseShowData(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseShowData(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 显示初始数据
	 */
	public abstract void showInitData();

	/**
	 * 更新数据
	 * @param data
	 * 根据传进来的对象解析，更新数据。
	 */
	public abstract void updateData(Object data);

	/**
	 * 更新蓝牙连接状态
	 * @param connect
	 */
	public abstract void updateBleConnectState(boolean connect);
	
	/**
	 * 设置运动目标
	 * @param gogal
	 */
	public abstract void setGogal(int gogal);
	
	/**
	 * 设置单位显示
	 * @param unit
	 */
	public abstract void setUnitShow(boolean unit);
}
