// A plain stand-in for the chart library (the renderer is not rebuilt): shows pie values as percentages.
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}
