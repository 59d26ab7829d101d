/*
 * Shows glucose and insulin trend statistics for a chosen date range: time-in-range percentages, a
 * pie chart, mean glucose, an HbA1c estimate and daily insulin averages. update is the entry
 * point, called on the first resume with the last seven days and again from the date dialog. It
 * resets the widgets and then either reads local CGM and pump records on IO coroutines or, for
 * ranges starting at or before the login time, asks PumpViewModel for cloud data. Glucose readings
 * are binned into a day-by-five-minute grid for runCgat, pump records go to processInsulinInfo,
 * and server summaries go to updateTrendDataUI.
 */
package com.zenlator.pda.fragment.history

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.zenlator.cgat.CGA
import com.zenlator.pda.R
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.PumpEntity_
import com.zenlator.pda.entity.contants.PumpEventType
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.LanguageManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.phone.ui.viewmodel.PumpViewModel
import com.zenlator.pda.repository.CgmRepository
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.NetworkUtil
import com.zenlator.pda.utils.To1Num
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.convertToUTCDate
import com.zenlator.pda.utils.dateYMD
import com.zenlator.pda.utils.formatYYYYMMDDToDate
import com.zenlator.pda.utils.toGlucoseFormatter
import com.zenlator.pda.utils.toGlucoseString
import com.zenlator.pda.utils.toGlucoseStringWithUnit
import com.zenlator.pda.utils.toGlucoseValue
import com.zenlator.pda.widget.dialog.CalendarSelectDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.WaitDialog
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

/**
 * All view writes happen on the main thread; IO coroutines hand their results back through
 * withContext(Dispatchers.Main).
 */
class TrendsFragment : BaseFragment() {
    /**
     * Holds the reading count from the latest runCgat call.
     */
    private var mCountGlucose = 0
    /**
     * Five-minute slots in one day (24 × 60 / 5 = 288). This is the width of each grid row and the
     * minimum count runCgat needs before it shows percentages and the mean.
     */
    val ONE_DAY_NUM_GLUCOSE = 288
    /**
     * UTC millisecond bounds set by update and used as the utcTime range of the pump query.
     */
    private var pumpSelectStartTime = 0L
    private var pumpSelectEndTime = 0L
    /**
     * Set by update and read by the cloud history observer to rebuild the grid; endDate is stored
     * one day before the exclusive end that update received.
     */
    var startDate: Date? = null
    var endDate: Date? = null
    /**
     * Range presets filled by initDateVariables; lateinit, so initData must run before update or
     * the date dialog uses them.
     */
    lateinit var dateToday: Date
    lateinit var dateLastWeek: Date
    lateinit var dateLast14days: Date
    lateinit var dateLastMonth: Date
    /**
     * Pump history box queried in updateInsulinInfo.
     */
    val pumpBox: Box<PumpEntity> = ObjectBox.getInstance().pumpHistoryBox
    private var _binding: com.zenlator.pda.databinding.FrgTrendsBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, which is why background results check
     * _binding or isAdded before touching views.
     */
    private val binding get() = _binding!!
    private val cgmRepository = CgmRepository.getInstance()
    private val pumpViewModel: PumpViewModel by lazy {
        ViewModelProvider(this)[PumpViewModel::class.java]
    }

    // 数据预加载标志
    private var isDataInitialized = false
    /**
     * Set in onResume before the first update, so later resumes do not reload the default range.
     */
    private var isDataLoaded = false
    /**
     * Jobs of the latest local load; update cancels both before starting a new range.
     */
    private var cgmLoadJob: Job? = null
    private var insulinLoadJob: Job? = null
    override fun getLayoutResId(): Int {
        return R.layout.frg_trends
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is created before super.onViewCreated so it is ready for anything the base
        // class runs from there.
        _binding = com.zenlator.pda.databinding.FrgTrendsBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }


