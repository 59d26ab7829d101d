/*
 * Plots one day of glucose data as a custom View, with the x-axis spanning 24 hours from today's
 * local midnight and the y-axis running from 0 to mMaxYValue. setCgmHistorys stores the readings,
 * record events and calibrations and picks the y-scale; refresh then invalidates so onDraw
 * repaints. onMeasure sets the plot size that onDraw, getHighHeight and getLowHeight depend on, so
 * nothing meaningful is drawn before measurement. onDraw paints the target band, the grid with
 * labels, record icons, calibration icons, reading dots coloured by the mode thresholds, and
 * finally the live CGM value as a ringed dot.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.zenlator.pda.R
import com.zenlator.pda.entity.GlucoseEntity
import com.zenlator.pda.entity.PdaEventEntity
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.utils.BitmapUtils
import com.zenlator.pda.utils.DensityUtils
import com.zenlator.pda.utils.dateToYYYYDDMM
import com.zenlator.pda.utils.formatYYYYMMDDToDate
import com.zenlator.pda.utils.greater
import com.zenlator.pda.utils.toGlucoseValueSimple
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.ThemeUtils

import java.util.Date

class GlucoseChart: View {

    /**
     * Each constructor runs initConfig only when the context is non-null, and only initConfig
     * assigns the lateinit paints.
     */
    constructor(context: Context?) : super(context) {
        context?.let { initConfig(it, null) }
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        context?.let { initConfig(it, attrs) }
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        context?.let { initConfig(it, attrs) }
    }

    /**
     * Dot colours: above the hyper threshold, between the thresholds, and below the hypo
     * threshold.
     */
    var colorHigh = 0
    var colorNormal = 0
    var colorLow = 0

    lateinit var mGlucosePaint: Paint
    lateinit var mBackgroundPaint: Paint
    lateinit var mLabelPaint: Paint
    lateinit var mYLinePaint: Paint

    /**
     * Plot area in pixels, set in onMeasure: the width excludes a 20 dp strip on the right for
     * labels, and the height excludes the 10 dp top margin.
     */
    var mWidthWindow = 0f
    var mHightWindow = 0f
    var mDpToPx1 = 0

    /**
     * Top of the y-axis in stored glucose units; setCgmHistorys replaces it, and every y position
     * divides by it.
     */
    var mMaxYValue = 20f
    /**
     * Seconds in a day; x = seconds since midnight * width / this. For example, 12:00 gives 43200
     * s, which is half the width.
     */
    var TIME_ONE_DAY = 24 * 60 * 60

    var mListGlucose: List<GlucoseEntity> = ArrayList()
    var mListCalibrate: List<GlucoseEntity> = ArrayList()
    var mListRecord: List<PdaEventEntity>? = null

    /**
     * Read from the SettingChart_mode attribute; 0 selects the themed band colour and the color333
     * label colour.
     */
    var mode = 0


    fun initConfig(context: Context, attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SettingChart, 0, 0)
        mode = typedArray.getInt(R.styleable.SettingChart_mode, 0)
        LogUtils.error("mode : $mode")
        typedArray.recycle()
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        mDpToPx1 = DensityUtils.dip2px(context, 1f)
        mGlucosePaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.white)
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        mBackgroundPaint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        // mode 0 takes the band colour from the theme attribute, any other mode from a fixed
        // colour resource.
        val bgcolor = if(mode ==0 ){
            ThemeUtils.getTypeValue(context, R.attr.bgHomeGlucose)
        }else{
            ContextCompat.getColor(context, R.color.colorScreenBg)
        }
        mBackgroundPaint.color = bgcolor

        val lineColor = ThemeUtils.getTypeValue(context, R.attr.colorLineChart)

        mLabelPaint = Paint().apply {
            textSize = DensityUtils.dp2px(context, 11f).toFloat()
            color = ContextCompat.getColor(context, if(mode ==0 ) R.color.color333 else R.color.color999)
            isAntiAlias = true
        }

        mYLinePaint = Paint().apply {
            strokeWidth = 1f
            style = Paint.Style.FILL
            color = lineColor
            isAntiAlias = true
        }

        colorHigh = ContextCompat.getColor(context, R.color.colorGlucoseHigh)
        colorNormal = ContextCompat.getColor(context, R.color.colorGlucoseNormal)
        colorLow = ContextCompat.getColor(context, R.color.colorGlucoseLow)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //Vẽ background
        val highHeight = getHighHeight()
        val lowHeight = getLowHeight()
        //Vẽ chiều cao vùng bình thường
        val marginTop = mDpToPx1 * 10
        canvas.drawRect(
            0f,
            highHeight + marginTop,
            mWidthWindow,
            lowHeight + marginTop,
            mBackgroundPaint
        )

        //Vẽ kẻ ngang
        val lineHight = mHightWindow / GRID_CHART.toFloat()
        // The value of one grid step, e.g. 4 mmol/L (80 mg/dL) on the 20 mmol/L scale.
        val space = mMaxYValue / GRID_CHART.toFloat()
        for (i in 0..(GRID_CHART)) {
            canvas.drawLine(
                0f,
                i * lineHight + marginTop,
                mWidthWindow,
                i * lineHight + marginTop,
                mYLinePaint
            )
            // The label is the value of line i counted from the bottom, converted by
            // toGlucoseValueSimple, rounded, and drawn right of the plot; all labels except the
            // bottom one are nudged 5 px down.
            canvas.drawText(
                Math.round((((GRID_CHART) - i) * space).toGlucoseValueSimple()).toString(),
                mWidthWindow + mDpToPx1,
                i * lineHight + marginTop + if(i == GRID_CHART) 0f else AUTO_SIZE_SMALL_PADDING.toFloat(),
                mLabelPaint
            )
        }

        //Vẽ điểm
        val mode = ObjectBox.getInstance().getMode()
        // Today's midnight in seconds, obtained by formatting the date to a day string and parsing
        // it back; entries from other days land outside 0..width.
        var beginTime = formatYYYYMMDDToDate(dateToYYYYDDMM(Date())).time/1000
        val glucoseIconSize = DensityUtils.dp2px(context,25f)

        //Vẽ record
        if(mListRecord != null){
            val  icon = BitmapUtils.getBitmapFromResource(R.drawable.ic_glucose_record, glucoseIconSize, glucoseIconSize)
            val record = BitmapUtils.drawableToBitamp(icon)
            record?.let {
                for (item in mListRecord!!) {
                    // Glucose is clamped to 28 before scaling, so a very high record keeps its
                    // icon near the top of the view.
                    val x = (((item.time!!.time/1000) - beginTime)* mWidthWindow / TIME_ONE_DAY) - HALF_SIZE_CIRCLE_ICON
                    val y =
                        mDpToPx1 * 10 + mHightWindow - mHightWindow * (if (item.glucose!! > MAX_PADDING) MAX_PADDING else item.glucose!!) / mMaxYValue + MARGIN_ICON
                    canvas.drawBitmap(
                        record,
                        x - MAX_ICON,
                        y - SIZE_ICON,
                        mGlucosePaint
                    )
                }
                // The bitmap is rebuilt on every draw and recycled once the loop finishes.
                record.recycle()
            }
        }

        //Vẽ calibration
        val calibration = BitmapUtils.getBitmapFromResource(R.drawable.ic_history_gulcose_1, glucoseIconSize, glucoseIconSize)
        val icon = BitmapUtils.drawableToBitamp(calibration)
        icon?.let {
            for (item in mListCalibrate) {
                val x = (((item.deviceTime.time/1000) - beginTime)* mWidthWindow / TIME_ONE_DAY)  - HALF_SIZE_CIRCLE_ICON
                val y =
                    mDpToPx1 * 10 + mHightWindow - mHightWindow * (if (item.eventData!! > MAX_PADDING) MAX_PADDING else item.eventData!!) / mMaxYValue - 1.5f
                canvas.drawBitmap(icon, x - MAX_ICON, y - SIZE_ICON, mGlucosePaint)
            }
            icon.recycle()
        }

        //Vẽ giá trị
        for (item in mListGlucose) {
            val x = (((item.deviceTime.time/1000) - beginTime)* mWidthWindow / TIME_ONE_DAY)- HALF_SIZE_CIRCLE_ICON
            val y =
                mDpToPx1 * 10 + mHightWindow - item.eventData!! * mHightWindow / mMaxYValue - 1.5f
            // The comparisons are strict, so a reading exactly equal to a threshold is coloured
            // normal.
            if (item.eventData!! > mode.DEFAULT_HYPER) mGlucosePaint.color = colorHigh else if(item.eventData!! < mode.DEFAULT_HYPO) mGlucosePaint.color = colorLow else mGlucosePaint.color = colorNormal
            canvas.drawCircle(x, y, 3f, mGlucosePaint)
        }

        val cgm = CgmManager.get().cgmModel
        if (cgm != null) {
            LogUtils.data("state X : " + cgm.state)
        }
        
        // The live dot is drawn only when a model exists, its state is 0 and glucose.greater(2f)
        // holds; its x comes from mLastHistoryDevicetime.
        if (cgm != null && cgm.state == 0 && cgm.glucose.greater( 2f)) {
            val x = ((cgm.mLastHistoryDevicetime!!.time/1000  - beginTime)* mWidthWindow / TIME_ONE_DAY) - HALF_SIZE_CIRCLE_ICON
            val y = mDpToPx1 * 10 + mHightWindow - cgm.glucose * mHightWindow / mMaxYValue - 1.5f

            // Here the comparisons are >= and <=, so a live value equal to DEFAULT_HYPER is
            // coloured high, while the same historical value would be normal.
            if (cgm.glucose >= mode.DEFAULT_HYPER) mGlucosePaint.color = colorHigh else if(cgm.glucose <= mode.DEFAULT_HYPO) mGlucosePaint.color = colorLow else mGlucosePaint.color = colorNormal
            // A radius-6 coloured circle with a radius-4 white circle on top leaves a 2 px
            // coloured ring, shifted 6 px right.
            canvas.drawCircle(x + MARGIN_LEFT_GLUCOSE_NOW, y, RADIUS_GLUCOSE_NOW , mGlucosePaint)

            mGlucosePaint.color = Color.WHITE
            canvas.drawCircle(x+ MARGIN_LEFT_GLUCOSE_NOW, y, RADIUS_GLUCOSE_NOW_WHITE, mGlucosePaint)
        }

    }

    // Method để lấy chiều cao văn bản
    fun getTextHeight(paint: Paint, str: String): Int {
        val bounds = Rect()
        paint.getTextBounds(str, 0, str.length, bounds)
        return bounds.height()
    }

    // Method để lấy chiều rộng văn bản
    fun getTextWidth(paint: Paint, str: String): Int {
        val bounds = Rect()
        paint.getTextBounds(str, 0, str.length, bounds)
        return bounds.width()
    }


    /**
     * The lists are stored by reference; call refresh afterwards to repaint.
     */
    fun setCgmHistorys(listCgmHistory: List<GlucoseEntity>,listRecord:List<PdaEventEntity>, listCalibrate: List<GlucoseEntity>) {
        mListCalibrate = listCalibrate
        mListRecord = listRecord
        mListGlucose = listCgmHistory
        // Null values count as 0, and an empty list yields null, which later becomes 0.
        var listMax = listCgmHistory.maxOfOrNull { r ->
            r.eventData ?: 0f
        }
        var maxRecord = listRecord.maxOfOrNull { b ->
            b.glucose ?: 0f
        }
        var maxCalibration = mListCalibrate.maxOfOrNull { c ->
            c.eventData ?: 0f
        }

        var max = listMax ?: 0f
        var max2 = maxRecord ?: 0f
        var max3 = maxCalibration ?: 0f


        // Picks the largest of the three maxima. For example, 15, 19 and 12 give 19, which exceeds
        // 18 and selects the taller scale.
        var totalMax = if(max>=max2 && max >=max3) max else if(max2>=max3 && max2 >=max) max2 else if(max3>=max2 && max3 >=max )max3 else 0f

        // The 18 cutoff is compared against stored values whichever display unit is chosen; only
        // the resulting scale depends on the unit.
        mMaxYValue = if(totalMax>18) {
            if (UnitManager.mmolUnit()) 30f else 27.777779f
        } else{
            if (UnitManager.mmolUnit()) 20f else 22.222221f
        }
    }


    fun refresh(){
        invalidate()
    }




    /**
     * Pixels from the plot top down to the hyper line. For example, max 20, hyper 10 and height
     * 200 give 100.
     */
    fun getHighHeight(): Float {
        val mode = ObjectBox.getInstance().getMode()
        return (mMaxYValue - mode.DEFAULT_HYPER) / mMaxYValue * mHightWindow
    }

    /**
     * Same as getHighHeight but for the hypo line, so lowHeight is greater than highHeight
     * whenever hypo < hyper.
     */
    fun getLowHeight(): Float {
        val mode = ObjectBox.getInstance().getMode()
        return (mMaxYValue - mode.DEFAULT_HYPO) / mMaxYValue * mHightWindow
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // These values are reassigned on every measure pass.
        mWidthWindow = (getMeasuredWidth().toFloat() - DensityUtils.dip2px(context, 20f))
        mHightWindow = (getMeasuredHeight().toFloat() - mDpToPx1 * 10)
    }

    companion object {
        /**
         * All of these constants are raw pixels, not dp, so the icon offsets do not scale with
         * screen density.
         */
        private const val MARGIN_ICON  = 2f
        private const val SIZE_ICON  = 20f
        private const val GRID_CHART  = 5
        private const val MAX_ICON  = 18f
        private const val HALF_SIZE_CIRCLE_ICON  = 3
        private const val MAX_PADDING  = 28f
        private const val AUTO_SIZE_SMALL_PADDING  = 5
        private const val MARGIN_LEFT_GLUCOSE_NOW  = 6f
        private const val RADIUS_GLUCOSE_NOW  = 6f
        private const val RADIUS_GLUCOSE_NOW_WHITE  = 4f

    }

}
