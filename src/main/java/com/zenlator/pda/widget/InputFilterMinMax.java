/*
 * Builds the text the edit would produce from the kept prefix, the inserted slice and the kept
 * suffix. It parses that text as a float and returns null to keep the edit or an empty string to
 * drop it.
 */
package com.zenlator.pda.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the whole resulting text is a number within [min, max].
 */
public class InputFilterMinMax implements InputFilter {
    private final float min;
    private final float max;

    public InputFilterMinMax(String min, String max) {
        this.min = Float.parseFloat(min);
        this.max = Float.parseFloat(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // With bounds 0 and 100, typing "3" after "12" gives "123", which is above 100 and is
        // dropped.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        try {
            // An empty result, a lone "-" or a lone "." throws here and is dropped.
            float value = Float.parseFloat(result);
            if (value >= min && value <= max) return null;
        } catch (NumberFormatException ignored) {
        }
        return "";
    }
}