    override fun initView(view: View) {
        // Starts with an empty pie (all zero, count 0) so the empty text shows until data arrives.
        updatePieChart(0f, 0f, 0f, 0)

        // 观察趋势数据结果
        pumpViewModel.getTrendDataResult.observe(this) { trendData ->
            WaitDialog.dismiss()
            // A null result only dismisses the wait dialog and leaves the placeholders that update
            // set.
            trendData?.let { data ->
                updateTrendDataUI(data)
            }
        }

        // Errors are only logged; the widgets keep their placeholders.
        pumpViewModel.getTrendDataError.observe(this) { error ->
            WaitDialog.dismiss()
            LogUtils.error("TrendsFragment - 获取趋势数据失败: $error")
        }

        // Cloud history path: rebuilds the same day-by-slot grid as the local path from the
        // returned aidex readings, then computes the statistics and the insulin figures from the
        // returned pump list.
        pumpViewModel.getHistoryData.observe(this) { uiData ->
            WaitDialog.dismiss()
            uiData?.let {
                // Grid building runs on IO; only the view updates switch to the main thread.
                GlobalScope.launch(Dispatchers.IO) {
                    // update stored this.endDate one day before the end it was given, so one day
                    // is added back to match update's own count, e.g. 7 for a 7-day selection.
                    val dayCount = ceil(((endDate!!.time - startDate!!.time) / 1000).toDouble() / (60 * 60 * 24)).toInt() + 1
                    LogUtils.data("dayCount : $dayCount")
                    // Row 0 starts at startDate; readings before it give negative indices and are
                    // dropped below.
                    val beginTime = startDate!!.time

                    // dayCount rows of 288 slots, all 0.0 by default, so slots with no reading
                    // stay 0.0.
                    val arr = Array(dayCount) { DoubleArray(ONE_DAY_NUM_GLUCOSE) }
                    for (dbHistory in it.aidexList) {
                        if (dbHistory.glucose == null) continue
                        val time = dbHistory.currentTime?.time!!
                        // x is whole days since beginTime and y is the five-minute slot within
                        // that day. Example: a reading 26 h 10 min after beginTime gives x = 1 and
                        // 1570 / 5 = 314 total slots, so y = 314 − 288 = 26.
                        val x = ((time - beginTime) / (1000 * 60 * 60 * 24)).toInt()
                        val y = ((time - beginTime) / (1000 * 60 * 5)).toInt() - x * 288
                        // Readings that fall outside the grid are skipped rather than indexed.
                        if (x >= dayCount || x < 0 || y < 0 || y >= ONE_DAY_NUM_GLUCOSE) {
                            continue
                        }
                        // Glucose is divided by 18, as updateTrendDataUI does for mg/dL, and
                        // clamped to 2–25: 30 gives 1.67 and is stored as 2.0, while 540 gives 30
                        // and is stored as 25.0.
                        val mmol = dbHistory.glucose!! / 18f
                        if (mmol < 2f) {
                            arr[x][y] = 2.0
                            continue
                        }
                        if (mmol > 25f) {
                            arr[x][y] = 25.0
                            continue
                        }
                        arr[x][y] = mmol.toDouble()
                    }
                    withContext(Dispatchers.Main) {
                        // The fragment may have been detached while the grid was built; then
                        // nothing is drawn.
                        if (!isAdded) return@withContext
                        binding.txtEmptyPies.visibility =
                            if (it.aidexList.isEmpty()) View.VISIBLE else View.GONE
                        // runCgat sets txtEmptyPies again through updatePieChart, based on the
                        // resulting percentages.
                        runCgat(arr, dayCount)
                    }
                    // Runs on the IO coroutine; processInsulinInfo switches to the main thread
                    // itself for its views.
                    processInsulinInfo(it.pumpList, dayCount)

                }
            }
        }



    }

    /**
     * Wires the date selector and marks the fragment as initialized; the first load waits for
     * onResume.
     */
    override fun initData() {
        // 初始化日期变量
        initDateVariables()

        // 设置日期选择器点击监听
        binding.rlDateSpace.setOnClickListener {
            // Preset types 1, 2 and 3 map to 7, 14 and 30 days ending at tomorrow's midnight, and
            // any other type value does nothing. A custom range is passed straight to update.
            CalendarSelectDialog().show(context as AppCompatActivity, { type ->
                when (type) {
                    1 -> update(dateLastWeek, dateToday)
                    2 -> update(dateLast14days, dateToday)
                    3 -> update(dateLastMonth, dateToday)
                }
            }, { beginDate, endDate ->
                update(beginDate, endDate)
            })
        }

        // 标记数据已初始化，等待页面可见时加载
        isDataInitialized = true
    }

