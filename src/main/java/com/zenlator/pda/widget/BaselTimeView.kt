/*
 * Draws a horizontal time axis for a chart: seven short tick marks spread across the view, with an
 * hour label beside each of the first six. Colors come from the SettingChart mode attribute read
 * in initConfig, and onMeasure fixes the usable width. onDraw uses both, so the paints and dpUnit
 * must be set before the first draw. Labels are 24-hour (0:00 to 20:00 in four-hour steps) when
 * the stored DEFAULT_DATA_UNIT is 0; otherwise they start over after 12:00.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.zenlator.pda.R
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.utils.DensityUtils
import com.zenlator.pda.utils.LogUtils

import kotlin.properties.Delegates

class BaselTimeView : View {
    lateinit var mRectPaint: Paint
    lateinit var mPathPaint: Paint
    var mode: Int = 0
    var mWidthWindow = 0f
    var dpUnit = 0

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        if (context != null) {
            initConfig(context, attrs)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (context != null) {
            initConfig(context, attrs)
        }
    }

    /**
     * Reads mode from the theme-resolved attributes, getting 0 when the attribute is absent, and
     * recycles the TypedArray after the last read. It then builds both paints: mode 0 picks the
     * chart line color and dark text, and any other value greys both.
     */
    fun initConfig(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.SettingChart, 0, 0)
        mode = typedArray.getInt(R.styleable.SettingChart_mode, 0)
        LogUtils.error("mode : $mode")

        typedArray.recycle()
        // dpUnit is the whole-pixel size of 1 dp from DensityUtils; the 13 dp text size here and
        // the margins in onDraw are multiples of it.
        dpUnit = DensityUtils.dp2px(context, 1f)
        mPathPaint = Paint()
        mPathPaint.strokeWidth = 1.5f
        mPathPaint.style = Paint.Style.STROKE
        mPathPaint.color =
            ContextCompat.getColor(
                context,
                if (mode == 0) R.color.lineColorChart else R.color.color999
            )
        mPathPaint.isAntiAlias = true

        mRectPaint = Paint()
        mRectPaint.color = ContextCompat
            .getColor(context, if (mode == 0) R.color.color333 else R.color.color999)
        mRectPaint.isAntiAlias = true
        mRectPaint.textSize = 13 * dpUnit.toFloat()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The 15 px taken off the measured width leaves room for the last tick, which is drawn 14
        // px past mWidthWindow; for example, a 375 px wide view gives 360 here and 60 px per slot
        // in onDraw.
        mWidthWindow = measuredWidth.toFloat() - 15f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var item: Int
        // Six slots across the usable width give seven tick positions, indices 0 through 6.
        val itemWidth = mWidthWindow / 6
        val txtStartY = 15 * dpUnit.toFloat()
        val lineMarginLeft = 12 * dpUnit
        val txtMarginLeft = 6 * dpUnit
        // Delegates.notNull throws if isO is read before it is assigned; each label pass assigns
        // it first.
        var isO by Delegates.notNull<Boolean>()
        item = 0
        while (item < 7) {
            // The seventh tick sits at the right edge, offset in raw pixels rather than by
            // lineMarginLeft, and gets no label.
            if (item == 6) {
                canvas.drawLine(
                    mWidthWindow + 14,
                    0f,
                    mWidthWindow + 14,
                    8f,
                    mPathPaint
                )
            } else {
                // Ticks 0 to 5 sit at slot index times itemWidth plus a 12 dp left margin and are
                // 8 px tall; with itemWidth 60 and dpUnit 3, tick 2 lands at x = 156.
                canvas.drawLine(
                    item * itemWidth + lineMarginLeft,
                    0f,
                    item * itemWidth + lineMarginLeft,
                    8f,
                    mPathPaint
                )
                // The time unit setting is read again for every label, so a change shows on the
                // next draw.
                isO = if (ObjectBox.getInstance().mode.DEFAULT_DATA_UNIT == 0) {
                    true
                } else {
                    false
                }
          // 24-hour labels are the item index times four hours, so item 5 reads 20:00.
          if(isO){
              canvas.drawText(
                  "${item * 4}:00",
                  item * itemWidth + txtMarginLeft,
                  txtStartY,
                  mRectPaint
              )
          }else{
              // 12-hour labels start over after the fourth mark
              val items = if (item> 3) {
                  // Item 4 maps to 1 and item 5 maps to 2, giving 4:00 and 8:00 after the 12:00
                  // label.
                  item -3
              } else {
                  item
              }
              canvas.drawText(
                  "${items * 4}:00",
                  item * itemWidth + txtMarginLeft,
                  txtStartY,
                  mRectPaint
              )
          }

            }
            item++
        }
    }
}
