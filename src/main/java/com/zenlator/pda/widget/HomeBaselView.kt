/*
 * Draws a one-day pump chart in a custom View: scheduled basal segments as filled bars, recorded
 * basal history as a stepped line, today's temporary basal periods as dashed outlines, bolus bars,
 * and a label with a pointer at the current time. Callers push data through the setters and then
 * call refresh, because none of the setters triggers a redraw by itself. onMeasure fixes the width
 * and a chart height that leaves 30 dp free at the top for the label. onDraw reads the basal
 * schedule from PumpManager, picks one vertical scale shared by bars, line and temp outlines, and
 * paints the layers in order so later ones cover earlier ones.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.data.Entry
import com.zenlator.pda.R
import com.zenlator.pda.entity.BaseRateTempEntity
import com.zenlator.pda.entity.BaseRateTempEntity_
import com.zenlator.pda.entity.BaselEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.DensityUtils
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.dateAndTime2
import com.zenlator.pda.utils.dateToYYYYDDMM
import com.zenlator.pda.utils.formatYYYYMMDDToDate
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.widget.chart.utils.XAxisUtils

import io.objectbox.Box

import java.util.Calendar
import java.util.Date

class HomeBaselView : View {
    /**
     * Width of each bolus bar in pixels, 5 dp converted once at construction.
     */
    private val mBolusWidth = DensityUtils.dp2pxF(context, 5F)

    /**
     * Pixels per dp; the paints built in initConfig read it once, so changing it later through the
     * setter does not change the stroke width already given to mPathPaint.
     */
    private var UNIT_DPTOPX = DensityUtils.dp2pxF(getContext(), 1F)
    constructor(context: Context?) : super(context) {
        if (context != null) {
            initConfig(context)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        if (context != null) {
            initConfig(context)
        }
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (context != null) {
            initConfig(context)
        }
    }

    /**
     * Entity whose time is overwritten with the current time on every draw so that the
     * current-basal pointer follows the clock.
     */
    private var curBaselEntity: PumpEntity? = null
    /**
     * Starts at -1 so that the first setCurrentBasel call with any real rate counts as a change;
     * the label shows 0 while the value is still negative.
     */
    private var curBasel = -1f

    /**
     * Boluses drawn as narrow bars on top of the basal layers; null means nothing is drawn.
     */
    private var listBolus: List<PumpEntity>? = null
    private var hightlight: Entry? = null

    /**
     * Switches drawCurrentBasel between the wider label with a status icon (value 1) and the
     * narrower label with the temp-basal outline (any other value).
     */
    private var mSmartMode = 0

    private var mWidthWindow: Int = 0
    private var mHightWindow: Int = 0
    /**
     * Drawable chart height, the measured height minus 30 dp; every rate is scaled against this so
     * the label area above stays clear.
     */
    private var mHightWindowOrign: Int = 0

    lateinit var mPathPaint: Paint
    lateinit var mHighLightPaint: Paint
    lateinit var tempBaselPaint: Paint
    lateinit var mRectPaint: Paint
    lateinit var mBlousPaint: Paint
    lateinit var mCurBaselPaint: Paint
    lateinit var mLabelPaint: Paint
    lateinit var mEffectPaint: Paint
    lateinit var mTextPaint: Paint
    lateinit var mBackGroundPaint: Paint

    private var listHistoryPump: List<PumpEntity>? = null

    fun getMBolusWidth(): Float {
        return mBolusWidth
    }

    fun getListBolus(): List<PumpEntity>? {
        return listBolus
    }

    fun setListBolus(listBolus: List<PumpEntity>?) {
        this.listBolus = listBolus
    }

    fun getHightlight(): Entry? {
        return hightlight
    }

    fun setHightlight(hightlight: Entry?) {
        this.hightlight = hightlight
    }

    fun getMSmartMode(): Int {
        return mSmartMode
    }

    fun setMSmartMode(mSmartMode: Int) {
        this.mSmartMode = mSmartMode
    }

    fun getUNIT_DPTOPX(): Float {
        return UNIT_DPTOPX
    }

    fun setUNIT_DPTOPX(UNIT_DPTOPX: Float) {
        this.UNIT_DPTOPX = UNIT_DPTOPX
    }

    /**
     * Builds every lateinit paint; onDraw depends on this having run from a constructor, which
     * happens only when the context passed in is non-null.
     */
    fun initConfig(context: Context){
        mHighLightPaint = Paint()
        mHighLightPaint!!.color = ContextCompat.getColor(context, R.color.colorTrend_2)
        mHighLightPaint!!.strokeWidth = 3F
        val effects2: PathEffect = DashPathEffect(floatArrayOf(3f, 3f), 1f)
        mHighLightPaint!!.pathEffect = effects2
        mHighLightPaint!!.isAntiAlias = true

        tempBaselPaint = Paint()
        tempBaselPaint!!.color = ContextCompat.getColor(context, R.color.AccentColor)
        tempBaselPaint!!.strokeWidth = 1.6f
        tempBaselPaint!!.style = Paint.Style.STROKE
        tempBaselPaint!!.pathEffect = effects2
        tempBaselPaint!!.isAntiAlias = true

        mBackGroundPaint = Paint()
        mBackGroundPaint!!.color = ContextCompat.getColor(context, R.color.colorEEE)
        mBackGroundPaint!!.isAntiAlias = true
        mBackGroundPaint!!.style = Paint.Style.FILL

        mTextPaint = Paint()
        mTextPaint!!.color =ContextCompat.getColor(context, R.color.color333)
        mTextPaint!!.textSize = DensityUtils.dp2px(getContext(), 12f).toFloat()
        mTextPaint!!.isAntiAlias = true

        mPathPaint = Paint()
        mPathPaint!!.strokeWidth= (1.5 * UNIT_DPTOPX).toFloat()
        mPathPaint!!.style = Paint.Style.STROKE
        mPathPaint!!.color = ContextCompat.getColor(context, R.color.AccentColor)
        mPathPaint!!.isAntiAlias = true

        mRectPaint = Paint()
        mRectPaint!!.style = Paint.Style.FILL
        mRectPaint!!.color = ContextCompat.getColor(context, R.color.colorBasel)
        mRectPaint!!.isAntiAlias = true

        mCurBaselPaint = Paint()
        mCurBaselPaint!!.style = Paint.Style.FILL
        mCurBaselPaint!!.color =ContextCompat.getColor(context, R.color.colorTrend_2)
        mCurBaselPaint!!.isAntiAlias = true

        mBlousPaint = Paint()
        mBlousPaint!!.style = Paint.Style.FILL
        mBlousPaint!!.color = ContextCompat.getColor(context,R.color.colorTrend_4)
        mBlousPaint!!.isAntiAlias = true

        mLabelPaint = Paint()
        mLabelPaint!!.textSize = 15f
        mLabelPaint!!.color = ContextCompat.getColor(context,R.color.color333)
        mLabelPaint!!.isAntiAlias = true

        mEffectPaint = Paint()
        mEffectPaint!!.isAntiAlias = true
        mEffectPaint!!.setStrokeWidth(1.5f)
        mEffectPaint!!.style = Paint.Style.STROKE
        mEffectPaint!!.color = ContextCompat.getColor(context,R.color.color333)
        val effects: PathEffect = DashPathEffect(floatArrayOf(4f, 8f), 1f)
        mEffectPaint!!.pathEffect = effects
    }
    fun getListHistoryPump(): List<PumpEntity>? {
        return listHistoryPump
    }

    fun setListHistoryPump(listHistoryPump: List<PumpEntity>?) {
        this.listHistoryPump = listHistoryPump
    }

    /**
     * Stores an empty list instead of an empty input, so drawBasel receives a list with no points
     * and draws an empty path.
     */
    fun setPumpHistory(listHistory: List<PumpEntity>){
        if(listHistory.isNullOrEmpty()){
            listHistoryPump = ArrayList()
        }else{
            listHistoryPump = listHistory
        }
    }

    fun getBaselHistory(): List<PumpEntity>? {
       return listHistoryPump
    }

    fun getBolusHistory(): List<PumpEntity>? {
        return listBolus
    }

    fun setPumpBolus( listPumpBolus: List<PumpEntity>){
        listBolus = listPumpBolus
    }
    fun setHighLight(entry: Entry?){
        hightlight = entry
    }
    /**
     * 1 为智能模式，0其它模式
     */
    fun setSmartMode(modeStatus: Int = 0){
        mSmartMode = modeStatus
    }

    /**
     * Setters only store data, so this invalidate is what schedules the next onDraw.
     */
    fun refresh(){
        LogUtils.verbose("homeRefresh")
        invalidate()
    }
    fun getMWidthWindow(): Int {
        return mWidthWindow
    }

    fun setMWidthWindow(mWidthWindow: Int) {
        this.mWidthWindow = mWidthWindow
    }

    fun getMHightWindow(): Int {
        return mHightWindow
    }

    fun setMHightWindow(mHightWindow: Int) {
        this.mHightWindow = mHightWindow
    }

    fun getMHightWindowOrign(): Int {
        return mHightWindowOrign
    }

    fun setMHightWindowOrign(mHightWindowOrign: Int) {
        this.mHightWindowOrign = mHightWindowOrign
    }

    /**
     * Caches the measured size for onDraw; each draw uses the values from the latest measure pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidthWindow = measuredWidth
        mHightWindow = measuredHeight
        // Example: a 200 dp tall view at 2 px per dp gives 400 - 60 = 340 px of chart height.
        mHightWindowOrign = (mHightWindow - 30 * UNIT_DPTOPX).toInt()

        // 通过日志记录窗口尺寸进行调试
        if (mWidthWindow <= 0 || mHightWindow <= 0) {
            LogUtils.error("onMeasure - 警告：窗口尺寸异常！width=$mWidthWindow, height=$mHightWindow")
        }
        if (mHightWindowOrign <= 0) {
            LogUtils.error("onMeasure - 警告：计算高度异常！mHightWindowOrign=$mHightWindowOrign")
        }
    }

    /**
     * Draw order: schedule bars, current-basal label and pointer, history line, temp outlines,
     * then boluses.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var list:MutableList<BaselEntity> = mutableListOf()
        var baseRate =
            PumpManager.get().getBaseRateRow(PumpManager.get().mBaselSortSelectItem)
        // The scale never goes below 2 and is raised to the largest scheduled or recorded rate, so
        // all three basal layers share one scale; e.g. schedule max 1.2 and history max 3.1 give
        // 3.1, while both under 2 leave it at 2.
        var maxHight = 2f

        baseRate.maxByOrNull { it.rate ?: 0f }?.rate?.let {
            if (it > maxHight ) maxHight = it
        }
        listHistoryPump?.maxByOrNull { it.basalUnitPerHour?: 0f }?.basalUnitPerHour?.let {
            if(it > maxHight){
                 maxHight = it!!
            }
        }
        LogUtils.data("maxHight: ${maxHight}, baseRate size: ${baseRate.size}")
        // Each entry stores the right edge of its segment and its bar height; with width 480 and
        // 48 rows, row 0 ends at 10 px and row 1 at 20 px (integer division), and a rate of 1.0
        // with 300 px of chart and scale 2 gives a 150 px bar.
        baseRate.indices.forEach {
           val index = mWidthWindow * (it + 1)/baseRate.size
            list.add(BaselEntity(index, (baseRate[it].rate!! * mHightWindowOrign/maxHight), baseRate[it].rate!!))
            }
        var c = Calendar.getInstance()
        val hour =c.get(Calendar.HOUR_OF_DAY)
        val min = c.get(Calendar.MINUTE)
        // Half-hour slot of the current time, e.g. 14:45 gives 14*2 + 1 = 29, which indexes the
        // schedule row under the pointer.
        val position = (hour *2  + if(min >= 30){
            1
        }else 0)
        var curPosition =0
        // Bars grow upward from the bottom edge; the first starts at x = 0 and each later one
        // starts at the previous right edge, so adjacent bars leave no gap.
        list.indices.forEach {
            if(it > 0){
                if(position != it) {
                    mRectPaint.color= ContextCompat.getColor(context,R.color.colorBasel)
                }else{
                    mRectPaint.color= ContextCompat.getColor(context,R.color.colorBasel)
                    curPosition = position
                }
                canvas.drawRect(
                    list[it -1].position.toFloat(),
                    mHightWindow.toFloat(),
                    list[it].position.toFloat(),
                    (mHightWindow - list[it].value),
                    mRectPaint
                )
            }else{
                if(position != it) {
                    mRectPaint.color= ContextCompat.getColor(context,R.color.colorBasel)
                }else{
                    mRectPaint.color= ContextCompat.getColor(context,R.color.colorBasel)
                }
                canvas.drawRect(
                    0f,
                    mHightWindow.toFloat(),
                    list[it].position.toFloat(),
                    (mHightWindow - list[it].value),
                    mRectPaint
                )
            }
        }

        // curPosition is the current half-hour slot if the schedule has that many rows, otherwise
        // 0, so the icon comparison falls back to the first row.
        if(!list.isNullOrEmpty() && PumpManager.get().pumpModel != null){
            drawCurrentBasel(canvas, curPosition, list[curPosition])
        }

        // A null history is drawn the same way as an empty one, giving an empty path.
        if(listHistoryPump == null){
            drawBasel(canvas,mutableListOf(), maxHight)
        }else{
            drawBasel(canvas,listHistoryPump!!, maxHight)
        }

        // Temp outlines come after the history line so their dashed edges stay visible above it.
        drawBaselTemp(canvas, maxHight)
        listBolus?.let {
            it.forEach {
                drawBolus(canvas, it)
            }
        }
    }

    /**
     * 获取临时基础率x坐标位置
     */
    fun getTempBaselX(date: Date): Float{
        // Maps the value from XAxisUtils.dateToPumpX onto the width as a share of 24; a value of 6
        // on a 480 px view gives 120 px.
        var bean = XAxisUtils.dateToPumpX(date)
       return mWidthWindow * bean / 24
    }
    /**
     *  获取 x坐标
     */
    fun getBaselX(entity:PumpEntity): Float{
        // Same mapping as getTempBaselX, taken from the entity's time, which must be non-null.
        var bean = XAxisUtils.dateToPumpX(entity.time!!)
        return mWidthWindow * bean / 24
    }

     /**
      * End x for the last history point: an entry from today ends at its own time when type is 0
      * and the pump run status is not 1, otherwise at the current time; an entry from another day
      * ends at the right edge (24 of 24).
      */
     fun getBaselX(entity:PumpEntity, type:Int): Float{
         var bean:Float = if( dateToYYYYDDMM(Date()) == dateToYYYYDDMM(entity.time!!)){
             if( type ==0 &&  PumpManager.get().pumpRunStatus != 1 && entity.time != null){
                 XAxisUtils.dateToPumpX(entity.time!!)
             }else{
                 XAxisUtils.dateToPumpX(Date())
             }
         }else{
             24f
         }
         return mWidthWindow * bean / 24
    }

   /**
     *  获取 y坐标
     */
    fun getBaselY(entity:PumpEntity, maxBasel: Float): Float{
        // Height above the bottom in pixels; e.g. 0.8 U/h with 300 px of chart and scale 2 gives
        // 120 px, and a scale of 0 yields 0 instead of a division by zero.
        return  if(maxBasel == 0f) 0f
        else  entity.basalUnitPerHour!! * mHightWindowOrign/maxBasel
    }
    /**
     * Builds one step-shaped path: each rate runs horizontally from its own time to the next
     * entry's time, so the line changes level only at recorded changes.
     */
    private fun drawBasel(canvas: Canvas, list: List<PumpEntity>, maxBasel:Float) {
        var mCurPath = Path()
        mRectPaint!!.color = ContextCompat.getColor(context, R.color.colorBasel)
        list.indices.forEach {
            if(it == 0){
                mCurPath.moveTo(getBaselX(list[0]), mHightWindow - getBaselY(list[0], maxBasel))
            }
            // Two segments per point: up or down to the new level at this time, then flat at that
            // level to the next entry's x.
            if( it < list.size -1){
                mCurPath.lineTo(getBaselX(list[it]), mHightWindow - getBaselY(list[it], maxBasel))
                mCurPath.lineTo(getBaselX(list[it+1]), mHightWindow - getBaselY(list[it], maxBasel))
            }else if(it == list.size - 1){
                mCurPath.lineTo(getBaselX(list[it]), mHightWindow - getBaselY(list[it], maxBasel))
                // The last level is extended to the end x chosen by the three-argument getBaselX,
                // e.g. the current time for an entry from today.
                mCurPath.lineTo(getBaselX(list[it],0), mHightWindow - getBaselY(list[it], maxBasel))
            }
        }
        canvas?.drawPath(mCurPath, mPathPaint!!)
    }

    fun getCurBasel(): Float {
        return curBasel
    }

    fun setCurBasel(curBasel: Float) {
        this.curBasel = curBasel
    }

    fun getCurBaselEntity(): PumpEntity? {
        return curBaselEntity
    }

    fun setCurBaselEntity(curBaselEntity: PumpEntity?) {
        this.curBaselEntity = curBaselEntity
    }

    /**
     * 设置当前基础率，返回是否有变化
     * @return true 基础率变化 false 基础率未变化
     */
    fun setCurrentBasel(basel: PumpEntity): Boolean{
        // Null rates count as 0; the entity is replaced only when the rate changes, so the return
        // value tells the caller whether a redraw is worthwhile.
        if(curBasel.compareTo(basel.basalUnitPerHour ?: 0f) !=0) {
            curBasel = basel.basalUnitPerHour ?: 0f
            curBaselEntity = basel
            return true
        }
        return false
    }
    private fun drawCurrentBasel(canvas: Canvas, index:Int, baseentity: BaselEntity){
        // Stamping the entity with now makes getBaselX place the pointer at the current time on
        // every draw.
        curBaselEntity?.datetime = Date().dateAndTime2()
        curBaselEntity?.time = Date()
        var x = curBaselEntity?.let { getBaselX(it) } ?: 0f
        val content = context.getString(R.string.content_current) +
                if (curBasel < 0) 0 else curBasel.To3Num()
        val mBound = Rect()

        mTextPaint.getTextBounds(content, 0, content.length, mBound)
        var textHeight = mBound.height()
        // Label box height is the text height plus 5.5 dp of padding; the 6 dp gap below it is
        // where the pointer triangle sits.
        var rectHeight = textHeight + UNIT_DPTOPX * 5.5
        // The box starts 20 dp left of the pointer, so x is first pushed to at least 20 dp to keep
        // the box from running off the left edge.
        if(x < UNIT_DPTOPX * 20) x = UNIT_DPTOPX * 20

        var begWidth = x - UNIT_DPTOPX * 20
        // In mode 1 the box is text width plus 20 dp, leaving room for an icon; it is shifted left
        // when it would run past the right edge.
        if(mSmartMode == 1){
            if(x > mWidthWindow - (mBound.width() + UNIT_DPTOPX * 20))  begWidth = mWidthWindow - (mBound.width() + UNIT_DPTOPX * 20)

            val oval3 = RectF(begWidth, 0f, mBound.width() + UNIT_DPTOPX * 20 + begWidth, rectHeight.toFloat())
            canvas.drawRoundRect(oval3, 6f, 6f, mBackGroundPaint)
            // Icon choice compares the current basal with the scheduled rate of the slot: 0 gets
            // one icon, above schedule another, equal a third, below a fourth.
            var drawBitmap = if(curBasel == 0f) BitmapFactory.decodeResource(context.resources, R.drawable.ic_home_32)
            else if(curBasel.compareTo(baseentity.baseRate ?: 0f)>0) BitmapFactory.decodeResource(context.resources, R.drawable.ic_home_29)
            else if(curBasel.compareTo(baseentity.baseRate ?: 0f)==0) BitmapFactory.decodeResource(context.resources, R.drawable.ic_auto_sport)
            else BitmapFactory.decodeResource(context.resources, R.drawable.ic_auto_sleep)
            canvas.drawBitmap(drawBitmap, begWidth + mBound.width() + 10, 5f, mTextPaint)
            // The bitmap is decoded on every draw and recycled right after use, so none is kept
            // between frames.
            drawBitmap?.recycle()
        }else{
            // Outside mode 1 the box is text width plus 10 dp, clamped to the right edge the same
            // way.
            if(x > mWidthWindow - (mBound.width() + UNIT_DPTOPX * 10))  begWidth = mWidthWindow - (mBound.width() + UNIT_DPTOPX * 10)
            val oval3 = RectF(begWidth, 0f,
                mBound.width() + UNIT_DPTOPX * 10 + begWidth,
                rectHeight.toFloat()
            )
            canvas.drawRoundRect(oval3, 6f, 6f, mBackGroundPaint)

            val mode =  ObjectBox.getInstance().mode
            // A dashed outline inset by 1 px is added only while the stored temp expiry time is
            // set and still in the future.
            if(mode.tempExpiredTime != 0L && mode.tempExpiredTime > Date().time){//显示临时
                val oval4 = RectF(begWidth+1, 1f,
                    begWidth + mBound.width() + UNIT_DPTOPX * 10 -2 ,
                    (rectHeight -1).toFloat()
                )
                canvas.drawRoundRect(oval4, 6F, 6F, tempBaselPaint )
            }
        }

        canvas.drawText(content, begWidth + 6f, mBound.height().toFloat(),mTextPaint)
        // Tip of the downward triangle; its base sits 5 dp higher and spans 5 dp to each side of
        // x.
        val valueY = (rectHeight + 6 * UNIT_DPTOPX).toFloat()
        val width = 5 * UNIT_DPTOPX
        val mCurBaselPath = Path()
        mCurBaselPath.moveTo(x, valueY)
        mCurBaselPath.lineTo(x - width, valueY - width)
        mCurBaselPath.lineTo(x + width, valueY - width)
        canvas.drawPath(mCurBaselPath, mCurBaselPaint!!)

        // Dashed vertical line from just under the triangle down to the bottom edge marks the
        // current time across the chart.
        canvas.drawLine(x, valueY + 3f, x, mHightWindow.toFloat(), mHighLightPaint!!)
    }

    /**
     * Outlines each temporary basal created today, ordered by descending id, as a dashed rectangle
     * over its time span.
     */
    fun drawBaselTemp(canvas: Canvas, maxHight:Float) {
        val tempBox: Box<BaseRateTempEntity> = ObjectBox.getInstance().getBaseRateTempBox()
        // startTime is today's date passed through the formatting helpers and endTime is exactly
        // 24 hours later; both bound the query on createTime.
        var startTime = formatYYYYMMDDToDate(dateToYYYYDDMM(Date()))
        val endTime = Date(startTime.time+ 24* 60 * 60 * 1000)
        var tempBaselList =
            tempBox.query().orderDesc(BaseRateTempEntity_.id)
                .between(BaseRateTempEntity_.createTime, startTime, endTime).build().find()

        tempBaselList.forEach {
            val limitTime =  it.endTime!!
            // A period running past endTime has its endTime field set to endTime, so its outline
            // stops at the right edge.
            if( Date(limitTime.time ).time > endTime.time){
                it.endTime = endTime
            }
            // Type 0 uses a height proportional to its rate on the shared scale; e.g. rate 1.5,
            // scale 3 and 300 px of chart give a top 150 px above the bottom.
            val oval3:RectF = if(it.type ==0){
                 RectF(getTempBaselX(it.beginTime!!), (mHightWindow - (it.rate!! /maxHight * mHightWindowOrign)), getTempBaselX(it.endTime!!), mHightWindow - 1F)
            }else{
                 // Other types span the full chart height, from the bottom of the label area to 1
                 // px above the bottom edge.
                 RectF(getTempBaselX(it.beginTime!!),  (mHightWindow - mHightWindowOrign).toFloat(), getTempBaselX(it.endTime!!), mHightWindow - 1F)
            }
            // Corner radius 0 with the stroke-style paint gives a plain dashed rectangle outline.
            canvas.drawRoundRect(oval3, 0F, 0F, tempBaselPaint)
        }

    }
    /**
     * Draws one bolus as a bar starting at its time and extending mBolusWidth to the right, with
     * its own scale from mode.DEFAULT_BIGNUM_MAX rather than the basal scale.
     */
    fun drawBolus(canvas: Canvas,bolus: PumpEntity){
        var mPath = Path()
        var bean = XAxisUtils.dateToPumpX(bolus.time!!)
        var x =  mWidthWindow * bean / 24
        val mode = ObjectBox.getInstance().mode
        
        LogUtils.data("drawBolus - bolus.time: ${bolus.time}, time: $bean, x: $x")
        LogUtils.data("drawBolus - bolus.bolusSum: ${bolus.bolusSum}, mode.DEFAULT_BIGNUM_MAX: ${mode.DEFAULT_BIGNUM_MAX}")
        LogUtils.data("drawBolus - mHightWindowOrign: $mHightWindowOrign, mWidthWindow: $mWidthWindow")
        
        // Height is 0 when either the sum or the maximum is not positive, the full chart height
        // when the sum exceeds the maximum, otherwise proportional; e.g. 300 px of chart, max 10
        // and sum 2.5 give 75 px.
        val hight = if (bolus.bolusSum <= 0f || mode.DEFAULT_BIGNUM_MAX <= 0f) {
            LogUtils.data("drawBolus - 高度为0: bolusSum=${bolus.bolusSum}, DEFAULT_BIGNUM_MAX=${mode.DEFAULT_BIGNUM_MAX}")
            0f
        } else if(bolus.bolusSum > mode.DEFAULT_BIGNUM_MAX) {
            LogUtils.data("drawBolus - 使用最大高度: $mHightWindowOrign")
            mHightWindowOrign.toFloat()
        } else {
            val calculatedHeight = mHightWindowOrign * bolus.bolusSum / mode.DEFAULT_BIGNUM_MAX
            LogUtils.data("drawBolus - 计算高度: $calculatedHeight")
            calculatedHeight.toFloat()
        }
        
        LogUtils.data("drawBolus - 最终高度: $hight")
        
        // 确保矩形区域有效
        if (hight > 0f) {
            // The top is raised by a further 0.5 px above the computed height.
            val rectTop = (mHightWindow - hight - 0.5f)
            LogUtils.data("drawBolus - 绘制矩形: x=$x, y=$mHightWindow, width=$mBolusWidth, height=$hight, rectTop=$rectTop")
            canvas.drawRect(
                x,
                mHightWindow.toFloat(),
                x + mBolusWidth,
                rectTop,
                mBlousPaint
            )
        } else {
            LogUtils.error("drawBolus - 跳过绘制，高度为0")
        }

        LogUtils.data("drawBolus - 画笔颜色: ${mBlousPaint.color}, 样式: ${mBlousPaint.style}")
        // mPath gets no segments, so this draws an empty path.
        canvas?.drawPath(mPath, mBlousPaint!!)
    }
}
