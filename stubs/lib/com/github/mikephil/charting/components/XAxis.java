// A plain stand-in for the chart library (the renderer is not rebuilt): the X axis settings.
package com.github.mikephil.charting.components;

/**
 * Only stores settings; nothing reads them, while the library draws the axis from them.
 */
public class XAxis {
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position;
    private int textColor;
    private int axisLineColor;
    private int gridColor;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLimitLinesBehindData;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
        drawLimitLinesBehindData = behind;
    }
}
