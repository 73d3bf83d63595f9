/*
 * Draws the full dashed background ring as a circle inscribed in the canvas square and inset by
 * PADDING on every side. onSizeChanged fills the oval, so it must run before draw; until then the
 * oval is empty.
 */
package com.xy.bandcare.ui.view.dashedcircularprogress.painter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.xy.bandcare.ui.view.dashedcircularprogress.painter.impl.Painter;
import com.zhy.autolayout.utils.AutoUtils;

public class ProgressBackPainterImp implements Painter {
    protected float strokeWidth = AutoUtils.getPercentWidthSize(10);
    protected int backgroundColor = Color.argb(0x7a, 0xff, 0xff, 0xff);
    protected Paint backgroundPaint;
    protected int height, width, minwidth;
    final RectF oval = new RectF();
    private float left;
    private float top;
    private float right;
    private float bottom;
    private float angle;
    private float SEGMENT_WIDTH = 1;
    private Path backgroundPath;
    public static final int rad_360 = 360;
    /**
     * Inset from the canvas edge on all four sides; the caller passes its running top offset.
     */
    private int PADDING;

    public ProgressBackPainterImp(float strokeWidth, int backgroundColor, int back_PADDING) {
        this.strokeWidth = strokeWidth;
        this.backgroundColor = backgroundColor;
        this.PADDING = back_PADDING;
        init();
    }

    private void init() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPath = new Path();
    }
    @Override
    public void draw(Canvas canvas) {
        // Resetting keeps dashes from piling up across draws.
        backgroundPath.reset();
        // A dash starts every 2 degrees and each spans SEGMENT_WIDTH (1 degree): i runs 0, 2, ...
        // 358, giving 180 dashes with 1-degree gaps.
        for (int i = 0; i < rad_360; i = i + 2) {
            backgroundPath.addArc(oval, i, SEGMENT_WIDTH);
        }
        canvas.drawPath(backgroundPath, backgroundPaint);
    }



    @Override
    public void setColor(int color) {
        this.backgroundColor = color;
        backgroundPaint.setColor(this.backgroundColor);
    }

    @Override
    public int getColor() {
        return backgroundColor;
    }
    @Override
    public void onSizeChanged(int height, int width) {
        this.height = height;
        this.width = width;
        // Using the smaller side keeps the oval a circle; with side 440 and PADDING 47 it spans 47
        // to 393, a 346-pixel diameter.
        minwidth = Math.min(width, height);
        left = PADDING + 0;
        top = PADDING + 0;
        right = minwidth - PADDING;
        bottom = minwidth - PADDING;
        oval.set(left, top, right, bottom);
    }
}
