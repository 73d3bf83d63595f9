/*
 * A Painter that also takes text to draw.
 */
package com.xy.bandcare.ui.view.dashedcircularprogress.painter.impl;

public interface TextPainter extends Painter {
    void setText(String text);
}
