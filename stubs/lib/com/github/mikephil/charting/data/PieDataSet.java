// A plain stand-in for the chart library (the renderer is not rebuilt): the slices of a pie with their colours.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
    private final List<Entry> entries;
    private final String label;
    private int[] colors = {0xFF8CEAFF};

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public void setColors(int[] colors) {
        this.colors = colors.length > 0 ? colors : new int[]{0};
    }
}
