// A plain stand-in for the chart library (the renderer is not rebuilt): a set of bars with their colours and style.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private int[] colors = {0xFF8CEAFF};
    private boolean drawValues = true;
    private float barSpacePercent;
    private int valueTextColor;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override
    public List<BarEntry> getEntries() {
        return entries;
    }

    @Override
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public void setColor(int color) {
        colors = new int[]{color};
    }

    public void setColors(int[] colors) {
        this.colors = colors.length > 0 ? colors : new int[]{0};
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setBarSpacePercent(float percent) {
        // Stores the percent as given, while the library keeps it as a fraction, percent / 100.
        barSpacePercent = percent;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
