// A plain stand-in for the chart library (the renderer is not rebuilt): a pie chart View that keeps its data, selection listener and style, and draws the slices as
// plain arcs.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class PieChart extends Chart<PieData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChartValueSelectedListener selectedListener;
    private boolean usePercentValues;
    private float[] extraOffsets = new float[4];
    private float dragDecelerationFrictionCoef;
    private float holeRadius;
    private float transparentCircleRadius;
    private boolean drawSliceText = true;
    private boolean drawCenterText = true;
    private boolean drawHoleEnabled = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectedListener = listener;
    }

    public void setUsePercentValues(boolean use) {
        usePercentValues = use;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets = new float[]{left, top, right, bottom};
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawSliceText(boolean draw) {
        drawSliceText = draw;
    }

    public void setDrawCenterText(boolean draw) {
        drawCenterText = draw;
    }

    public void setDrawHoleEnabled(boolean draw) {
        drawHoleEnabled = draw;
    }

    /** Placeholder only: no animation, the data is shown at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /**
     * Draws each slice as a wedge clockwise from twelve o'clock, sized by its share of the
     * positive total (values 1 and 3 give 90 and 270 degrees); unlike the library, no hole,
     * transparent circle, slice or center text is drawn and the selection listener is never
     * called.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieData data = getData();
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        float total = 0;
        for (Entry e : set.getEntries()) total += Math.max(0, e.getVal());
        if (total <= 0) return;
        float size = Math.min(getWidth() - extraOffsets[0] - extraOffsets[2], getHeight() - extraOffsets[1] - extraOffsets[3]);
        RectF oval = new RectF(extraOffsets[0], extraOffsets[1], extraOffsets[0] + size, extraOffsets[1] + size);
        float start = -90;
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = 360 * Math.max(0, set.getEntries().get(i).getVal()) / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
