/*
 * Callback for each progress value the gauge's animator reports.
 */
package com.xy.bandcare.ui.view.dashedcircularprogress.impl;

/**
 * Listener，通知监听动画变化
 */
public interface OnValueChangeListener {

    void onValueChange(float value);
}
