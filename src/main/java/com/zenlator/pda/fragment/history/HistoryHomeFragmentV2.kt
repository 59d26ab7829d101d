/*
 * Shows one day of pump and glucose history on two linked charts, plus a readout of the values at
 * a tapped time. Every day change (startup, the date picker, the previous and next arrows) first
 * sets pumpSelectStartTime from the date text and then calls selectDate with the local start of
 * that day. selectDate reads pumpSelectStartTime when it runs. selectDate clears both charts and
 * then either reads the local repositories on an IO coroutine or asks PumpViewModel for remote
 * history, which the LiveData observer draws. Both async paths drop their result if the view is
 * gone or another day has been selected since, by comparing against mSelectTime.
 */
package com.zenlator.pda.fragment.history

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgHistoryHomeV2Binding
import com.zenlator.pda.entity.GlucoseEntity
import com.zenlator.pda.entity.PdaEventEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.LanguageManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.phone.ui.viewmodel.PumpViewModel
import com.zenlator.pda.repository.CgmRepository
import com.zenlator.pda.repository.PumpRepository
import com.zenlator.pda.utils.ClickNotFast
import com.zenlator.pda.utils.DensityUtils
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.convertToUTCDate
import com.zenlator.pda.utils.dateAndTime3
import com.zenlator.pda.utils.dateFormatYYYYMMDD
import com.zenlator.pda.utils.dateToYYYYDDMM
import com.zenlator.pda.utils.formatYYYYMMDDToDate
import com.zenlator.pda.utils.toGlucoseFormatter
import com.zenlator.pda.utils.toGlucoseValue
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.NetworkUtil
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.widget.dialog.CalendarSelectDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.WaitDialog

import java.util.Calendar
import java.util.Date

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * History home screen (version 2): shows pump and CGM charts for a selected day.
 * Uses repositories with coroutines for local data.
 */
