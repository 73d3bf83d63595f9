// A plain stand-in for the chart library (the renderer is not rebuilt): a Y axis's settings: its bounds, label count and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * Only stores settings; nothing draws the axis, its labels or its grid, as the library does.
 */
public class YAxis {
    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private boolean enabled = true;
    private YAxisLabelPosition position;
    private int textColor;
    private int gridColor;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private float spaceTop;
    private int labelCount;
    private boolean forceLabels;
    private float axisMaxValue = Float.NaN;
    private float axisMinValue = Float.NaN;
    private YAxisValueFormatter valueFormatter;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public void setDrawLabels(boolean draw) {
        drawLabels = draw;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    /**
     * Keeps any count as given, while the library clamps it to between 2 and 25.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    /** The top of the axis, NaN when not set. */
    public float getAxisMaxValue() {
        return axisMaxValue;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