    /**
     * All presets share one exclusive end, tomorrow at 00:00 local time, so each range includes
     * today. Example: at 15:00 on any day, dateToday is the next midnight and dateLastWeek lies 7
     * × 86 400 000 ms earlier, covering today and the six days before it.
     */
    private fun initDateVariables() {
        // 初始化日期变量，使用本地时区
        val calendar = Calendar.getInstance()

        // 设置为明天的00:00:00
        calendar.add(Calendar.DATE, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val nextZeroTime = calendar.timeInMillis

        dateToday = Date(nextZeroTime)
        dateLastWeek = Date(nextZeroTime - 7 * 24 * 3600 * 1000L)
        dateLast14days = Date(nextZeroTime - 14 * 24 * 3600 * 1000L)
        // A month is a fixed 30 days, not a calendar month.
        dateLastMonth = Date(nextZeroTime - 30 * 24 * 3600 * 1000L)
    }

    override fun onResume() {
        super.onResume()
        // Loads only after initData has run and only on the first resume.
        if (isDataInitialized && !isDataLoaded) {
            LogUtils.data("TrendsFragment - onResume: 首次可见，开始加载数据")
            isDataLoaded = true
            update(dateLastWeek, dateToday)
        }
    }


    /**
     * Treats endDate as exclusive. Sets the shown range, the UTC pump bounds and the local CGM
     * bounds, and resets every statistic widget to placeholders. It then picks a local or cloud
     * source by comparing pumpSelectStartTime with the login time.
     */
    fun update(startDate: Date, endDate: Date) {
        // calendar is used only to store this.endDate one day before endDate.
        val calendar = Calendar.getInstance()
        calendar.time = endDate
        calendar.add(Calendar.DAY_OF_MONTH, -1) // 排除最后一天
        val datePattern = LanguageManager.languageUnitByIndex().datePatternYYYYMMDD
        val strTimeBegin = dateYMD(startDate, datePattern)
        val endTimeString = dateYMD(endDate, datePattern)
        binding.timeBegin.text = strTimeBegin
        // The end label shows endDate minus one second, which is the last included day, because
        // endDate itself is the following midnight.
        binding.timeEnd.text = dateYMD(Date(endDate.time - 1000), datePattern)

        // 正确处理时区转换：将用户选择的本地日期时间转换为UTC时间
        pumpSelectStartTime = convertToUTCDate(strTimeBegin!!, datePattern).time
        pumpSelectEndTime = convertToUTCDate(endTimeString!!, datePattern).time

        // 为了统计显示，仍然使用本地时间
        val beginTime = formatYYYYMMDDToDate(strTimeBegin, datePattern).time
        val endTime = formatYYYYMMDDToDate(endTimeString, datePattern).time
        this.startDate = startDate
        this.endDate = calendar.time
        // dayCount is ceil(seconds / 86 400): a 7-day range of 604 800 s gives 7 rows, and a
        // partial day rounds up. No day is added here because endDate is still the exclusive end.
        val dayCount = ceil(((endDate.time - startDate.time) / 1000).toDouble() / (60 * 60 * 24)).toInt()

        // 重置UI状态
        updatePieChart(0f, 0f, 0f, 0)
        // Placeholders stay until a load finishes; the offline return below leaves them in place.
        binding.tvGlucoseAverage.text = "--"
        binding.txtAvaInsulin.text = "--"
        binding.txtAvaBolus.text = "--"
        val normalGlucoseLow = toGlucoseString(3.9f, resources)
        val normalGlucoseHigh = toGlucoseString(10f, resources)
        binding.txtNormalTir.text =
            "$normalGlucoseLow-$normalGlucoseHigh ${UnitManager.glucoseUnit(resources)} --%"
        binding.text11.text = " > ${toGlucoseStringWithUnit(10f, resources)} --%"
        binding.text22.text = " < ${toGlucoseStringWithUnit(3.9f, resources)} --%"
        binding.trendHemoglobin.text = "--"
        binding.ivHemoglobinTrends.visibility = View.GONE
        binding.ivGlucoseTrends.visibility = View.GONE
        binding.txtEmptyPies.visibility = View.VISIBLE

        LogUtils.data("TrendsFragment - update: 本地时间 beginTime=$beginTime, endTime=$endTime")
        LogUtils.data("TrendsFragment - update: UTC时间 pumpSelectStartTime=$pumpSelectStartTime, pumpSelectEndTime=$pumpSelectEndTime")
        
        // 获取用户登录时间，用于判断是否需要调用远程接口补充历史数据
        val userLoginDate = AppPumpManager.getInstance().loginDate
        // Cancelling the previous range's jobs keeps their results from reaching the views after
        // this range's, since withContext checks for cancellation when it is entered.
        cgmLoadJob?.cancel()
        insulinLoadJob?.cancel()
        
        // A start time equal to the login time takes the cloud branch.
        if (pumpSelectStartTime > userLoginDate) {
            // 选择的开始时间晚于用户登录使用时间，优先从本地数据库获取数据
            LogUtils.data("TrendsFragment - 从本地数据库获取: pumpSelectStartTime=${pumpSelectStartTime}, loginDate=${userLoginDate}")
            // G7 and AidexX readings are written into the same grid, so a slot filled by both
            // keeps the AidexX value, which is written second.
            cgmLoadJob = GlobalScope.launch(Dispatchers.IO) {
                val userID = AppPumpManager.getInstance().userID
                // 使用本地时间戳从CGM数据库获取数据
                val cgmRes =
                    cgmRepository.getTrendsCgmData(beginTime, endTime, userID)

                val arr = Array(dayCount) { DoubleArray(ONE_DAY_NUM_GLUCOSE) }
                // G7 eventData is used as is, with no division by 18, and is clamped to 2–25 like
                // the other sources.
                for (dbHistory in cgmRes.glucoseG7) {
                    val time = dbHistory.deviceTime.time
                    val x = ((time - beginTime) / (1000 * 60 * 60 * 24)).toInt()
                    val y = ((time - beginTime) / (1000 * 60 * 5)).toInt() - x * 288
                    if (x >= dayCount) continue
                    if (dbHistory.eventData!! < 2) {
                        arr[x][y] = 2.0
                        continue
                    }
                    if (dbHistory.eventData!! > 25) {
                        arr[x][y] = 25.0
                        continue
                    }
                    arr[x][y] = dbHistory.eventData!!.toDouble()
                }
                for (dbHistory in cgmRes.glucoseAidexX) {
                    // An AidexX reading is kept only when its timeOffset is a multiple of 5, its
                    // glucose is not null and its eventWarning is not -1.
                    if (dbHistory.timeOffset!! % 5 != 0L) continue
                    if (dbHistory.glucose == null) continue
                    if (dbHistory.eventWarning != null && dbHistory.eventWarning == -1) {
                        continue
                    }
                    val time = dbHistory.currentTime?.time!!
                    val x = ((time - beginTime) / (1000 * 60 * 60 * 24)).toInt()
                    val y = ((time - beginTime) / (1000 * 60 * 5)).toInt() - x * 288
                    if (x >= dayCount) continue
                    val mmol = dbHistory.glucose!! / 18f
                    if (mmol < 2f) {
                        arr[x][y] = 2.0
                        continue
                    }
                    if (mmol > 25f) {
                        arr[x][y] = 25.0
                        continue
                    }
                    arr[x][y] = mmol.toDouble()
                }
                withContext(Dispatchers.Main) {
                    // Besides isAdded, _binding is checked because the view can be gone while the
                    // fragment is still added.
                    if (!isAdded || _binding == null) return@withContext
                    binding.txtEmptyPies.visibility =
                        if (cgmRes.glucoseG7.isEmpty() && cgmRes.glucoseAidexX.isEmpty()) View.VISIBLE else View.GONE
                    runCgat(arr, dayCount)
                }
            }
            // The insulin load runs as its own job alongside the CGM job and uses the UTC bounds.
            updateInsulinInfo(pumpSelectStartTime, pumpSelectEndTime, dayCount)
        } else {

            // The cloud branch needs a network. Without one it shows a message and returns, with
            // no job running and the placeholders left as they are.
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                MessageNotifyDialog.show(activity as AppCompatActivity, getString(R.string.network_unavailable))
                return
            }
            WaitDialog.show(activity, getString(R.string.loading))
            // The request sends the original exclusive endDate, formatted with date and time in
            // the default locale.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val startTimeString = sdf.format(startDate)
            val endTimeString = sdf.format(endDate)
            // 从Cloud获取数据
            val userID = AppPumpManager.getInstance().userID
            LogUtils.data("TrendsFragment - 趋势接口请求: startTimeString=$startTimeString, endTimeString=$endTimeString")
            pumpViewModel.getTrendData(startTimeString, endTimeString, userID)
        }
    }

