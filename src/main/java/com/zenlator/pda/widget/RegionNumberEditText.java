/*
 * After each change, a text watcher parses the whole text as a double. When the value lies outside
 * the region, it replaces the text with the nearer bound written as an integer. Text that won't
 * parse, such as empty or a lone minus, is left alone. setRegion takes max before min.
 */
package com.zenlator.pda.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Number field held within a region: a value typed above the maximum is replaced by the maximum,
 * one below the minimum by the minimum.
 */
public class RegionNumberEditText extends AppCompatEditText {
    /**
     * With these defaults every int value is in range until setRegion is called.
     */
    private int max = Integer.MAX_VALUE;
    private int min = Integer.MIN_VALUE;

    public RegionNumberEditText(Context context) {
        this(context, null);
    }

    public RegionNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                double value;
                try {
                    value = Double.parseDouble(s.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // replace edits the Editable in place and fires this watcher again. The bound then
                // parses inside the region, so the second pass changes nothing. With a region of 1
                // to 10, typing 25 becomes 10.
                if (value > max) s.replace(0, s.length(), String.valueOf(max));
                else if (value < min) s.replace(0, s.length(), String.valueOf(min));
            }
        });
    }

    public void setRegion(int max, int min) {
        this.max = max;
        this.min = min;
    }
}
