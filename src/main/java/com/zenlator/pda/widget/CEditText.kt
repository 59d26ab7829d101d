/*
 * Draws the code field itself: the text is never shown as normal, and onDraw splits the width into
 * count boxes and paints one character centred in each. The length filter set at construction caps
 * input at count characters, so the text never has more characters than there are boxes.
 * onTextChanged reports the code once input brings it to full length, and the box at the current
 * text length is the one outlined in the focus colour while the field has focus.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.zenlator.pda.R

/**
 * Code field of `count` characters (6 by default), each drawn in its own box; the box of the next
 * character is outlined in the focus colour. When the last box is filled, the text is reported to
 * the OnFinishListener.
 */
class CEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    interface OnFinishListener {
        fun onFinish(msg: String)
    }

    var onFinishListener: OnFinishListener? = null

    private val count: Int
    private val spaceWidth: Float
    private val stokesColor: Int
    private val focusStokeColor: Int
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val charPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CEditText)
        count = a.getInt(R.styleable.CEditText_count, 6)
        // The default gap is 8 dp, turned into px by the screen density.
        spaceWidth = a.getDimension(R.styleable.CEditText_spaceWidth, 8 * resources.displayMetrics.density)
        stokesColor = a.getColor(R.styleable.CEditText_stokesColor, Color.GRAY)
        focusStokeColor = a.getColor(R.styleable.CEditText_focusStokeColor, currentTextColor)
        boxPaint.strokeWidth = a.getDimension(R.styleable.CEditText_lineWidth, resources.displayMetrics.density)
        charPaint.color = a.getColor(R.styleable.CEditText_textColor, currentTextColor)
        charPaint.textSize = a.getDimension(R.styleable.CEditText_textSize, textSize)
        a.recycle()
        boxPaint.style = Paint.Style.STROKE
        charPaint.textAlign = Paint.Align.CENTER
        filters = arrayOf(InputFilter.LengthFilter(count))
        // With the cursor hidden, the outlined box marks where the next character will go.
        isCursorVisible = false
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // The listener is set after the view is built, so the first call from the constructor
        // finds none.
        if (text != null && text.length == count && lengthAfter > 0) {
            // Reports only when input brings the text to exactly count characters (lengthAfter >
            // 0), so deleting never reports.
            onFinishListener?.onFinish(text.toString())
        }
    }

    override fun onDraw(canvas: Canvas) {
        val content = text?.toString() ?: ""
        // Each box's width is the inner width less the count - 1 gaps, split evenly: 600 px, no
        // padding, 8 px gaps and 6 boxes give (600 - 40) / 6 ≈ 93.3 px.
        val cell = (width - paddingLeft - paddingRight - spaceWidth * (count - 1)) / count
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // Ascent is negative, so subtracting half of descent plus ascent centres the glyph
        // vertically between top and bottom.
        val baseline = (top + bottom) / 2 - (charPaint.descent() + charPaint.ascent()) / 2
        for (i in 0 until count) {
            val left = paddingLeft + i * (cell + spaceWidth)
            // Once all count boxes are filled, no index equals the length, so no box is outlined
            // in the focus colour.
            boxPaint.color = if (i == content.length && isFocused) focusStokeColor else stokesColor
            canvas.drawRect(left, top, left + cell, bottom, boxPaint)
            if (i < content.length) {
                canvas.drawText(content.substring(i, i + 1), left + cell / 2, baseline, charPaint)
            }
        }
    }
}
