/*
 * Collects a six-digit numeric code in six single-character boxes laid side by side with equal
 * weight. Each box's text watcher and key listener move focus by index through the shared boxes
 * array: a filled box hands focus to the next one, and delete in an empty box clears the one
 * before and focuses it. getEditContent joins the boxes only when every one holds a digit, and
 * clearEditText empties them all and puts focus back on the first.
 */
package com.zenlator.pda.phone.views.codeview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Verification code input: one box per digit. A typed digit moves on to the next box, delete in an
 * empty box goes back to the one before.
 */
public class CustomerCodeView extends LinearLayout {

    private static final int DIGITS = 6;
    private final EditText[] boxes = new EditText[DIGITS];

    public CustomerCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < DIGITS; i++) {
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The one-character limit is what lets a length of 1 in afterTextChanged mean the box
            // has just been filled.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An emptied box (length 0) leaves focus where it is, and the last box (index
                    // 5) has no next box to move to.
                    if (s.length() == 1 && index + 1 < DIGITS) boxes[index + 1].requestFocus();
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && box.getText().length() == 0 && index > 0) {
                    // Clearing the previous digit here lets one press of delete both step back and
                    // erase; the watcher then sees length 0 there and moves no focus.
                    boxes[index - 1].setText("");
                    boxes[index - 1].requestFocus();
                    return true;
                }
                return false;
            });
            boxes[i] = box;
            // Width 0 with weight 1 splits the row into six equal boxes.
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** The code typed, or null while a box is still empty. */
    public String getEditContent() {
        StringBuilder code = new StringBuilder();
        for (EditText box : boxes) {
            // A single empty box makes the whole code null, so a partial code is never returned.
            if (box.getText().length() == 0) return null;
            code.append(box.getText());
        }
        return code.toString();
    }

    public void clearEditText() {
        for (EditText box : boxes) box.setText("");
        boxes[0].requestFocus();
    }
}
