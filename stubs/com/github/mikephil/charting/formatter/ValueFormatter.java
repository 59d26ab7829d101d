// Stand-in for MPAndroidChart (not served): only the members this app calls.
// ValueFormatter: turns a slice value into the text drawn on the chart.
package com.github.mikephil.charting.formatter;

public class ValueFormatter {
    /** Plain formatting: the value with one decimal. */
    public String getFormattedValue(float value) {
        return new java.text.DecimalFormat("0.0").format(value);
    }
}
