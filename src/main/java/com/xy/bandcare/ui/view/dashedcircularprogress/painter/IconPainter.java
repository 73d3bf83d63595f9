/*
 * Draws a bitmap scaled to size by size, centred horizontally with its top edge at a fixed y
 * offset; onSizeChanged computes the position, and draw rescales the bitmap.
 */
package com.xy.bandcare.ui.view.dashedcircularprogress.painter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.xy.bandcare.ui.view.dashedcircularprogress.painter.impl.Painter;
import com.zhy.autolayout.utils.AutoUtils;

public class IconPainter implements Painter {
    private Bitmap image;
    private float centreX, centreY;
    private float width, height;
    private int size = AutoUtils.getPercentHeightSize(48);
    private int space_height;

    public IconPainter(Bitmap imag_res, int size, int space) {
        image = imag_res;
        this.size = size;
        this.space_height = space;
    }

    @Override
    public void draw(Canvas canvas) {
        // 设置圆心的图标
        initBitmap();
        Paint paint = new Paint();
        canvas.drawBitmap(image, centreX, centreY, paint);
    }

    private void initBitmap() {
        // Each draw replaces image with a scaled copy, so a bitmap passed to setImage takes the
        // configured size on the next draw.
        image = Bitmap.createScaledBitmap(image, size, size, false);
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    @Override
    public void setColor(int color) {

    }

    @Override
    public int getColor() {
        return 0;
    }

    @Override
    public void onSizeChanged(int height, int width) {
        this.height = height;
        this.width = width;
        // Example: width 440 and size 48 give centreX = 220 - 24 = 196, using integer division.
        centreX = width / 2 - size / 2;
        centreY = space_height;
    }
}
