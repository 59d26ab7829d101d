/*
 * Draws a ring of 60 short tick marks centred in the view and redraws itself about once a second.
 * Ticks up to percent are gray and the rest use the accent color. onMeasure sets the size and
 * radius, and onDraw uses that radius after moving the origin to the view's centre.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zenlator.pda.R

class CicleTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private val scaleMin = 15
    private var radius = 150f

    private var mWidth = 0
    private var mHeight = 0
    private var mCircleWidth = 0f

    private val mPaint by lazy { Paint() }
    private val mRect by lazy { Rect() }

    init {
        mPaint.textSize = 35f
        mPaint.typeface = Typeface.DEFAULT_BOLD
        mPaint.isAntiAlias = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // mCircleWidth stays 0 in this class, so the padding term adds nothing and the size is
        // just what onMeasuredSpec returns.
        mWidth = onMeasuredSpec(widthMeasureSpec) + (2 * mCircleWidth).toInt()
        mHeight = onMeasuredSpec(heightMeasureSpec) + (2 * mCircleWidth).toInt()
        // A 300 px width gives radius 150, so the outer ends of the ticks touch the left and right
        // edges.
        radius = (mWidth - 2 * mCircleWidth) / 2
        setMeasuredDimension(mWidth, mHeight)
    }

    private fun onMeasuredSpec(measureSpec: Int): Int {
        var specViewSize = 0
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        when (specMode) {
            MeasureSpec.EXACTLY -> {
                specViewSize = specSize
            }
            MeasureSpec.AT_MOST -> {
                // Before any measure pass, radius is 150, so wrap_content asks for at most 300 px.
                // UNSPECIFIED matches no branch and yields 0.
                specViewSize = minOf((2 * radius).toInt(), specSize)
            }
        }
        return specViewSize
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.translate((mWidth / 2).toFloat(), (mHeight / 2).toFloat()) // 画布绘制时以视图中心为坐标原点
        drawClockScale(canvas)  // 画进度刻度线
        // Schedules the next frame, so a change to percent shows within about a second without
        // calling invalidate.
        postInvalidateDelayed(1000)
    }

    /**
     * 已走过的刻度数，这些刻度以灰色绘制
     */
    var percent  = 0
    private fun drawClockScale(canvas: Canvas) {
        for (i in 1..60) { // 共60条刻度线
            // Sixty steps of -6 degrees make a full turn, leaving the canvas at its starting
            // angle. Tick i sits 6*i degrees counterclockwise from the top.
            canvas.rotate(-6f, 0f, 0f) // 画布旋转
            mPaint.strokeWidth = 1.0f // 线宽1
            // Ticks 1..percent are gray: percent 5 grays the first five, 0 grays none, and 60 or
            // more grays all.
            if (i < ( percent+1)) {
                mPaint.color = Color.parseColor("#cccccc") // 设置线的颜色
            } else {
                mPaint.color = ContextCompat.getColor(context, R.color.AccentColor)
            }
            canvas.drawLine(0f, -radius, 0f, -radius + scaleMin, mPaint) // 画线
        }
    }
}
