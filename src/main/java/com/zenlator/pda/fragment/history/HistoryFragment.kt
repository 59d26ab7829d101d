/*
 * Shows one day of insulin pump history as daily totals and a tabbed event list. A day chosen with
 * the calendar dialog or the previous/next arrows goes through selectDate, which clears the shared
 * state and bumps mQueryId. It then either asks PumpViewModel for network data, for days on or
 * before the login date that are not today, or runs queryLocalData on an IO coroutine. Both paths
 * end in processHistoryData, which merges pump records, basal changes from getBasalList, bolus
 * segments, manual events and calibrations into mListEventData and fills the sums. The tab clicks
 * then refill mListAllData, the list the adapter shows, from mListEventData.
 */
package com.zenlator.pda.fragment.history

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zenlator.pda.R
import com.zenlator.pda.adapter.HistoryEventAdapter
import com.zenlator.pda.databinding.FrgHistoryBinding
import com.zenlator.pda.entity.AidexXCalibrateHistory
import com.zenlator.pda.entity.AidexXCalibrateHistory_
import com.zenlator.pda.entity.CgmHistoryEntity
import com.zenlator.pda.entity.CgmHistoryEntity_
import com.zenlator.pda.entity.PdaEventEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.PumpEntity_
import com.zenlator.pda.entity.contants.AppEventType
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.contants.PumpEventType
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.EventManager
import com.zenlator.pda.manager.LanguageManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.phone.ui.viewmodel.PumpViewModel
import com.zenlator.pda.utils.*
import com.zenlator.pda.utils.ClickNotFast
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.NetworkUtil
import com.zenlator.pda.widget.CustomLinearLayoutManager
import com.zenlator.pda.widget.dialog.CalendarSelectDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.WaitDialog
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements View.OnClickListener so the three tab containers share one onClick.
 */
class HistoryFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FrgHistoryBinding? = null
    /**
     * Throws when _binding is null, so binding is only usable between onViewCreated and
     * onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Rebuilt over mListAllData after every load. Tab switches only notify it.
     */
    var mHistoryAdapter: HistoryEventAdapter? = null
    /**
     * Local midnight of today, set once in initView. It marks today in selectDate and is the upper
     * bound for the next arrow.
     */
    var mMaxSelectDate:Long = 0L
    var mTimeSelectDate:Long = 0L
    //泵历史查询使用的UTC时间范围
    var pumpSelectStartTime:Long = 0L
    /**
     * Set in selectDate to pumpSelectStartTime + 86 399 000 ms. The pump query's between()
     * includes both ends, so the window covers 24 hours to the last whole second.
     */
    var pumpSelectEndTime:Long = 0L
    /**
     * The list instance the adapter holds. It is cleared and refilled in place so
     * notifyDataSetChanged shows the change.
     */
    val mListAllData: MutableList<PumpEntity> = ArrayList()

    /**
     * Full merged, newest-first list for the selected day. Every tab filters from it.
     */
    val mListEventData: MutableList<PumpEntity> = ArrayList()
    /**
     * Sum of the closed bolus segments built in processHistoryData, in units.
     */
    var mSumBolusDay: Float = 0f
    /**
     * Basal insulin integrated over time. The insulin total shown is this plus mSumBolusDay.
     */
    var mSumInslinDay: Float = 0f
    /**
     * Sum of the parsed content of carbohydrate events for the day.
     */
    var mSumCH20: Float = 0f
    val mPumpHistoryBox: Box<PumpEntity> = ObjectBox.getInstance().getPumpHistoryBox()
    /**
     * Formatted average with its unit. It is empty after a reset and set by processHistoryData.
     */
    var mAveGlucose = ""
    /**
     * Incremented on each selectDate. A load compares the id it captured with this value and drops
     * its result if another day was selected since.
     */
    private var mQueryId = 0
    /**
     * Copied from mQueryId when a network request starts. It starts at -1, which mQueryId never
     * equals, so observer emissions before any request are ignored.
     */
    private var mNetworkQueryId = -1

    /**
     * 协程查询结果的数据类，用于在协程间传递数据
     */
    data class LocalHistoryData(
        val pumpHistory: List<PumpEntity>,
        val events: List<PdaEventEntity>,
        val cgmCalibrations: List<CgmHistoryEntity>,
        val aidexCalibrations: List<AidexXCalibrateHistory>
    )

    /**
     * Created on first use and scoped to this fragment through ViewModelProvider(this).
     */
    private val pumpViewModel: PumpViewModel by lazy {
        ViewModelProvider(this)[PumpViewModel::class.java]
    }
    /**
     * Runs on the main looper. On any message it reapplies the current sums and rebuilds the
     * adapter, the same UI steps the load paths perform.
     */
    var mMainHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Resets all tabs, then selects the basel tab, whose list is the unfiltered
            // mListAllData.
            initTab()
            binding.txtBasel.isSelected = true
            binding.viewBasel.visibility = View.VISIBLE

            binding.settingGlucoseAverage.setTextDesc(mAveGlucose)
            binding.settingCarbohydrateSum.setTextDesc(To1Num2(mSumCH20) + getString(R.string.unit_g))
            binding.settingInsulinSum?.setTextDesc(((mSumInslinDay + mSumBolusDay).To3Num()) + getString(R.string.unit_u))
            binding.settingBolusSum?.setTextDesc(((mSumBolusDay).To3Num() + getString(R.string.unit_u)))
            LogUtils.data("刷新数据")
            mHistoryAdapter = HistoryEventAdapter(mListAllData)
            binding.listEvent?.adapter = mHistoryAdapter
        }
    }
    /**
     * One date pattern is used both to display txtSelectTime and to parse it back in the arrow
     * handlers, so the text must stay in this format.
     */
    val simpleDateFormat: String = LanguageManager.languageUnitByIndex().datePatternYYYYMMDD
    override fun getLayoutResId(): Int {
        return R.layout.frg_history
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // _binding is assigned before super.onViewCreated runs, so any code reached from super can
        // already use binding.
        _binding = FrgHistoryBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }
    /**
     * Wires the tab clicks, the adapter, today's date, the calendar picker and the network
     * observer, and starts the first load.
     */
    override fun initView(view: View) {
        binding.llBasel.setOnClickListener(this)
        binding.llBolus.setOnClickListener(this)
        binding.llAuto.setOnClickListener(this)
        binding.listEvent.layoutManager = CustomLinearLayoutManager(context)
        mHistoryAdapter = HistoryEventAdapter(mListAllData)
        binding.listEvent?.adapter = mHistoryAdapter
        // Kept as a string so the calendar callback can compare a picked day with today by
        // formatted date.
        val todayStr = dateToYYYYDDMM(Date(), simpleDateFormat)
        binding.txtSelectTime.text = todayStr
        //本地时间转为Date
        val fromTime = formatYYYYMMDDToDate(todayStr, simpleDateFormat).time
        //本地时间转换为utc时间戳
        pumpSelectStartTime = convertToUTCDate(todayStr, simpleDateFormat).time
        // Parsing the date-only string gives local midnight, which fixes mMaxSelectDate to the
        // start of today.
        mMaxSelectDate = fromTime
        LogUtils.data("HistoryFragment - 初始化: pumpSelectStartTime=$pumpSelectStartTime (UTC), fromTime=$fromTime (本地)")
        // Today always takes the local path because isToday is true. The observer registered below
        // therefore misses no result from this first call.
        selectDate(fromTime)
        binding.txtSelectTime.setOnClickListener {
            val calendarSelectDialog = CalendarSelectDialog()
            // The callback gets the picked date. The next arrow shows ic_rate_5 when the pick is
            // today and ic_rate_3 otherwise.
            calendarSelectDialog.showSingle(context as AppCompatActivity) {
                LogUtils.data("Date :$it")
                val selectedDate = dateFormatYYYYMMDD(it.time, simpleDateFormat)
                if (selectedDate == todayStr){
                    binding.ivNext.setImageResource(R.drawable.ic_rate_5)
                }else{
                    binding.ivNext.setImageResource(R.drawable.ic_rate_3)
                }
                //使用已经选择的时间,转换为本地0点的时间戳，然后基于本地时间转换为utc时间戳
                pumpSelectStartTime = convertToUTCDate(selectedDate, simpleDateFormat).time
                // Parses the formatted day back to local midnight. The !! throws if the pattern
                // cannot parse its own output.
                val fromTime =selectedDate.dateAndTime3(simpleDateFormat)!!.time
                LogUtils.data("HistoryFragment - 日历选择: pumpSelectStartTime=$pumpSelectStartTime (UTC), fromTime=$fromTime (本地)")
                selectDate(fromTime)
                binding.txtSelectTime.text = dateFormatYYYYMMDD(it.time, simpleDateFormat)
            }
        }

        // Every emission closes the wait dialog. Data is applied only when it answers the latest
        // request, so a late reply for an earlier day is dropped.
        pumpViewModel.getHistoryData.observe(viewLifecycleOwner) { uiData ->
            WaitDialog.dismiss()
            if (uiData != null && mNetworkQueryId == mQueryId) {
                GlobalScope.launch(Dispatchers.Main) {
                    // Network days carry no calibration lists, so empty lists are passed and only
                    // pump records and events are merged.
                    processHistoryData(
                        uiData.pumpList,
                        uiData.eventList,
                        emptyList(),
                        emptyList()
                    )
                    initTab()
                    binding.txtBasel.isSelected = true
                    binding.viewBasel.visibility = View.VISIBLE

                    binding.settingGlucoseAverage.setTextDesc(mAveGlucose)
                    binding.settingCarbohydrateSum.setTextDesc(To1Num2(mSumCH20) + getString(R.string.unit_g))
                    binding.settingInsulinSum?.setTextDesc(((mSumInslinDay + mSumBolusDay).To3Num()) + getString(R.string.unit_u))
                    binding.settingBolusSum?.setTextDesc(((mSumBolusDay).To3Num() + getString(R.string.unit_u)))
                    LogUtils.data("刷新数据")
                    mHistoryAdapter = HistoryEventAdapter(mListAllData)
                    binding.listEvent?.adapter = mHistoryAdapter
                }
            }
        }
    }

    /**
     * fromTime为所选日期本地0点时间戳
     */
    fun selectDate(fromTime: Long) {
        binding.appbar.setExpanded(true)
        // Invalidates any load still running for the previous day before the state is cleared.
        mQueryId++
        //清空数据
        mListAllData.clear()
        mListEventData.clear()
        mSumInslinDay = 0f
        mSumBolusDay = 0f
        mSumCH20 = 0f
        mAveGlucose = ""
        // Notifying over the cleared mListAllData empties the shown list before the new data
        // arrives.
        mHistoryAdapter?.notifyDataSetChanged()
        binding.listEvent?.adapter = mHistoryAdapter

        //然后进行分别的逻辑预算
        val lastTime = fromTime + 86400000L - 1000
        pumpSelectEndTime =pumpSelectStartTime + 86400000L - 1000
        mTimeSelectDate = fromTime
        
        LogUtils.data("HistoryFragment - selectDate: 本地时间 fromTime=$fromTime, lastTime=$lastTime")
        LogUtils.data("HistoryFragment - selectDate: UTC时间 pumpSelectStartTime=$pumpSelectStartTime, pumpSelectEndTime=$pumpSelectEndTime")
        //刷新数据
        val loginDateResult = AppPumpManager.getInstance().loginDate
        val loginDate = loginDateResult
        // Both values are local midnights, so equality means the selected day is today.
        val isToday = fromTime == mMaxSelectDate
        //如果选择的utc时间戳不晚于登录时间且不是今天，则采用网络数据，否则采用本地数据库的数据
        if (pumpSelectStartTime <= loginDate && !isToday) {
            // When offline, the zeroed sums are shown and the method returns with an empty list
            // and no request.
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                MessageNotifyDialog.show(activity as AppCompatActivity, getString(R.string.network_unavailable))
                binding.settingGlucoseAverage.setTextDesc(mAveGlucose)
                binding.settingCarbohydrateSum.setTextDesc(To1Num2(mSumCH20) + getString(R.string.unit_g))
                binding.settingInsulinSum?.setTextDesc(((mSumInslinDay + mSumBolusDay).To3Num()) + getString(R.string.unit_u))
                binding.settingBolusSum?.setTextDesc(((mSumBolusDay).To3Num() + getString(R.string.unit_u)))
                return
            }
            // Dismissed in the getHistoryData observer when the reply arrives.
            WaitDialog.show(activity, getString(R.string.loading))
            LogUtils.data("HistoryFragment - 网络请求: startTime=$fromTime (本地), endTime=$lastTime (本地)")
            mNetworkQueryId = mQueryId
            // The network request uses the local-day window fromTime..lastTime. The local pump
            // query uses the UTC window in pumpSelectStartTime..pumpSelectEndTime.
            pumpViewModel.getHistoryForUi(fromTime, lastTime)
        } else {
            //本地数据库查询使用协程，避免阻塞主线程
            val queryId = mQueryId
            GlobalScope.launch(Dispatchers.IO) {
                // Reads pumpSelectStartTime and pumpSelectEndTime when it runs. If another day was
                // selected meanwhile, the id check below drops the result.
                val localData = queryLocalData(fromTime)
                //在主线程更新UI
                withContext(Dispatchers.Main) {
                    // The query can finish after the fragment is detached or its view is destroyed.
                    // Touching binding then would throw, because _binding is null after onDestroyView.
                    if (!isAdded || _binding == null || queryId != mQueryId) return@withContext
                    processHistoryData(
                        localData.pumpHistory,
                        localData.events,
                        localData.cgmCalibrations,
                        localData.aidexCalibrations
                    )
                    LogUtils.data("SumBasel $mSumInslinDay SumBolus $mSumBolusDay listAll ${mListAllData.size}")
                    //刷新数据
                    initTab()
                    binding.txtBasel.isSelected = true
                    binding.viewBasel.visibility = View.VISIBLE
                    binding.settingGlucoseAverage.setTextDesc(mAveGlucose)
                    binding.settingCarbohydrateSum.setTextDesc(To1Num2(mSumCH20) + getString(R.string.unit_g))
                    binding.settingInsulinSum?.setTextDesc(((mSumInslinDay + mSumBolusDay).To3Num()) + getString(R.string.unit_u))
                    binding.settingBolusSum?.setTextDesc(((mSumBolusDay).To3Num() + getString(R.string.unit_u)))
                    LogUtils.data("刷新数据")
                    mHistoryAdapter = HistoryEventAdapter(mListAllData)
                    binding.listEvent?.adapter = mHistoryAdapter
                }
            }
        }
    }
    
    /**
     * 在IO线程查询本地数据，避免阻塞主线程
     */
    private fun queryLocalData(fromTime: Long): LocalHistoryData {
        //一天后的毫秒数
        val lastTime = fromTime + 86400000 - 1000
        // Pump records for the current user ID, compared case-insensitively, whose utcTime falls
        // in the UTC window and whose event is one the history shows.
        val listHistoryAll = mPumpHistoryBox.query()
            .equal(
                PumpEntity_.userId,
                AppPumpManager.getInstance().userID,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .between(PumpEntity_.utcTime, pumpSelectStartTime, pumpSelectEndTime)
            .`in`(PumpEntity_.event, PumpEventType.HISTORY_NEED_SHOW_EVENTS)
            .build()
            .find()
        // App-recorded events for the same local day, using local timestamps.
        val events = EventManager.get().getHistoryFromTime(fromTime, lastTime)
        val cgmHistoryBox = ObjectBox.getInstance().getCgmHistoryEntityBox()
        // CGM history records whose eventType is 14 and whose deviceTime lies within the local
        // day. processHistoryData lists them as calibrations.
        val callist = cgmHistoryBox
            .query()
            .equal(CgmHistoryEntity_.eventType, 14L)
            .between(CgmHistoryEntity_.deviceTime, fromTime, lastTime).build().find()

        val cgmCaliBox = ObjectBox.getInstance().getAidexCalibrateHistoryBox()
        // AidexX calibration records selected by currentTime over the same local window.
        val callistAidexX = cgmCaliBox.query().between(AidexXCalibrateHistory_.currentTime, fromTime, lastTime).build().find()
        return LocalHistoryData(listHistoryAll, events, callist, callistAidexX)
    }
    
    /**
     * 处理历史数据，统计胰岛素、大剂量、碳水和平均血糖，并生成列表数据
     */
    private fun processHistoryData(
        listHistoryAll: List<PumpEntity>,
        events: List<PdaEventEntity>,
        cgmCalibrations: List<CgmHistoryEntity>,
        aidexCalibrations: List<AidexXCalibrateHistory>
    ) {
        // Resets the lists and the two insulin sums. mSumCH20 and mAveGlucose are recomputed
        // further down.
        mListEventData.clear()
        mListAllData.clear()
        mSumInslinDay = 0f
        mSumBolusDay = 0f

        LogUtils.data("历史=== ：$listHistoryAll")
        //排序，如果相同的时间，则将事件index大的排序在前面
        val mutableListHistoryAll = listHistoryAll.filter { PumpEventType.HISTORY_NEED_SHOW_EVENTS.contains(it.event) }.toMutableList()
        // Newest first by the value dateAndYMDSS gives for datetime. Ties put the higher
        // eventIndex first. The !! throws on a record without datetime.
        mutableListHistoryAll.sortWith(Comparator<PumpEntity> { o1, o2 ->
            var result: Int = o2.datetime!!.dateAndYMDSS().compareTo(o1.datetime!!.dateAndYMDSS())
            if (result == 0) {
                result = if (o2.eventIndex > o1.eventIndex) {
                    1
                } else if (o2.eventIndex == o1.eventIndex) {
                    0
                } else {
                    -1
                }
            }
            return@Comparator result
        })

        // Records with event NOTIFICATION_MORE_UNKOWN are kept out of the insulin and bolus sums.
        // They are still in mutableListHistoryAll until the removal pass below.
        var listHistory =mutableListHistoryAll.filter { it.event != PumpEventType.NOTIFICATION_MORE_UNKOWN }

        // Everything except rate changes and temporary basal begin/end. getBasalList supplies
        // those as deduplicated rate-change entries instead.
        val listnotBaselAndBolus = mutableListHistoryAll.filter{
            it.event != PumpEventType.NOTIFICATION_PUMP_DELIVER_RATE_CHANGED &&
            it.event != PumpEventType.NOTIFICATION_PUMP_TEMPBASEL_BEGIN &&
            it.event != PumpEventType.NOTIFICATION_PUMP_TEMPBASEL_END
        }

        mListEventData.addAll(listnotBaselAndBolus)
        //获取basel列表
        mListEventData.addAll(getBasalList(mutableListHistoryAll))


        //bolus, 显示大剂量
        var tempEntity: PumpEntity? = null
        // Oldest first, so each record's rate applies until the next record's time.
        val list = listHistory.reversed()
        val listPumpBolus = ArrayList<PumpEntity>()
        for ((i, pumpEntity) in list.withIndex()) {
            ///统计胰岛素
            if (i < list.size - 1) {
                val basal: Float = pumpEntity.basalUnitPerHour ?: 0f
                val x: Long = list[i + 1].time!!.time - pumpEntity.time!!.time
                val y: Float = (basal * x) / (1000 * 60 * 60)
                mSumInslinDay += y
            }

            // Consecutive records with a non-zero bolus rate form one segment held in tempEntity,
            // the first record of the run. Each step adds rate × elapsed hours since endtime.
            // tempEntity is the record object itself, so its bolusSum, endtime and event change on
            // that instance.
            if ((pumpEntity.bolusUnitPerHour ?: 0f) != 0f) {
                if (tempEntity == null) {
                    tempEntity = pumpEntity
                    tempEntity.endtime = pumpEntity.time
                } else {
                    // A different non-zero rate closes the current segment at this record's time
                    // and starts a new one here.
                    if ((tempEntity.bolusUnitPerHour ?: 0f) != (pumpEntity.bolusUnitPerHour
                            ?: 0f)
                    ) {
                        tempEntity.bolusSum = (
                            tempEntity.bolusSum + ((tempEntity.bolusUnitPerHour
                                ?: 0f) * (pumpEntity.time!!.time - tempEntity.endtime!!.time)) / (3600 * 1000)
                        )
                        // A closed segment becomes event EVENT_RECORD_BOLUS_EXTENDS when its
                        // rate is below PUMP_BOLUS_EXTENDS_MAX, and EVENT_RECORD_BOLUS otherwise.
                        tempEntity.event = (
                            if (((tempEntity.bolusUnitPerHour ?: 0f)
                                    ?: 0f) < Constants.PUMP_BOLUS_EXTENDS_MAX
                            ) PumpEventType.EVENT_RECORD_BOLUS_EXTENDS
                            else PumpEventType.EVENT_RECORD_BOLUS
                        )
                        // Example: 2 U/h at 10:00 followed by a 3 U/h record at 10:30 adds 2 × 0.5
                        // = 1 U to the first segment before it closes.
                        mSumBolusDay += tempEntity.bolusSum
                        listPumpBolus.add(tempEntity)
                        tempEntity = pumpEntity
                        tempEntity.endtime = pumpEntity.time
                    } else {
                        // Same rate: extends the segment up to this record and moves endtime
                        // forward.
                        val tempBolus: Float =
                            ((tempEntity.bolusUnitPerHour ?: 0f)
                                ?: 0f) * (pumpEntity.time!!.time - tempEntity.endtime!!.time) / (3600 * 1000)
                        tempEntity.bolusSum = tempEntity.bolusSum + tempBolus
                        tempEntity.endtime = pumpEntity.time
                        tempEntity.bolusUnitPerHour = pumpEntity.bolusUnitPerHour
                    }
                }
            } else {
                // A zero bolus rate closes the open segment at this record's time. With no open
                // segment it does nothing.
                tempEntity?.let {
                    it.bolusSum = (
                        it.bolusSum + ((it.bolusUnitPerHour ?: 0f)
                            ?: 0f) * (pumpEntity.time!!.time - it.endtime!!.time) / (3600 * 1000)
                    )
                    mSumBolusDay += it.bolusSum
                    it.event = (
                        if (((it.bolusUnitPerHour ?: 0f)
                                ?: 0f) < Constants.PUMP_BOLUS_EXTENDS_MAX
                        ) PumpEventType.EVENT_RECORD_BOLUS_EXTENDS else PumpEventType.EVENT_RECORD_BOLUS
                    )
                    listPumpBolus.add(it)
                    tempEntity = null
                }
            }
        }

        // A segment still open after the last record is closed at its endtime, with no time added.
        tempEntity?.let {
            mSumBolusDay += it.bolusSum
            it.event = (
                if ((it.bolusUnitPerHour ?: 0f) < Constants.PUMP_BOLUS_EXTENDS_MAX) PumpEventType.EVENT_RECORD_BOLUS_EXTENDS else PumpEventType.EVENT_RECORD_BOLUS
            )
            listPumpBolus.add(it)
        }

        //过大的大剂量不显示，大于35u
        mListEventData.addAll(listPumpBolus.filter { it.bolusSum <= 35 })


        // Only events with event 108 count toward the average. sumGlucose and glucoseCount
        // accumulate them.
        var sumGlucose = 0f
        var glucoseCount = 0

        mSumCH20 =0f
        //添加手动血糖测量和碳水
        for (item in events) {
            val pumpEntity = PumpEntity()
            pumpEntity.event = item.event
            pumpEntity.time = item.time
            pumpEntity.content = item.content
            pumpEntity.glucose = item.glucose
            pumpEntity.eventValue = item.rawValue1
            // For event 108, eventType takes rawValue1. The !! throws if the glucose is null.
            if(item.event == 108){
                sumGlucose += item.glucose!!.toGlucoseValue()
                glucoseCount++
                pumpEntity.eventType = item.rawValue1
            }else if (item.event == AppEventType.PDA_RECORD_CARBOHYDRATES){
                mSumCH20 += item.content!!.toSafeFloat()

            }

            mListEventData.add(pumpEntity)
        }

        // A zero sum gives "0" plus the unit. Readings of 5.0 and 7.0 give 12 / 2 = 6.0 formatted
        // plus the unit.
        mAveGlucose = if (sumGlucose == 0f) {
            "0" + UnitManager.glucoseUnit()
        } else {
            (sumGlucose / glucoseCount).toGlucoseFormatter() + UnitManager.glucoseUnit()
        }

        //添加CGM的血糖校准记录
        for (item in cgmCalibrations) {
            val pumpEntity = PumpEntity()
            // CGM calibrations show as event 14, with eventData as the glucose value.
            pumpEntity.event = 14
            pumpEntity.time = item.deviceTime
            pumpEntity.glucose = item.eventData
            mListEventData.add(pumpEntity)
        }
        //添加AidexX的校准数据
        for (item in aidexCalibrations) {
            val pumpEntity = PumpEntity()
            pumpEntity.event = 14
            pumpEntity.time = item.currentTime
            // The reference is divided by 18 and rounded by To1Num. For example, 126 gives 7.0.
            pumpEntity.glucose = To1Num(((item.referenceGlucose.toFloat())/18f)).toSafeFloat()
            mListEventData.add(pumpEntity)
        }
        // Final newest-first order by time, not datetime, with ties broken by higher eventIndex.
        // The tabs keep this order when they filter.
        mListEventData.sortWith { o1, o2 ->
            var result: Int = o2.time!!.time.compareTo(o1.time!!.time)
            if (result == 0) {
                result = if (o2.eventIndex > o1.eventIndex) {
                    1
                } else if (o2.eventIndex == o1.eventIndex) {
                    0
                } else {
                    -1
                }
            }
            result
        }

        // Matching items are collected and removed after the loop. Removing them while iterating
        // mListEventData would throw ConcurrentModificationException.
        val listBolusRemove = ArrayList<PumpEntity>()
        //移除快速大剂量记录，并把同一秒的大剂量标记为快速大剂量
        for (item in mListEventData) {
            if (item.event == PumpEventType.NOTIFICATION_MORE_UNKOWN) {
                listBolusRemove.add(item)
                for (history in mListEventData) {
                    if (history.event == PumpEventType.EVENT_RECORD_BOLUS) {
                        // Times are compared to the whole second. Each NOTIFICATION_MORE_UNKOWN
                        // record marks at most the first matching EVENT_RECORD_BOLUS entry in
                        // newest-first order.
                        if (item.time!!.time / 1000 == history.time!!.time / 1000) {
                            history.isFastBolus = true
                            break
                        }
                    }
                }
            }
        }

        LogUtils.data("list listBolusRemove " + listBolusRemove.size)
        mListEventData.removeAll(listBolusRemove)
        mListAllData.clear()
        // The adapter is not notified here. The callers attach a new adapter over mListAllData
        // right after.
        mListAllData.addAll(mListEventData)
    }

    /**
     * 通过List<PumpEntity> 来获取Basel Item
     */
    fun getBasalList(listHistoryAll: List<PumpEntity>): List<PumpEntity> {
        // An empty input returns an empty list.
        val listBasel = ArrayList<PumpEntity>()
        if (listHistoryAll.isEmpty()) {
            return listBasel
        }

        //basal
        val basels = listHistoryAll.reversed()
        var pumpEntity: PumpEntity?
        var lastBasal = -1F
        var hasTempBasel = false
        var index = 0
        // The walk is oldest first. A NOTIFICATION_PUMP_DELIVER_RATE_CHANGED entry is emitted only
        // when the rate differs from the previous record. lastBasal starts at -1, so the first
        // record always emits one.
        for (basalItem in basels) {
            // eventValue is 1 from a NOTIFICATION_PUMP_TEMPBASEL_BEGIN record until the next
            // EXIT_TEMPBASAL_EVENT, and 0 otherwise.
            if (basalItem.event == PumpEventType.NOTIFICATION_PUMP_TEMPBASEL_BEGIN) {
                hasTempBasel = true
            }
            //退出临时基础率
            if (PumpEventType.EXIT_TEMPBASAL_EVENT.contains(basalItem.event)) {
                hasTempBasel = false
            }
            //过滤重复基础率
            if ((basalItem.basalUnitPerHour ?: 0f)   == lastBasal ){
                // A repeated rate is still emitted when it is the final record at 23:59:59, so the
                // day ends with a rate entry.
                if (index == basels.size -1) {
                    if (basalItem.time!!.isTime235959()) {
                        lastBasal = basalItem.basalUnitPerHour ?: 0f
                        pumpEntity = PumpEntity()
                        pumpEntity.eventIndex = basalItem.eventIndex
                        pumpEntity.datetime = basalItem.datetime
                        pumpEntity.time = basalItem.time
                        pumpEntity.basalUnitPerHour = basalItem.basalUnitPerHour
                        pumpEntity.basal = basalItem.basal
                        pumpEntity.event = PumpEventType.NOTIFICATION_PUMP_DELIVER_RATE_CHANGED
                        pumpEntity.eventValue = if (hasTempBasel) 1 else 0
                        LogUtils.data("Basal Change : $basalItem")
                        listBasel.add(pumpEntity)
                    }
                }
                // Incremented here too because continue skips the increment at the end of the
                // loop.
                index++
                continue
            } else {
                lastBasal = basalItem.basalUnitPerHour ?: 0f
                // Emits a new entity rather than the record itself. Changing event to
                // NOTIFICATION_PUMP_DELIVER_RATE_CHANGED leaves the source record unchanged.
                pumpEntity = PumpEntity()
                pumpEntity.eventIndex = basalItem.eventIndex
                pumpEntity.datetime = basalItem.datetime
                pumpEntity.time = basalItem.time
                pumpEntity.basalUnitPerHour = basalItem.basalUnitPerHour
                pumpEntity.basal = basalItem.basal
                pumpEntity.event = PumpEventType.NOTIFICATION_PUMP_DELIVER_RATE_CHANGED
                pumpEntity.eventValue = if (hasTempBasel) 1 else 0
                LogUtils.data("Basal Change : $basalItem")
                listBasel.add(pumpEntity)
            }
            index++

        }
        // The result is oldest first. processHistoryData resorts the merged list.
        return listBasel
    }

    override fun initData() {
        // ClickNotFast drops taps that come too quickly.
        binding.ivLast.setOnClickListener{
            if (!ClickNotFast.isFastClick()) {
                // Parses the displayed day to local midnight and steps back 86 400 000 ms.
                var    current  =  formatYYYYMMDDToDate(binding.txtSelectTime.text.toString(), simpleDateFormat).time
                current -= 86400000L
                // The text is updated first because pumpSelectStartTime is derived from it.
                binding.txtSelectTime.text = dateFormatYYYYMMDD(current, simpleDateFormat)
                //使用已经选择的时间,转换为本地0点的时间戳，然后基于本地时间转换为utc时间戳
                pumpSelectStartTime =
                    convertToUTCDate(binding.txtSelectTime.text.toString(), simpleDateFormat).time
                LogUtils.data("HistoryFragment - 上一页: pumpSelectStartTime=$pumpSelectStartTime (UTC), fromTime=$current (本地)")
                selectDate(current)
                //在上一页的时候，因为不是第一页，所以肯定有下一页
                binding.ivNext.setImageResource(R.drawable.ic_rate_3)
            }
        }
        binding.ivNext.setOnClickListener {
            if (!ClickNotFast.isFastClick()) {
                var current = formatYYYYMMDDToDate(binding.txtSelectTime.text.toString(), simpleDateFormat).time
                // Already at today, only the icon is set and no load runs.
                if (current == mMaxSelectDate){
                    binding.ivNext.setImageResource(R.drawable.ic_rate_5)
                }else{
                    binding.ivNext.setImageResource(R.drawable.ic_rate_3)
                    current += 86400000L
                    // Reaching today after the step switches the icon to ic_rate_5.
                    if (current == mMaxSelectDate){
                        binding.ivNext.setImageResource(R.drawable.ic_rate_5)
                    }
                    binding.txtSelectTime.text = dateFormatYYYYMMDD(current, simpleDateFormat)
                    //使用已经选择的时间,转换为本地0点的时间戳，然后基于本地时间转换为utc时间戳
                    pumpSelectStartTime =
                        convertToUTCDate(binding.txtSelectTime.text.toString(), simpleDateFormat).time
                    LogUtils.data("HistoryFragment - 下一页: pumpSelectStartTime=$pumpSelectStartTime (UTC), fromTime=$current (本地)")

                    selectDate(current)
                }

            }

        }
    }


    override fun onClick(v: View) {
        // BaseFragment.onClick runs first, then the tab click is handled here.
        super.onClick(v)
        when (v.id) {
            // The basel tab shows the whole mListEventData.
            R.id.ll_basel -> {
                initTab()
                binding.txtBasel.isSelected = true
                binding.viewBasel.visibility = View.VISIBLE
                mListAllData.clear()
                mListAllData.addAll(mListEventData)
                // The attached adapter is always built over mListAllData, so refilling that list
                // and notifying is enough.
                val adapter = binding.listEvent.adapter
                adapter?.notifyDataSetChanged()
            }

            // Shows only entries whose event is in PumpEventType.ALERT_TYPE.
            R.id.ll_bolus -> {
                initTab()
                binding.txtBolus.isSelected = true
                binding.viewBolus.visibility = View.VISIBLE
                mListAllData.clear()
                val list = mListEventData.filter {
                    PumpEventType.ALERT_TYPE.contains(it.event)
                }
                mListAllData.addAll(list)
                val adapter = binding.listEvent.adapter
                adapter?.notifyDataSetChanged()
            }

            // Shows the complement: entries whose event is not in ALERT_TYPE.
            R.id.ll_auto -> {
                initTab()
                binding.txtAuto.isSelected = true
                binding.viewAuto.visibility = View.VISIBLE
                mListAllData.clear()
                val list = mListEventData.filter {
                    !PumpEventType.ALERT_TYPE.contains(it.event)
                }
                mListAllData.addAll(list)
                val adapter = binding.listEvent.adapter
                adapter?.notifyDataSetChanged()
            }

            else -> {}
        }
    }

    /**
     * Clears every tab's selection and underline. Each caller then selects one tab.
     */
    fun initTab() {
        binding.txtBasel.isSelected = false
        binding.txtBolus.isSelected = false
        binding.txtAuto.isSelected = false
        binding.viewBasel.visibility = View.INVISIBLE
        binding.viewBolus.visibility = View.INVISIBLE
        binding.viewAuto.visibility = View.INVISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super returns. The local-load coroutine checks _binding before touching
        // the view.
        _binding = null
    }

}
