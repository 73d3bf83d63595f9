/*
 * Draws three equal circles across the padded width, one at full opacity and the others faint,
 * while a ValueAnimator moves which one is bright. startAnimation repeats a 900 ms cycle forever.
 * Each update clamps the animated value to a dot index and redraws only when that index changes.
 * stopAnimation cancels and drops the animator and sets the index to -1 so no dot is bright, and
 * detaching from the window calls it too.
 */
package com.xy.bandcare.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Three dots in a row that light up in turn while the animation runs.
 */
public class LoadingDots extends View {
    private static final int DOTS = 3;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * Index of the bright dot, 0 to 2, or -1 when none is lit.
     */
    private int lit = -1;

    public LoadingDots(Context context) {
        this(context, null);
    }

    public LoadingDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void startAnimation() {
        // A second call while running keeps the current cycle instead of stacking a second
        // animator.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofInt(0, DOTS);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt(0, 3) reaches 3 only at the very end of a cycle, so it is clamped to 2.
                // For example, at half a cycle the value is 1.5, truncated to 1, and the middle
                // dot lights.
                int value = Math.min((Integer) animation.getAnimatedValue(), DOTS - 1);
                if (value != lit) {
                    lit = value;
                    invalidate();
                }
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        lit = -1;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = w / (float) DOTS;
        // The radius is a quarter of the smaller of cell width and height, so each dot spans half
        // its cell. For example, 300x40 content gives cells of 100 and a radius of 10.
        float radius = Math.min(cell, h) / 4f;
        float cy = getPaddingTop() + h / 2f;
        for (int i = 0; i < DOTS; i++) {
            // The bright dot is opaque and the others are drawn at about 38% alpha.
            paint.setAlpha(i == lit ? 0xff : 0x60);
            canvas.drawCircle(getPaddingLeft() + cell * i + cell / 2f, cy, radius, paint);
        }
    }
}
