/*
 * Keeps a stepped value and draws each gradation shifted by its distance from that value, at
 * gradationGap pixels per unit, so the centre line marks the value. Horizontal drags are added up
 * in pixels and turned into whole steps, which toStep snaps and clamps to min and max. A changed
 * value moves the sticky band start, notifies the listener and redraws. The band arrays are kept
 * by reference, so stick writes into the caller's colorStartValues array. Until setValue is
 * called, the range is 0 to 100 in steps of 1.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.zenlator.pda.R
import java.math.BigDecimal
import kotlin.math.roundToLong

/**
 * Horizontal ruler picker: the scale moves under a fixed middle indicator. The value moves in steps
 * of `unit` between min and max, with a long, labelled gradation every `numberPerCount` steps.
 * Under the scale a bar shows colour bands that start at the colorStartValues; the indicator takes
 * the colour of the band the value lies in where indicatorColorChange allows it. The band start at
 * stickyIndex follows the value (the threshold being set).
 */
class RulerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var minValue = 0f
    private var maxValue = 100f
    private var currentValue = 50f
    private var unit = 1f
    private var numberPerCount = 10
    private var barWidth = 0f
    /**
     * barColors[i] paints the band from colorStartValues[i] to the next start. When drawing,
     * entries past the shorter of the two arrays are ignored.
     */
    private var barColors: IntArray? = null
    private var colorStartValues: FloatArray? = null
    private var indicatorColorChange: BooleanArray? = null
    /**
     * Index into colorStartValues whose entry is overwritten with the current value. An index
     * outside the array does nothing.
     */
    private var stickyIndex = -1
    private var listener: ((Float) -> Unit)? = null

    private val gradationGap: Float
    private val shortLen: Float
    private val longLen: Float
    private val indicatorColor: Int
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barPaint = Paint()
    /**
     * X of the previous touch event, used to work out each move's delta.
     */
    private var lastX = 0f
    /** Pixels dragged since the last whole step. */
    private var dragRest = 0f

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.RuleView)
        // Defaults in dp: 10 between gradations, 12 and 22 for short and long lines, 1 for line
        // width and 3 for the indicator. The text defaults to 14 sp.
        gradationGap = a.getDimension(R.styleable.RuleView_gv_gradationGap, 10 * density)
        shortLen = a.getDimension(R.styleable.RuleView_gv_shortGradationLen, 12 * density)
        longLen = a.getDimension(R.styleable.RuleView_gv_longGradationLen, 22 * density)
        linePaint.color = a.getColor(R.styleable.RuleView_zjun_gradationColor, Color.LTGRAY)
        linePaint.strokeWidth = a.getDimension(R.styleable.RuleView_gv_shortLineWidth, density)
        textPaint.color = a.getColor(R.styleable.RuleView_zjun_textColor, Color.GRAY)
        textPaint.textSize = a.getDimension(R.styleable.RuleView_zjun_textSize, 14 * resources.displayMetrics.scaledDensity)
        indicatorColor = a.getColor(R.styleable.RuleView_zjun_indicatorLineColor, Color.GREEN)
        indicatorPaint.strokeWidth = a.getDimension(R.styleable.RuleView_zjun_indicatorLineWidth, 3 * density)
        a.recycle()
        textPaint.textAlign = Paint.Align.CENTER
    }

    fun setBarWidth(width: Float) {
        barWidth = width
        invalidate()
    }

    fun setBarColors(colors: IntArray) {
        barColors = colors
        invalidate()
    }

    fun setColorStartValues(values: FloatArray) {
        colorStartValues = values
        invalidate()
    }

    fun setIndicatorColorChange(change: BooleanArray?) {
        indicatorColorChange = change
        invalidate()
    }

    /** -1: no band start follows the value. */
    fun setStickyIndex(index: Int) {
        stickyIndex = index
        // Takes effect at once: the chosen start jumps to the current value.
        stick()
        invalidate()
    }

    fun setOnValueChangedListener(listener: (Float) -> Unit) {
        this.listener = listener
    }

    fun setValue(min: Float, max: Float, current: Float, unit: Float, numberPerCount: Int) {
        minValue = min
        maxValue = max
        this.unit = unit
        this.numberPerCount = numberPerCount
        // Snapped only after min, max and unit are stored, since toStep reads them.
        currentValue = toStep(current)
        // Drops any partial drag left over from the old scale.
        dragRest = 0f
        stick()
        invalidate()
    }

    fun getCurrentValue(): Float = currentValue

    fun getIndicatorLineColor(): Int {
        val starts = colorStartValues ?: return indicatorColor
        val colors = barColors ?: return indicatorColor
        // Band is the last start at or below the value. For ascending starts 0, 60 and 80, a value
        // of 70 gives band 1.
        val band = starts.indexOfLast { currentValue >= it }
        // A value below the first start, or a band with no colour, falls back to the indicator's
        // own colour.
        if (band < 0 || band >= colors.size) return indicatorColor
        val change = indicatorColorChange ?: return indicatorColor
        // A missing or false flag also keeps the indicator's own colour.
        return if (band < change.size && change[band]) colors[band] else indicatorColor
    }

    /** The value rounded to a whole step within min and max, without float residue. */
    private fun toStep(value: Float): Float {
        // Steps count from zero, not from minValue. Unit 0.1 and value 3.14 give 31.4, which
        // rounds to 31 steps.
        val steps = (value.coerceIn(minValue, maxValue) / unit).roundToLong()
        // Multiplying by the unit's decimal string gives exactly 3.1 before conversion to float.
        // The second clamp is needed because rounding can step past a bound that is off the grid:
        // max 10.05 with unit 0.1 rounds to 10.1, which is clamped back to 10.05.
        return BigDecimal(steps).multiply(BigDecimal(unit.toString())).toFloat().coerceIn(minValue, maxValue)
    }

    private fun stick() {
        val starts = colorStartValues ?: return
        // Writes into the caller's array, so the caller sees the moved start as well.
        if (stickyIndex in starts.indices) starts[stickyIndex] = currentValue
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the horizontal drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                lastX = event.x
                dragRest = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                // Dragging the scale to the left brings higher values under the indicator.
                dragRest += lastX - event.x
                lastX = event.x
                // toInt truncates toward zero. A 25 px drag with a 10 px gap gives 2 steps and
                // leaves 5 px in dragRest, and negative drags work the same way.
                val steps = (dragRest / gradationGap).toInt()
                if (steps != 0) {
                    dragRest -= steps * gradationGap
                    val value = toStep(currentValue + steps * unit)
                    // At a bound the clamped value repeats, so the listener isn't called, but the
                    // leftover pixels are still used up.
                    if (value != currentValue) {
                        currentValue = value
                        stick()
                        listener?.invoke(currentValue)
                    }
                    invalidate()
                }
            }
        }
        // Claims every event, including the down, so the moves that follow arrive here.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val centerX = width / 2f
        // A 10 px gap with unit 0.5 gives 20 px per unit.
        val pxPerValue = gradationGap / unit
        // The bar is barWidth tall along the bottom, and the indicator stops at its top.
        val barTop = height - barWidth
        // Colour bands under the scale.
        val starts = colorStartValues
        val colors = barColors
        if (starts != null && colors != null && barWidth > 0) {
            for (i in starts.indices) {
                if (i >= colors.size) break
                // Band edges shift with the value just like gradations do. The last band runs to
                // the right edge, and both ends are clamped to the view.
                val from = centerX + (starts[i] - currentValue) * pxPerValue
                val to = if (i + 1 < starts.size) centerX + (starts[i + 1] - currentValue) * pxPerValue else width.toFloat()
                barPaint.color = colors[i]
                canvas.drawRect(from.coerceAtLeast(0f), barTop, to.coerceAtMost(width.toFloat()), height.toFloat(), barPaint)
            }
        }
        // Gradations from min to max that fall inside the view.
        val totalSteps = ((maxValue - minValue) / unit).roundToLong()
        // Every step is visited, but only steps within one gap of the view are drawn.
        for (i in 0..totalSteps) {
            val value = minValue + i * unit
            val x = centerX + (value - currentValue) * pxPerValue
            if (x < -gradationGap || x > width + gradationGap) continue
            // Long marks fall on every numberPerCount-th step counted from min. Min 0, unit 0.5
            // and numberPerCount 10 label 0, 5 and 10.
            val isLong = i % numberPerCount == 0L
            canvas.drawLine(x, 0f, x, if (isLong) longLen else shortLen, linePaint)
            if (isLong) {
                // The label is min plus i times unit, worked out in BigDecimal. Trailing zeros are
                // stripped, so 5.0 shows as 5 and 10 stays 10 in plain form.
                val label = BigDecimal(i).multiply(BigDecimal(unit.toString())).add(BigDecimal(minValue.toString()))
                canvas.drawText(label.stripTrailingZeros().toPlainString(), x, longLen + textPaint.textSize * 1.2f, textPaint)
            }
        }
        // Recomputed every frame from the current value and the bands.
        indicatorPaint.color = getIndicatorLineColor()
        canvas.drawLine(centerX, 0f, centerX, barTop, indicatorPaint)
    }
}
