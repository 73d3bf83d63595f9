package com.xy.bandcare.ui.view.dashedcircularprogress.painter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.xy.bandcare.ui.view.dashedcircularprogress.painter.impl.Painter;

/**
 * 小圆环: draws the thin full outer ring, a circle of stroke ringSpace in a square inset by
 * topPadding on every side.
 */
public class InternalCirclePainterImp implements Painter {
    protected int color;
    protected float strokeWidth;
    protected Paint circlePaint;
    protected int height, width, minwidth;
    final RectF oval = new RectF();
    private int PADDING;

    public InternalCirclePainterImp(int color, int ringSpace, int topPadding) {
        this.color = color;
        this.strokeWidth = ringSpace;
        this.PADDING = topPadding;
        init();
    }

    private void init() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(color);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawArc(oval, 0, 360, false, circlePaint);
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        circlePaint.setColor(this.color);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void onSizeChanged(int height, int width) {
        this.height = height;
        this.width = width;
        // Until this runs the oval is empty and nothing shows.
        minwidth = Math.min(width, height);
        oval.set(PADDING, PADDING, minwidth - PADDING, minwidth - PADDING);
    }
}
