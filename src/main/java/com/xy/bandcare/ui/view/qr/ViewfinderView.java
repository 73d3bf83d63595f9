/*
 * Paints the scan overlay on each draw from a square recomputed from the current view size. onDraw
 * fills four mask bands around the square, draws L-shaped marks at its corners, then moves a thin
 * line one step down and wraps it back to the top. It then schedules its own next redraw of only
 * the square's area after 30 ms, so the line keeps moving while the view is shown. drawViewfinder
 * only forces a full redraw.
 */
package com.xy.bandcare.ui.view.qr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The overlay over the camera preview: darkens everything outside a centred square, marks the
 * square's corners and runs a scan line down it.
 */
public final class ViewfinderView extends View {
    private static final long ANIMATION_DELAY = 30L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = 0xFF00C0FF;
    private static final int LINE_COLOR = 0xC000C0FF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    /**
     * -1 lies above any square, so the first drawn frame starts the line at the square's top.
     */
    private int lineTop = -1;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The scan square: three fifths of the shorter side, in the middle of the view.
     */
    private Rect getFramingRect() {
        int width = getWidth();
        int height = getHeight();
        // For example, a 1080x1920 view gives size 648, left 216 and top 636.
        int size = Math.min(width, height) * 3 / 5;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        frame.set(left, top, left + size, top + size);
        return frame;
    }

    /**
     * Redraws the overlay, e.g. after the preview has (re)started.
     */
    public void drawViewfinder() {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = getFramingRect();
        // Before layout the size is 0. Returning here also skips postInvalidateDelayed below, so
        // the redraw loop starts only with a real draw.
        if (frame.width() <= 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Top band, then left and right bands between the square's top and bottom, then the bottom
        // band, so the square stays uncovered and no area is painted twice.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // For example, a 648 px square gives corner arms of 64 px and a thickness of 10 px; the
        // thickness never drops below 4.
        int corner = frame.width() / 10;
        int thick = Math.max(4, frame.width() / 60);
        paint.setColor(CORNER_COLOR);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // The line goes back to the top when it lies outside the square (first frame, or a smaller
        // square after a resize) or has reached the bottom. Otherwise it steps by 1% of the height
        // and at least 2 px, for example 6 px for a 648 px square.
        if (lineTop < frame.top || lineTop >= frame.bottom - thick) {
            lineTop = frame.top;
        } else {
            lineTop += Math.max(2, frame.height() / 100);
        }
        paint.setColor(LINE_COLOR);
        // The line is half a corner thickness plus 1 px tall and runs between the corner marks'
        // inner edges.
        canvas.drawRect(frame.left + thick, lineTop, frame.right - thick, lineTop + thick / 2 + 1, paint);

        // Only the square is invalidated, so the mask outside it is not repainted on every tick.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
