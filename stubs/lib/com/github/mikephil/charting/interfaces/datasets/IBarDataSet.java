// A plain stand-in for the chart library (the renderer is not rebuilt): a set of bars, as the bar chart reads it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface IBarDataSet {
    List<BarEntry> getEntries();

    /** The colour of the bar at this index in the set. */
    int getColor(int index);
}
