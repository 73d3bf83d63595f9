package com.xy.bandcare.ui.view.dashedcircularprogress.utils;

/**
 * Defines where the around base component should start.
 */
public enum  ProgressStartPoint {
    /** Default start point(-90). */
    DEFAULT(-90),
    /** Start from left point (180). */
    LEFT(180),
    /** Start from right point (0). */
    RIGHT(0),
    /** Start from bottom point (90). */
    BOTTOM(90);


    /**
     * Start angle in degrees, as given by each constant above; getValue returns it unchanged.
     */
    int value;

    ProgressStartPoint(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
