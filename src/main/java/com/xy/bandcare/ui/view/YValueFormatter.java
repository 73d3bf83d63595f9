/*
 * Formats chart Y-axis labels with a DecimalFormat chosen by an integer type; zero always prints
 * as "0", and every other value goes through the chosen pattern.
 */
package com.xy.bandcare.ui.view;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

public class YValueFormatter implements YAxisValueFormatter {

    private DecimalFormat mFormat;

    /***
     *
     * @param type 格式类型
     */
    public YValueFormatter(int type) {

        // Only types 0 to 3 assign mFormat; any other type leaves it null.
        switch (type) {
            case 0:
                mFormat = new DecimalFormat("###,###,###,#00");
                break;
            case 1:
                mFormat = new DecimalFormat("###,###,###,000");
                break;
            case 2:
                mFormat = new DecimalFormat("###,###,##0,000");
                break;
            case 3:
                mFormat = new DecimalFormat("###,###,###,##0");
                break;
        }
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {

        // Zero is handled first so it reads "0" rather than a padded form such as "00" from the
        // "#00" pattern.
        if (value == 0) {
            return "0";
        } else {
            return mFormat.format(value);
        }
    }
}
