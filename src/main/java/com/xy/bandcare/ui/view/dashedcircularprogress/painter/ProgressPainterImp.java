/*
 * Draws the filled part of the dashed ring. It uses the same inset oval and 2-degree dash pattern
 * as the background ring, but only from angleStartPoint up to an angle proportional to progress
 * over max.
 */
package com.xy.bandcare.ui.view.dashedcircularprogress.painter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.xy.bandcare.ui.view.dashedcircularprogress.painter.impl.ProgressPainter;
import com.xy.bandcare.ui.view.dashedcircularprogress.utils.ProgressStartPoint;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 数据圆环
 */


public class ProgressPainterImp implements ProgressPainter {
    protected int progress_color = Color.argb(0xff, 0, 0, 0xff);
    protected Paint foregroundPaint;
    protected float strokeWidth = AutoUtils.getPercentWidthSize(10);
    protected float backgroundStrokeWidth = strokeWidth;
    protected int height, width, minwidth;
    protected float min = 0, max = 100, progress = 0;
    final RectF oval = new RectF();
    private float left, top, right, bottom, angle;
    private Path progressPath;
    private float SEGMENT_WIDTH = 1;
    private int angleStartPoint = ProgressStartPoint.DEFAULT.getValue();
    public static final int rad_360 = 360;
    protected int backgroundColor = Color.argb(0xff, 0xff, 0xff, 0xff);//背景圆环的颜色
    /**
     * This default is overwritten by the constructor; as in the background ring, the value insets
     * the oval on all sides.
     */
    private float PADDING = AutoUtils.getPercentHeightSize(20);


    public ProgressPainterImp(float strokeWidth, int progress_color, float value, float min, float max, int pro_padding) {
        this.strokeWidth = strokeWidth;
        this.backgroundStrokeWidth = this.strokeWidth;
        this.progress_color = progress_color;
        this.progress = value;
        this.min = min;
        this.max = max;
        this.PADDING = pro_padding;
        init();
    }

    private void init() {
        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint.setColor(progress_color);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(strokeWidth);
        progressPath = new Path();
    }

    @Override
    public void setMax(float value) {
        this.max = value;
    }

    @Override
    public void setMin(float value) {
        this.min = value;
    }

    @Override
    public void setValue(float value) {
        // Values above max are capped, and NaN also becomes max because the comparison is false;
        // values below min are kept as given.
        this.progress = !(value <= max) ? max : value;
    }

    @Override
    public void draw(Canvas canvas) {
        drawCircle(canvas);
    }

    private void drawCircle(Canvas canvas) {
        progressPath.reset();
        // progress is truncated to int before scaling, min plays no part, and max is assumed
        // positive. Example: progress 37.8 and max 100 give 37 * 360 / 100 = 133.2 degrees past
        // the start, so the loop draws 67 dashes at offsets 0 to 132.
        angle = (((int) progress) * rad_360) / max + angleStartPoint;
        // Angles follow the Canvas convention: 0 degrees points right and positive values go
        // clockwise.
        for (int i = angleStartPoint; i < angle; i = i + 2) {
            progressPath.addArc(oval, i, SEGMENT_WIDTH);
        }
        canvas.drawPath(progressPath, foregroundPaint);
    }

    @Override
    public void setColor(int color) {
        this.progress_color = color;
        foregroundPaint.setColor(progress_color);
    }

    @Override
    public int getColor() {
        return progress_color;
    }

    @Override
    public void onSizeChanged(int height, int width) {
        this.height = height;
        this.width = width;
        // Same geometry as the background ring, so both dash sets coincide when they are given the
        // same padding.
        minwidth = Math.min(width, height);
        left = PADDING + 0;
        top = PADDING + 0;
        right = minwidth - PADDING;
        bottom = minwidth - PADDING;
        oval.set(left, top, right, bottom);
    }
}
