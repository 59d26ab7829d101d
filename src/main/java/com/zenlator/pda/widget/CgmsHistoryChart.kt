/*
 * Draws one day of glucose history as a custom Android View and lets the user pick a point on it
 * by touch. The caller sets the day with setTime, loads CGM readings, event records and
 * calibrations (getGlucoseHistorys and getCalibrateHistory read the local database) and passes
 * them to setCgmHistorys, which fixes the vertical ceiling, then calls refresh. onMeasure sizes
 * the plot area, and onDraw paints the highlight line, the time axis, the grid with the target
 * band, and then the points. Each timestamp maps linearly from the day's start to the plot width,
 * and each value maps from zero to mMaxYValue against the plot height. Touches report a pixel x
 * through onCallBack; the getSelect methods turn that x back into the nearest value within a few
 * pixels.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.zenlator.pda.R
import com.zenlator.pda.entity.AidexXCalibrateHistory_
import com.zenlator.pda.entity.CgmHistoryEntity_
import com.zenlator.pda.entity.GlucoseEntity
import com.zenlator.pda.entity.PdaEventEntity
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.BitmapUtils
import com.zenlator.pda.utils.DensityUtils
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.ThemeUtils
import com.zenlator.pda.utils.adjustToCurrentTimeZone
import com.zenlator.pda.utils.dateToYYYYDDMM
import com.zenlator.pda.utils.formatYYYYMMDDToDate
import com.zenlator.pda.utils.greater
import com.zenlator.pda.utils.parseToLocalDate
import com.zenlator.pda.utils.toGlucoseValueSimple
import com.zenlator.pda.repository.CgmRepository
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.runBlocking
import java.util.Date
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

class CgmsHistoryChart : View {

    /**
     * Stored by paint(); drawing reads the hyper and hypo limits from ObjectBox's mode instead.
     */
    var mode = 0
    /**
     * Pixel x of the vertical highlight line; null hides it.
     */
    var hightlight: Float? = null
    lateinit var mYLinePaint: Paint
    lateinit var mGlucosePaint: Paint
    lateinit var mLabelPaint: Paint
    lateinit var mBackgroundPaint: Paint
    lateinit var mTimeLinePathPaint: Paint
    lateinit var mTimeLineRectPaint: Paint

    /**
     * Plot width in px, excluding the 16dp left margin (startX) and the 20dp right gutter used by
     * the value labels.
     */
    var mWidthWindow: Float = 0f
    /**
     * Plot height in px: the view height minus 30dp kept for the time labels, so the time axis
     * sits at this y.
     */
    var mHightWindow: Float = 0f
    var mHightWindowOrign: Float = 0f
    var mHight: Float = 0f


    var startX: Float = 0f
    var dptopx: Int = 6
    /**
     * Top of the value axis, recomputed by setCgmHistorys; every y position and grid label is
     * scaled against it.
     */
    var mMaxYValue: Float = 30f
    var radiusGlucose: Float = 2f
    var colorHigh: Int = 0
    var colorLow: Int = 0
    var colorNormal: Int = 0


    /**
     * Receives the raw pixel x of a touch inside the plot; callers convert it with getRawX or the
     * getSelect methods.
     */
    var onCallBack: ((Float) -> Unit)? = null

    /**
     * Epoch milliseconds of the displayed day's start; 0 means today for drawGlucose and
     * findGlucose.
     */
    var chartTime = 0L

    // maximum horizontal distance (px) at which a point still counts as selected
    val QUARTER_HOUR_WIDTH = 4.604f
    /**
     * The matching tolerance used by findGlucose for CGM and calibration points.
     */
    val HALF_HOUR_WIDTH = 4.604f
    var mDpToPx1: Int = 0


    var mListGlucose: List<GlucoseEntity>? = null
    var mListCalibrate: List<GlucoseEntity>? = null
    var mListRecord: List<PdaEventEntity>? = null

    constructor(context: Context?) : super(context)

    /**
     * Inflation from XML uses this constructor; initConfig must run before the first draw because
     * every paint is lateinit.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        context?.let { initConfig(it) }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        context?.let { initConfig(context) }
    }

    /**
     * Builds all paints once and fixes the 16dp left margin; dptopx holds 6dp, and drawXLine
     * places time labels three of those (18dp) below the axis.
     */
    fun initConfig(context: Context) {

        mDpToPx1 = DensityUtils.dip2px(context, 1f)
        startX = (mDpToPx1 * 16).toFloat()

        mGlucosePaint = Paint()
        mGlucosePaint.color = ContextCompat.getColor(context, R.color.white)
        mGlucosePaint.style = Paint.Style.FILL
        mGlucosePaint.isAntiAlias = true

        mBackgroundPaint = Paint()
        mBackgroundPaint.style = Paint.Style.FILL
        mBackgroundPaint.isAntiAlias = true
        val bgcolor = (ThemeUtils.getTypeValue(context, R.attr.bgHomeGlucose))
        mBackgroundPaint.setColor(bgcolor)

        val color = (ThemeUtils.getTypeValue(context, R.attr.colorLineChart))
        mYLinePaint = Paint()
        mYLinePaint.strokeWidth = 1f
        mYLinePaint.style = Paint.Style.FILL
        mYLinePaint.color = color
        mYLinePaint.isAntiAlias = true

        colorHigh = ContextCompat.getColor(context, R.color.colorGlucoseHigh)
        colorNormal = ContextCompat.getColor(context, R.color.colorGlucoseNormal)
        colorLow = ContextCompat.getColor(context, R.color.colorGlucoseLow)


        mTimeLinePathPaint = Paint()
        mTimeLinePathPaint.strokeWidth = 1.5f
        mTimeLinePathPaint.style = Paint.Style.STROKE
        mTimeLinePathPaint.color = ContextCompat.getColor(context, R.color.color333)
        mTimeLinePathPaint.isAntiAlias = true

        mTimeLineRectPaint = Paint()
        mTimeLineRectPaint.strokeWidth = 1.5f
        mTimeLineRectPaint.color = ContextCompat.getColor(context, R.color.color333)
        mTimeLineRectPaint.isAntiAlias = true
        // This paint draws both the time-axis baseline and the hour labels.
        mTimeLineRectPaint.textSize = DensityUtils.dip2pxF(this.getContext(), 13f).toFloat()


        dptopx = DensityUtils.dip2px(this.getContext(), 6f)
        mLabelPaint = Paint()
        mLabelPaint.textSize = DensityUtils.dip2pxF(this.getContext(), 13f).toFloat()
        mLabelPaint.color = ContextCompat.getColor(context, R.color.color333)
        mLabelPaint.isAntiAlias = true
    }

    fun getSelectGlucose(selectX: Float): Float? {
        // nếu selectX nằm trong list Time thì trả value cho NỘT
        return findGlucose(mListGlucose, selectX)
    }

    fun getSelectCalibrate(selectX: Float): Float? {
        // nếu selectX nằm trong list Time thì trả value cho NỘT
        return findGlucose(mListCalibrate, selectX)
    }

    fun getSelectRecord(selectX: Float): Float? {
        // nếu selectX nằm trong list Time thì trả value cho NỘT
        return findRecordGlucose(mListRecord, selectX)
    }

    /**
     * Converts each record's time to the current time zone, keeps those whose x lies within
     * QUARTER_HOUR_WIDTH px of the target, and returns the glucose of the closest one. The origin
     * is chartTime as given, with no default for today.
     */
    private fun findRecordGlucose(data: List<PdaEventEntity>?, target: Float): Float? {
        if (data == null || data.isEmpty()) {
            return null
        }

        val mList = arrayListOf<GlucoseEntity>()

        val beginTime = chartTime / 1000

        data.forEach { item ->
            val x = getGlucoseX2(item.time!!.adjustToCurrentTimeZone(item.recordTimeZone), beginTime)
            val minDuction = abs(x - target)
            if (minDuction < QUARTER_HOUR_WIDTH) {
                val itemData = GlucoseEntity()
                itemData.eventData = item.glucose
                itemData.duction = minDuction
                mList.add(itemData)
            }
        }
        if (mList.size > 0) {
            // Each candidate carries its distance in duction, so the smallest distance wins; ties
            // keep the first in list order.
            val item = mList.minByOrNull { it.duction!! }
            return item?.eventData
        }
        return null
    }


    /**
     * Inverse of the time mapping: pixel x to hour of day. With startX 48 and width 600, x = 198
     * gives (150 / 600) * 24 = 6.0.
     */
    fun getRawX(width: Float) = (((width - startX) / mWidthWindow) * 24)


    /**
     * Scans every point and keeps the one nearest the target in pixels, provided it is under
     * HALF_HOUR_WIDTH away. With points at x = 100 and x = 103 and target 102, distances 2 and 1
     * select the second point's value.
     */
    fun findGlucose(data: List<GlucoseEntity>?, target: Float): Float? {
        if (data == null || data.isEmpty()) {
            return null
        }
        val beginTime = if (chartTime == 0L) {
            formatYYYYMMDDToDate(dateToYYYYDDMM(Date())).time / 1000
        } else {
            chartTime / 1000
        }

        // 24 acts as a sentinel: any accepted distance is below 4.604, so an unchanged 24 means
        // nothing matched and null is returned.
        var minDuction = 24f
        var value = 0f
        data.forEach { item ->
            val x = getGlucoseX2(item.deviceTime!!, beginTime)
            val duction = abs(x - target)
            if (duction < HALF_HOUR_WIDTH && minDuction > duction) {
                minDuction = duction
                value = item.eventData!!
            }
        }
        if (minDuction != 24f) {
            return value
        }
        return null
    }

    /**
     * Collects one calendar day of calibrations, from local midnight of beginTime to 24 hours
     * later, from two tables into one list tagged as event type 14.
     */
    fun getCalibrateHistory(beginTime: Date): List<GlucoseEntity> {

        val today = dateToYYYYDDMM(beginTime)
        val from = formatYYYYMMDDToDate(today)
        // The end bound is fixed at 24 hours after midnight, so a day with a clock change is not
        // adjusted.
        val to = Date(from.time + 24 * 60 * 60 * 1000)

        val result = arrayListOf<GlucoseEntity>()

        // event type 14: calibration record
        val glucoses = ObjectBox.getInstance().getCgmHistoryEntityBox().query()
            .equal(CgmHistoryEntity_.eventType, 14L)
            .between(CgmHistoryEntity_.deviceTime, from, to)
            .orderDesc(CgmHistoryEntity_.deviceTime).build()
            .find()
        if (glucoses.isNotEmpty()) {
            glucoses.forEach { item ->
                val obj = GlucoseEntity()
                obj.deviceTime = item.deviceTime
                obj.eventData = item.eventData
                obj.eventType = 14
                result.add(obj)
            }
        }

        // Rows are matched on the current user's id regardless of case; the CGM history query
        // above has no user filter.
        val aidexCali = ObjectBox.getInstance().getAidexCalibrateHistoryBox().query()
            .equal(
                AidexXCalibrateHistory_.userId,
                AppPumpManager.getInstance().userID,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .between(AidexXCalibrateHistory_.currentTime, from, to)
            .build().find()

        if (aidexCali.isNotEmpty()) {
            aidexCali.forEach { item ->
                val obj = GlucoseEntity()
                // The app-side time string is preferred; the stored currentTime is used only when
                // appTime is null.
                obj.deviceTime = item.appTime?.parseToLocalDate() ?: item.currentTime!!
                // The reference value is divided by 18 before it is stored in eventData, next to
                // the values from the first query.
                obj.eventData = item.referenceGlucose / 18.0f
                obj.eventType = 14
                result.add(obj)
            }
        }

        LogUtils.data("Calibrate history :$result")
        // CGM rows come first, newest first, followed by the second table's rows in query order;
        // the list is not sorted as a whole.
        return result
    }

    /**
     * Builds the same midnight-to-midnight window as getCalibrateHistory and blocks the calling
     * thread until the repository call returns.
     */
    fun getGlucoseHistorys(beginTime: Date): List<GlucoseEntity> {

        val today = dateToYYYYDDMM(beginTime)
        val from = formatYYYYMMDDToDate(today)

        val to = Date(from.time + 24 * 60 * 60 * 1000)
        // The day's AiDEX X and G7 readings, as the repository merges them.
        val result = runBlocking {
            CgmRepository.getInstance().getGlucoseHistorys(AppPumpManager.getInstance().userID, from, to)
        }

        LogUtils.data("History Glucose Size : $result")
        return result
    }

    /**
     * Stores the three lists and picks the axis ceiling, but does not redraw; call refresh
     * afterwards.
     */
    fun setCgmHistorys(
        listCgmHistory: List<GlucoseEntity>,
        listRecord: List<PdaEventEntity>,
        listCalibrate: List<GlucoseEntity>,
    ) {
        mListCalibrate = listCalibrate
        mListRecord = listRecord
        mListGlucose = listCgmHistory


        // get maximum data in history
        val maxHistory = listCgmHistory.maxOfOrNull { it.eventData ?: 0f } ?: 0f
        val maxRecord = listRecord.maxOfOrNull { it.glucose ?: 0f } ?: 0f
        val maxCalibrate = mListCalibrate?.maxOfOrNull { it.eventData ?: 0f } ?: 0f

        val maxValue = max(maxHistory, max(maxRecord, maxCalibrate))


        // The choice depends on whether any value exceeds 18: a maximum of 19 picks 30 in mmol
        // units, and a maximum of 12 picks 20.
        mMaxYValue = if (maxValue > 18) {
            if (UnitManager.mmolUnit())
                30f else
                27.777779f
        } else {
            if (UnitManager.mmolUnit())
                20f else
                22.222221f
        }

    }

    fun refresh() {
        invalidate()
    }

    /**
     * Pixel y of the hyper limit, measured from the top. With ceiling 20, limit 10 and a plot
     * height of 400, this gives (20 - 10) / 20 * 400 = 200.
     */
    fun getHighHeight(): Float {
        val mode = ObjectBox.getInstance().mode
        return (mMaxYValue - mode.DEFAULT_HYPER) / mMaxYValue * mHightWindow
    }

    /**
     * Pixel y of the hypo limit, measured the same way; a limit of 4 with the same numbers gives
     * 320, so the band spans y 200 to 320.
     */
    fun getLowHeight(): Float {
        val mode = ObjectBox.getInstance().mode
        return (mMaxYValue - mode.DEFAULT_HYPO) / mMaxYValue * mHightWindow
    }

    fun setHighLight(entry: Float?) {
        hightlight = entry
        invalidate()
    }


    fun paint(modeStatus: Int = 0) {
        mode = modeStatus
        invalidate()
    }

    /**
     * All plot geometry depends on values set here, so nothing can be drawn correctly before the
     * first measure pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidthWindow = (measuredWidth - (mDpToPx1 * 20)) - startX
        mHight = measuredHeight.toFloat()
        mHightWindow = mHight - DensityUtils.dip2px(context, 30f)
        mHightWindowOrign = mHightWindow - DensityUtils.dip2px(context, 15f)
    }

    fun drawHighLight(canvas: Canvas) {
        if (hightlight != null) {
            val mHighLightPaint = Paint()
            mHighLightPaint.color = ContextCompat.getColor(context, R.color.AccentColor)
            mHighLightPaint.strokeWidth = 2f

            canvas.drawLine(
                hightlight!!,
                0F,
                hightlight!!,
                this.mHight,
                mHighLightPaint
            )
        }
    }

    /**
     * Splits the width into six 4-hour slots and draws seven ticks; only the first six get a
     * label, because the last tick is the day's end.
     */
    fun drawXLine(canvas: Canvas) {

        val itemWidth = mWidthWindow / 6
        val transferHight = mHightWindow

        for (item in 0..6) {
            val widthFt = item * itemWidth + startX
            if (item != 6) {
                canvas.drawLine(
                    widthFt,
                    transferHight + 0f,
                    widthFt,
                    transferHight + 12f,
                    mTimeLinePathPaint
                )


                // A DEFAULT_DATA_UNIT of 0 selects the 0:00 to 20:00 labels.
                val is24hFormat = ObjectBox.getInstance().mode.DEFAULT_DATA_UNIT == 0

                if (is24hFormat) {
                    canvas.drawText(
                        ((item * 4).toString() + ":00"),
                        widthFt,
                        (transferHight + dptopx.times(3)),
                        mTimeLineRectPaint
                    )
                } else {
                    // Slots 4 and 5 reuse slots 1 and 2, so the labels read 0:00, 4:00, 8:00,
                    // 12:00, 4:00, 8:00.
                    val items = if (item > 3) {
                        item - 3
                    } else {
                        item
                    }
                    canvas.drawText(
                        ((items * 4).toString() + ":00"),
                        widthFt,
                        (transferHight + dptopx.times(3)),
                        mTimeLineRectPaint
                    )
                }
            } else {
                canvas.drawLine(
                    widthFt,
                    transferHight + 0f,
                    widthFt,
                    transferHight + 12f,
                    mTimeLinePathPaint
                )
            }
        }
        // Baseline at the bottom of the plot; drawYLine's loop stops one step above it.
        canvas.drawLine(
            startX,
            transferHight,
            startX + mWidthWindow,
            transferHight,
            mTimeLineRectPaint
        )
    }

    /**
     * Fills the band between the hyper and hypo limits, then draws five grid lines from the top
     * down, each labelled with its value.
     */
    fun drawYLine(canvas: Canvas) {

        val highHeight = getHighHeight()
        val lowHeight = getLowHeight()
        val paddingTop = 10f

        canvas.drawRect(
            this.startX,
            highHeight,
            (startX + mWidthWindow),
            lowHeight,
            mBackgroundPaint
        )

        val lineHight = mHightWindow / 5
        // A ceiling of 30 gives 6 (labels 30, 24, 18, 12, 6), and 20 gives 4. Labels are rounded
        // to whole numbers, so 500/18 shows as 500 mg/dL.
        val space = mMaxYValue / 5
        val textHeight = mLabelPaint.textSize
        for (i in 0..4) {
            // Line i sits at i fifths of the height (offset 1px) and carries (5 - i) * space, so
            // with ceiling 20 the labels read 20, 16, 12, 8 and 4.
            val itemHeight = i * lineHight
            canvas.drawLine(
                startX,
                (itemHeight + 1),
                (startX + mWidthWindow),
                (itemHeight + 1),
                mYLinePaint
            )

            // The top label is pushed down by its own text height so it stays inside the view;
            // every other label sits 15px below its line.
            val textY: Float = when (i) {
                0 -> itemHeight + paddingTop + textHeight + 5f
                4 -> itemHeight + paddingTop + 5f
                else -> itemHeight + paddingTop + 5f
            }
            canvas.drawText(
                ((5 - i) * space).toGlucoseValueSimple().roundToInt().toString(),
                startX + mWidthWindow + if (UnitManager.getGlucoseUnit().index == 0) mDpToPx1 * 3 else 0,
                textY,
                mLabelPaint
            )
        }

    }


    /**
     * The highlight is painted first, so the grid and the points cover it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawHighLight(canvas)

        drawXLine(canvas)
        drawYLine(canvas)
        drawGlucose(canvas)
    }


    /**
     * Offset from the plot's left edge without startX; callers add startX themselves.
     */
    fun getGlucoseX(item: GlucoseEntity, beginTime: Long) =
        ((item.deviceTime!!.time / 1000) - beginTime) * mWidthWindow / 86400

    /**
     * The same mapping with startX included. With width 600, startX 48 and a reading 21600 s after
     * beginTime, x = 48 + 21600 * 600 / 86400 = 198.
     */
    fun getGlucoseX2(item: Date, beginTime: Long) =
        startX + ((item.time / 1000) - beginTime) * mWidthWindow / 86400


    /**
     * Painting order is records, calibrations, CGM dots, then the live reading, so later kinds
     * cover earlier ones.
     */
    private fun drawGlucose(canvas: Canvas) {
        val mode = ObjectBox.getInstance().mode
        // chartTime 0 means today, so the origin becomes local midnight. findRecordGlucose does not
        // apply this default.
        val beginTime = if (chartTime == 0L) {
            formatYYYYMMDDToDate(dateToYYYYDDMM(Date())).time / 1000
        } else {
            chartTime / 1000
        }

        val glucoeIconWidth = DensityUtils.dp2px(context, 25f)

        mListRecord?.let {
            val drawableRecord = BitmapUtils.getBitmapFromResource(
                R.drawable.ic_glucose_record,
                glucoeIconWidth,
                glucoeIconWidth
            )
            // One bitmap serves every record and is recycled only after the loop.
            BitmapUtils.drawableToBitamp(drawableRecord)?.let { resultRecord ->
                it.forEach { item ->
                    val x =
                        ((item.time!!.adjustToCurrentTimeZone(item.recordTimeZone).time / 1000) - beginTime) * mWidthWindow / 86400
                    // Values at or above the ceiling are pinned near the top instead of being
                    // drawn off-chart.
                    val y = if (item.glucose!! >= mMaxYValue) {
                        glucoeIconWidth / 2 + 8f
                    } else {
                        (paddingTop + mHightWindow) - (item.glucose!! * mHightWindow) / mMaxYValue + 2f
                    }
                    canvas.drawBitmap(
                        resultRecord,
                        startX + x - glucoeIconWidth / 2,
                        y - glucoeIconWidth / 2,
                        mGlucosePaint
                    )
                }
                resultRecord.recycle()
            }
        }

        // Unlike the records, each calibration point decodes its own bitmap and recycles it right
        // after drawing.
        mListCalibrate?.let {
            it.forEach { item ->
                val x = getGlucoseX(item, beginTime)
                // y uses the View's padding top plus the plot height. With padding 0, height 400,
                // ceiling 20 and a value of 10, y = 400 - 200 - 1.5 = 198.5.
                val y = if (item.eventData!! >= mMaxYValue) {
                    glucoeIconWidth / 2 + 8f
                } else {
                    (paddingTop + mHightWindow) - (item.eventData!! * mHightWindow) / mMaxYValue - 1.5f
                }

                BitmapUtils.getBitmapFromResource(
                    R.drawable.ic_history_gulcose_1,
                    glucoeIconWidth,
                    glucoeIconWidth
                )?.let {
                    val result = BitmapUtils.drawableToBitamp(it)!!
                    canvas.drawBitmap(
                        result,
                        startX + x - glucoeIconWidth / 2,
                        y - glucoeIconWidth / 2,
                        mGlucosePaint
                    )
                    result.recycle()
                }
            }
        }

        mListGlucose?.let {
            it.forEach { item ->
                val x = getGlucoseX(item, beginTime)

                val y = if (item.eventData!! >= mMaxYValue) {
                    radiusGlucose + 8f
                } else {
                    (paddingTop + mHightWindow) - (item.eventData!! * mHightWindow) / mMaxYValue - 1.5f
                }

                // Values strictly above hyper are high, strictly below hypo are low, and the
                // limits themselves count as normal.
                mGlucosePaint.color = if (item.eventData!! > mode.DEFAULT_HYPER) {
                    colorHigh
                } else {
                    if (item.eventData!! < mode.DEFAULT_HYPO) {
                        colorLow
                    } else {
                        colorNormal
                    }
                }

                // Dots within one radius of either edge are clamped inward so the circle stays
                // inside the plot horizontally.
                if (x < radiusGlucose) {
                    canvas.drawCircle(
                        startX + radiusGlucose,
                        y,
                        radiusGlucose,
                        mGlucosePaint
                    )
                } else if (x > (mWidthWindow - radiusGlucose)) {
                    canvas.drawCircle(
                        startX + mWidthWindow - radiusGlucose,
                        y,
                        radiusGlucose,
                        mGlucosePaint
                    )
                } else {
                    canvas.drawCircle(startX + x, y, radiusGlucose, mGlucosePaint)
                }
            }
        }

        // A live reading is drawn only when the model's state is 0 and its glucose is greater than
        // 2.
        CgmManager.get().cgmModel?.let { model ->
            LogUtils.data("state X : ${model.state}")
            if (model.state != null && model.state == 0 && model.glucose.greater(2f)) {
                // realtime glucose
                if (chartTime != 0L) {
                    // For a past day, the live point is drawn only if its time lies within the 24
                    // hours after chartTime. Returning here ends drawGlucose, which is safe
                    // because this is the last step.
                    if (model.mLastHistoryDevicetime!!.time - chartTime < 0) {
                        LogUtils.data("Not today data")
                        return
                    }

                    if (model.mLastHistoryDevicetime!!.time - chartTime > 24 * 60 * 60 * 1000) {
                        LogUtils.data("Not today data")
                        return
                    }
                }

                // The -3 here and the +6 below shift the live point 3px to the right of its exact
                // time position.
                val x =
                    ((model.mLastHistoryDevicetime!!.time / 1000) - beginTime) * mWidthWindow / 86400 - 3
                val y =
                    paddingTop + mHightWindow - (model.glucose * mHightWindow) / mMaxYValue - 1.5f

                // Here the limits themselves count as high or low, unlike the history dots above.
                mGlucosePaint.color = if (model.glucose >= mode.DEFAULT_HYPER) {
                    colorHigh
                } else {
                    if (model.glucose <= mode.DEFAULT_HYPO) {
                        colorLow
                    } else {
                        colorNormal
                    }
                }
                canvas.drawCircle(
                    startX + x + 6,
                    y,
                    4 * mDpToPx1.toFloat(),
                    mGlucosePaint
                )
                // A 2dp white core (color -1) is painted over the 4dp colored disc, giving a ring.
                mGlucosePaint.color = -1
                canvas.drawCircle(
                    startX + x + 6,
                    y,
                    2 * mDpToPx1.toFloat(),
                    mGlucosePaint
                )
            }
        }
    }

    // block scrolling of the parent (e.g. RecyclerView)
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Asks the parent not to intercept for this gesture, so horizontal drags move the
        // selection instead of scrolling the parent.
        parent.requestDisallowInterceptTouchEvent(true)

        LogUtils.data("testevent :" + event!!.x + " ," + "startX :" + startX)

        // Only x strictly inside the plot is reported; returning true still consumes every event,
        // including those outside.
        if (event.x > startX && event.x < startX + mWidthWindow) {
            onCallBack?.invoke(event.x)
        }
        return true
    }

    /**
     * Takes epoch milliseconds of the day's start; pass 0 for today. It does not redraw, so call
     * refresh or setCgmHistorys afterwards.
     */
    fun setTime(fromTime: Long) {
        chartTime = fromTime
    }
}
