/*
 * Numeric text field with one InputFilter installed at construction. The filter rejects any edit
 * whose resulting text is not a number or exceeds maxValue.
 */
package com.zenlator.pda.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Pattern;

public class BloodSugarEditText extends AppCompatEditText {
    private static final Pattern PATTERN = Pattern.compile("([0-9]|\\.|,)+");
    private double maxValue = Double.MAX_VALUE;

    public BloodSugarEditText(Context context) {
        super(context);
        init();
    }

    public BloodSugarEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BloodSugarEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty source means a deletion, which is always accepted.
                if (source.length() == 0)
                    return null;

                String input = source.toString();
                if (!PATTERN.matcher(input).matches()) return "";
                // The candidate is the whole text after the edit, so inserting 4 before 3.5 checks
                // 43.5, not 4.
                String resultingEntry = dest.toString().substring(0, dstart)
                        + source.toString()
                        + dest.toString().substring(dend);
                try {
                    resultingEntry = resultingEntry.replace(',', '.');
                    // Parsing fails for text such as a lone dot or 1.2.3, which rejects that edit;
                    // a comma has already become a dot, so 1,2 reads as 1.2.
                    double inputDouble = Double.parseDouble(resultingEntry);
                    if (inputDouble > maxValue) {
                        // The clamp to maxValue is posted, so setText runs only once this filter
                        // call has returned.
                        post(() -> {
                            setText(String.valueOf(maxValue));
                            setSelection(getText().length());
                        });
                        return "";
                    }
                } catch (NumberFormatException e) {
                    return "";
                }
                return null;
            }
        };
        // Replaces any filters set earlier, such as a length limit from XML.
        setFilters(new InputFilter[]{inputFilter});
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public double getMaxValue() {
        return maxValue;
    }
}
