/*
 * Draws a basal-rate step chart with bolus bars and an optional vertical marker, all scaled to the
 * measured view size. Callers load data through setPumpHistory, setPumpBolus and setHighLight,
 * none of which redraws, and then call paint, which stores the mode and invalidates. In onDraw, a
 * nonzero mode plots the profile currently selected in PumpManager as equal-width steps, with a
 * label and a triangle over the current half hour. Mode 0 instead plots the stored history entries
 * against time of day. Bolus bars and the marker are drawn on top of either, and touches are
 * reported through onCallBack as raw x coordinates.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.zenlator.pda.R
import com.zenlator.pda.entity.BaselEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.DensityUtils
import com.zenlator.pda.utils.dateToYYYYDDMM
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.widget.chart.utils.XAxisUtils

import java.util.Calendar
import java.util.Date

class BaselHistoryChart : View {
    lateinit var mPathPaint: Paint
    lateinit var mRectPaint: Paint
    var mHightWindow: Int = 0
    /**
     * Measured height less 32 px. Steps and bolus bars are scaled against this value, so the
     * tallest one ends 32 px below the top, which leaves room for the label.
     */
    var mHightWindowOrign: Int = 0
    var mWidthWindow: Int = 0
    lateinit var mCurBaselPaint: Paint

    lateinit var mBlousPaint: Paint

    /**
     * Fixed pixel width of each bolus bar. It is not scaled by density.
     */
    val mBolusWidth: Int = 6

    var listHistoryPump: List<PumpEntity>? = null

    var listBolus: List<PumpEntity>? = null

    lateinit var mEffectPaint: Paint

    lateinit var mLabelPaint: Paint

    /**
     * Receives the raw touch x, but only when it falls inside the range checked in onTouchEvent.
     */
    var onCallBack: ((Float) -> Unit)? = null

    /**
     * Marker position on the same 0 to 24 scale used for time. Null hides the vertical line.
     */
    var hightlight: Float? = null

    /**
     * 0 draws listHistoryPump. Any other value draws the profile selected in PumpManager.
     */
    var mode = 0

    constructor(context: Context?) : super(context) {
        // With a null context, initConfig is skipped and the lateinit paints stay unset.
        if (context == null) return
        initConfig(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        if (context == null) return
        initConfig(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (context == null) return
        initConfig(context)
    }

    fun initConfig(context: Context) {
        mPathPaint = Paint()
        mPathPaint.strokeWidth = 1.5f
        mPathPaint.style = Paint.Style.STROKE
        mPathPaint.color = ContextCompat.getColor(context, R.color.AccentColor)
        mPathPaint.isAntiAlias = true

        mRectPaint = Paint()
        mRectPaint.style = Paint.Style.FILL
        mRectPaint.color = ContextCompat.getColor(context, R.color.colorBasel)
        mRectPaint.isAntiAlias = true

        mCurBaselPaint = Paint()
        mCurBaselPaint.style = Paint.Style.FILL
        mCurBaselPaint.color = ContextCompat.getColor(context, R.color.colorTrend_2)
        mCurBaselPaint.isAntiAlias = true

        mBlousPaint = Paint()
        mBlousPaint.style = Paint.Style.FILL
        mBlousPaint.color = ContextCompat.getColor(context, R.color.colorTrend_4)
        mBlousPaint.isAntiAlias = true

        mLabelPaint = Paint()
        mLabelPaint.textSize = 15f
        mLabelPaint.color = ContextCompat.getColor(context, R.color.color333)
        mLabelPaint.isAntiAlias = true

        mEffectPaint = Paint()
        mEffectPaint.isAntiAlias = true
        mEffectPaint.strokeWidth = 1.5f
        mEffectPaint.style = Paint.Style.STROKE
        mEffectPaint.color = ContextCompat.getColor(context, R.color.color333)

        // Draws 4 px dashes with 8 px gaps, with the pattern starting 1 px in.
        val effects = DashPathEffect(floatArrayOf(4f, 8f), 1f)
        mEffectPaint.pathEffect = effects
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * set pump history
     */

    fun setPumpHistory(listHistory: List<PumpEntity>) {
        LogUtils.data("History Size : ${listHistory.size} ,history : $listHistory")
        // Only stores the list; paint must be called afterwards for it to show.
        listHistoryPump = listHistory
    }

    fun getBaselHistory() = listHistoryPump

    fun getBolusHistory() = listBolus

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * set pump bolus
     */

    fun setPumpBolus(listPumpBolus: List<PumpEntity>) {
        LogUtils.data("listPumpBolus size :${listPumpBolus.size}")
        listBolus = listPumpBolus
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * higlight
     */
    fun setHighLight(entry: Float?) {
        hightlight = entry
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * paint chart
     */
    fun paint(modeStatus: Int = 0) {
        mode = modeStatus
        // Every setter relies on this invalidate, because none of them triggers a redraw itself.
        invalidate()
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidthWindow = measuredWidth
        mHightWindow = measuredHeight
        // For example, a measured height of 232 gives 200 px for the tallest step.
        mHightWindowOrign = mHightWindow - 32
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        LogUtils.debug("mWidthWindow $mWidthWindow mHightWindow $mHightWindow")
        if (mode != 0) {
            val path = Path()

            val list = mutableListOf<BaselEntity>()

            // Rate rows of the selected profile. Each row becomes one equal-width step, from left
            // to right.
            val baseRate = PumpManager.get().getBaseRateRow(PumpManager.get().mBaselSortSelectItem)

            var content = ""

            // Looks up the selected profile by id. An unnamed profile gets the fallback string
            // plus its 1-based position, and no match leaves content empty, so no label is drawn.
            for ((index, item) in PumpManager.get().getBaselSortList().withIndex()) {
                if (item.id.toInt() == PumpManager.get().mBaselSortSelectItem) {
                    content = if (item.name.isNullOrBlank()) {
                        context.getString(R.string.content_basel_4) + (index + 1)
                    } else {
                        item.name!!
                    }
                    break
                }
            }

            LogUtils.data("content : $content")

            if (!content.isNullOrBlank()) {
                drawCurrentLabel(canvas, content)
            }

            // With no rows the loop below never runs, so max!! is not evaluated for an empty
            // profile.
            val max = baseRate.maxByOrNull { it.rate!! }

            // Right edge of step i is width*i/size in integer pixels, and its height is rate
            // scaled to max. With width 480 and 24 rows, i=3 gives 60; rate 0.5 against a max of
            // 1.0 on 200 px gives 100.
            for (i in 1..baseRate.size) {
                list.add(
                    BaselEntity((mWidthWindow * 1 * i / baseRate.size), (mHightWindowOrign * baseRate[i - 1].rate!!) / max!!.rate!!, baseRate[i - 1].rate!!)
                )
            }

            val c = Calendar.getInstance()
            val hour = c.get(Calendar.HOUR_OF_DAY)
            val minute = c.get(Calendar.MINUTE)
            // Half-hour slot of the current time, from 0 to 47. For example, 13:45 gives 27.
            val position = hour * 2 + (if (minute >= 30) 1 else 0)

            var curPosition = 0

            // Step index covers the span from the previous step's right edge (0 for the first) to
            // its own. The path first rises or falls vertically to the new height, then runs
            // across, which draws the outline over the filled rects.
            list.forEachIndexed { index, baselEntity ->
                if (index > 0) {
                    LogUtils.debug("width : ${list[index].position.toFloat()} value :${mHightWindow - list[index - 1].value}")
                    if (index < list.size) {

                        // curPosition only changes when the current slot matches a step index
                        // above 0. Otherwise it stays 0, and the triangle marks the first step.
                        if (position != index) {
                            mRectPaint.color = ContextCompat.getColor(context, R.color.colorBasel)
                        } else {
                            mRectPaint.color = ContextCompat.getColor(context, R.color.colorBasel)
                            curPosition = position
                        }

                        path.lineTo(
                            list[index - 1].position.toFloat(),
                            mHightWindow - list[index].value
                        )

                        path.lineTo(
                            list[index].position.toFloat(),
                            mHightWindow - list[index].value
                        )

                        canvas.drawRect(
                            list[index - 1].position.toFloat(),
                            mHightWindow.toFloat(),
                            list[index].position.toFloat(),
                            mHightWindow - list[index].value,
                            mRectPaint
                        )
                    }
                } else {

                    //draw basel
                    if (position != index) {
                        mRectPaint.color = ContextCompat.getColor(context, R.color.colorBasel)
                    } else {
                        mRectPaint.color = ContextCompat.getColor(context, R.color.colorBasel)
                    }

                    // The path starts at the left edge, level with the first step's height.
                    path.moveTo(0f, mHightWindow - list[0].value)

                    path.lineTo(
                        list[index].position.toFloat(),
                        mHightWindow - list[index].value
                    )

                    canvas.drawRect(
                        0f,
                        mHightWindow.toFloat(),
                        list[index].position.toFloat(),
                        mHightWindow - list[index].value, mRectPaint
                    )
                }
            }
            canvas.drawPath(path, mPathPaint)

            if (!list.isNullOrEmpty()) {
                // Marks the current slot with a downward triangle 5 px above that step's top.
                drawCurrentBasel(canvas, curPosition, list[curPosition])
            }
        } else {
            // With no history, an empty list is drawn, which produces only an empty path.
            if (listHistoryPump == null) {
                drawBasel(canvas, mutableListOf())
            } else {
                drawBasel(canvas, listHistoryPump!!)
            }
        }

        // Bolus bars are drawn after the basal layer in both modes, so they sit on top of it.
        listBolus?.let {
            it.forEach { bolus ->
                drawBolus(canvas, bolus)
            }
        }

        if (hightlight != null) {

            val mHighLightPaint = Paint()
            mHighLightPaint.color = ContextCompat.getColor(context, R.color.AccentColor)
            mHighLightPaint.strokeWidth = 2f


            // Maps the 0 to 24 value across the width. For example, 6 on a 480 px view gives x
            // 120.
            val x = (hightlight!!) * mWidthWindow / 24

            canvas.drawLine(x, 0f, x, mHightWindow.toFloat(), mHighLightPaint)
        }

    }

    fun getTime24Hour(entity: PumpEntity): Float {
        return XAxisUtils.dateToPumpX(entity.time!!)
    }


    fun getTime24Max(entity: PumpEntity): Float {
        // An entry from today is capped at the current time's x value; an entry from another day
        // uses its own time.
        return if (dateToYYYYDDMM(Date()) == dateToYYYYDDMM(entity.time!!)) {
            XAxisUtils.dateToPumpX(Date())
        } else {
            XAxisUtils.dateToPumpX(entity.time!!)
        }
    }

    fun getBaselX(entity: PumpEntity): Float {
        // Converts the entry's time to pixels. For example, 18 on a 480 px view gives 360.
        return mWidthWindow * XAxisUtils.dateToPumpX(entity.time!!) / 24
    }

    fun getRawX(width: Float): Float {
        // Inverts the touch offset: it subtracts 15 px and divides by the window width less 45 px.
        // On a 1080 px window, x 532.5 gives 517.5/1035*24 = 12.
        val firstWidth = DensityUtils.getWindowWidthPx(context) - 45f
        return (width - 15) / firstWidth * 24
    }


    fun getBaselX(entity: PumpEntity, type: Int): Float {
        // type is not read. An entry from today ends at the current time; any other entry ends at
        // 24, the right edge.
        val time = if (dateToYYYYDDMM(Date()) == dateToYYYYDDMM(entity.time!!)) {
            XAxisUtils.dateToPumpX(Date())
        } else {
            24f
        }

        LogUtils.debug("time $time")
        return mWidthWindow * time / 24
    }

    fun getBaselY(entity: PumpEntity, maxBasel: PumpEntity): Float {
        // Height in pixels, proportional to basalUnitPerHour relative to maxBasel's value.
        return (mHightWindowOrign * (entity.basalUnitPerHour!!)) / (maxBasel.basalUnitPerHour!!)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val x = event!!.x
        // Only x between 15 and width+15 reaches the callback. Every touch is still consumed,
        // because the method returns true.
        if (x in 15f..(mWidthWindow + 15).toFloat()) {
            val callBack = onCallBack
            if (null != callBack) {
                callBack(x)
            }
        }
        return true
    }

    private fun drawBasel(canvas: Canvas, list: List<PumpEntity>) {

        val path = Path()
        // The entry with the largest basal field supplies the basalUnitPerHour divisor used in
        // getBaselY.
        val maxBasel = list.maxByOrNull { it.basal!! }

        mRectPaint.color = ContextCompat.getColor(context, R.color.colorBasel)

        list.forEachIndexed { index, _ ->
            if (index == 0) {
                path.moveTo(
                    getBaselX(list[0]),
                    mHightWindow.toFloat() - getBaselY(list[0], maxBasel!!)
                )
            }
            // Each entry except the last draws a step from its own time to the next entry's time,
            // at its own height.
            if (index < list.size - 1) {
                if (index < 0) {
                    return
                }
                path.lineTo(
                    getBaselX(list[index]),
                    mHightWindow.toFloat() - getBaselY(list[index], maxBasel!!)
                )

                path.lineTo(
                    getBaselX(list[index + 1]),
                    mHightWindow - getBaselY(list[index], maxBasel)
                )

                canvas.drawRect(
                    getBaselX(list[index]),
                    mHightWindow.toFloat(),
                    getBaselX(list[index + 1]),
                    mHightWindow - getBaselY(list[index], maxBasel),
                    mRectPaint
                )
            } else if (index == list.size - 1) {
                // The last entry extends to the current time if it is from today, otherwise to the
                // right edge.
                path.lineTo(
                    getBaselX(list[index]),
                    mHightWindow.toFloat() - getBaselY(list[index], maxBasel!!)
                )
                path.lineTo(
                    getBaselX(list[index], 0),
                    mHightWindow - getBaselY(list[index], maxBasel)
                )

                canvas.drawRect(
                    getBaselX(list[index]),
                    mHightWindow.toFloat(),
                    getBaselX(list[index], 0),
                    mHightWindow - getBaselY(list[index], maxBasel),
                    mRectPaint
                )
            }
        }
        canvas.drawPath(path, mPathPaint)
    }

    private fun drawCurrentLabel(canvas: Canvas, content: String) {
        canvas.drawText(content, 0f, 14f, mLabelPaint)
    }

    private fun drawCurrentBasel(canvas: Canvas, index: Int, item: BaselEntity) {
        // Centres the triangle in the index-th of 48 equal slices. For example, index 27 on 480 px
        // gives 275.
        val x = (index + 0.5) * mWidthWindow / 48
        val y = mHightWindow - item.value - 5
        LogUtils.debug("x : $x  , y:$y")

        val mCurBaselPath = Path()
        mCurBaselPath.moveTo(x.toFloat(), y)
        mCurBaselPath.lineTo(x.toFloat() - 9, y - 9)
        mCurBaselPath.lineTo(x.toFloat() + 9, y - 9)
        canvas.drawPath(mCurBaselPath, mCurBaselPaint)
    }

    fun drawBolus(canvas: Canvas, bolus: PumpEntity) {
        val mPath = Path()

        val x = mWidthWindow * XAxisUtils.dateToPumpX(bolus.time!!) / 24

        val mode = ObjectBox.getInstance().getMode()

        // Bolus height is bolusSum as a fraction of DEFAULT_BIGNUM_MAX from the current ObjectBox
        // mode, times the scaling height.
        val hight = (mHightWindowOrign * bolus.bolusSum) / mode.DEFAULT_BIGNUM_MAX

        // Bar grows up from the bottom edge. The extra 0.5 px keeps a thin sliver visible even
        // when the height is 0.
        canvas.drawRect(x, mHightWindow.toFloat(), x + mBolusWidth, mHightWindow - hight - 0.5f, mBlousPaint)

        canvas.drawPath(mPath, mBlousPaint)
    }
}
