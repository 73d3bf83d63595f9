// A plain stand-in for the chart library (the renderer is not rebuilt): a bar chart View that keeps its data, axes and style, and draws each bar as a filled rectangle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint();
    private boolean drawBorders;
    private int borderColor;
    private boolean drawGridBackground;
    private int gridBackgroundColor;
    private boolean drawValueAboveBar;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBorders(boolean draw) {
        drawBorders = draw;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawValueAboveBar(boolean above) {
        drawValueAboveBar = above;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Placeholder only: no animation, the data is shown at once. */
    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    /**
     * Draws only a filled bar per entry, scaled from zero up to the left axis maximum or else the
     * largest value; the library also draws axes, labels, grid lines and value text, while here
     * the border, grid background, value position, drag, scale and pinch settings are stored but
     * have no effect.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BarData data = getData();
        if (data == null || data.getXVals() == null || data.getXVals().isEmpty()) return;
        float max = axisLeft.getAxisMaxValue();
        if (Float.isNaN(max)) {
            max = 0;
            for (IBarDataSet set : data.getDataSets()) {
                for (BarEntry e : set.getEntries()) max = Math.max(max, e.getVal());
            }
        }
        if (max <= 0) return;
        float slot = (float) getWidth() / data.getXVals().size();
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                float top = getHeight() * (1 - Math.min(e.getVal(), max) / max);
                paint.setColor(set.getColor(i));
                canvas.drawRect(e.getXIndex() * slot + 1, top, (e.getXIndex() + 1) * slot - 1, getHeight(), paint);
            }
        }
    }
}
