/*
 * Provides an EditText that keeps its text uppercase and no longer than six characters. The
 * constructor sets a caps, no-suggestion text keyboard and replaces the filter array with a length
 * cap followed by an uppercasing filter. onTextChanged adds a second check that rewrites the whole
 * text if any lowercase character is still present.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import java.util.Locale

class UppercaseEditText : AppCompatEditText {

    constructor(context: Context) : this(context, null, android.R.attr.editTextStyle)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.editTextStyle
    )

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Set input type to text and enable all caps
        inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        // Limit input to 6 characters
        filters = arrayOf(InputFilter.LengthFilter(6), InputFilter { source, start, end, _, _, _ ->
            if (source is Spanned) {
                // Styled input is copied into a builder and changed one character at a time, so
                // its spans stay attached. Locale.ROOT keeps the case mapping the same on every
                // device locale.
                val sb = SpannableStringBuilder(source, start, end)
                for (i in sb.indices) {
                    sb.replace(i, i + 1, sb[i].toString().uppercase(Locale.ROOT))
                }
                sb
            } else {
                source.toString().uppercase(Locale.ROOT)
            }
        })
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Ensure input is always uppercase
        if (text != null) {
            // setText runs only when some character differs. The onTextChanged call that setText
            // triggers then finds the text already uppercase and stops, which prevents endless
            // recursion.
            if (text.toString() != text.toString().uppercase(Locale.ROOT)) {
                setText(text.toString().uppercase(Locale.ROOT))
                // Rewriting the text would otherwise reset the cursor, so it is moved back to the
                // end.
                setSelection(text.length)
            }
        }
    }
}
