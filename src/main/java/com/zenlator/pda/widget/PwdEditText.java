/*
 * A plain AppCompatEditText that only adds the constructor used when inflating from layout XML.
 */
package com.zenlator.pda.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The verification code's input box.
 */
public class PwdEditText extends AppCompatEditText {

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
