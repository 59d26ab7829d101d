/*
 * Caps input at six characters and draws six underlines beneath the text, one per equal cell
 * across the padded width. Each text change passes the whole text and its length to the listener,
 * if one is set. The length also decides which underline is highlighted on the next draw.
 */
package com.zenlator.pda.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Serial number field of six characters, each over its own underline; every change of the text
 * is reported with the new length to the TextIndexChangeListener.
 */
public class PasswordUnderLineEditText extends AppCompatEditText {
    private static final int COUNT = 6;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextIndexChangeListener mTextIndexChangeListener;

    public PasswordUnderLineEditText(Context context) {
        this(context, null);
    }

    public PasswordUnderLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFilters replaces the whole filter array, so this length cap takes the place of any
        // filters set from layout XML.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        // Two density-independent pixels thick.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    public void setmTextIndexChangeListener(TextIndexChangeListener listener) {
        mTextIndexChangeListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mTextIndexChangeListener != null) {
            // The listener stays null until setmTextIndexChangeListener is called, so earlier
            // changes go unreported.
            mTextIndexChangeListener.onTextIndexChange(text, text == null ? 0 : text.length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width 300 with 12 px padding on each side gives cells of 46 px and a gap of 5.75 px at
        // each end, so each line is 34.5 px long.
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COUNT;
        float gap = cell / 8f;
        // Lines sit halfway down the bottom padding.
        float y = getHeight() - getPaddingBottom() / 2f;
        // With all six characters typed, no index equals the length, so every line takes the hint
        // colour.
        int length = length();
        for (int i = 0; i < COUNT; i++) {
            float left = getPaddingLeft() + i * cell + gap;
            // The underline of the next character to type is drawn in the text colour.
            linePaint.setColor(i == length ? getCurrentTextColor() : getCurrentHintTextColor());
            canvas.drawLine(left, y, left + cell - 2 * gap, y, linePaint);
        }
    }

    public interface TextIndexChangeListener {
        void onTextIndexChange(CharSequence text, int length);
    }
}
