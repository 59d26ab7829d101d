// Stand-in for MPAndroidChart (not served): only the members this app calls.
// PercentFormatter: shows a value that already is a percentage as "12.5 %" (TrendsFragment).
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public PercentFormatter() {
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
