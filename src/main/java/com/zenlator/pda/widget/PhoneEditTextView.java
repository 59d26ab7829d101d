/*
 * Phone-number field that keeps its text as (xxx)xxx-xxxx for up to 10 digits. A TextWatcher
 * records the digit count and cursor before each edit, then rebuilds the whole text from its
 * digits after the edit and places the cursor; isFormatting stops the rebuild from reacting to its
 * own replacement. Backspace over a ')' or '-' removes the preceding digit instead, and the public
 * methods read or set the plain digits.
 */
package com.zenlator.pda.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class PhoneEditTextView extends AppCompatEditText {
    private static final String TAG = "PhoneEditTextView";
    /**
     * Digits beyond the tenth are dropped when formatting, and isPhoneNumberComplete requires
     * exactly this many.
     */
    private static final int MAX_DIGITS = 10;
    private boolean isFormatting = false;
    private String previousText = "";
    private int previousDigitsLength = 0;
    private int previousCursorPosition = 0;

    public PhoneEditTextView(Context context) {
        super(context);
        init();
    }

    public PhoneEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Skipped during formatting, so the values from before the user's edit survive the
                // nested callbacks caused by the replacement.
                if (!isFormatting) {
                    previousText = s.toString();
                    previousDigitsLength = extractDigits(s.toString()).length();
                    previousCursorPosition = getSelectionStart();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Not used
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isFormatting) {
                    formatPhoneNumber(s);
                }
            }
        });
    }

    private void formatPhoneNumber(Editable s) {
        isFormatting = true;

        String digits = extractDigits(s.toString());
        String formatted = formatDigits(digits);

        int newCursorPosition = calculateCursorPosition(digits, formatted);

        if (!formatted.equals(s.toString())) {
            s.replace(0, s.length(), formatted);
            // The cap matters when an eleventh digit is typed: the count goes from 10 to 11,
            // giving position 14, while the truncated text is only 13 long.
            setSelection(Math.min(newCursorPosition, formatted.length()));
        }

        isFormatting = false;
    }

    private String extractDigits(String text) {
        return text.replaceAll("[^\\d]", "");
    }

    /**
     * Builds on the digits alone: 2 digits give (12), 5 give (123)45 and 8 give (123)456-78. The
     * parenthesis closes even before the third digit.
     */
    private String formatDigits(String digits) {
        if (digits.length() == 0) {
            return "";
        }

        if (digits.length() > MAX_DIGITS) {
            digits = digits.substring(0, MAX_DIGITS);
        }

        StringBuilder formatted = new StringBuilder();

        if (digits.length() >= 1) {
            formatted.append("(");
            formatted.append(digits.substring(0, Math.min(digits.length(), 3)));

            if (digits.length() > 3) {
                formatted.append(")");
                formatted.append(digits.substring(3, Math.min(digits.length(), 6)));

                if (digits.length() > 6) {
                    formatted.append("-");
                    formatted.append(digits.substring(6));
                }
            } else {
                formatted.append(")");
            }
        }

        return formatted.toString();
    }

    /**
     * Any change in digit count puts the cursor right after the last digit, even when the edit was
     * in the middle. An edit that keeps the count, such as a non-digit that gets stripped, keeps
     * the earlier position.
     */
    private int calculateCursorPosition(String digits, String formatted) {
        int currentDigitsLength = digits.length();

        if (currentDigitsLength > previousDigitsLength) {
            return getCursorPositionForDigitCount(currentDigitsLength);
        } else if (currentDigitsLength < previousDigitsLength) {
            return getCursorPositionForDigitCount(currentDigitsLength);
        } else {
            return Math.min(previousCursorPosition, formatted.length());
        }
    }

    /**
     * Adds one for '(', two once ')' comes before the digits, and three once '-' does; 5 digits
     * give 7, just after the 5 in (123)45.
     */
    private int getCursorPositionForDigitCount(int digitCount) {
        if (digitCount == 0) return 0;
        if (digitCount <= 3) return digitCount + 1; // (xxx
        if (digitCount <= 6) return digitCount + 2; // (xxx)xx
        return digitCount + 3; // (xxx)xxx-x
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
            return handleDeleteKey(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean handleDeleteKey(int keyCode, KeyEvent event) {
        int cursorPosition = getSelectionStart();
        String text = getText().toString();

        // Needs a cursor inside non-empty text so the character before it can be read; otherwise
        // the base handling applies.
        if (cursorPosition > 0 && !text.isEmpty()) {
            char charBeforeCursor = text.charAt(cursorPosition - 1);

            // Removing only a ')' or '-' leaves the digits unchanged, so formatting would put it
            // back. The nearest digit before it is removed instead. Forward delete keeps the
            // default handling.
            if (keyCode == KeyEvent.KEYCODE_DEL
                    && (charBeforeCursor == ')' || charBeforeCursor == '-')) {
                // With (12) and the cursor at the end, the '2' is removed and reformatting yields
                // (1).
                int digitPosition = findPreviousDigitPosition(text, cursorPosition - 1);

                if (digitPosition >= 0) {
                    Editable editable = getText();
                    editable.delete(digitPosition, digitPosition + 1);
                    return true;
                }
            }

            return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    private int findPreviousDigitPosition(String text, int startPosition) {
        for (int i = startPosition - 1; i >= 0; i--) {
            if (Character.isDigit(text.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    public String getCleanPhoneNumber() {
        return extractDigits(getText().toString());
    }

    public boolean isPhoneNumberComplete() {
        String cleanNumber = getCleanPhoneNumber();
        return cleanNumber.length() == MAX_DIGITS;
    }

    /**
     * Ignores null and anything with more than 10 digits, leaving the text as it was; the watcher
     * formats accepted digits.
     */
    public void setPhoneNumber(String phoneNumber) {
        if (phoneNumber != null) {
            String cleanNumber = extractDigits(phoneNumber);
            if (cleanNumber.length() <= MAX_DIGITS) {
                setText(cleanNumber);
            }
        }
    }

    public void clearPhoneNumber() {
        setText("");
    }
}
