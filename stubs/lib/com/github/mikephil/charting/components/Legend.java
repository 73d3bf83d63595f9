// A plain stand-in for the chart library (the renderer is not rebuilt): the legend's settings.
package com.github.mikephil.charting.components;

/**
 * Only stores settings; nothing reads them, while the library draws the legend from them.
 */
public class Legend {
    public enum LegendPosition {
        RIGHT_OF_CHART
    }

    private boolean enabled = true;
    private LegendPosition position;
    private float xEntrySpace;
    private float yEntrySpace;
    private float yOffset;
    private int textColor;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
