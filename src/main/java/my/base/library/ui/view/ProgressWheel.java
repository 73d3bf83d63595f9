/*
 * Animates by redrawing itself. startSpinning sets the flag and invalidates; each onDraw while
 * spinning moves the arc on and schedules the next draw, so the loop lasts only while the view
 * keeps being drawn.
 */
package my.base.library.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round busy indicator: a grey ring with an arc that turns while spinning.
 */
public class ProgressWheel extends View {
    /**
     * Arc length in degrees, and degrees added per frame.
     */
    private static final int BAR_LENGTH = 90;
    private static final int SPIN_SPEED = 8;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean spinning = false;
    private int progress = 0;

    public ProgressWheel(Context context) {
        super(context);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Both strokes are 4 dp wide.
        float width = 4 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(0x33FFFFFF);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.WHITE);
    }

    public boolean isSpinning() {
        return spinning;
    }

    public void startSpinning() {
        spinning = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = barPaint.getStrokeWidth();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The square's side is the shorter side minus one stroke, so the half stroke on either
        // edge stays inside. Example: content 100x60 with an 8 px stroke gives side 52, offset by
        // 24 horizontally and 4 vertically.
        float size = Math.min(w, h) - stroke;
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (w - size) / 2f;
        float top = getPaddingTop() + (h - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        if (spinning) {
            // The start angle is progress minus 90, so progress 0 puts the start at the top.
            // Android measures 0 degrees at three o'clock, clockwise.
            canvas.drawArc(bounds, progress - 90, BAR_LENGTH, false, barPaint);
            // The angle wraps at a full turn: 352 + 8 becomes 0.
            progress = (progress + SPIN_SPEED) % 360;
            // A frame every 16 ms at 8 degrees each makes one turn in 45 frames.
            postInvalidateDelayed(16);
        }
    }
}
