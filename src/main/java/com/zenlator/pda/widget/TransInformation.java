package com.zenlator.pda.widget;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows lower-case letters as upper case (serial number fields); the text itself is unchanged.
 */
public class TransInformation extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
