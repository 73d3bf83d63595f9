// A plain stand-in for the chart library (the renderer is not rebuilt): which value is selected.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