class HistoryHomeFragmentV2 : BaseFragment(), View.OnClickListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null outside the view's
     * lifetime.
     */
    private var _binding: FrgHistoryHomeV2Binding? = null
    /**
     * Throws when _binding is null, so use it only on the main thread while the view exists.
     */
    private val binding get() = _binding!!

    // Repositories
    private val cgmRepository = CgmRepository.getInstance()
    private val pumpRepository = PumpRepository.getInstance()
    
    // ViewModel used for remote history requests
    private val pumpViewModel: PumpViewModel by lazy {
        // Scoped to the fragment rather than its view, so the same ViewModel and LiveData survive
        // a view being recreated.
        ViewModelProvider(this)[PumpViewModel::class.java]
    }

    /**
     * Local start time of the day being shown. Async loads compare against it to throw away
     * results for a day that is no longer selected.
     */
    var mSelectTime: Long = 0
    /**
     * Day of the last remote request. It stays -1 until a request is made, so the observer draws
     * nothing before then.
     */
    var mRemoteSelectTime: Long = -1
    /**
     * Time of the last readout update. refreshEventView uses it to allow at most one update per 25
     * ms.
     */
    var mTimeLastRemove: Long = 0
    /**
     * Local start of today, fixed in initView. The next arrow stops here, and selectDate always
     * loads this day from the local database.
     */
    var maxTime: Long = 0
    /**
     * UTC end of the shown day, derived in selectDate as the start plus one day minus one second.
     */
    var pumpSelectEndTime: Long = 0
    /**
     * UTC start of the shown date, used only for pump queries. Callers must set it before
     * selectDate.
     */
    var pumpSelectStartTime: Long = 0
    /**
     * Date pattern of the current language. All parsing and formatting of txtSelectTime uses it,
     * so the text and the parsed times must agree on it.
     */
    val simpleDateFormat = LanguageManager.languageUnitByIndex().datePatternYYYYMMDD

    override fun getLayoutResId(): Int = R.layout.frg_history_home_v2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before calling super, so binding is ready for any setup the base class runs during
        // onViewCreated.
        _binding = FrgHistoryHomeV2Binding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        // Initialize with current date
        val d = Date()
        // This startup date string is also captured by the date picker callback to tell whether
        // the picked day is today.
        val time = dateToYYYYDDMM(d, simpleDateFormat)
        binding.txtSelectTime.setText(time)

        // pumpSelectStartTime is UTC time for pump commands
        // Date class stores UTC time internally, just get the time value
        pumpSelectStartTime = convertToUTCDate(time, simpleDateFormat).time
        val localStartTime = formatYYYYMMDDToDate(time, simpleDateFormat).time
        mSelectTime = localStartTime
        // maxTime is taken from the same parsing as mSelectTime, so the equality checks against it
        // in selectDate and iv_next hold for today.
        maxTime = mSelectTime

        com.zenlator.pda.utils.LogUtils.data("HistoryHomeFragmentV2 - 初始化: pumpSelectStartTime=$pumpSelectStartTime (UTC), fromTime=$localStartTime (本地)")

        // Select date to show current data with smart refresh
        selectDate(localStartTime)

        binding.ivLast.setOnClickListener(this)
        binding.ivNext.setOnClickListener(this)
        binding.llHistoryEvent.setOnClickListener(this)
        binding.viewEmpty.setOnClickListener(this)

        // Chart callbacks
        binding.chartPump.onCallBack = { x: Float ->
            binding.chartPump.setHighLight(x)
            binding.chartCgms.setHighLight(x)
            refreshEventView(x)
        }
        // Both charts share one highlight: a tap on either chart marks the same x on both and
        // refreshes the readout.
        binding.chartCgms.onCallBack = { x: Float ->
            binding.chartPump.setHighLight(x)
            binding.chartCgms.setHighLight(x)
            refreshEventView(x)
        }

        // Date picker
        binding.txtSelectTime.setOnClickListener {
            val calendarSelectDialog = CalendarSelectDialog()
            calendarSelectDialog.showSingle(context as AppCompatActivity) {
                val selectedDate = dateFormatYYYYMMDD(it.time, simpleDateFormat)!!
                // Compares with today's date string from initView to choose the next-arrow icon.
                if (selectedDate == time) {
                    binding.ivNext.setImageResource(R.drawable.ic_rate_5)
                } else {
                    binding.ivNext.setImageResource(R.drawable.ic_rate_3)
                }
                // pumpSelectStartTime is UTC time for pump commands
                pumpSelectStartTime = convertToUTCDate(selectedDate, simpleDateFormat).time
                // The UTC start is already set above, and selectDate needs it, so the order of
                // these two steps matters.
                val selectFromTime = selectedDate.dateAndTime3(simpleDateFormat)!!.time
                com.zenlator.pda.utils.LogUtils.data("HistoryHomeFragmentV2 - 日历选择: pumpSelectStartTime=$pumpSelectStartTime (UTC), fromTime=$selectFromTime (本地)")
                selectDate(selectFromTime)
                // The arrows parse this text to find the current day, so it must show the day that
                // was just loaded.
                binding.txtSelectTime.setText(dateFormatYYYYMMDD(it.time, simpleDateFormat))
                return@showSingle
            }
        }

        // LiveData observer for remote history data
        val getHistoryData = pumpViewModel.getHistoryData
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        // Processing runs on IO and drawing on Main.
        getHistoryData.observe(viewLifecycleOwner) { uiData ->
            WaitDialog.dismiss()

            if (uiData != null) {
                // GlobalScope is not cancelled with the view, which is why the main-thread block
                // checks _binding again.
                GlobalScope.launch(Dispatchers.IO) {
                    val pumpBolus = pumpRepository.processBolusData(uiData.pumpList)
                    val pumpData = PumpRepository.HomePumpData(uiData.pumpList, pumpBolus)
                    // Keeps only events whose code is 108. These are passed to the CGM chart as
                    // record points.
                    val glucoseRecords = uiData.eventList.filter { it.event == 108 }

                    // Convert remote data to display entities
                    val cgmHistorys = cgmRepository.convertToGlucoseEntity(uiData.aidexList)
                    // Remote days are drawn with an empty calibration list.
                    val calibrates = emptyList<GlucoseEntity>()

                    withContext(Dispatchers.Main) {
                        // Example: a remote request for an earlier day is pending and the user
                        // switches to today. mSelectTime no longer equals mRemoteSelectTime, so
                        // the late result is dropped.
                        if (_binding == null || mRemoteSelectTime != mSelectTime) return@withContext

                        // Draws only while the day of the last remote request is still selected.
                        setChartData(pumpData, glucoseRecords, mSelectTime, cgmHistorys, calibrates, isRemoteData = true)
                        binding.chartPump?.paint()
                        binding.chartCgms?.paint()
                    }
                }
            }
        }
    }

    override fun initData() {
        // Already loading in initView
    }

    private fun refreshEventView(x: Float) {
        // abs also throttles when the system clock has moved backwards.
        if (abs(System.currentTimeMillis() - mTimeLastRemove) < 25) {
            LogUtils.debugNative("-")
            return
        }
        mTimeLastRemove = System.currentTimeMillis()
        val width = DensityUtils.getWindowWidthPx(context)
        com.zenlator.pda.utils.LogUtils.data("width :" + width)
        com.zenlator.pda.utils.LogUtils.data("width :" + (width - DensityUtils.dip2px(context, 25F)) / 48)
        val basal: Float? = binding.chartPump.getSelectBasal(x)
        val bolusSum: Float? = binding.chartPump.getSelectBolus(x)
        val glucose: Float? = binding.chartCgms.getSelectGlucose(x)
        val glucoseRecord: Float? = binding.chartCgms.getSelectRecord(x)
        val calibrate: Float? = binding.chartCgms.getSelectCalibrate(x)

        binding.txtTime.visibility = View.VISIBLE
        // The chart's raw x is multiplied by 3600 before formatting. For example, a raw value of
        // 13.5 becomes 48600.
        binding.txtTime.setText(
            TimeUtils.formatHHmm(
                (binding.chartPump.getRawX(x) * 3600).toLong()
            )
        );

        // Builds the pump line from basal and bolus. Each part is added only when the chart has a
        // value at x.
        val inslin = StringBuilder()
        if (basal != null) {
            inslin.append(getString(R.string.title_basel)).append(" ")
                .append(basal).append(getString(R.string.unit_uhr)).append(" ")
        }
        if (bolusSum != null) {
            inslin.append(getString(R.string.title_bolus_)).append(" ")
                .append(bolusSum.To3Num()).append(getString(R.string.unit_u))
        }
        if (glucose != null) {
            binding.llEventCgms.visibility = View.VISIBLE
            binding.txtEventGlucose.text = glucose!!.toGlucoseValue().toGlucoseFormatter() + UnitManager.glucoseUnit(resources)
        } else {
            binding.llEventCgms.visibility = View.GONE
        }
        if (calibrate != null) {
            binding.llEventCalibrate.visibility = View.VISIBLE
            binding.txtEventCalibrate.text = calibrate!!.toGlucoseValue().toGlucoseFormatter() + UnitManager.glucoseUnit(resources)
        } else {
            binding.llEventCalibrate.visibility = View.GONE
        }
        if (glucoseRecord != null) {
            binding.llEventRecord.visibility = View.VISIBLE
            binding.txtEventRecord.text = glucoseRecord!!.toGlucoseValue().toGlucoseFormatter() + UnitManager.glucoseUnit(resources)
        } else {
            binding.llEventRecord.visibility = View.GONE
        }

        // The pump row is hidden only when neither basal nor bolus exists at x.
        if (basal == null && bolusSum == null) {
            binding.llEventPump.visibility = View.GONE
        } else {
            binding.llEventPump.visibility = View.VISIBLE
            binding.txtEventPump.text = inslin
        }
        // Overrides the VISIBLE set above: the time label stays only if at least one readout row
        // is visible.
        binding.txtTime.visibility =
            if (binding.llEventPump.visibility == View.VISIBLE || binding.llEventCgms.visibility == View.VISIBLE
                || binding.llEventRecord.visibility == View.VISIBLE || binding.llEventCalibrate.visibility == View.VISIBLE
            ) View.VISIBLE else View.GONE
    }

    /**
     * Clears the charts and the readout, then loads the day starting at fromTime.
     * pumpSelectStartTime must already hold the UTC start of the same date.
     */
    fun selectDate(fromTime: Long) {
        mSelectTime = fromTime
        // Always clear old data first to show new date
        binding.chartPump.setPumpHistory(ArrayList())
        binding.chartPump.setPumpBolus(null)
        binding.chartCgms.setCgmHistorys(
            ArrayList<GlucoseEntity>(),
            ArrayList<PdaEventEntity>(),
            ArrayList<GlucoseEntity>()
        )
        binding.chartPump.setHighLight(null)
        binding.chartCgms.setHighLight(null)
        resetView()
        binding.chartPump?.paint()
        binding.chartCgms?.paint()

        // The local window ends one second before the next day. For example, fromTime 0 gives
        // lastTime 86399000. On a daylight-saving change day this fixed length differs from the
        // calendar day.
        val lastTime = fromTime + 86400000 - 1000
        pumpSelectEndTime = pumpSelectStartTime + 86400000 - 1000

        // Days whose UTC start is after the pump manager's loginDate, and today (checked on local
        // mSelectTime), are read locally. Earlier days are requested remotely.
        com.zenlator.pda.utils.LogUtils.data("HistoryHomeFragmentV2 - selectDate: 本地时间 fromTime=$fromTime, lastTime=$lastTime")
        com.zenlator.pda.utils.LogUtils.data("HistoryHomeFragmentV2 - selectDate: UTC时间 pumpSelectStartTime=$pumpSelectStartTime, pumpSelectEndTime=$pumpSelectEndTime")

        // Smart refresh logic
        if (pumpSelectStartTime > AppPumpManager.getInstance().loginDate || mSelectTime == maxTime) {
            // Fetch from local database
            GlobalScope.launch(Dispatchers.IO) {
                val curPump = AppPumpManager.getInstance().userID

                // pumpSelectStartTime (UTC) is used for the pump data query
                val pumpData = pumpRepository.getHomePumpData(pumpSelectStartTime, pumpSelectEndTime, curPump)
                // Glucose records are queried with local bounds, while pump data above uses UTC
                // bounds.
                val glucoseRecords = cgmRepository.getGlucoseRecords(fromTime, lastTime, curPump)

                withContext(Dispatchers.Main) {
                    // Drops the result if the view is gone or a different day was selected while
                    // the query ran.
                    if (_binding == null || fromTime != mSelectTime) return@withContext

                    setChartData(pumpData, glucoseRecords, fromTime)
                    binding.chartPump?.paint()
                    binding.chartCgms?.paint()
                }
            }
        } else {
            // Request remote history for dates up to the login date
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                // When offline, the day stays cleared and mRemoteSelectTime keeps its previous
                // value.
                MessageNotifyDialog.show(
                    activity as AppCompatActivity,
                    getString(R.string.network_unavailable)
                )
                return
            }
            WaitDialog.show(activity, getString(R.string.loading))
            com.zenlator.pda.utils.LogUtils.data("HistoryHomeFragmentV2 - 网络请求: startTime=$fromTime (本地), endTime=$lastTime (本地)")
            // Set before the request so the observer can match the response to this day.
            mRemoteSelectTime = fromTime
            pumpViewModel.getHistoryForUi(fromTime, lastTime)
        }
    }

    /**
     * Loads pump history, bolus and CGM lists into the charts without painting; callers paint
     * afterwards. cgmHistorys and calibrates are used only when isRemoteData is true.
     */
    fun setChartData(
        pumpData: PumpRepository.HomePumpData,
        glucoseRecords: List<PdaEventEntity>?,
        fromTime: Long,
        cgmHistorys: List<GlucoseEntity>? = null,
        calibrates: List<GlucoseEntity>? = null,
        isRemoteData: Boolean = false
    ) {
        val listAllHistory = pumpData.listAllHistory
        val listGlucoseRecord = glucoseRecords
        val listPumpBolus = pumpData.listPumpBolus

        // Sort data by time for chart rendering
        val sortedListAllHistory = listAllHistory?.sortedBy { it.time }?.toMutableList()
        
        // A non-empty listAllHistory means sortedListAllHistory is non-null, so the cast cannot
        // meet null.
        if (!listAllHistory.isNullOrEmpty()) {
            binding.chartPump.setPumpHistory(sortedListAllHistory as MutableList<PumpEntity>)
        } else {
            binding.chartPump.setPumpHistory(ArrayList())
        }

        // Bolus entries above 35 are left out
        val sortedBolus = listPumpBolus?.filter { it.bolusSum <= 35f }?.toMutableList()
        binding.chartPump.setPumpBolus(sortedBolus)

        // Set chart time and load CGM data
        binding.chartCgms.setTime(fromTime)

        // Remote data uses the lists passed in. The local path asks the CGM chart for glucose and
        // calibration history of Date(fromTime) and ignores those parameters.
        if (isRemoteData) {
            // Remote data is shown directly
            binding.chartCgms.setCgmHistorys(
                cgmHistorys?.toMutableList() ?: ArrayList(),
                listGlucoseRecord?.toMutableList() ?: ArrayList(),
                calibrates?.toMutableList() ?: ArrayList()
            )
        } else {
            // Local data: glucose and calibration history are queried by the chart
            binding.chartCgms.setCgmHistorys(
                binding.chartCgms.getGlucoseHistorys(Date(fromTime)),
                listGlucoseRecord?.toMutableList() ?: ArrayList(),
                binding.chartCgms.getCalibrateHistory(Date(fromTime))
            )
        }
    }

    /**
     * Clears both highlights and hides every readout row. It is called on each day change and on
     * taps outside the charts.
     */
    fun resetView() {
        binding.chartPump.setHighLight(null)
        binding.chartCgms.setHighLight(null)
        binding.llEventPump.visibility = View.GONE
        binding.llEventCgms.visibility = View.GONE
        binding.llEventCalibrate.visibility = View.GONE
        binding.llEventRecord.visibility = View.GONE
        // Only the text is cleared. Visibility is left to refreshEventView.
        binding.txtTime.text = null
    }

    override fun onSingleClick(v: View) {
        when (v.id) {
            R.id.ll_history_event, R.id.view_empty -> {
                resetView()
            }
            R.id.iv_last -> {
                resetView()
                // Both arrows pass the same key to ClickNotFast. resetView has already run even
                // when the tap is rejected.
                if (ClickNotFast.isNotFast("clickFast", System.currentTimeMillis(), 200)) {
                    // The previous day is the shown date's local midnight moved back one calendar day.
                    val time = shiftDays(formatYYYYMMDDToDate(
                        binding.txtSelectTime.text.toString(),
                        simpleDateFormat
                    ).time, -1)
                    // The text is written first and the UTC start is parsed back from it, so the
                    // text and pumpSelectStartTime always describe the same date.
                    binding.txtSelectTime.text = dateFormatYYYYMMDD(time, simpleDateFormat)
                    // pumpSelectStartTime is UTC time for pump commands
                    pumpSelectStartTime = convertToUTCDate(binding.txtSelectTime.text.toString(), simpleDateFormat).time
                    com.zenlator.pda.utils.LogUtils.data("HistoryHomeFragmentV2 - 上一页: pumpSelectStartTime=$pumpSelectStartTime (UTC), fromTime=$time (本地)")
                    selectDate(time)
                    // A previous day is always earlier than today, so the not-today icon is shown.
                    binding.ivNext.setImageResource(R.drawable.ic_rate_3)
                }
            }
            R.id.iv_next -> {
                resetView()
                if (ClickNotFast.isNotFast("clickFast", System.currentTimeMillis(), 200)) {
                    var time = formatYYYYMMDDToDate(
                        binding.txtSelectTime.text.toString(),
                        simpleDateFormat
                    ).time
                    // Already on today: only the icon is updated and no day is loaded.
                    if (time == maxTime) { // Today
                        binding.ivNext.setImageResource(R.drawable.ic_rate_5)
                    } else {
                        binding.ivNext.setImageResource(R.drawable.ic_rate_3)
                        // Moving forward by a calendar day rather than by 86400000 ms keeps the
                        // result at the local day start, so it can equal maxTime even across a
                        // daylight-saving change.
                        time = shiftDays(time, 1)

                        if (time == maxTime) {
                            binding.ivNext.setImageResource(R.drawable.ic_rate_5)
                        }
                        binding.txtSelectTime.text = dateFormatYYYYMMDD(time, simpleDateFormat)
                        // pumpSelectStartTime is UTC time for pump commands
                        pumpSelectStartTime = convertToUTCDate(binding.txtSelectTime.text.toString(), simpleDateFormat).time
                        com.zenlator.pda.utils.LogUtils.data("HistoryHomeFragmentV2 - 下一页: pumpSelectStartTime=$pumpSelectStartTime (UTC), fromTime=$time (本地)")
                        selectDate(time)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding. Any later access through binding throws, which is why the
        // async paths check _binding first.
        _binding = null
    }

    /**
     * Adds whole calendar days in the default time zone and keeps the wall-clock time. On a
     * daylight-saving change the step can therefore be 23 or 25 hours of milliseconds.
     */
    private fun shiftDays(time: Long, days: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar.add(Calendar.DAY_OF_MONTH, days)
        return calendar.timeInMillis
    }
}
