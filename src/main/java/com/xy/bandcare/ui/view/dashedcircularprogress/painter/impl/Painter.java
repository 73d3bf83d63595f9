/*
 * Contract for parts that hold a color, track view size and draw onto a Canvas.
 */
package com.xy.bandcare.ui.view.dashedcircularprogress.painter.impl;

import android.graphics.Canvas;

public interface Painter {

    void  setColor(int color);
    int getColor();

    void onSizeChanged(int w, int h);
    void draw(Canvas canvas);
}
