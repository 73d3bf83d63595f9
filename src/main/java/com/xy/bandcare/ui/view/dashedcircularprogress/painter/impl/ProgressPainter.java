/*
 * Extends Painter with a current value and its min and max range.
 */
package com.xy.bandcare.ui.view.dashedcircularprogress.painter.impl;

public interface ProgressPainter extends Painter{

    void setValue(float value);
    void setMax(float max);
    void setMin(float min);
}