    /**
     * Queries the current user's pump records in the fromTime–lastTime range on IO and passes
     * them, sorted, to processInsulinInfo. The job is kept in insulinLoadJob so update can cancel
     * it.
     */
    fun updateInsulinInfo(fromTime: Long, lastTime: Long, dayCount: Int) {
        insulinLoadJob = GlobalScope.launch(Dispatchers.IO) {
            LogUtils.data("dayCount : $dayCount")
            // processInsulinInfo treats each record as lasting until the next one, so it depends
            // on this ordering by datetime. The user ID match ignores case, and records with the
            // two excluded event values never reach the sums.
            val pumpEntityList = pumpBox.query()
                .between(PumpEntity_.utcTime, fromTime, lastTime)
                .notEqual(PumpEntity_.event, 0x50102)
                .notEqual(PumpEntity_.event, 0x40300)
                .equal(
                    PumpEntity_.userId,
                    AppPumpManager.getInstance().userID,
                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                )
                .order(PumpEntity_.datetime)
                .build()
                .find()
            processInsulinInfo(pumpEntityList, dayCount)
        }


    }

    /**
     * Integrates rates over time. Each record's basal rate applies until the next record, and each
     * run of consecutive non-zero bolus rates is summed into one bolus total. It then shows the
     * total units per day and the bolus share of all insulin. It must be called from a coroutine
     * and switches to the main thread for the views.
     */
    suspend fun processInsulinInfo(
        list: List<PumpEntity>,
        dayCount: Int
    ) {
        var basalSum = 0f
        var bolusSum = 0f

        val listPumpBolus = ArrayList<PumpEntity>()

        var tempBolus: PumpEntity? = null

        for (i in list.indices) {
            // The last record has no successor, so its basal rate adds nothing. Example: 0.8 U/h
            // at 08:00 with the next record at 10:30 adds 0.8 × 2.5 = 2.0 U.
            if (i < list.size - 1) {
                basalSum += (list[i].basalUnitPerHour
                    ?: 0f) * (list[i + 1].time?.time!! - list[i].time?.time!!) / (1000 * 60 * 60)
            }
            // The elvis operator binds tighter than !=, so a null bolus rate counts as 0 and ends
            // a run.
            if (list[i].bolusUnitPerHour ?: 0f != 0f) {
                // The first record of a run becomes tempBolus. Its endtime and rate are
                // overwritten with each later record's values, and its bolusSum grows by the
                // previous rate times the hours between the two records.
                val previousBolus = tempBolus
                if (previousBolus == null) {
                    tempBolus = list[i]
                } else {
                    val sumBigSingle =
                        (previousBolus.bolusUnitPerHour ?: 0f) * (list[i].time?.time!! - previousBolus.endtime?.time!!) / (1000 * 60 * 60)
                    previousBolus.bolusSum = previousBolus.bolusSum + sumBigSingle
                }
                tempBolus?.endtime = list[i].time
                tempBolus?.bolusUnitPerHour = list[i].bolusUnitPerHour
            } else {
                // A zero-rate record closes the run by adding the last rate times the hours since
                // endtime. Example: 6 U/h from 12:00, closed by a zero record at 12:10, adds 6 ×
                // 1/6 = 1.0 U. A run still open when the list ends is not added to bolusSum.
                tempBolus?.let {
                    it.bolusSum = it.bolusSum + (it.bolusUnitPerHour
                        ?: 0f) * (list[i].time?.time!!.minus(it.endtime?.time!!)) / (1000 * 60 * 60)
                    bolusSum += it.bolusSum
                    LogUtils.data("大剂量总量 ${bolusSum}")
                    // The run's first entity is relabelled as a bolus record and collected in
                    // listPumpBolus.
                    it.event = PumpEventType.EVENT_RECORD_BOLUS
                    listPumpBolus.add(it)
                    tempBolus = null
                }

            }

        }
        withContext(Dispatchers.Main) {
            if (!isAdded || _binding == null) return@withContext
            // Gives the average per day over dayCount days. Example: 14 U basal and 6 U bolus over
            // 7 days shows 20 / 7 ≈ 2.9, and the bolus share is 6 × 100 / 20 = 30.
            binding.txtAvaInsulin.text = To1Num(
                (basalSum + bolusSum)
                        / dayCount
            )
            // With no insulin at all, 0 × 100 / 0 is NaN for floats, so the empty-content string
            // is shown instead of a number.
            if ((bolusSum * 100 / (basalSum + bolusSum)).isNaN()) {
                binding.txtAvaBolus.text = getString2(R.string.content_empty)
            } else {
                binding.txtAvaBolus.text =
                    To1Num(bolusSum * 100 / (basalSum + bolusSum))
            }
        }
    }

