/*
 * A custom Android view that draws a day of insulin pump history on a 0–24 hour horizontal scale.
 * It can draw the basal rate as a filled step chart with an outline, an optional preset basal
 * profile, bolus bars, a vertical highlight line and a time axis. onMeasure must run before any
 * drawing or hit-testing, because it sets the plot width and heights that every x and y conversion
 * uses. Touches inside the plot report their pixel x through onCallBack, and getSelectBasal and
 * getSelectBolus turn such a pixel x back into the value under it.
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
import com.zenlator.pda.entity.BaseRateEntity
import com.zenlator.pda.entity.BaselEntity
import com.zenlator.pda.entity.CgmHistoryEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.DensityUtils
import com.zenlator.pda.utils.dateToYYYYDDMM
import com.zenlator.pda.utils.greater
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.widget.chart.utils.XAxisUtils

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

class PumpHistoryChart : View {
    /**
     * One density-independent pixel in pixels; startX and the label text size are derived from it.
     */
    var mDpToPx1: Float = 0f
    var listBolus : List<PumpEntity>? = null
    var mListGlucose:List<CgmHistoryEntity>?=null
    var mListRecord:List<PumpEntity>? = null
    var listHistoryPump:MutableList<PumpEntity>? = null
    /**
     * Set through paint(); only the value 1 makes onDraw also draw the preset basal profile.
     */
    var mode = 0
    lateinit var mGlucosePaint:Paint
    lateinit var mPathPaint:Paint
    lateinit var mEffectPaint:Paint
    lateinit var mYLinePaint:Paint
    lateinit var mRectPaint:Paint
    lateinit var mCurBaselPaint:Paint
    lateinit var mBlousPaint:Paint
    lateinit var mRectTopPaint:Paint
    lateinit var mTimeLineRectPaint:Paint
    lateinit var mLabelPaint:Paint
    lateinit var mTimeLinePathPaint:Paint
    lateinit var mBackgroundPaint:Paint
    /**
     * Left margin of the plot area (16dp); every drawn x coordinate is offset by it.
     */
    var startX:Float = 0f
    /**
     * Measured view height, set in onMeasure.
     */
    var mHight:Float =0f
    /**
     * Y pixel of the time axis, which is also the baseline of every bar; bars grow upward from it.
     */
    var mHightWindow:Float=0f
    /**
     * Bar height for the largest value (MAX_BASAL or DEFAULT_BIGNUM_MAX), kept 25dp below
     * mHightWindow so the tallest bar leaves headroom at the top.
     */
    var mHightWindowOrign:Float=0f
    /**
     * Rate mapped to full bar height; onDraw recomputes it each frame and it is 6 whenever no
     * larger rate is found.
     */
    var MAX_BASAL: Float = 0f

    /**
     * Starts as the raw number 6 and becomes 6dp in pixels inside initConfig; the dash effect of
     * mYLinePaint is built before that reassignment, so it uses the raw 6.
     */
    var dptopx =  6
    var mWidthWindow:Float = 0f
    /**
     * Top of the glucose scale, used only by getHighHeight and getLowHeight.
     */
    var mMaxYValue = 20.0f

    var TIME_ONE_DAY : Int = 86400
    val mBolusWidth = DensityUtils.dp2pxF(context, 5f)
    var UNIT_DPTOPX =DensityUtils. dp2pxF(context, 1f)

    /**
     * Receives the raw touch x in pixels, not an hour value.
     */
    var onCallBack:((value:Float)->Unit)? = null

    /**
     * X pixel of the highlight line, or null when no line is drawn.
     */
    var hightlight:Float? = null
    constructor(context: Context?): super(context){
        if (context != null) {
            initConfig(context)
        }
    }
    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs) {
        if (context != null) {
            initConfig(context)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        if (context != null) {
            initConfig(context)
        }
    }
    /**
     * Paints and margins are set only here. This is called from every constructor.
     */
    fun initConfig(context: Context){
        mDpToPx1 = DensityUtils. dp2pxF(context, 1f)

        startX = mDpToPx1 * 16f

        mGlucosePaint = Paint()
        mGlucosePaint.color = ContextCompat.getColor(context,R.color.white)
        mGlucosePaint.style = Paint.Style.FILL
        mGlucosePaint.isAntiAlias = true

        mRectTopPaint = Paint()
        mRectTopPaint.color = ContextCompat.getColor(context,R.color.defultBg)
        mRectTopPaint.style = Paint.Style.FILL
        mRectTopPaint.isAntiAlias = true

        mBackgroundPaint = Paint()
        mBackgroundPaint.style = Paint.Style.FILL
        mBackgroundPaint.isAntiAlias = true
        mBackgroundPaint.color = ContextCompat.getColor(context, R.color.colorScreenBg)

        mYLinePaint = Paint()
        mYLinePaint.strokeWidth = mDpToPx1 * 1
        mYLinePaint.style = Paint.Style.FILL
        mYLinePaint.color = ContextCompat.getColor(context,R.color.lineColorChart)
        mYLinePaint.isAntiAlias = true
        // Built while dptopx still holds 6, which gives 6px dashes, 7.2px gaps and a 6px phase.
        val effects2 = DashPathEffect(
            floatArrayOf((dptopx * 1).toFloat(), (dptopx * 1.2f).toFloat()), (
                    dptopx * 1).toFloat()
        )
        mYLinePaint.pathEffect = effects2

        colorHigh =ContextCompat.getColor(context,R.color.colorGlucoseHigh)
        colorNormal =ContextCompat.getColor(context,R.color.colorGlucoseNormal)
        colorLow =ContextCompat.getColor(context,R.color.colorGlucoseLow)

        mTimeLinePathPaint = Paint()
        mTimeLinePathPaint.strokeWidth = 1.5f
        mTimeLinePathPaint.style = Paint.Style.STROKE
        mTimeLinePathPaint.color =ContextCompat.getColor(context,R.color.color333)
        mTimeLinePathPaint.isAntiAlias = true

        mTimeLineRectPaint = Paint()
        mTimeLineRectPaint.strokeWidth = 1.5f
        mTimeLineRectPaint.color =ContextCompat.getColor(context,R.color.color333)
        mTimeLineRectPaint.isAntiAlias = true
        mTimeLineRectPaint.textSize =DensityUtils. dip2px(getContext(), 13f).toFloat()

        dptopx = DensityUtils.dip2px(
            getContext(),
            6f
        )

        mPathPaint = Paint()
        mPathPaint.strokeWidth = (UNIT_DPTOPX * 1.5).toFloat()
        mPathPaint.style = Paint.Style.STROKE
        mPathPaint.color = ContextCompat.getColor(context, R.color.AccentColor)
        mPathPaint.isAntiAlias = true

        mRectPaint = Paint()
        mRectPaint.style = Paint.Style.FILL
        mRectPaint.color =ContextCompat.getColor(context,R.color.colorBasel)
        mRectPaint.isAntiAlias = true

        mCurBaselPaint = Paint()
        mCurBaselPaint.style = Paint.Style.FILL
        mCurBaselPaint.color =ContextCompat.getColor(context,R.color.colorTrend_2)
        mCurBaselPaint.isAntiAlias = true

        mBlousPaint = Paint()
        mBlousPaint.style = Paint.Style.FILL
        mBlousPaint.color = ContextCompat.getColor(context, R.color.colorTrend_4)
        mBlousPaint.isAntiAlias = true

        mLabelPaint = Paint()
        mLabelPaint.textSize = mDpToPx1 * 11
        mLabelPaint.color = ContextCompat.getColor(context, R.color.color999)
        mLabelPaint.isAntiAlias = true

        mEffectPaint = Paint()
        mEffectPaint.isAntiAlias = true
        mEffectPaint.strokeWidth = 1.5f
        mEffectPaint.style = Paint.Style.STROKE
        mEffectPaint.color =ContextCompat.getColor(context,R.color.color333)
        val effects = DashPathEffect(
            floatArrayOf(4f,8f), 1f
        )
        mEffectPaint.pathEffect = effects
    }

    /**
     * Keeps the caller's list by reference and sorts it in place by ascending time; getSelectBasal
     * and drawBasel both rely on this order.
     */
    fun setPumpHistory(listHistory:MutableList<PumpEntity>){
        listHistoryPump = listHistory
        listHistoryPump?.let{
            if(it.size > 1 ){
                it.sortBy {
                    it.time
                }
            }
        }
    }

    /**
     * Converts the pixel x to hours and walks the sorted records, keeping the rate of each one
     * that starts at or before that hour. It returns at the first record that starts later. For
     * example, with records at 2.0h (0.8 U/h) and 6.0h (1.2 U/h) and sx = 4, it returns 0.8. It
     * returns null when the list is empty, when sx lies before the first record, or when sx is
     * more than 0.04h outside the window from the first record to the latest time.
     */
    fun getSelectBasal(sleX:Float):Float?{
        var item : Float? = null
        val sx = getRawX(sleX)
        this.listHistoryPump?.let {
            if(it.size <= 0){
                return null
            }
            // If the last record is from today, the window runs to the current time rather than to
            // the record itself.
            val maxX = getTime24Max(it[it.size -1])
            val minX = getTime24Hour(it[0])
            it.forEachIndexed { index, value ->
                if(getTime24Hour(value)<= sx && maxX+0.04>sx && minX-0.04<sx){
                    // near the last record, the last record's rate wins
                    if(index == it.size-2 && abs(sx-getTime24Hour(it[it.size-1]))<0.02) {
                        item = it[it.size -1].basalUnitPerHour
                    } else {
                        item = value.basalUnitPerHour
                    }
                }   else {
                    return item
                }
            }
        }
        return item
    }

    /**
     * Returns the first bolus, in list order, whose hour falls in the one-hour band (sx - 0.5, sx
     * + 0.5]; otherwise it returns null.
     */
    fun getSelectBolus(sleX:Float):Float?{
        var item: Float? = null
        val sx = getRawX(sleX)
        listBolus?.let {
            if(it.size <= 0){
                return null
            }
            it.forEachIndexed { index, value ->
                if(getTime24Hour(value)<= (sx+ 0.5) && getTime24Hour(value) > (sx - 0.5)){
                    item = value.bolusSum
                    return item
                }
            }
        }
        return item
    }

    fun refresh(){
        invalidate()
    }

    /**
     * Y pixel, measured from the top, of DEFAULT_HYPER on a 0..mMaxYValue scale; for example, with
     * max 20, hyper 10 and a 400px window the result is 200.
     */
    fun getHighHeight():Float{
        val mode = ObjectBox.getInstance().mode
        return ((mMaxYValue - mode.DEFAULT_HYPER)/mMaxYValue * mHightWindow)
    }

    fun getLowHeight():Float{
        val mode = ObjectBox.getInstance().mode
        return ((mMaxYValue - mode.DEFAULT_HYPO)/mMaxYValue * mHightWindow)
    }

    fun setPumpBolus(listPumpBolus:List<PumpEntity>?) {
        LogUtils.data("listPumpBolus size :${listPumpBolus?.size}")
        this.listBolus = listPumpBolus
    }

    /**
     * Takes an x pixel; passing null removes the line on the next draw.
     */
    fun setHighLight(entry:Float?){
        hightlight = entry
        invalidate()
    }

    fun paint(modeStatus:Int=0){
        mode = modeStatus
        invalidate()
    }

    fun getTime24Hour(entity:PumpEntity):Float{
        return XAxisUtils.dateToPumpX(entity.time!!)
    }

    /**
     * Inverse of the x mapping. With a 960px plot and startX 16, the pixel 496 maps to 12.0 hours.
     */
    fun getRawX(width:Float):Float{
        return (width - startX ) / (mWidthWindow) * 24
    }

    /**
     * End of the selectable range: the current time when the record is from today, or otherwise
     * the record's own hour.
     */
    fun getTime24Max(entity:PumpEntity):Float{
        return if(dateToYYYYDDMM(Date()) == dateToYYYYDDMM(entity.time!!))
            XAxisUtils.dateToPumpX(Date())
        else
            XAxisUtils.dateToPumpX(entity.time!!)
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Plot width is the full width minus the left margin (startX) and a 20dp right margin.
        mWidthWindow =  (measuredWidth).toFloat() - 20 * mDpToPx1 - startX
        mHight = measuredHeight.toFloat()
        // Leaves a 30dp strip below the axis for the time labels.
        mHightWindow =  mHight - DensityUtils.dip2px(context, 30f)
        mHightWindowOrign =  mHightWindow - DensityUtils.dip2px(context, 25f)
    }

    var colorHigh = 0
    var colorNormal = 0
    var colorLow = 0
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val it = this.listHistoryPump
        canvas.drawRect(
            0f,
            0f,
            (startX + mWidthWindow + 20 * mDpToPx1).toFloat(),
            5 * mDpToPx1,
            mRectTopPaint
        )
        if(it!=null ){
            if(it.size > 0)
                // Largest recorded rate, with null counted as 0. When the history is empty, this
                // line is skipped and the value from the previous frame stays.
                MAX_BASAL = (it.maxByOrNull { it.basalUnitPerHour?:0f })!!.basalUnitPerHour?:0f
        }
        if(mode == 1){
            // In preset mode the scale is raised to the preset profile's peak when that is higher,
            // so history and profile share one y scale; every preset rate must be non-null.
            var listPresetBasel = PumpManager.get().getBaseRateRow(PumpManager.get().mBaselSortSelectItem)
            listPresetBasel?.let { itIndex ->
                if(itIndex.size > 0) {
                    (itIndex.maxByOrNull { it.rate!! })!!.rate!!.let {
                        if(it.greater(MAX_BASAL))
                            MAX_BASAL = it
                    }
                }
            }
            if(MAX_BASAL == 0f)
                MAX_BASAL = 6f
            drawPresetBasel(listPresetBasel,canvas)
        }

        // A zero scale would divide by zero in getBasalY, so 6 U/h is used instead.
        if(MAX_BASAL == 0f)
            MAX_BASAL = 6f
        if(this.listHistoryPump == null){
            drawBasel(canvas, ArrayList())
        }else {
            drawBasel(canvas, this.listHistoryPump!!)
        }
        listBolus?.forEach {
            drawBolus(canvas, it)
        }
        hightlight?.let {
            var mHighLightPaint = Paint()
            mHighLightPaint.color = ContextCompat.getColor(context, R.color.AccentColor)
            mHighLightPaint.strokeWidth = 2f
            canvas.drawLine(it, 0f,it,mHightWindow,mHighLightPaint)
        }

        val refw = mWidthWindow / 6
        val h = mHightWindow
        // Seven ticks, 4 hours apart, from 0h to 24h; only the first six get a label.
        for (j in 0..6) {
            val right = (j * refw + startX)
            if(j != 6)
            {
                canvas.drawLine(right, 0f+h,  right, h +12, mTimeLinePathPaint)
                // When DEFAULT_DATA_UNIT is 0 the labels read 0:00 to 20:00; otherwise tick j > 3
                // is labelled with j - 3, so the row reads 0, 4, 8, 12, 4, 8.
                val is24hFormat = ObjectBox.getInstance().mode.DEFAULT_DATA_UNIT == 0
                if(is24hFormat)
                    canvas.drawText("${4 * j}:00", (right), (h + dptopx * 3 ), mTimeLineRectPaint)
                else {
                    val items = if(j>3){j-3}else{j}
                    canvas.drawText("${4 * items}:00", (right), (h + dptopx * 3 ), mTimeLineRectPaint)
                }
            }else{
                canvas.drawLine(right, 0f+h,  right, h +12, mTimeLinePathPaint)

            }
        }
        canvas.drawLine(0f+startX, h,mWidthWindow + startX, h, mTimeLineRectPaint)
    }
    /**
     * Splits the plot width evenly across the preset rates and stores, for each one, its right
     * edge and its bar height. For example, 48 rates over 960px gives 20px slots, and slot i ends
     * at 20 * i. Each slot is then filled from the previous edge (or from startX for the first) up
     * to its height.
     */
    private fun drawPresetBasel(
        baseRate: List<BaseRateEntity>,
        canvas: Canvas?
    ) {
        var listBasel:MutableList<BaselEntity> = mutableListOf()
        for(i in 1..baseRate.size) {
            listBasel.add(
                BaselEntity(
                    (mWidthWindow.toInt() * i) / (baseRate.size),
                    (baseRate[i-1].rate!!* mHightWindowOrign) / MAX_BASAL,
                    (baseRate[i-1].rate!!)
                )
            )
        }

        var mPath = Path()
        val c = Calendar.getInstance()
        val hour = c[Calendar.HOUR_OF_DAY]
        val minute = c[Calendar.MINUTE]
        // index of the current half-hour slot
        val postionCurrentBasal = hour *2 + (if(minute >= 30) 1 else 0)
        listBasel.forEachIndexed { index, it ->
            if(index > 0 ){
                if(index < listBasel.size){
                    if(postionCurrentBasal != index)
                        mRectPaint.color = ContextCompat.getColor(context, R.color.colorBasel)
                    else
                        mRectPaint.color = ContextCompat.getColor(context, R.color.colorBasel)
                    mPath.lineTo(
                        startX + listBasel[index -1].position,
                        (mHightWindow-listBasel[index].value)
                    )
                    mPath.lineTo(
                        startX + listBasel[index].position,
                        (mHightWindow-listBasel[index].value)
                    )
                    canvas?.drawRect(startX + listBasel[index -1].position.toFloat(),mHightWindow,startX + listBasel[index].position.toFloat(),mHightWindow- listBasel[index].value,mRectPaint)
                }
            }else{
                if(postionCurrentBasal != index)
                mRectPaint.color =ContextCompat.getColor(context,R.color.colorBasel)
                else {
                    mRectPaint.color =ContextCompat.getColor(context,R.color.colorBasel)
                }
                mPath.moveTo(startX, (mHightWindow-listBasel[0].value))
                mPath.lineTo(startX + listBasel[index].position, (mHightWindow-listBasel[index].value))
                canvas?.drawRect(startX + 0f,mHightWindow,startX + listBasel[index].position ,mHightWindow- listBasel[index].value,
                    mRectPaint)
            }
        }
    }

    /**
     * Offset from startX, not an absolute x; callers add startX themselves.
     */
    fun getBaselX(entity:PumpEntity):Float{
        val time = XAxisUtils.dateToPumpX(entity.time!!)
        return (mWidthWindow * time) / 24
    }

    // end of the last segment: today it runs up to the later of the record and the last pump broadcast
    fun getBaselX(entity:PumpEntity, type:Int):Float{
        var time = 24f
        if(dateToYYYYDDMM(Date()) == dateToYYYYDDMM(entity.time!!)) {
            val broadcastTime =
                (PumpManager.get().pumpModel?.mLastPumpHistory?.time?: Date()).time
            val time = (entity.time?:Date()).time
            if(broadcastTime < time)
                return (mWidthWindow * XAxisUtils.dateToPumpX(Date(time)))/24
            else
                return (mWidthWindow * XAxisUtils.dateToPumpX(Date(broadcastTime)))/24
        }
        return (mWidthWindow * time)/24
    }

    /**
     * Scales so that MAX_BASAL fills mHightWindowOrign; for example, 1.5 U/h with a max of 6 and
     * 300px gives a 75px bar.
     */
    fun getBasalY(entity:PumpEntity, maxBasel:Float):Float{
        return ((entity.basalUnitPerHour?:0f)* mHightWindowOrign) / maxBasel
    }
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Stops the parent from taking over drag gestures, so sliding along the chart keeps
        // reporting positions.
        parent.requestDisallowInterceptTouchEvent(true)
        if(event!!.x >startX && event!!.x < startX + mWidthWindow) {
            onCallBack?.invoke(event.x)

        }
        // Every event is consumed, including those outside the plot.
        return true
    }
    /**
     * Draws the history as a step function: each record holds its rate from its own time until the
     * next record starts. The last record runs until the end given by getBaselX(entity, type).
     * Each step is filled as a rectangle, and the outline path is stroked last so that it sits on
     * top of the fills. An empty list draws nothing but an empty path.
     */
    private fun drawBasel(canvas: Canvas?, list: List<PumpEntity>){
        var mPath = Path()
        mRectPaint.color =ContextCompat.getColor(context,R.color.colorBasel)
        list.forEachIndexed { index, value ->
            if(index == 0){
                mPath.moveTo(startX + getBaselX(list[0]), (mHightWindow- getBasalY(list[0], MAX_BASAL)))
            }
            if(index < list.size -1) {
                if(index<0){
                    return
                }
                mPath.lineTo(startX + getBaselX(list[index]), (mHightWindow-getBasalY(list[index], MAX_BASAL)))
                // The horizontal run uses the current record's height up to the next record's x;
                // the vertical jump happens when the next iteration's first lineTo runs.
                mPath.lineTo(startX + getBaselX(list[index +1]), (mHightWindow-getBasalY(list[index], MAX_BASAL)))
                canvas?.drawRect(startX + getBaselX(list[index]),mHightWindow,startX + getBaselX(list[index + 1]),mHightWindow- getBasalY(list[index], MAX_BASAL),mRectPaint)
            }else if( index  == list.size -1){
                mPath.lineTo(startX + getBaselX(list[index]), (mHightWindow-getBasalY(list[index], MAX_BASAL)))
                mPath.lineTo(startX + getBaselX(list[index], 0), (mHightWindow-getBasalY(list[index], MAX_BASAL)))
                canvas?.drawRect(startX + getBaselX(list[index]),mHightWindow, startX + getBaselX(list[index], 0),mHightWindow- getBasalY(list[index], MAX_BASAL),mRectPaint)
            }
        }
        canvas?.drawPath(mPath, mPathPaint)
    }

    private fun drawCurrentLabel(canvas:Canvas?, content:String){
        canvas?.drawText(content, startX + 0f,14f,mLabelPaint)
    }

    /**
     * Triangle pointing down at the centre of half-hour slot index out of 48, placed 5px above the
     * bar top and 18px wide.
     */
    private fun drawCurrentBasel(canvas:Canvas?, index:Int, item:BaselEntity) {
        val x = ((index.toDouble() + 0.5) * mWidthWindow) / 48
        val y = mHightWindow- item.value
        val mCurBaselPath = Path()
        mCurBaselPath.moveTo(startX + x.toFloat(), (y - 5))
        mCurBaselPath.lineTo(startX + x.toFloat() - 9, (y - 5 - 9))
        mCurBaselPath.lineTo(startX + x.toFloat() + 9, (y - 5  - 9))
        canvas?.drawPath(mCurBaselPath, mCurBaselPaint)
    }

    /**
     * Bar height scales bolusSum against DEFAULT_BIGNUM_MAX and is capped at full height. For
     * example, 5 units with a max of 10 over 300px gives a 150px bar.
     */
    fun drawBolus(canvas:Canvas, bolus:PumpEntity){
        val mPath = Path()
        val x =  (mWidthWindow * XAxisUtils.dateToPumpX(bolus.time!!)) / 24
        var y = 0f
        val mode = ObjectBox.getInstance().mode
        if(bolus.bolusSum > mode.DEFAULT_BIGNUM_MAX){
            y = mHightWindowOrign
        }else{
            y = (mHightWindowOrign * bolus.bolusSum) / mode.DEFAULT_BIGNUM_MAX
        }
        // The extra 0.5px keeps a zero-unit bolus visible as a thin sliver; each bar is
        // mBolusWidth (5dp) wide, starting at the bolus time.
        canvas?.drawRect(startX + x , mHightWindow, startX + x + mBolusWidth,mHightWindow- y - 0.5f,mBlousPaint)
        canvas?.drawPath(mPath, mBlousPaint)
    }
}
