/*
 * Draws a two-part chart over one sliding time window: glucose readings on top and insulin pump
 * basal, temporary basal and bolus data below, each part followed by an hour-tick time axis.
 * Callers push data through the setters and then call refresh or setTimeRangeMode to redraw.
 * onMeasure must run before drawing because it sets the height and plotting width. Each onDraw
 * recomputes the window from the clock, from TimeRangeMode.hours back to 15 minutes ahead, and
 * every x position is mapped against that window by getXByTimestamp. Glucose heights scale against
 * a maximum chosen when CGM data is set, while pump heights scale against the largest basal rate
 * in view; thresholds, units and temporary basal rows are read from ObjectBox at draw time.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.zenlator.pda.R
import com.zenlator.pda.entity.BaseRateTempEntity_
import com.zenlator.pda.entity.BaselEntity
import com.zenlator.pda.entity.GlucoseEntity
import com.zenlator.pda.entity.PdaEventEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.utils.BitmapUtils
import com.zenlator.pda.utils.DensityUtils
import com.zenlator.pda.utils.ThemeUtils
import com.zenlator.pda.utils.To1Num
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.dateAndTime2
import com.zenlator.pda.utils.dateToYYYYDDMM
import com.zenlator.pda.utils.formatYYYYMMDDToDate
import com.zenlator.pda.utils.greater
import com.zenlator.pda.utils.toGlucoseValueSimple

import java.util.Calendar
import java.util.Date

/**
 * Combined glucose and pump chart. The SettingChart_mode layout attribute picks the colours: 0
 * uses the themed chart colours, and any other value uses grey labels and the screen background
 * colour.
 */
class CgmsPumpCombinedView : View {

    /**
     * All three constructors run initConfig only when the context is non-null. The lateinit paints
     * are assigned nowhere else, so a view built without a context cannot draw.
     */
    constructor(context: Context?) : super(context) {
        if (context != null) initConfig(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        if (context != null) initConfig(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (context != null) initConfig(context, attrs)
    }

    /**
     * TIME_ONE_DAY is in seconds and is multiplied by 1000 where used. The paddings are in dp and
     * are scaled by mDpUnit, so 15dp goes on the left of the plot and 20dp on the right, where the
     * glucose labels sit.
     */
    companion object {
        private const val TIME_ONE_DAY = 86400
        private const val GLUCOSE_HEIGHT_RATIO = 0.55f
        private const val PADDING_LEFT = 15f
        private const val PADDING_RIGHT = 20f
    }

    /**
     * Read from the styled attribute before any paint is built, because the glucose and time
     * paints pick their colours from it.
     */
    private var mode: Int = 0
    /**
     * Pixel size of one dp. Most dp-based offsets in the drawing code are multiplied by this
     * value.
     */
    private var mDpUnit: Float = 0f
    private var mBolusWidth: Float = 0f
    /**
     * Plotting width in pixels, set in onMeasure. Both chart parts and both time axes share it, so
     * their x positions line up.
     */
    private var mWidthWindow: Float = 0f
    private var mHeight: Float = 0f

    private lateinit var mGlucoseLabelPaint: Paint
    private lateinit var mGlucosePaint: Paint
    private lateinit var mGlucoseBgPaint: Paint
    private lateinit var mGlucoseYLinePaint: Paint
    private lateinit var mTitlePaint: Paint
    private lateinit var mDividerPaint: Paint
    private var mColorHigh: Int = 0
    private var mColorLow: Int = 0
    private var mColorNormal: Int = 0

    private lateinit var mPumpHighLightPaint: Paint
    private lateinit var mPumpTempBaselPaint: Paint
    private lateinit var mPumpBackGroundPaint: Paint
    private lateinit var mPumpTextPaint: Paint
    private lateinit var mPumpCurBaselPaint: Paint
    private lateinit var mPumpPathPaint: Paint
    private lateinit var mPumpRectPaint: Paint
    private lateinit var mPumpBolusPaint: Paint
    private lateinit var mPumpEffectPaint: Paint

    private lateinit var mTimePathPaint: Paint
    private lateinit var mTimeTextPaint: Paint

    /**
     * Manual glucose records, drawn as icons at their glucose value. Each record must have a
     * non-null time.
     */
    private var mListRecord: List<PdaEventEntity>? = null
    private var mListCalibrate: List<GlucoseEntity> = ArrayList()
    private var mSmartMode: Int = 0

    private var mPumpTitle: String = ""
    /**
     * Entity whose rate was last accepted by setCurrentBasel.
     */
    private var mCurBaselEntity: PumpEntity? = null
    /**
     * Basal history. The overlap filter and the step path read it as sorted by ascending time,
     * because each entry's step is taken to end at the next entry's time.
     */
    private var mListHistoryPump: List<PumpEntity>? = null
    private var mListGlucose: List<GlucoseEntity> = ArrayList()
    private var mListBolus: List<PumpEntity>? = null

    /**
     * Top of the glucose y scale. Readings at or above it are pinned near the top of the glucose
     * part.
     */
    private var mGlucoseMaxYValue: Float = 20f
    /**
     * Icons are decoded on first use and then reused on later draws.
     */
    private var mBitmapRecord: Bitmap? = null
    private var mBitmapCalibrate: Bitmap? = null
    private var mBitmapTrend32: Bitmap? = null
    private var mBitmapTrend29: Bitmap? = null
    private var mBitmapAutoSport: Bitmap? = null
    private var mBitmapAutoSleep: Bitmap? = null

    /**
     * Visible window in epoch milliseconds. calculateTimeRange rewrites it on every draw and every
     * data setter.
     */
    private var mStartTime: Long = 0L
    private var mEndTime: Long = 0L
    private var mTimeRangeMode: TimeRangeMode = TimeRangeMode.MODE_6H
    /**
     * Starts at -1 so that the first setCurrentBasel call with any real rate counts as a change.
     * drawCurrentBaselDetail shows the value as 0 while it is still negative.
     */
    private var mCurBasel = -1f

    private fun initConfig(context: Context, attrs: AttributeSet?) {
        // The TypedArray must be recycled once the attribute has been read, which the next lines
        // do.
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.SettingChart, 0, 0)
        mode = ta.getInt(R.styleable.SettingChart_mode, 0)
        ta.recycle()

        // mDpUnit must be set before initPumpPaints and initTimePaints run, because the pump path
        // stroke and the time text size are derived from it.
        mDpUnit = DensityUtils.dp2pxF(context, 1f)
        mBolusWidth = DensityUtils.dp2pxF(context, 5f)

        setLayerType(LAYER_TYPE_SOFTWARE, null)

        initGlucosePaints(context)
        initPumpPaints(context)
        initTimePaints(context)

        mTitlePaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.color333)
            textSize = DensityUtils.dp2px(context, 11f).toFloat()
            isAntiAlias = true
        }

        mDividerPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.lineColorChart)
            strokeWidth = 1f
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    private fun initGlucosePaints(context: Context) {
        mGlucosePaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.white)
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        mGlucoseBgPaint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            // Fill for the target band between the high and low thresholds, taken from a theme
            // attribute in mode 0 and from a fixed colour otherwise.
            color = if (mode == 0) {
                ThemeUtils.getTypeValue(context, R.attr.bgHomeGlucose)
            } else {
                ContextCompat.getColor(context, R.color.colorScreenBg)
            }
        }

        mGlucoseLabelPaint = Paint().apply {
            textSize = DensityUtils.dp2px(context, 11f).toFloat()
            color = ContextCompat.getColor(context, if (mode == 0) R.color.color333 else R.color.color999)
            isAntiAlias = true
        }

        mGlucoseYLinePaint = Paint().apply {
            strokeWidth = 1f
            style = Paint.Style.FILL
            color = ThemeUtils.getTypeValue(context, R.attr.colorLineChart)
            isAntiAlias = true
        }

        // Colours for readings above the high threshold, inside the band and below the low
        // threshold, applied to mGlucosePaint per reading.
        mColorHigh = ContextCompat.getColor(context, R.color.colorGlucoseHigh)
        mColorNormal = ContextCompat.getColor(context, R.color.colorGlucoseNormal)
        mColorLow = ContextCompat.getColor(context, R.color.colorGlucoseLow)
    }

    private fun initPumpPaints(context: Context) {
        // Two dash patterns in pixels: 3 on and 3 off for the highlight and temporary basal
        // outlines, and 4 on and 8 off for the effect paint.
        val dashEffect = DashPathEffect(floatArrayOf(3f, 3f), 1f)
        val dashEffect2 = DashPathEffect(floatArrayOf(4f, 8f), 1f)

        mPumpHighLightPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.colorTrend_2)
            strokeWidth = 3f
            pathEffect = dashEffect
            isAntiAlias = true
        }

        mPumpTempBaselPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.AccentColor)
            strokeWidth = 1.6f
            style = Paint.Style.STROKE
            pathEffect = dashEffect
            isAntiAlias = true
        }

        mPumpBackGroundPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.colorEEE)
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        mPumpTextPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.color333)
            textSize = DensityUtils.dp2px(context, 12f).toFloat()
            isAntiAlias = true
        }

        mPumpPathPaint = Paint().apply {
            strokeWidth = mDpUnit * 1.5f
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.AccentColor)
            isAntiAlias = true
        }

        mPumpRectPaint = Paint().apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.colorBasel)
            isAntiAlias = true
        }

        mPumpCurBaselPaint = Paint().apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.colorTrend_2)
            isAntiAlias = true
        }

        mPumpBolusPaint = Paint().apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.colorTrend_4)
            isAntiAlias = true
        }

        mPumpEffectPaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = 1.5f
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.color333)
            pathEffect = dashEffect2
        }
    }

    private fun initTimePaints(context: Context) {
        mTimePathPaint = Paint().apply {
            strokeWidth = 1.5f
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, if (mode == 0) R.color.lineColorChart else R.color.color999)
            isAntiAlias = true
        }

        mTimeTextPaint = Paint().apply {
            color = ContextCompat.getColor(context, if (mode == 0) R.color.color333 else R.color.color999)
            isAntiAlias = true
            textSize = mDpUnit * 13f
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Switching the range recomputes the window at once and requests a redraw.
     */
    fun setTimeRangeMode(mode: TimeRangeMode) {
        mTimeRangeMode = mode
        calculateTimeRange()
        invalidate()
    }

    /**
     * The window ends 15 minutes after now and starts TimeRangeMode.hours before now. For example,
     * at 12:00 with hours = 6, it runs from 06:00 to 12:15.
     */
    private fun calculateTimeRange() {
        val currentTime = System.currentTimeMillis()
        mEndTime = currentTime + 15 * 60 * 1000L
        mStartTime = currentTime - mTimeRangeMode.hours * 3600 * 1000L
    }

    /**
     * Linear map in which mStartTime is x 0 and mEndTime is x width, and times outside the window
     * land outside that range. For example, a window of 375 minutes on 750 px places a point 180
     * minutes after the start at x 360.
     */
    private fun getXByTimestamp(timestamp: Long, width: Float): Float {
        val timeRange = mEndTime - mStartTime
        return (timestamp - mStartTime) * width / timeRange
    }

    /**
     * Both ends are inclusive.
     */
    private fun isInTimeRange(timestamp: Long): Boolean {
        return timestamp in mStartTime..mEndTime
    }

    /**
     * Stores the three glucose lists and picks the y-scale maximum. A null value counts as 0, and
     * an empty list contributes 0. This setter does not redraw, so the caller must call refresh.
     */
    fun setCgmHistorys(
        listCgmHistory: List<GlucoseEntity>,
        listRecord: List<PdaEventEntity>,
        listCalibrate: List<GlucoseEntity>
    ) {
        mListGlucose = listCgmHistory
        mListRecord = listRecord
        mListCalibrate = listCalibrate

        val maxCgm = listCgmHistory.maxOfOrNull { it.eventData ?: 0f } ?: 0f
        val maxGlucose = listRecord.maxOfOrNull { it.glucose ?: 0f } ?: 0f
        val maxCalibrate = listCalibrate.maxOfOrNull { it.eventData ?: 0f } ?: 0f
        // The largest value over all three lists is compared with 18 in the stored unit. Above 18,
        // the scale is 30 in mmol or the other constant of the non-mmol pair; otherwise it is 20
        // in mmol or its non-mmol counterpart.
        val maxValue = maxOf(maxCgm, maxGlucose, maxCalibrate)
        mGlucoseMaxYValue = if (maxValue > 18f) {
            if (UnitManager.mmolUnit()) 30f else 27.777779f
        } else {
            if (UnitManager.mmolUnit()) 20f else 22.222221f
        }

        calculateTimeRange()
    }

    /**
     * An empty list is swapped for a new ArrayList, so after this call the history is never null.
     */
    fun setPumpHistory(listHistory: List<PumpEntity>) {
        mListHistoryPump = if (listHistory.isEmpty()) ArrayList() else listHistory
        calculateTimeRange()
    }

    /**
     * Only stores the list. Each bolus needs a non-null time when drawn, and the next invalidate
     * shows it.
     */
    fun setPumpBolus(listPumpBolus: List<PumpEntity>) {
        mListBolus = listPumpBolus
    }

    fun setSmartMode(modeStatus: Int = 0) {
        mSmartMode = modeStatus
    }

    /**
     * Returns true and stores the entity only when the rate differs from the last accepted one,
     * with a null rate counting as 0. When the rate is equal, the old entity is kept and false is
     * returned, so callers can skip the redraw.
     */
    fun setCurrentBasel(basel: PumpEntity): Boolean {
        if (mCurBasel.compareTo(basel.basalUnitPerHour ?: 0f) != 0) {
            mCurBasel = basel.basalUnitPerHour ?: 0f
            mCurBaselEntity = basel
            return true
        }
        return false
    }

    fun setPumpTitle(title: String) {
        mPumpTitle = title
    }

    fun refresh() {
        invalidate()
    }

    /**
     * The plot width is the measured width minus 35dp of padding. If that leaves nothing, the full
     * width is used instead.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mHeight = measuredHeight.toFloat()
        mWidthWindow = measuredWidth.toFloat() - (PADDING_LEFT + PADDING_RIGHT) * mDpUnit
        if (mWidthWindow <= 0) {
            mWidthWindow = measuredWidth.toFloat()
        }
    }

    /**
     * Stacks, from top to bottom, the glucose part (60% of the free height), a 35dp time axis, an
     * optional 22dp title, the pump part (the other 40%) and another 35dp axis. For example, with
     * a height of 400 px, 1 px per dp and a title, 400 − 70 − 22 leaves 308, giving 184.8 px for
     * glucose and 123.2 px for the pump.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Recomputed on each draw so that the window follows the clock even when no new data
        // arrives.
        calculateTimeRange()

        val paddingLeft = PADDING_LEFT * mDpUnit
        val timeAxisHeight = 35 * mDpUnit
        val titleHeight = if (mPumpTitle.isNotEmpty()) 22 * mDpUnit else 0f

        val availableHeight = mHeight - timeAxisHeight * 2 - titleHeight
        val glucoseHeight = availableHeight * 0.6f
        val pumpHeight = availableHeight - glucoseHeight

        // Each part is drawn at local coordinates starting at x 0 after the left padding is
        // translated away. The restore undoes that shift before the title is drawn in view
        // coordinates.
        canvas.save()
        canvas.translate(paddingLeft, 0f)

        drawGlucosePart(canvas, mWidthWindow, glucoseHeight)
        canvas.drawLine(0f, glucoseHeight, mWidthWindow, glucoseHeight, mDividerPaint)

        canvas.translate(0f, glucoseHeight)
        drawTimeAxis(canvas, mWidthWindow, timeAxisHeight)
        canvas.restore()

        var currentY = glucoseHeight + timeAxisHeight

        if (titleHeight > 0) {
            val fm = mTitlePaint.fontMetrics
            // Centres the title text vertically in its 22dp strip, using the midpoint of the
            // font's top and bottom.
            val titleBaseline = currentY + titleHeight / 2 - (fm.top + fm.bottom) / 2
            canvas.drawText(mPumpTitle, paddingLeft, titleBaseline, mTitlePaint)
            currentY += titleHeight
        }

        canvas.save()
        canvas.translate(paddingLeft, currentY)

        drawPumpPart(canvas, mWidthWindow, pumpHeight)
        canvas.drawLine(0f, pumpHeight, mWidthWindow, pumpHeight, mDividerPaint)

        canvas.translate(0f, pumpHeight)
        drawTimeAxis(canvas, mWidthWindow, timeAxisHeight)
        canvas.restore()
    }

    /**
     * Draws, in order, the target band, six grid lines with labels, record icons, calibration
     * icons, CGM dots and the live reading ring. Each later item paints over the earlier ones.
     */
    private fun drawGlucosePart(canvas: Canvas, width: Float, totalHeight: Float) {
        val paddingTop = 10 * mDpUnit
        val h = totalHeight - paddingTop

        // Both heights are distances from the top of the scale. For example, with a maximum of 20,
        // a high threshold of 10 and h 100, highHeight is 50, so the band starts halfway down.
        val highHeight = getGlucoseHighHeight(h)
        val lowHeight = getGlucoseLowHeight(h)
        canvas.drawRect(0f, paddingTop + highHeight, width, paddingTop + lowHeight, mGlucoseBgPaint)

        // The loop runs from 0 to 5 inclusive, so six lines are drawn with labels from the maximum
        // down to 0. A maximum of 20 gives 20, 16, 12, 8, 4 and 0. The labels sit to the right of
        // width, inside the right padding.
        val lineCount = 5
        val lineInterval = h / lineCount

        val fm = mGlucoseLabelPaint.fontMetrics
        // Offset that moves the label baseline so the text is centred on its grid line.
        val offsetHeight = (fm.descent - fm.ascent) / 2 - fm.descent

        for (i in 0..lineCount) {
            val yPos = paddingTop + i * lineInterval
            canvas.drawLine(0f, yPos, width, yPos, mGlucoseYLinePaint)

            val value = (mGlucoseMaxYValue * (lineCount - i).toFloat() / lineCount).toGlucoseValueSimple()
            val text = if (UnitManager.mmolUnit()) To1Num(value) else value.toInt().toString()
            canvas.drawText(text, width + mDpUnit, yPos + offsetHeight, mGlucoseLabelPaint)
        }

        // The high and low thresholds come from the stored mode settings on each draw, so changes
        // show on the next redraw.
        val modeConfig = ObjectBox.getInstance().mode
        val iconSize = DensityUtils.dp2px(context, 25f).toFloat()

        // Record icons are drawn only for entries inside the window that have a glucose value. The
        // y value is the icon centre, so the drawBitmap call subtracts half the icon size.
        mListRecord?.let { records ->
            if (mBitmapRecord == null) {
                mBitmapRecord = BitmapUtils.drawableToBitamp(
                    BitmapUtils.getBitmapFromResource(R.drawable.ic_glucose_record, iconSize, iconSize)
                )
            }
            mBitmapRecord?.let { bitmap ->
                records.forEach { record ->
                    val time = record.time!!.time
                    if (isInTimeRange(time) && record.glucose != null) {
                        val x = getXByTimestamp(time, width) - iconSize / 2
                        val y = if (record.glucose!! >= mGlucoseMaxYValue) {
                            iconSize / 2 + 8
                        } else {
                            paddingTop + h - record.glucose!! * h / mGlucoseMaxYValue + 2
                        }
                        canvas.drawBitmap(bitmap, x, y - iconSize / 2, mGlucosePaint)
                    }
                }
            }
        }

        // Calibration points use the same placement as the record icons but a different icon and a
        // slightly different vertical nudge.
        val listCalibrate = mListCalibrate
        if (mBitmapCalibrate == null) {
            mBitmapCalibrate = BitmapUtils.drawableToBitamp(
                BitmapUtils.getBitmapFromResource(R.drawable.ic_history_gulcose_1, iconSize, iconSize)
            )
        }
        mBitmapCalibrate?.let { bitmap ->
            listCalibrate.forEach { calibrate ->
                val time = calibrate.deviceTime.time
                if (isInTimeRange(time) && calibrate.eventData != null) {
                    val x = getXByTimestamp(time, width) - iconSize / 2
                    val y = if (calibrate.eventData!! >= mGlucoseMaxYValue) {
                        iconSize / 2 + 8
                    } else {
                        paddingTop + h - calibrate.eventData!! * h / mGlucoseMaxYValue - 1.5f
                    }
                    canvas.drawBitmap(bitmap, x, y - iconSize / 2, mGlucosePaint)
                }
            }
        }

        // CGM dots use strict comparisons, so a value equal to a threshold is coloured normal.
        // mGlucosePaint keeps the last colour set here until the live ring overwrites it.
        mListGlucose.forEach { cgm ->
            val time = cgm.deviceTime.time
            if (isInTimeRange(time) && cgm.eventData != null) {
                val x = getXByTimestamp(time, width) - 3
                val y = if (cgm.eventData!! >= mGlucoseMaxYValue) {
                    8f
                } else {
                    paddingTop + h - cgm.eventData!! * h / mGlucoseMaxYValue - 1.5f
                }

                when {
                    cgm.eventData!! > modeConfig.DEFAULT_HYPER ->
                        mGlucosePaint.color = mColorHigh
                    cgm.eventData!! < modeConfig.DEFAULT_HYPO ->
                        mGlucosePaint.color = mColorLow
                    else ->
                        mGlucosePaint.color = mColorNormal
                }
                canvas.drawCircle(x, y, 3f, mGlucosePaint)
            }
        }

        // The live reading is drawn only when the CGM model state is 0 and its glucose passes
        // greater(2f). Unlike the other points, it is not checked against the window, and its last
        // history time must be non-null.
        CgmManager.get().cgmModel?.let { lastCgmModel ->
            if ((lastCgmModel.state == 0) && lastCgmModel.glucose.greater(2f)) {
                val time = lastCgmModel.mLastHistoryDevicetime!!.time
                val x = getXByTimestamp(time, width) - 3
                val y = if (lastCgmModel.glucose >= mGlucoseMaxYValue) {
                    10f
                } else {
                    paddingTop + h - lastCgmModel.glucose * h / mGlucoseMaxYValue - 1.5f
                }

                when {
                    // Here the comparisons are inclusive, so a live value equal to a threshold
                    // takes the high or low colour.
                    lastCgmModel.glucose >= modeConfig.DEFAULT_HYPER ->
                        mGlucosePaint.color = mColorHigh
                    lastCgmModel.glucose <= modeConfig.DEFAULT_HYPO ->
                        mGlucosePaint.color = mColorLow
                    else ->
                        mGlucosePaint.color = mColorNormal
                }

                // A filled radius-6 circle with a white radius-4 circle on top leaves a 2 px
                // coloured ring, shifted 6 px right of the point.
                canvas.drawCircle(x + 6, y, 6f, mGlucosePaint)
                mGlucosePaint.color = Color.WHITE
                canvas.drawCircle(x + 6, y, 4f, mGlucosePaint)
            }
        }
    }

    private fun getGlucoseHighHeight(totalHeight: Float): Float {
        val modeConfig = ObjectBox.getInstance().mode
        return (mGlucoseMaxYValue - modeConfig.DEFAULT_HYPER) / mGlucoseMaxYValue * totalHeight
    }

    private fun getGlucoseLowHeight(totalHeight: Float): Float {
        val modeConfig = ObjectBox.getInstance().mode
        return (mGlucoseMaxYValue - modeConfig.DEFAULT_HYPO) / mGlucoseMaxYValue * totalHeight
    }

    /**
     * The clip keeps basal steps, temporary basal boxes and bolus bars that map outside the pump
     * area from spilling into other parts.
     */
    private fun drawPumpPart(canvas: Canvas, width: Float, height: Float) {
        canvas.save()
        canvas.clipRect(0f, 0f, width, height)

        // Full-scale bar height, leaving 30dp of headroom above the tallest step.
        val heightOrign = (height - 30 * mDpUnit).toInt()
        // The basal scale never drops below 2. Only entries whose step overlaps the window can
        // raise it.
        var maxHight = 2f

        mListHistoryPump?.let { pumpList ->
            val filtered = pumpList.filterIndexed { index, pump ->
                val time = pump.time?.time ?: 0L
                val nextTime = pumpList.getOrNull(index + 1)?.time?.time ?: Long.MAX_VALUE
                time <= mEndTime && nextTime >= mStartTime
            }
            val maxEntity = filtered.maxByOrNull { it.basalUnitPerHour ?: 0f }
            maxEntity?.let {
                if ((it.basalUnitPerHour ?: 0f) > maxHight) {
                    maxHight = it.basalUnitPerHour ?: 0f
                }
            }
        }

        if (mListHistoryPump == null) {
            drawBaselLine(canvas, ArrayList(), maxHight, width, height, heightOrign)
        } else {
            drawBaselLine(canvas, mListHistoryPump!!, maxHight, width, height, heightOrign)
        }

        // Drawing order puts the basal steps first, then the temporary basal outlines, then the
        // boluses on top.
        drawBaselTempRect(canvas, maxHight, width, height, heightOrign)
        mListBolus?.forEach { bolus ->
            drawBolusRect(canvas, bolus, width, height, heightOrign)
        }

        canvas.restore()
    }

    /**
     * Builds one step path: each entry gives a horizontal run at its rate from its own x to the
     * next entry's x. The lineTo at the start of each entry gives the vertical jump. The y value
     * is flipped with height − y so that larger rates sit higher. An empty list yields an empty
     * path.
     */
    private fun drawBaselLine(
        canvas: Canvas,
        list: List<PumpEntity>,
        maxBasel: Float,
        width: Float,
        height: Float,
        heightOrign: Int
    ) {
        val path = Path()
        mPumpRectPaint.color = ContextCompat.getColor(context, R.color.colorBasel)

        list.forEachIndexed { index, entity ->
            val x = getBaselX(entity, width)
            val y = getBaselY(entity, maxBasel, heightOrign.toFloat())

            if (index == 0) {
                path.moveTo(x, height - y)
            }

            if (index < list.size - 1) {
                val nextEntity = list[index + 1]
                path.lineTo(x, height - y)
                path.lineTo(getBaselX(nextEntity, width), height - y)
            } else if (index == list.size - 1) {
                path.lineTo(x, height - y)
                path.lineTo(getBaselX(entity, width, 0), height - y)
            }
        }
        canvas.drawPath(path, mPumpPathPaint)
    }

    /**
     * Type 1 returns the entry's time, or now when it is null. Type 0 ends the last step: when
     * pumpRunStatus is not 1 and the time exists, the step ends at its own start, so it has no
     * length. Otherwise it ends at the later of the pump model's last history time (now when
     * absent) and the entry time.
     */
    private fun getBaselX(entity: PumpEntity, width: Float, type: Int = 1): Float {
        val timestamp = if (type == 1) {
            entity.time?.time ?: Date().time
        } else {
            if (PumpManager.get().pumpRunStatus != 1 &&
                entity.time != null
            ) {
                entity.time!!.time
            } else {
                val lastPumpTime = PumpManager.get().pumpModel?.mLastPumpHistory?.time?.time
                    ?: Date().time
                val pumpTime = (entity.time ?: Date()).time
                if (lastPumpTime < pumpTime) {
                    pumpTime
                } else {
                    lastPumpTime
                }
            }
        }
        return getXByTimestamp(timestamp, width)
    }

    private fun getBaselY(entity: PumpEntity, maxBasel: Float, heightOrign: Float): Float {
        // A zero scale maps every rate to the baseline, which avoids dividing by zero.
        // A null basalUnitPerHour counts as 0. For example, rate 1, scale 2 and heightOrign 100 give
        // 50.
        if (maxBasel == 0f) return 0f
        val value = entity.basalUnitPerHour ?: 0f
        return value * heightOrign / maxBasel
    }

    private fun getTempBaselX(date: Date, width: Float): Float {
        return getXByTimestamp(date.time, width)
    }

    /**
     * Draws a label box at the top of the pump part reading the current-rate string plus the rate,
     * a down-pointing triangle under the box, and a dashed line from the triangle to the bottom at
     * the current time's x.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun drawCurrentBaselDetail(
        canvas: Canvas,
        index: Int,
        item: BaselEntity,
        width: Float,
        height: Float,
        heightOrign: Int
    ) {
        // Stamps the shared current entity with now, so getBaselX places the marker at the present
        // moment.
        mCurBaselEntity?.datetime = Date().dateAndTime2()
        mCurBaselEntity?.time = Date()

        var x = if (mCurBaselEntity != null) getBaselX(mCurBaselEntity!!, width) else 0f

        val text = context.getString(R.string.content_current) +
                (if (mCurBasel < 0f) 0 else mCurBasel.To3Num()).toString()
        val b = Rect()
        mPumpTextPaint.getTextBounds(text, 0, text.length, b)
        val rectHight = b.height() + mDpUnit * 5.5

        // The marker x is kept at least 20dp from the left, and the box is shifted left when it
        // would pass the right edge.
        if (x < 20 * mDpUnit) {
            x = 20 * mDpUnit
        }
        var beginWidth = x - 20 * mDpUnit

        // In smart mode 1, the box is 20dp wider than the text and holds an icon chosen by
        // comparing mCurBasel with item.baseRate. A rate of 0 takes precedence over the
        // comparisons.
        if (mSmartMode == 1) {
            if (x > width - (b.width() + 20 * mDpUnit)) {
                beginWidth = width - (b.width() + 20 * mDpUnit)
            }
            val oval3 = RectF(beginWidth, 0f, beginWidth + b.width() + 20 * mDpUnit, rectHight.toFloat())
            canvas.drawRoundRect(oval3, 6f, 6f, mPumpBackGroundPaint)

            if (mBitmapTrend32 == null) {
                mBitmapTrend32 = BitmapFactory.decodeResource(resources, R.drawable.ic_home_32)
            }
            if (mBitmapTrend29 == null) {
                mBitmapTrend29 = BitmapFactory.decodeResource(resources, R.drawable.ic_home_29)
            }
            if (mBitmapAutoSport == null) {
                mBitmapAutoSport = BitmapFactory.decodeResource(resources, R.drawable.ic_auto_sport)
            }
            if (mBitmapAutoSleep == null) {
                mBitmapAutoSleep = BitmapFactory.decodeResource(resources, R.drawable.ic_auto_sleep)
            }

            val bitmapTrend = when {
                mCurBasel == 0f -> mBitmapTrend32
                mCurBasel.compareTo(item.baseRate) > 0 -> mBitmapTrend29
                mCurBasel.compareTo(item.baseRate) == 0 -> mBitmapAutoSport
                else -> mBitmapAutoSleep
            }
            bitmapTrend?.let {
                canvas.drawBitmap(it, beginWidth + b.width() + 10f, 5f, mPumpTextPaint)
            }
        } else {
            if (x > width - (b.width() + 10 * mDpUnit)) {
                beginWidth = width - (b.width() + 10 * mDpUnit)
            }
            val oval3 = RectF(beginWidth, 0f, beginWidth + b.width() + 10 * mDpUnit, rectHight.toFloat())
            canvas.drawRoundRect(oval3, 6f, 6f, mPumpBackGroundPaint)

            val modeConfig = ObjectBox.getInstance().mode
            // In other modes, a second dashed outline marks the box while the stored
            // tempExpiredTime is set and still in the future.
            if (modeConfig.tempExpiredTime != 0L && modeConfig.tempExpiredTime > Date().time) {
                val oval4 = RectF(
                    beginWidth + 1,
                    1f,
                    beginWidth + b.width() + 10 * mDpUnit - 2,
                    (rectHight - 1).toFloat()
                )
                canvas.drawRoundRect(oval4, 6f, 6f, mPumpTempBaselPaint)
            }
        }

        canvas.drawText(text, beginWidth + 6, b.height().toFloat(), mPumpTextPaint)

        // The triangle's apex sits 6dp below the box, with its base 5dp higher and 10dp wide. The
        // dashed line starts 3 px below the apex.
        val y = rectHight + 6 * mDpUnit
        val widthTip = 5 * mDpUnit
        val mCurBaselPath = Path()
        mCurBaselPath.moveTo(x, y.toFloat())
        mCurBaselPath.lineTo(x - widthTip, (y - widthTip).toFloat())
        mCurBaselPath.lineTo(x + widthTip, (y - widthTip).toFloat())
        canvas.drawPath(mCurBaselPath, mPumpCurBaselPaint)
        canvas.drawLine(x, (y + 3).toFloat(), x, height, mPumpHighLightPaint)
    }

    /**
     * Loads temporary basal rows whose createTime falls within one day (TIME_ONE_DAY seconds) of
     * startTime, newest id first. Each row is drawn as a dashed outline from its beginTime to its
     * endTime, both of which must be non-null.
     */
    private fun drawBaselTempRect(
        canvas: Canvas,
        maxHight: Float,
        width: Float,
        height: Float,
        heightOrign: Int
    ) {
        val box = ObjectBox.getInstance().baseRateTempBox
        val startTime = formatYYYYMMDDToDate(dateToYYYYDDMM(Date()))
        val endTime = Date(startTime.time + TIME_ONE_DAY * 1000L)

        val list = box.query().orderDesc(BaseRateTempEntity_.id)
            .between(BaseRateTempEntity_.createTime, startTime, endTime)
            .build()
            .find()

        list.forEach { item ->
            if (item.endTime!!.time > endTime.time) {
                item.endTime = endTime
            }

            // Type 0 rows have a height proportional to their rate over the current basal scale.
            // For example, with a rate of 1, a scale of 2 and heightOrign 100, the box rises 50
            // px. Other types fill the full heightOrign.
            val rectF = if (item.type == 0) {
                RectF(
                    getTempBaselX(item.beginTime!!, width),
                    height - item.rate / maxHight * heightOrign,
                    getTempBaselX(item.endTime!!, width),
                    height - 1
                )
            } else {
                RectF(
                    getTempBaselX(item.beginTime!!, width),
                    height - heightOrign,
                    getTempBaselX(item.endTime!!, width),
                    height - 1
                )
            }
            canvas.drawRoundRect(rectF, 0f, 0f, mPumpTempBaselPaint)
        }
    }

    /**
     * Bar height is bolusSum over DEFAULT_BIGNUM_MAX times heightOrign, capped at heightOrign. For
     * example, with a maximum of 10, a sum of 2.5 and heightOrign 100, the bar is 25 px. A
     * non-positive sum or maximum gives no bar, which also avoids dividing by zero.
     */
    private fun drawBolusRect(
        canvas: Canvas,
        bolus: PumpEntity,
        width: Float,
        height: Float,
        heightOrign: Int
    ) {
        val x = getXByTimestamp(bolus.time!!.time, width)
        val modeConfig = ObjectBox.getInstance().mode

        val bolusHeight = when {
            bolus.bolusSum <= 0 || modeConfig.DEFAULT_BIGNUM_MAX <= 0 -> 0f
            bolus.bolusSum > modeConfig.DEFAULT_BIGNUM_MAX -> heightOrign.toFloat()
            else -> heightOrign * bolus.bolusSum / modeConfig.DEFAULT_BIGNUM_MAX
        }

        if (bolusHeight > 0) {
            // The bar is mBolusWidth wide, extending right from the bolus time and up from the
            // bottom edge. Bars outside the window are hidden by the clip in drawPumpPart.
            canvas.drawRect(x, height, x + mBolusWidth, height - bolusHeight - 0.5f, mPumpBolusPaint)
        }
    }

    /**
     * Places hour ticks at whole hours that are multiples of tickInterval. Each tick is 8 px tall
     * and has its label 15dp down. DEFAULT_DATA_UNIT 0 selects 24-hour labels.
     */
    private fun drawTimeAxis(canvas: Canvas, width: Float, height: Float) {
        val startTxtY = 15 * mDpUnit
        val tickIntervalMs = mTimeRangeMode.tickInterval * 3600 * 1000L
        val tickIntervalHours = mTimeRangeMode.tickInterval

        val modeConfig = ObjectBox.getInstance().mode
        val isSystem24h = modeConfig.DEFAULT_DATA_UNIT == 0

        val calendar = Calendar.getInstance()
        // The start time is truncated to the whole hour before being aligned.
        calendar.timeInMillis = mStartTime
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // Align the first tick to a multiple of the tick interval
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val remainder = hour % tickIntervalHours
        if (remainder != 0) {
            calendar.add(Calendar.HOUR_OF_DAY, tickIntervalHours - remainder)
        }

        // Alignment can land before the window start. For example, with a start of 06:40 and a
        // 3-hour interval, truncating gives 06:00, which is already a multiple of 3 but earlier
        // than the start, so the first tick moves to 09:00. A start of 07:40 moves up 2 hours
        // straight to 09:00.
        if (calendar.timeInMillis < mStartTime) {
            calendar.add(Calendar.HOUR_OF_DAY, tickIntervalHours)
        }

        while (calendar.timeInMillis <= mEndTime) {
            val tickTime = calendar.timeInMillis
            val x = getXByTimestamp(tickTime, width)

            if (x in 0f..width) {
                canvas.drawLine(x, 0f, x, 8f, mTimePathPaint)

                val hr = calendar.get(Calendar.HOUR_OF_DAY)
                val timeStr = if (isSystem24h) {
                    String.format("%02d:00", hr)
                } else {
                    // 12-hour labels map hour 0 to 12 and hours 13 to 23 to 1 to 11, with no AM or
                    // PM marker.
                    val hour12 = when {
                        hr == 0 -> 12
                        hr > 12 -> hr - 12
                        else -> hr
                    }
                    String.format("%d:00", hour12)
                }
                canvas.drawText(timeStr, x, startTxtY, mTimeTextPaint)

                // In MODE_24H, the midnight tick also shows the month and day on a second line,
                // 13dp lower.
                if (mTimeRangeMode == TimeRangeMode.MODE_24H && hr == 0) {
                    val month = calendar.get(Calendar.MONTH) + 1
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    val mdStr = String.format("%02d/%02d", month, day)
                    canvas.drawText(mdStr, x, startTxtY + 13 * mDpUnit, mTimeTextPaint)
                }
            }

            calendar.add(Calendar.HOUR_OF_DAY, tickIntervalHours)
        }
    }
}