    /**
     * Hands the day-by-slot grid to CGA, reads back its last period values and treats periodNUM's
     * last entry as the reading count. Below 288 readings, the range percentages and the mean are
     * forced to 0 and the mean shows "--". NaN results show "--%" and count as 0 in the pie. It
     * must run on the main thread because it writes views.
     */
    fun runCgat(dArray: Array<DoubleArray>, dayCount: Int) {
        val cgat = CGA(dArray)

        val periodCount: DoubleArray = cgat.periodNUM

        val pNum = periodCount.last().toInt()
        mCountGlucose = pNum
        // Cut points 0, 3.9, 10 and 30 give three bands. From the last row, index 0 is shown as
        // below 3.9, index 1 as 3.9–10 and index 2 as above 10.
        val dArray2: Array<DoubleArray> = cgat.getPeriodPT(doubleArrayOf(0.0, 3.9, 10.0, 30.0))
        var aPt = if (pNum < ONE_DAY_NUM_GLUCOSE) 0.0 else dArray2.last()[0]
        var bPt = if (pNum < ONE_DAY_NUM_GLUCOSE) 0.0 else dArray2.last()[1]
        var cPt = if (pNum < ONE_DAY_NUM_GLUCOSE) 0.0 else dArray2.last()[2]
        val pMbg = if (pNum < ONE_DAY_NUM_GLUCOSE) 0.0 else cgat.periodMBG.last()
        // hba1C is read whatever the count is, so it can show while the other values are
        // placeholders.
        val agp = cgat.hba1C

        if (agp.isNaN()) {
            binding.trendHemoglobin.text = "--"
            binding.ivHemoglobinTrends.visibility = View.GONE
        } else {
            binding.trendHemoglobin.text = To1Num(agp).toString()
            // The HbA1c icon appears from 7.0 upward.
            if (agp >= 7.0) {
                binding.ivHemoglobinTrends.visibility = View.VISIBLE
            } else {
                binding.ivHemoglobinTrends.visibility = View.GONE
            }
        }

        if (pNum < ONE_DAY_NUM_GLUCOSE) {
            binding.tvGlucoseAverage.text = "--"
        } else {
            binding.tvGlucoseAverage.text =
                pMbg.toFloat().toGlucoseValue().toGlucoseFormatter()
        }


        // The mean icon needs a mean outside 4.3–6.6 and more than 288 readings.
        if ((pMbg > 6.6 || pMbg < 4.3) && pNum > ONE_DAY_NUM_GLUCOSE) {
            binding.ivGlucoseTrends.visibility = View.VISIBLE
        } else {
            binding.ivGlucoseTrends.visibility = View.GONE
        }
        binding.tvUnit.text = UnitManager.glucoseUnit(resources)
        if (cPt.isNaN()) {
            cPt = 0.0
            binding.text11.text = " > ${toGlucoseStringWithUnit(10f, resources)} --%"
        } else {
            binding.text11.text =
                " > ${toGlucoseStringWithUnit(10f, resources)} ${DecimalFormat("0.0").format(cPt)}%"
            // The high-band icon appears from 25 % upward. Below that, any earlier icon is
            // removed, since the TextView keeps its drawables between updates.
            if (cPt >= 25.00000) {
                val drawable1 = resources.getDrawable(R.drawable.ic_history_up)
                drawable1.setBounds(
                    0,
                    0,
                    drawable1.minimumWidth,
                    drawable1.minimumHeight
                )
                binding.text11.compoundDrawablePadding = 2
                binding.text11.setCompoundDrawables(null, null, drawable1, null)
            } else {
                binding.text11.setCompoundDrawables(null, null, null, null)
            }
        }
        if (aPt.isNaN()) {
            aPt = 0.0
            binding.text22.text = " < ${toGlucoseStringWithUnit(3.9f, resources)} --%"
        } else {
            binding.text22.text =
                " < ${toGlucoseStringWithUnit(3.9f, resources)} ${DecimalFormat("0.0").format(aPt)}%"
            // The low-band icon appears from 4 % upward.
            if (aPt >= 4.0) {
                val drawable1 = resources.getDrawable(R.drawable.ic_history_up)
                drawable1.setBounds(
                    0,
                    0,
                    drawable1.minimumWidth,
                    drawable1.minimumHeight
                )
                binding.text22.compoundDrawablePadding = 2
                binding.text22.setCompoundDrawables(null, null, drawable1, null)
            } else {
                binding.text22.setCompoundDrawables(null, null, null, null)
            }
        }
        if (bPt.isNaN()) {
            bPt = 0.0
            val normalGlucoseLow = toGlucoseString(3.9f, resources)
            val normalGlucoseHigh = toGlucoseString(10f, resources)
            binding.txtNormalTir.text =
                "$normalGlucoseLow-$normalGlucoseHigh ${UnitManager.glucoseUnit(resources)} --%"
        } else {
            val normalGlucoseLow = toGlucoseString(3.9f, resources)
            val normalGlucoseHigh = toGlucoseString(10f, resources)
            binding.txtNormalTir.text =
                "$normalGlucoseLow-$normalGlucoseHigh ${UnitManager.glucoseUnit(resources)} ${
                    DecimalFormat(
                        "0.0"
                    ).format(bPt)
                }%"
        }
        // 构建血糖范围文本，考虑多语言适配
        val range44to64Text = String.format(
            getString(R.string.trends_content5),
            toGlucoseString(4.4f, resources),
            toGlucoseString(6.4f, resources),
            UnitManager.glucoseUnit(resources)
        )
        // dArray.size, which is dayCount, is passed as the pie's count, so a zero-day grid draws
        // an empty pie.
        binding.txtGlucoseAbout.text = range44to64Text
        // 更新饼图
        updatePieChart(bPt.toFloat(), cPt.toFloat(), aPt.toFloat(), dArray.size)
    }

    /**
     * Draws three slices in the order normal, high, low, using colorTrend_4, _2 and _1. The empty
     * text shows when all three values are 0, and count 0 draws all-zero slices whatever the
     * values are. A slice gets a one-decimal label only above 10, so 8.5 has no label.
     */
    private fun updatePieChart(
        normalPercent: Float,
        highPercent: Float,
        lowPercent: Float,
        count: Int
    ) {
        binding.txtEmptyPies.visibility =
            if (normalPercent == 0f && highPercent == 0f && lowPercent == 0f) View.VISIBLE else View.GONE
        val colors = listOf(
            resources.getColor(R.color.colorTrend_4),
            resources.getColor(R.color.colorTrend_2),
            resources.getColor(R.color.colorTrend_1)
        )
        binding.pieChart.setTouchEnabled(false)
        binding.pieChart.description?.isEnabled = false
        binding.pieChart.legend?.isEnabled = false
        binding.pieChart.isDrawHoleEnabled = true
        binding.pieChart.setHoleColor(
            Color.TRANSPARENT
        )
        binding.pieChart.setDrawCenterText(false)
        binding.pieChart.setDrawEntryLabels(true)
        // A hole is enabled but its radius is 0, so the chart is drawn as a full pie.
        binding.pieChart.holeRadius = 0f
        binding.pieChart.transparentCircleRadius = 0f
        val modifiedNormalPercent = if (count == 0) 0f else normalPercent
        val pieEntries = if (count == 0) listOf<PieEntry>(
            PieEntry(
                0f, if (modifiedNormalPercent > 10) "${
                    DecimalFormat("0.0").format(modifiedNormalPercent)
                }%" else ""
            ),
            PieEntry(
                0f,
                if (highPercent > 10) "${DecimalFormat("0.0").format(highPercent)}%" else ""
            ),
            PieEntry(
                0f,
                if (lowPercent > 10) "${DecimalFormat("0.0").format(lowPercent)}%" else ""
            )
        ) else listOf<PieEntry>(
            PieEntry(
                modifiedNormalPercent, if (modifiedNormalPercent > 10) "${
                    DecimalFormat("0.0").format(modifiedNormalPercent)
                }%" else ""
            ),
            PieEntry(
                highPercent,
                if (highPercent > 10) "${DecimalFormat("0.0").format(highPercent)}%" else ""
            ),
            PieEntry(
                lowPercent,
                if (lowPercent > 10) "${DecimalFormat("0.0").format(lowPercent)}%" else ""
            )
        )
        val dataSet = PieDataSet(pieEntries, "")
        dataSet.setColors(colors)
        dataSet.setDrawValues(true)
        dataSet.valueFormatter = PercentFormatter()
        binding.pieChart.setNoDataText("暂无数据")
        val pieData = PieData(dataSet)
        // Turning draw values off on PieData applies to its data set, so the only text comes from
        // the entry labels.
        pieData.setDrawValues(false)
        binding.pieChart.data = pieData
        binding.pieChart.invalidate()
    }

    /**
     * 更新趋势数据UI显示
     */
    private fun updateTrendDataUI(trendData: com.zenlator.pda.phone.entity.TrendDataResponse) {
        // 更新血红蛋白数据 (estimatedHbA1c)
        val hba1c = trendData.estimatedHbA1c
        // Server values arrive already computed. This method only formats them and applies the
        // same icon thresholds as runCgat: 7 for HbA1c, 4.3–6.6 for the mean, 25 % for high and 4
        // % for low.
        if (hba1c == null || hba1c.isNaN()) {
            binding.trendHemoglobin.text = "--"
            binding.ivHemoglobinTrends.visibility = View.GONE
        } else {
            // 显示hba1c值
            binding.trendHemoglobin.text = To1Num(hba1c)
            // 如果血红蛋白大于等于7，显示警告图标
            binding.ivHemoglobinTrends.visibility = if (hba1c >= 7) View.VISIBLE else View.GONE
        }

        // 更新平均血糖数据 (avgGlucose)
        val avgGlucose = trendData.avgGlucose
        if (avgGlucose == null || avgGlucose.isNaN()) {
            binding.tvGlucoseAverage.text = "--"
            binding.ivGlucoseTrends.visibility = View.GONE
        } else {
            // 接口返回的平均血糖单位为mg/dL，需要转换为mmol/L
            val avgGlucoseMmol = avgGlucose / 18.0f
            binding.tvGlucoseAverage.text = avgGlucoseMmol.toGlucoseValue().toGlucoseFormatter()
            // Example: 126 mg/dL gives 7.0, which is above 6.6, so the icon shows.
            val shouldShowIcon = avgGlucoseMmol > 6.6 || avgGlucoseMmol < 4.3
            binding.ivGlucoseTrends.visibility = if (shouldShowIcon) View.VISIBLE else View.GONE
        }
        
        binding.tvUnit.text = UnitManager.glucoseUnit(resources)

        // 更新高血糖百分比
        val hptValue = trendData.hpt
        // A null hpt becomes 0 only to give a non-null float; the null check below still shows
        // "--%". Example: 0.27 shows 27.0 % and the icon, since 27 ≥ 25.
        val highGlucosePercent = hptValue ?: 0f
        if (highGlucosePercent.isNaN() || trendData.hpt == null) {
            binding.text11.text = " > ${toGlucoseStringWithUnit(10f, resources)} --%"
            // Clears any icon left over from an earlier range.
            binding.text11.setCompoundDrawables(null, null, null, null)
        } else {
            // 使用倍率*100显示百分比（0.1表示10%）
            binding.text11.text =
                " > ${toGlucoseStringWithUnit(10f, resources)} ${DecimalFormat("0.0").format(highGlucosePercent * 100)}%"
            if (highGlucosePercent * 100 >= 25) {
                val drawable = resources.getDrawable(R.drawable.ic_history_up)
                drawable.setBounds(
                    0,
                    0,
                    drawable.minimumWidth,
                    drawable.minimumHeight
                )
                binding.text11.compoundDrawablePadding = 2
                binding.text11.setCompoundDrawables(null, null, drawable, null)
            } else {
                binding.text11.setCompoundDrawables(null, null, null, null)
            }
        }

        // 更新低血糖百分比
        val lptValue = trendData.lpt
        val lowGlucosePercent = lptValue ?: 0f
        if (lowGlucosePercent.isNaN() || trendData.lpt == null) {
            binding.text22.text = " < ${toGlucoseStringWithUnit(3.9f, resources)} --%"
            binding.text22.setCompoundDrawables(null, null, null, null)
        } else {
            // 使用倍率*100显示百分比（0.1表示10%）
            binding.text22.text =
                " < ${toGlucoseStringWithUnit(3.9f, resources)} ${DecimalFormat("0.0").format(lowGlucosePercent * 100)}%"
            if (lowGlucosePercent * 100 >= 4) {
                val drawable = resources.getDrawable(R.drawable.ic_history_up)
                drawable.setBounds(
                    0,
                    0,
                    drawable.minimumWidth,
                    drawable.minimumHeight
                )
                binding.text22.compoundDrawablePadding = 2
                binding.text22.setCompoundDrawables(null, null, drawable, null)
            } else {
                binding.text22.setCompoundDrawables(null, null, null, null)
            }
        }

        // 更新正常范围百分比
        val mptValue = trendData.mpt
        val normalGlucosePercent = mptValue ?: 0f
        if (normalGlucosePercent.isNaN() || trendData.mpt == null) {
            val normalGlucoseLow = toGlucoseString(3.9f, resources)
            val normalGlucoseHigh = toGlucoseString(10f, resources)
            binding.txtNormalTir.text = "$normalGlucoseLow-$normalGlucoseHigh ${UnitManager.glucoseUnit(resources)} --%"
        } else {
            val normalGlucoseLow = toGlucoseString(3.9f, resources)
            val normalGlucoseHigh = toGlucoseString(10f, resources)
            // 使用倍率*100显示百分比（0.1表示10%）
            binding.txtNormalTir.text =
                "$normalGlucoseLow-$normalGlucoseHigh ${UnitManager.glucoseUnit(resources)} ${DecimalFormat("0.0").format(normalGlucosePercent * 100)}%"
        }

        val range44to64Text = String.format(
            getString(R.string.trends_content5),
            toGlucoseString(4.4f, resources),
            toGlucoseString(6.4f, resources),
            UnitManager.glucoseUnit(resources)
        )
        binding.txtGlucoseAbout.text = range44to64Text

        // 检查是否有血糖范围数据
        val hasGlucoseData =
            trendData.mpt != null || trendData.hpt != null || trendData.lpt != null
        // updatePieChart sets this view again right after, showing it whenever all three values
        // are 0.
        binding.txtEmptyPies.visibility = if (hasGlucoseData) View.GONE else View.VISIBLE
        // The pie receives the raw fractions, and slices are sized by their ratios. Count is 1
        // when any of the three fields exists and 0 otherwise, which gives an empty pie.
        updatePieChart(
            normalGlucosePercent,
            highGlucosePercent,
            lowGlucosePercent,
            if (hasGlucoseData) 1 else 0
        )

        // 更新胰岛素平均使用量 (insulinSum)
        val insulinSum = trendData.insulinSum
        val dailyInsulinValue = insulinSum ?: 0f
        if (dailyInsulinValue.isNaN() || trendData.insulinSum == null) {
            binding.txtAvaInsulin.text = "--"
        } else {
            // insulinSum is shown as received, formatted by To3Num, without dividing by the number
            // of days.
            binding.txtAvaInsulin.text = dailyInsulinValue.To3Num()
        }

        // 更新基础/大剂量胰岛素 (bolusRate)
        val bolusRate = trendData.bolusRate
        val bolusRatio = bolusRate ?: 0f
        if (bolusRatio.isNaN() || trendData.bolusRate == null) {
            binding.txtAvaBolus.text = "--"
        } else {
            // 大剂量与总量的比值，使用比例*100显示百分比（0.1表示10%）
            binding.txtAvaBolus.text = To1Num(bolusRatio * 100)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing _binding makes late results from the IO jobs return early at their _binding
        // checks.
        _binding = null
    }
}
