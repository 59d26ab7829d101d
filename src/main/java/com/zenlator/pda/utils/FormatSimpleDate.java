/*
 * Plain SimpleDateFormat built from a pattern, adding no behavior.
 */
package com.zenlator.pda.utils;

import java.text.SimpleDateFormat;

public class FormatSimpleDate extends SimpleDateFormat {
    public FormatSimpleDate(String pattern) {
        super(pattern);
    }
}
