/*
 * Draws a basal-rate chart as a custom View: each rate becomes a filled bar across the width, and
 * a stroked step path traces the tops of the bars. The rates come from setBasel, or from
 * PumpManager for the partNum passed to paint when no list was set; both calls invalidate so that
 * onDraw rebuilds the scaled points. onMeasure must run before any drawing, because it stores the
 * width, the height and a shorter full-scale height that all scaling uses. The helper methods map
 * pump records to x by time of day and to y by value, and draw history steps, bolus markers, a
 * current-slot marker and a label; onDraw itself calls none of them. Only the two constructors
 * that take attributes call initConfig, which creates the paints.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.Entry
import com.zenlator.pda.R
import com.zenlator.pda.entity.BaseRateEntity
import com.zenlator.pda.entity.BaselEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.dateToYYYYDDMM
import com.zenlator.pda.widget.chart.utils.XAxisUtils
import java.util.Calendar
import java.util.Date

class BaselSettingView : View {

    /**
     * When this is non-null, onDraw uses it instead of the rates PumpManager returns for partNum.
     */
    var mTempJtBasel: List<BaseRateEntity>? = null

    var listBolus: List<PumpEntity>? = null

    var listHistoryPump: List<PumpEntity>? = null

    var hightlight: Entry? = null

    /**
     * Set to the measured height minus 32, this is the full-scale bar height, so the largest
     * value's top sits 32 pixels below the view's top.
     */
    var mHightWindowOrign = 0

    lateinit var mPathPaint: Paint
    lateinit var mRectPaint: Paint
    lateinit var mCurBaselPaint: Paint
    lateinit var mBlousPaint: Paint
    lateinit var mEffectPaint: Paint
    lateinit var mLabelPaint: Paint
    /**
     * Width in pixels of each bolus bar and of its rounded cap.
     */
    val mBolusWidth = 8

    var mode = 0


    var mWidthWindow = 0

    var mHightWindow = 0

    /**
     * Passed to getBaseRateRow only while mTempJtBasel is null.
     */
    var partNum = 0


    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        context?.apply {
            initConfig(this)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        context?.apply {
            initConfig(this)
        }
    }

    /**
     * Builds a stroke paint for the outline, fill paints for bars, the current-slot marker and
     * boluses, a text paint, and a dashed stroke paint.
     */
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
        // The dash is 4 pixels on and 8 off, starting one pixel into the pattern.
        val effects: PathEffect = DashPathEffect(floatArrayOf(4f, 8f), 1f);
        mEffectPaint.pathEffect = effects

    }

    fun setPumpHistory(listHistory: List<PumpEntity>) {
        this.listHistoryPump = listHistory
    }


    fun getBaselHistory(): List<PumpEntity>? {
        return listHistoryPump
    }

    fun getBolusHistory(): List<PumpEntity>? {
        return listBolus
    }


    fun setPumpBolus(listPumpBolus: List<PumpEntity>) {
        LogUtils.data("listPumpBolus size :" + listPumpBolus.size)
        this.listBolus = listPumpBolus
    }

    fun setHighLight(entry: Entry?) {
        this.hightlight = entry
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidthWindow = measuredWidth
        mHightWindow = measuredHeight
        mHightWindowOrign = mHightWindow - 32

    }

    /**
     * 重新刷新绘制画布
     */
    fun paint(partNum: Int = 0) {
        // Stores the part used by onDraw's fallback, then schedules a redraw.
        this.partNum = partNum
        this.invalidate()
    }

    /**
     * 设置基础率
     */
    fun setBasel(basels: List<BaseRateEntity>) {
        this.mTempJtBasel = basels
        this.invalidate()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        LogUtils.debug("mWidthWindow $mWidthWindow mHightWindow $mHightWindow")
        val path = Path()
        val list = arrayListOf<BaselEntity>()
        // Each rate must be non-null. With an empty list, max is null but neither loop runs, so
        // only an empty path is drawn.
        val baseRate = mTempJtBasel ?: PumpManager.get().getBaseRateRow(partNum)
        val max = baseRate.maxByOrNull {
            it.rate!!
        }

        (1..baseRate.size).forEach { index ->
            val i = mWidthWindow * index / baseRate.size
            // i is the slot's right edge in integer pixels, and f is its height scaled to the
            // largest rate. For example, with a width of 480 and 48 rates, slot 1 ends at x=10; a
            // rate of 0.5 against a max of 1.0 with a full scale of 268 gives a height of 134.
            val f = baseRate[index - 1].rate!! * mHightWindowOrign / max!!.rate!!
            val floatValue = baseRate[index - 1].rate!!
            list.add(BaselEntity(i, f, floatValue))

        }

        val c: Calendar = Calendar.getInstance()
        val hour: Int = c.get(Calendar.HOUR_OF_DAY)
        val minute: Int = c.get(Calendar.MINUTE)
        // 当前所在的半小时时段
        val position = hour * 2 + if (minute >= 30) 1 else 0
        // Index 0 starts the path at the left edge and fills from x=0. Each later slot fills from
        // the previous right edge to its own.
        for (index in list.indices) {
            if (index > 0) {
                if (index < list.size) {
                    if (position != index) {
                        mRectPaint.color = ContextCompat.getColor(context, R.color.colorBasel)
                    } else {
                        mRectPaint.color = ContextCompat.getColor(context, R.color.colorBasel)
                    }
                    // The first lineTo rises or falls at the previous boundary to this slot's
                    // height, and the second runs flat to its right edge, which gives the step
                    // shape.
                    path.lineTo(
                        list.get(index - 1).position.toFloat(),
                        mHightWindow - list.get(index).value.toFloat()
                    )
                    path.lineTo(
                        list.get(index).position.toFloat(),
                        mHightWindow - list.get(index).value.toFloat()
                    )
                    canvas.drawRect(
                        list[index - 1].position.toFloat(),
                        mHightWindow.toFloat(),
                        list[index].position.toFloat(),
                        mHightWindow - list.get(index).value.toFloat(),
                        mRectPaint
                    )
                }
            } else {
                if (position != index) {
                    mRectPaint.color = ContextCompat.getColor(context, R.color.colorBasel)
                } else {
                    mRectPaint.color = ContextCompat.getColor(context, R.color.colorBasel)
                }
                // The path starts at x=0 at the first slot's height, so the first step spans from
                // the left edge.
                path.moveTo(0f, mHightWindow - list.get(0).value.toFloat())
                path.lineTo(
                    list.get(index).position.toFloat(),
                    mHightWindow - list.get(index).value.toFloat()
                )
                canvas.drawRect(
                    0f, mHightWindow.toFloat(), list[index].position.toFloat(),
                    mHightWindow - list.get(index).value.toFloat(), mRectPaint
                )
            }
        }
        canvas.drawPath(path, mPathPaint)
    }


    /**
     * Returns the record's time on the same 0 to 24 scale that getBaselX scales into pixels.
     */
    fun getBasel24X(entity: PumpEntity) =
        XAxisUtils.dateToPumpX(entity.time!!)

    /**
     * Scales the time into pixels, so at a width of 480 a value of 12 maps to x=240.
     */
    fun getBaselX(entity: PumpEntity): Float =
        mWidthWindow * XAxisUtils.dateToPumpX(entity.time!!) / 24

    /**
     * This gives the end x for the last step. It uses the current time when the record falls on
     * today's date and the full width otherwise.
     */
    fun getBaselX(entity: PumpEntity, type: Int): Float {
        // 当天的记录画到当前时刻，否则画到一天结束
        val time = if (dateToYYYYDDMM(Date()) == dateToYYYYDDMM(entity.time!!)) {
            XAxisUtils.dateToPumpX(Date())
        } else {
            24f
        }
        return mWidthWindow * time / 24
    }


    fun getBaselY(
        entity: PumpEntity, maxBasel: PumpEntity
    ): Float {
        // A zero maximum returns height 0 and avoids dividing by zero. The arithmetic is integer,
        // so a basal of 30 against 200 with a full scale of 268 gives 8040/200, truncated to 40.
        if (maxBasel.basal == 0) return 0f
        return ((entity.basal ?: 0) * mHightWindowOrign / maxBasel.basal!!).toFloat()
    }


    /**
     * Each record draws a step at its own height from its time to the next record's time, so a
     * value holds until the next change. The last record extends to now or to the end of the day.
     * An empty list draws an empty path.
     */
    private fun drawBasel(canvas: Canvas, list: List<PumpEntity>) {
        val path = Path()
        val maxBasel = list.maxByOrNull {
            it.basal ?: 0
        }
        mRectPaint.color = ContextCompat.getColor(context, R.color.colorBasel)

        list.forEachIndexed { index, entity ->
            LogUtils.data("entity basel :" + entity.basalUnitPerHour)

            if (index == 0) {
                path.moveTo(
                    getBaselX(list[0])
                    , mHightWindow.toFloat() - getBaselY(list[0], maxBasel!!)
                )
            }

            if (index < list.size - 1) {
                path.lineTo(
                    getBaselX(list[index]),
                    mHightWindow.toFloat() - getBaselY(list[index], maxBasel!!)
                )

                // This uses the current record's height at the next record's x, which keeps the
                // segment flat until the next change.
                path.lineTo(
                    getBaselX(list[index + 1]),
                    mHightWindow - getBaselY(list[index], maxBasel!!)
                )

                canvas.drawRect(
                    getBaselX(list[index]),
                    mHightWindow.toFloat(),
                    getBaselX(list[index + 1]),
                    mHightWindow - getBaselY(list[index], maxBasel!!), mRectPaint
                )


            } else if (index == list.size - 1) {
                path.lineTo(
                    getBaselX(list[index])
                    , mHightWindow.toFloat() - getBaselY(list[index], maxBasel!!)
                )
                // Extends the final step to the end x chosen by the two-argument getBaselX.
                path.lineTo(
                    getBaselX(list[index], 0),
                    mHightWindow - getBaselY(list[index], maxBasel!!)
                )

                canvas.drawRect(
                    getBaselX(list[index]),
                    mHightWindow.toFloat(),
                    getBaselX(list[index], 0),
                    mHightWindow - getBaselY(list[index], maxBasel!!), mRectPaint
                )
            }

        }

        canvas.drawPath(path, mPathPaint)
    }


    private fun drawCurrentLabel(canvas: Canvas, content: String) {
        // Draws at baseline y=14, which keeps 15-pixel text just inside the top edge.
        canvas.drawText(content, 0f, 14f, mLabelPaint)
    }

    /**
     * 绘制当前时段基础率的标记
     */
    private fun drawCurrentBasel(canvas: Canvas, index: Int, item: BaselEntity) {
        // Centres on half-hour slot index out of 48. For example, index 27 at a width of 480 gives
        // x=275. The triangle points down with its apex 5 pixels above the bar top and a
        // half-width of 9 pixels.
        val x = (index + 0.5) * mWidthWindow / 48
        val y = mHightWindow - item.value.toFloat() - 5f
        LogUtils.debug("x : $x  , y:$y")
        val mCurBaselPath = Path()
        mCurBaselPath.moveTo(x.toFloat(), y)
        mCurBaselPath.lineTo(x.toFloat() - 9f, y - 9f)
        mCurBaselPath.lineTo(x.toFloat() + 9f, y - 9f)
        canvas.drawPath(mCurBaselPath, mCurBaselPaint)

    }


    fun drawBolus(canvas: Canvas, bolus: PumpEntity) {
        val mPath = Path()
        // x uses the same 24-hour scaling as getBaselX, and the height is bolusSum as a share of
        // the mode's DEFAULT_BIGNUM_MAX.
        val x = mWidthWindow * (XAxisUtils.dateToX(bolus.time!!)) / 24
        val hight = mHightWindowOrign * bolus.bolusSum / ObjectBox.getInstance().mode.DEFAULT_BIGNUM_MAX
        // mBolusWidth*2/3 is integer 5, so the cap's oval is 8 wide and 10 tall, centred on the
        // bar's top.
        val rectF1 = RectF(x.toFloat(), mHightWindow - hight.toFloat() - mBolusWidth * 2 / 3, x.toFloat() + mBolusWidth, mHightWindow - hight.toFloat() + mBolusWidth * 2 / 3)

        // Sweeping 180 degrees from 180 adds only the upper half of the oval, which forms a
        // rounded cap.
        mPath.addArc(rectF1, 180f, 180f)
        // The bar top reaches 0.5 pixels above the cap's centre line so that bar and cap overlap
        // without a gap.
        canvas.drawRect(
            x.toFloat(),
            mHightWindow.toFloat(),
            x.toFloat() + mBolusWidth,
            mHightWindow - hight.toFloat() - 0.5f,
            mBlousPaint
        )
        canvas.drawPath(
            mPath,
            mBlousPaint
        )
    }


}
