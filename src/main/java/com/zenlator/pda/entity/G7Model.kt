/*
 * Manages one CGM transmitter over BLE. The controller callback wraps each raw reply in a
 * BleMessage and passes it to onMessageCgm, which acts on it by operation code and then posts it
 * to two LiveEventBus channels. Broadcasts go to handleAdvertisement, which updates glucose, state
 * and expiry, corrects the transmitter clock, and compares the broadcast event index with
 * nextEventIndex to decide whether to save the broadcast record or page missing records. Paged
 * replies come back through the two ContinueSync methods, which save each batch, advance the
 * indices and request the next page until sync catches up. Saved glucose records raise alerts and
 * feed a ten-record deque used for the trend.
 */
package com.zenlator.pda.entity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.controller.CgmController
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.blecomm.parser.CgmParser
import com.zenlator.pda.entity.contants.ModeEntity
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.EventManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.UtilHelper
import io.objectbox.query.QueryBuilder
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Date
import java.util.Deque
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Indices such as nextEventIndex, mNextFullEventIndex and targetEventIndex, and the glucose and
 * state fields, are inherited rather than declared here. They are kept in step with entity, which
 * CgmManager and mTransmitterBox persist.
 */
class G7Model(entity: TransmitterEntity) : CgmModel(entity) {

    /**
     * While true, operation 9 replies go to saveHistoriesSimple instead of the paging path. Every
     * history request made from handleAdvertisement clears it first.
     */
    private var hasCgmPairRequest = false

    //发射器绑定错误次数
    private var mCountBondError = 0

    /**
     * Starts at 1, so the device counts as the main device until a broadcast reports otherwise.
     * Only the main device resets the transmitter clock.
     */
    private var primary = 1

    private val mHistoryBox = ObjectBox.getInstance().cgmHistoryEntityBox

    /**
     * Holds the last ten history records in arrival order, oldest at the head. updateGlucoseTrend
     * reads it from the tail as newest.
     */
    private val cgmHistories: Deque<CgmHistoryEntity>

    init {
        this.controller = CgmController()
        this.initController()
        controller.name = "AiDEX"
        sensorStartTime = CgmManager.get().getCgmStartTime(entity)
        entity.sensorStartTime = sensorStartTime
        // The 10 is only the initial capacity. The ten-record cap is enforced by addHistoryEle.
        cgmHistories = ArrayDeque(10)
        val list = CgmManager.get().getRecentGlucose(entity.deviceSn)
        LogUtils.data("list:$list")
        if (list.isNotEmpty()) {
            // addHistory appends at the tail, so the reversed walk puts the first element of the
            // returned list at the tail. The trend calculation treats the tail as the newest
            // reading.
            for (it in list.reversed()) {
                addHistory(it)
            }
        }
        // Every controller reply, successful or not, goes through onMessageCgm.
        controller.setMessageCallback { operation, success, data ->
            onMessageCgm(
                BleMessage(
                    operation, success, data
                )
            )
        }
    }

    override fun getCgmMoreInfo() {
        // Sends the phone clock in Unix seconds. Operation 8 in onMessageCgm registers the
        // broadcast listener.
        cgmController.setDatetime(Date().time / 1000)
        cgmController.getDefaultParamData()
        cgmController.getDeviceInfo()

    }

    override fun unpair() {
        cgmController.unpair()
    }

    override fun calibration(glucose: Float) {
        // Sends the reference glucose with the current time in Unix seconds.
        cgmController.calibration(glucose, Date().time / 1000)
    }

    override fun isDataValid(): Boolean {
        // The window comes from the "cgmSignlMiss" setting, default 20 minutes. A reading counts
        // as valid only when it is that recent, the sensor is not expired, state is 0 and glucose
        // is positive.
        val timeMiss: Int = SaveUtils.getInt("cgmSignlMiss", 20)
        return mLastHistoryDevicetime != null && minutesAgo != null && !expired && minutesAgo!! in 0..timeMiss && state == 0 && glucose > 0
    }

    override fun has15minData(): Boolean {
        val timeMiss: Int = SaveUtils.getInt("cgmSignlMiss", 20)
        // Same recency and expiry test as isDataValid, but without the state and glucose checks.
        return mLastHistoryDevicetime != null && minutesAgo != null && !expired && minutesAgo!! in 0..timeMiss
    }

    override fun has5minData(): Boolean {
        // Uses a fixed 5-minute window instead of the configurable one.
        return mLastHistoryDevicetime != null && minutesAgo != null && !expired && minutesAgo!! in 0..5
    }

    /**
     * 传感器剩余有效时间（秒），有效期未知时返回null
     */
    override val sensorRemainingTime: Long?
        get() {
            //还没有获取到CGM参数时，先去获取
            if (entity.expirationTime == 0 && !isGetCgmParam) {
                // Returns null after sending the request. A later operation 4877 reply fills
                // entity.expirationTime and sets isGetCgmParam, so the next read can compute a
                // value.
                LogUtils.error("CGM没有有效期，去CGM获取")
                cgmController.getDefaultParamData()
                return null
            }

            // An expired flag from the broadcast wins over any computed remainder.
            if (expired) {
                return 0L
            } else if (sensorStartTime != null) {
                //当前时间取最新广播里的时间，没有广播时取本机时间
                val utc = if (mRecentAdEntity == null) {
                    Date().time / 1000
                } else {
                    mRecentAdEntity!!.datetime
                }
                // A start time after the reference clock would make the remainder exceed the full
                // lifetime, so null is returned instead.
                if (sensorStartTime!!.time / 1000 > utc) {
                    LogUtils.data("发射器开始时间大于当前时间")
                    return null
                }

                // The lifetime is stored in days. Example: start 1,000,000 s, lifetime 15 days
                // (1,296,000 s), broadcast time 2,200,000 s gives 96,000 s, about 26.7 hours. The
                // result can be negative once the lifetime has passed but no expiry broadcast has
                // been seen.
                val sensorRemainingTime = sensorStartTime!!.time / 1000 +
                        entity.expirationTime * 86400 - utc
                LogUtils.debugNative("剩余有效期 ：$sensorRemainingTime , sensorStartTime :$sensorStartTime,expirationTime:${entity.expirationTime}")
                return sensorRemainingTime
            }
            return null
        }

    override fun onMessageCgm(message: BleMessage) {
        LogUtils.debug("CGM收到消息 operation :  ${message.operation} , succ :  ${message.isSuccess}}")
        when (message.operation) {
            // Broadcasts are handled only when the controller marks them successful.
            1 -> {
                if (message.isSuccess) {
                    handleAdvertisement(message.data)
                }
            }
            6 -> {
                if (!message.isSuccess) {
                    // The counter grows by one per failed bond. The third failure in a row (count
                    // 3) clears the stored transmitter, and any success resets the count.
                    mCountBondError++
                    LogUtils.BLE_ERROR("CGMS BOND false，清除发射器信息")
                    if (mCountBondError > 2) {
                        CgmManager.get().clearTransmitter()
                    }
                } else {
                    mCountBondError = 0
                }
            }
            8 -> {
                LogUtils.BLE_ERROR("CGMS设置设备时间成功，注册CGMS广播监听")
                // Registers for broadcasts without checking isSuccess.
                controller.register()
            }
            9 -> {
                LogUtils.BLE_ERROR("CGMS 获取历史记录成功")
                // Choosing between these two paths depends on hasCgmPairRequest.
                if (hasCgmPairRequest) {
                    saveHistoriesSimple((message.data))
                } else {
                    saveHistoriesAndContinueSync((message.data))
                }
            }
            10 -> {
                saveFullHistoriesAndContinueSync(message.data)
            }
            11 -> {
                LogUtils.BLE_ERROR("CGMS 设置新旧传感器成功")
                // Allows checkSensorExpired to raise its remaining-time alert again.
                isRemainTimeTip = false
            }
            4096 -> {
                val entity = CgmParser.getDeviceInfo(message.data) as CgmDeviceEntity
                // The version string is passed through UtilHelper.reverse1 before it is stored and
                // persisted.
                this.entity.deviceVersion = UtilHelper.reverse1(entity.edition)
                CgmManager.get().updateTransmitter(this)
                LogUtils.BLE_ERROR("CGMS软件的版本：${UtilHelper.reverse1(entity.edition)}")
            }
            4877 -> {
                val entity = CgmParser.getDeviceConfig(message.data) as CgmConfEntity
                // Storing the lifetime in days lets sensorRemainingTime compute a value from now
                // on.
                this.entity.expirationTime = entity.expirationTime.toInt()
                isGetCgmParam = true
                LogUtils.data("获取配置信息 有效期${this.entity.expirationTime}")
                CgmManager.get().updateTransmitter(this)
            }
            else -> {}
        }
        // Posted after the switch, so listeners receive every message, including failures and
        // unhandled operations, and only after local state has been updated.
        LiveEventBus.get<BleMessage>("MESSAGE_CGMS").post(message)
        LiveEventBus.get<BleMessage>("MessageAll").post(message)
    }


    override fun handleAdvertisement(data: ByteArray) {
        //未开启 CGM 状态接收时不处理
        if (!PumpManager.get().enableReciverAD) {
            return
        }

        // The receipt time in Unix seconds is the reference for the clock-drift checks and the
        // alert throttles below.
        mLastTimeAdvertise = System.currentTimeMillis() / 1000
        mRecentAdEntity = CgmParser.getBroadcast(data) as BroadcastEntity
        mRecentAdEntity?.receivedTime = mLastTimeAdvertise
        val history = mRecentAdEntity!!.cgmHistory

        // This branch only chooses between two logging levels.
        if (targetEventIndex != history!!.eventIndex) {
            LogUtils.debug("sensorInsetErrorSuper: $sensorInsetErrorSuper state ${mRecentAdEntity!!.state} glucose : ${mRecentAdEntity!!.glucose} ,primary : ${mRecentAdEntity!!.primary} [CGM收到广播] ${history.eventIndex} ,history ==> $history")
        } else {
            LogUtils.debugNative("state ${mRecentAdEntity!!.state} ,primary : ${mRecentAdEntity!!.primary} [CGM收到广播] ${history.eventIndex} ,history ==> $history")
        }

        //主从机判断
        primary = mRecentAdEntity!!.primary

        // The expired flag is taken from each broadcast, so a later broadcast with another event
        // type clears it.
        expired = history.eventType == 6
        targetSensorIndex = history.sensorIndex
        LogUtils.data("targetSensorIndex :$targetSensorIndex")
        LogUtils.data(" entity.sensorIndex :${entity.sensorIndex}")
        targetEventIndex = history.eventIndex
        //广播数据存在
        if (targetSensorIndex != 0) {
            //判断为主机
            if (isMainDevice) {
                canShowNewSensor = true

                //广播里的时间和接收时间相差超过1分钟，就重新授时
                if (abs(mRecentAdEntity!!.datetime - mLastTimeAdvertise) > 60 && (!(history.eventType == 4 && history.eventData != null && history.eventData == -1f)) && !expired && history.eventIndex != 0) {
                    LogUtils.data("CGM时间和发射器相差60s,重新授时 : ${mRecentAdEntity!!.datetime}")
                    cgmController.setDatetime(mLastTimeAdvertise)
                    return
                }
            } else {
                //广播里的时间和接收时间相差超过1分钟，弹框提示30分钟一次
                if (abs(mRecentAdEntity!!.datetime - mLastTimeAdvertise) > 60 && !(history.eventType == 4 && history.eventData != null && history.eventData == -1f)) {
                    LogUtils.data("从设备CGM时间和发射器相差60s,弹框提示30分钟一次")

                    if (mLastTimeAdvertise - mLastTimeDateErrorAlert > 1800) {
                        cgmAlert(Date(), 5)
                        mLastTimeDateErrorAlert = mLastTimeAdvertise
                    }
                }
            }

            mLastHistoryDevicetime = history.deviceTime

            // State 3 is folded into 0, so it yields a glucose reading and passes the state test
            // in isDataValid.
            if (mRecentAdEntity!!.state == 3) {
                mRecentAdEntity!!.state = 0
            }
            // A non-zero state zeroes glucose. With state 0 but a non-positive broadcast value,
            // the previous glucose is kept.
            if (mRecentAdEntity!!.state != 0) {
                glucose = 0f
            } else if (mRecentAdEntity!!.glucose > 0) {
                glucose = mRecentAdEntity!!.glucose
            }

            //新传感器：预热或学习阶段
            if (history.eventType == 4) {
                if (history.eventData!! > 0) {
                    mRecentAdEntity!!.state = 6  //前端显示 为预热
                } else {
                    mRecentAdEntity!!.state = 5//前端显示 为 学习
                }
            } else if (sensorInsetErrorSuper) {
                mRecentAdEntity!!.state = 4
            }

            state = mRecentAdEntity!!.state
            glucoseLevel = glucoseLevel(glucose)
            val isWarmUp = history.eventType == 4 && history.eventData!! > 0
            isWarmUpCgm = isWarmUp
            //发送最新广播
            LiveEventBus.get<BroadcastEntity>("cmgsAd").post(mRecentAdEntity)

            //记录最后一条数据的索引
            if (history.eventIndex != mLastIndexGlucose) {
                mLastIndexGlucose = history.eventIndex
            }
            //广播返回传感器过期
            if (history.eventType == 6) {
                // Alert code 3 repeats at most every 900 s while broadcasts keep reporting expiry.
                if (mLastTimeAdvertise - mLastTimeExpiredAlert > 900) {
                    mLastTimeExpiredAlert = mLastTimeAdvertise
                    cgmAlert(Date(), 3)
                }
            }

            // The next record wanted is always derived from the last persisted index. Example:
            // stored eventIndex 50 gives nextEventIndex 51.
            nextEventIndex = entity.eventIndex + 1

            //判断是否是新传感器
            if (targetSensorIndex != entity.sensorIndex || targetEventIndex + 1 < nextEventIndex) {
                nextEventIndex = 1
                mNextFullEventIndex = 1
                sensorInsetErrorSuper = false
                entity.sensorIndex = targetSensorIndex
                entity.sensorInsetErrorSuper = false
                CgmManager.get().updateTransmitter(this)
            }

            // A new-sensor record stops handling here, after the state and indices above are
            // updated but before any save or fetch.
            if (isNewSensor(history)) {
                LogUtils.data("新传感器或者预热阶段")
                return
            }

            LogUtils.data("CGM targetSensorIndex $targetSensorIndex targetIndex $targetEventIndex nextEventIndex $nextEventIndex,mNextFullEventIndex $mNextFullEventIndex")

            //广播数据序号与下一条序号一致时直接保存，否则获取从nextEventIndex开始的历史数据
            if (targetEventIndex == nextEventIndex) {
                // An eventType 30 record at the expected index is not saved. The record is fetched
                // from the transmitter instead.
                if (history.eventType == 30) {
                    LogUtils.error("CGM获取数据 HOLDER  targetIndex $targetEventIndex nextEventIndex $nextEventIndex")
                    hasCgmPairRequest = false
                    cgmController.getHistories(nextEventIndex)
                    return
                }
                LogUtils.data("CGM保存广播里的数据")
                hasCgmPairRequest = false

                // A warm-up record at the expected index is fetched through getHistories instead
                // of being saved from the broadcast.
                if (history.eventType != 4) {
                    saveHistories(listOf(history), true)
                } else {
                    cgmController.getHistories(nextEventIndex)
                }
            } else if (targetEventIndex > nextEventIndex) {
                LogUtils.error("CGM获取数据 nextEventIndex $nextEventIndex ,targetEventIndex $targetEventIndex")
                hasCgmPairRequest = false
                cgmController.getHistories(nextEventIndex)
                return
            }

            //获取原始数据
            if (targetEventIndex >= mNextFullEventIndex + NUM_NEED_GET_FULLHISTORY || (targetEventIndex >= mNextFullEventIndex && expired)) {
                LogUtils.error("CGM获取原始数据 $mNextFullEventIndex")
                cgmController.getFullHistories(mNextFullEventIndex)
            }
        }
    }

    override fun getCgmTrend(timeOffset: Int, roc: Double?): GlucoseTrend? {
        // A null slope means there was no usable trend, and no trend is shown.
        if (roc == null) return null
        return when {
            roc > SUPER_FAST_UP -> GlucoseTrend.SUPER_FAST_UP
            roc > FAST_UP && roc <= SUPER_FAST_UP -> GlucoseTrend.FAST_UP
            // Lower bounds are exclusive on the rising side and inclusive on the falling side.
            // Exactly 0.06 is STEADY, exactly -0.11 is DOWN and exactly -0.17 is FAST_DOWN.
            roc > SLOW_UP && roc <= FAST_UP -> GlucoseTrend.UP
            roc in SLOW_DOWN..SLOW_UP -> GlucoseTrend.STEADY
            roc in FAST_DOWN..SLOW_DOWN -> GlucoseTrend.DOWN
            roc in SUPER_FAST_DOWN..FAST_DOWN -> GlucoseTrend.FAST_DOWN
            roc < SUPER_FAST_DOWN -> GlucoseTrend.SUPER_FAST_DOWN
            else -> GlucoseTrend.STEADY
        }
    }

    private fun saveFullHistoriesAndContinueSync(data: ByteArray) {
        val cgmHistories = CgmParser.getFullHistories<CgmHistoryEntity>(data)
        if (cgmHistories.isEmpty()) return
        for (history in cgmHistories) {
            // Parsed records carry no sensor index, so the one from the latest broadcast is
            // stamped on them.
            history.sensorIndex = targetSensorIndex
        }

        val eventIndex = cgmHistories[0].eventIndex
        // A batch that does not start at the raw cursor is dropped and not re-requested here. The
        // next broadcast decides again.
        if (eventIndex == mNextFullEventIndex) {
            saveFullHistories(cgmHistories)

            // saveFullHistories has already advanced mNextFullEventIndex synchronously, so this
            // requests the page after the batch just saved.
            if (targetEventIndex > mNextFullEventIndex) {
                LogUtils.data("CGM获取原始数据第$mNextFullEventIndex 条")
                cgmController.getFullHistories(mNextFullEventIndex)
            }
        }
    }

    fun saveFullHistories(cgmHistories: List<CgmHistoryEntity>) {
        // Kept so the cursor can be rolled back if the transaction fails.
        val initlast = entity.fullEventIndex
        // The cursor moves before the asynchronous transaction runs, so a continuation request
        // sent right after this call already uses the new value.
        entity.fullEventIndex = cgmHistories.last().eventIndex
        //下个全历史数据序号为存储的index + 1
        mNextFullEventIndex = entity.fullEventIndex + 1
        ObjectBox.get().runInTxAsync({
            for (history in cgmHistories) {
                // Looks for the row of the same transmitter (serial matched case-insensitively),
                // sensor, event index and device time. If one is found, it is overwritten rather
                // than duplicated.
                val oldHistory = mHistoryBox.query()
                    .equal(CgmHistoryEntity_.deviceSn, entity.deviceSn, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .equal(CgmHistoryEntity_.sensorIndex, targetSensorIndex.toLong())
                    .equal(CgmHistoryEntity_.eventIndex, history.eventIndex.toLong())
                    .equal(CgmHistoryEntity_.deviceTime, history.deviceTime)
                    .orderDesc(CgmHistoryEntity_.idx)
                    .build().findFirst()

                history.deviceId = entity.id
                //全历史数据
                history.dataStatus = 1
                if (oldHistory != null) {
                    // Copying the existing ids makes put update that row in place. recordIndex and
                    // localAlert from the earlier save are kept.
                    history.recordIndex = oldHistory.recordIndex
                    history.id = oldHistory.id
                    history.idx = oldHistory.idx
                    history.deviceSn = oldHistory.deviceSn
                    history.localAlert = oldHistory.localAlert
                }
                // Every put resets hasUpload to 0, including updates of existing rows.
                history.hasUpload = 0
                LogUtils.debug("save fullHistory :$history")
                mHistoryBox.put(history)
            }
        }, { _, error ->
            if (error == null) {
                // The advanced raw cursor is persisted only after the records commit.
                mTransmitterBox.put(entity)
            } else {
                mNextFullEventIndex = initlast + 1
                entity.fullEventIndex = initlast
            }
        })

    }


    private fun saveHistories(cgmHistories: List<CgmHistoryEntity>, fromAd: Boolean = false) {
        if (cgmHistories.isEmpty()) return
        // Records enter the trend deque before they are persisted, and they stay there even if the
        // transaction fails.
        for (idx in cgmHistories) {
            addHistoryEle(idx)
        }

        val now = Date().time / 1000

        LogUtils.data("CGM Save History Size${cgmHistories.size}")

        entity.sensorIndex = targetSensorIndex
        val initEventIndex = entity.eventIndex
        // The cursor advances before the asynchronous save, so saveHistoriesAndContinueSync can
        // request the next page straight away. The error callback restores it.
        entity.eventIndex = cgmHistories.last().eventIndex
        // 关键参数
        nextEventIndex = entity.eventIndex + 1

        // The mode is read once for the whole batch. Its alertCgmTipTime is shared by the high and
        // low alerts, so one alert delays the other.
        val mode: ModeEntity = ObjectBox.getInstance().mode
        val enable: Boolean = SaveUtils.getBoolean("enableCgmAlertPersistentHighBg", true)
        LogUtils.data("持续高血糖提醒开关:${enable}")
        ObjectBox.get().runInTxAsync({
            //提醒
            for (history in cgmHistories) {
                // 只对最近30分钟内的血糖数据（eventType 7 和 8）进行低血糖自动暂停输注检测
                if (abs(now - history.deviceTime.time / 1000) <= 30 * 60L && (history.eventType == 7 || history.eventType == 8)) {
                    LogUtils.data("最新30分钟内数据，进行低血糖自动暂停输注检测")
                    lowGlucoseResumeCheck(history.eventData!!, true)
                }
                when (history.eventType) {
                    //传感器错误
                    5 -> {
                        // A sensor-error record raises alert code 7 only when its device time is
                        // within 1800 s of now.
                        if ((abs(now - history.deviceTime.time / 1000) < 1800)) {
                            cgmAlert(history.deviceTime, 7)
                        }
                    }
                    //血糖数据
                    7, 8 -> {
                        // No glucose alerts are raised unless cgmsState is 0.
                        if (cgmsState == 0) {
                            if (history.eventData!! <= 13.9 && enable && abs(now - history.deviceTime.time / 1000) < 1800) {
                                entity.mTimeAlertAlwaysHighGlucose = 0
                            }
                            // The persistent-high timer is handled only inside this branch, so the
                            // reset at 13.9 or below on the line above also takes effect when
                            // DEFAULT_HYPER is higher.
                            if (history.eventData!! > mode.DEFAULT_HYPER) {
                                //持续高于13.9时每3小时重复提醒，不高于13.9时重新计时
                                if (enable && abs(now - history.deviceTime.time / 1000) < 1800) {
                                    if (history.eventData!! > 13.9) {
                                        // The first recent reading above 13.9 starts the timer.
                                        // After 10,800 s (3 h) more above 13.9, alert code 13 is
                                        // raised and the timer restarts. Example: above 13.9 at
                                        // 10:00 starts the timer, and another at 13:00 alerts.
                                        if (entity.mTimeAlertAlwaysHighGlucose == 0L) {
                                            entity.mTimeAlertAlwaysHighGlucose = history.deviceTime.time / 1000
                                        } else if (history.deviceTime.time / 1000 - entity.mTimeAlertAlwaysHighGlucose >= 10800) {
                                            cgmAlert(
                                                history.deviceTime, 13
                                            )
                                            entity.mTimeAlertAlwaysHighGlucose = history.deviceTime.time / 1000
                                        }
                                    } else {
                                        entity.mTimeAlertAlwaysHighGlucose = 0
                                    }
                                }
                                //CGM高血糖提醒间隔
                                val highGlucoInterval: Int = SaveUtils.getInt("cgmHighInterval", 60)

                                if (abs(now - history.deviceTime.time / 1000) <= 1800) {
                                    LogUtils.error("高血糖 ${mode.alertCgmTipTime}")
                                    // Spacing is measured between device times, not wall-clock
                                    // times. With the default 60, a reading 3,599 s after the last
                                    // alert is skipped and one at 3,600 s alerts. Warm-up
                                    // suppresses it.
                                    if (abs((history.deviceTime.time / 1000 - mode.alertCgmTipTime)) >= highGlucoInterval * 60 && !isWarmUpCgm && SaveUtils.getBoolean(
                                            "enableCgmAlertHigh", true
                                        )
                                    ) {
                                        cgmAlert(history.deviceTime, 1)

                                        mode.alertCgmTipTime = history.deviceTime.time / 1000
                                        history.localAlert = 1
                                        // Writing the mode back persists alertCgmTipTime.
                                        // localAlert is stored with the record put below.
                                        ObjectBox.getInstance().upDateMode(mode)
                                    }
                                }
                            } else if (history.eventData!! < mode.DEFAULT_HYPO) {
                                //CGM低血糖提醒间隔
                                val lowGlucoseInterval: Int = SaveUtils.getInt("cgmLowInterval", 15)

                                // Reads the "cgmLowInterval" setting, default 15 minutes. That
                                // same value is both the recency window and the minimum spacing
                                // between low alerts.
                                if (abs(now - history.deviceTime.time / 1000) <= lowGlucoseInterval * 60) {
                                    LogUtils.error("低血糖 ${mode.alertCgmTipTime}")
                                    if (abs(history.deviceTime.time / 1000 - mode.alertCgmTipTime) >= lowGlucoseInterval*60 && !isWarmUpCgm) {


                                        if (SaveUtils.getBoolean("enableCgmAlertLow", true)) {
                                            // If lowGlucosePauseCheck returns true, an event is
                                            // saved instead of raising alert code 2. Either way
                                            // the alert time is updated.
                                            if (lowGlucosePauseCheck(history.eventData!!)) {
                                                EventManager.get().saveEvent(2, history.deviceTime)
                                            } else {
                                                cgmAlert(history.deviceTime, 2)
                                            }
                                            mode.alertCgmTipTime = history.deviceTime.time / 1000
                                            history.localAlert = 2
                                            ObjectBox.getInstance().upDateMode(mode)
                                        } else {
                                            // With low alerts disabled, the pause check still
                                            // runs, but no alert time is recorded.
                                            lowGlucosePauseCheck(history.eventData!!)
                                        }

                                    }
                                }
                            }
                        }
                    }

                }

                // Matches sensor, event index, device time and a null authorizationId, without
                // filtering on serial. A record is inserted only when no such row exists, so a
                // repeat batch does not duplicate rows.
                val oldHistory = mHistoryBox.query()
                    .equal(CgmHistoryEntity_.sensorIndex, history.sensorIndex.toLong())
                    .equal(CgmHistoryEntity_.eventIndex, history.eventIndex.toLong())
                    .equal(CgmHistoryEntity_.deviceTime, history.deviceTime)
                    .isNull(CgmHistoryEntity_.authorizationId)
                    .orderDesc(CgmHistoryEntity_.idx).build().findFirst()
                if (oldHistory == null) {
                    history.deviceSn = entity.deviceSn
                    mHistoryBox.put(history)
                }
            }

        }, { _, error ->
            if (error == null) {
                LogUtils.data("CGM 数据保存成功")
                CgmManager.get().updateTransmitter(this)

                // The start time is recomputed after each committed batch, because it is derived
                // from stored history.
                sensorStartTime = CgmManager.get().getCgmStartTime(entity)
                entity.sensorStartTime = sensorStartTime
                // A broadcast save refreshes the trend only when its record is eventType 7. Paged
                // saves always refresh it.
                if (!fromAd || cgmHistories.first().eventType == 7) {
                    updateGlucoseTrend()
                }
                checkSensorError()


                checkSensorExpired()
            } else {
                // Restores the cursor, so the same records are requested again on the next
                // broadcast.
                entity.eventIndex = initEventIndex
                nextEventIndex = initEventIndex + 1
            }
        })

    }

    /**
     * 判断是否为新传感器和预热阶段
     */
    fun isNewSensor(historyEntity: CgmHistoryEntity): Boolean {
        var isStartNew = false
        //新传感器   或者预热阶段
        if (historyEntity.eventType == 4 && historyEntity.eventData!! == -1f) {
            isStartNew = true
        }
        return isStartNew
    }


    override fun isRun6Hour(): Boolean {
        if (expired || sensorStartTime == null) {
            return false
        }
        // The threshold is 6 × 3600 × 1000 = 21,600,000 ms.
        if (Date().time - sensorStartTime!!.time > 6 * 3600 * 1000L) {
            LogUtils.data("运行已经超过六小时")
            return true
        }
        return false
    }


    override fun newSensor(hasNew: Boolean) {
        // Sends the flag with the current time in Unix seconds. The operation 11 reply re-arms the
        // remaining-time alert.
        cgmController.newSensor(hasNew, (Date().time) / 1000)
    }

    /**
     * 根据最近的血糖数据计算血糖趋势
     */
    private fun updateGlucoseTrend(isNeedToast: Boolean = true) {
        val size = 5
        // Slot i holds the reading about i × 5 minutes older than the newest one. Slots with no
        // reading stay 0.
        val glucoseArray = FloatArray(size) //用于计算的血糖数据，间隔5分钟，从最新开始
        var isEventCalibration = false
        var dateTime: Date? = null
        for (history in cgmHistories.reversed()) {
            // Only glucose records (7, 8) and calibration records (14) are considered, newest
            // first.
            if (history.eventType != 14 && history.eventType != 7 && history.eventType != 8) continue
            if (dateTime == null) {
                dateTime = history.deviceTime
            }
            LogUtils.data("趋势时间： $dateTime ,eventIndex : ${history.eventIndex}")
            //与最新一条数据相差的5分钟间隔数
            val i = ((dateTime!!.time - history.deviceTime.time).toDouble() / 1000 / 300.0f).roundToInt()
            val glu = history.eventData ?: 0f
            if (i < 0) continue
            if (i >= size) break
            //遇到校准数据不计算趋势
            if (history.eventType == 14) {
                isEventCalibration = true
                break
            }
            glucoseArray[i] = glu
        }
        if (dateTime == null) return

        //**************************计算趋势******************************
        LogUtils.data("glucose list : ${Arrays.toString(glucoseArray)}")
        // An empty slot is 0, below 2, so any gap in the 25 minutes leaves the slope null and the
        // trend null.
        val isFailedReadingData = glucoseArray.any { it < 2 || it > 25 }
        var glucoseRotateSlope: Double? = null
        if (!isEventCalibration && !isFailedReadingData) {
            // diff1 averages the second differences, so it measures how jagged the last five
            // readings are. swith is positive only when diff1 < 1, so a jagged series gives no
            // slope.
            val diff1 =
                (Math.abs(glucoseArray[0] + glucoseArray[2] - glucoseArray[1] * 2) + Math.abs(glucoseArray[1] + glucoseArray[3] - glucoseArray[2] * 2) + Math.abs(
                    glucoseArray[2] + glucoseArray[4] - 2 * glucoseArray[3]
                )) / 5
            val swith = (1 - Math.exp((diff1 - 1).toDouble()).toFloat()) * 1.5
            if (swith > 0) {
                // Weighted change per minute over 5, 10 and 15 minutes. Example: readings 10, 9.5,
                // 9, 8.5, 8 give diff1 0, swith about 0.948 and slope about 0.29/2.90 = 0.10,
                // which getCgmTrend maps to UP.
                glucoseRotateSlope = (((glucoseArray[0] - glucoseArray[1]) * swith) / 5.0f +
                        ((glucoseArray[0] - glucoseArray[2]) * swith) / 10.0f +
                        ((glucoseArray[0] - glucoseArray[3]) * 1.0f) / 15.0f) / (1 + 2 * swith)
                //过滤大幅度干扰最后稳定
                if ((glucoseRotateSlope > 0.06 && ((glucoseArray[0] - glucoseArray[1]) / 5.toFloat()) <= 0.0f) || (glucoseRotateSlope < -0.06 && ((glucoseArray[0] - glucoseArray[1]) / 5.toFloat()) >= 0.0f)) {
                    glucoseRotateSlope = null
                }
            }
        }
        LogUtils.data("roc : $glucoseRotateSlope")
        glucoseTrend = getCgmTrend(0, glucoseRotateSlope)
        // 数据时间距离现在的差距在30分钟之内才告警，否则只记录数据不告警
        if (isNeedToast && abs(Date().time - dateTime.time) <= 30 * 60 * 1000) {
            when (glucoseTrend) {
                GlucoseTrend.SUPER_FAST_UP -> {
                    if (SaveUtils.getBoolean("enableCgmAlertRise", true)) cgmAlert(
                        dateTime, 8
                    )
                }
                GlucoseTrend.SUPER_FAST_DOWN -> {
                    if (SaveUtils.getBoolean("enableCgmAlertFall", true)) cgmAlert(
                        dateTime, 9
                    )
                }
                else -> {}
            }
        }

    }


    /**
     * 数据添加到数组
     */
    fun addHistoryEle(history: CgmHistoryEntity) {
        // Drops the head (oldest) when full, keeping at most ten records.
        if (cgmHistories.size >= 10) {
            cgmHistories.poll()
        }
        cgmHistories.add(history)
    }

    fun checkSensorExpired() {

        val remainTime = sensorRemainingTime
        LogUtils.data("剩余 ${remainTime?.div(3600)}小时")
        //设备剩余时间
        val timeCgmRemainAlert: Int = SaveUtils.getInt("cgmRemainAlert", 12)
        //剩余时长不足n小时提醒传感器即将过期
        if (!expired && remainTime != null && !isRemainTimeTip && remainTime < timeCgmRemainAlert * 3600 && remainTime >= 0) {
            LogUtils.data("剩余不足 ${timeCgmRemainAlert}小时")
            isRemainTimeTip = true
            cgmAlert(Date(), 4)
        }

    }

    /**
     * 配对结果获取（发射器历史记录）
     */
    fun saveHistoriesSimple(data: ByteArray) {
        // Only the first record is used. Its device time becomes the sensor start time, and
        // nothing is added to history.
        val cgmHistories = CgmParser.getHistories<CgmHistoryEntity>(data)
        if (cgmHistories.isEmpty()) return
        val cgmHistory = cgmHistories[0]
        LogUtils.error("配对获取历史 $cgmHistory")
        hasCgmPairRequest = false
        //传感器开始时间取第一条历史记录的时间
        sensorStartTime = cgmHistory.deviceTime
        entity.sensorStartTime = sensorStartTime
        mTransmitterBox.put(entity)
    }

    /**
     * 保存发射器历史记录并继续同步
     */
    fun saveHistoriesAndContinueSync(data: ByteArray) {
        val cgmHistories = CgmParser.getHistories<CgmHistoryEntity>(data)
        if (cgmHistories.isEmpty()) return
        // As in the raw path, records get the sensor index from the latest broadcast.
        for (history in cgmHistories) {
            history.sensorIndex = targetSensorIndex
        }
        val eventIndex = cgmHistories[0].eventIndex
        // A batch that does not start exactly at nextEventIndex is ignored, so a stale or
        // out-of-order reply cannot move the cursor.
        if (eventIndex == nextEventIndex) {
            saveHistories(cgmHistories)
            LogUtils.error("targetEventIndex :$targetEventIndex ,nextEventIndex $nextEventIndex")
            // nextEventIndex has already moved past this batch, so paging continues while the
            // transmitter is ahead. Once caught up, any outstanding raw records are fetched next.
            if (targetEventIndex >= nextEventIndex) {
                LogUtils.data("CGM获取血糖数据第$nextEventIndex 条-a")
                cgmController.getHistories(nextEventIndex)
            } else if (targetEventIndex >= mNextFullEventIndex) {
                LogUtils.data("CGM获取原始数据第$mNextFullEventIndex 条-a")
                cgmController.getFullHistories(mNextFullEventIndex)
            }
        }
    }

    /**
     * 是否为主机
     */
    override val isMainDevice: Boolean
        get() = primary == 1

    /**
     * 添加历史记录，最近15分钟内的血糖数据会更新当前血糖
     */
    fun addHistory(cgmHistory: CgmHistoryEntity) {
        addHistoryEle(cgmHistory)
        // Checked after insertion, so a record without a device time still enters the deque.
        if (cgmHistory.deviceTime == null) {
            return
        }
        val currentTimeMillis1 = Date().time
        val minutes = (currentTimeMillis1 - cgmHistory.deviceTime.time) / 1000 / 60
        // Only glucose records no more than 15 minutes old update the current value. When several
        // qualify, the last one passed in wins.
        if (minutes in 0..15 && (cgmHistory.eventType == 7 || cgmHistory.eventType == 8)) {
            mLastHistoryDevicetime = cgmHistory.deviceTime
            state = 0//有效数据
            glucose = cgmHistory.eventData?.toFloat() ?: 0f
            glucoseLevel = glucoseLevel(glucose)
            updateGlucoseTrend(false)
        }
    }

    /**
     * 传感器故障
     */
    private fun checkSensorError() {
        // Once the error flag is set, it stays until a new sensor resets it in
        // handleAdvertisement.
        if (sensorInsetErrorSuper) return
        if (sensorStart4HourLast()) {
            //根据最新错误数据区分错误
            val historyError = mHistoryBox.query()
                .equal(CgmHistoryEntity_.sensorIndex, targetSensorIndex.toLong())
                .equal(CgmHistoryEntity_.deviceSn, entity.deviceSn, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(CgmHistoryEntity_.eventType, 5L)
                .order(CgmHistoryEntity_.deviceTime)
                .build().find()
            LogUtils.data("查询传感器故障次数 ${historyError.size} ， $historyError")
            // Flags the sensor when the record at index i and the one three positions earlier
            // (four errors) fall within 2 hours. Example: errors at 0:00, 0:30, 1:00 and 1:40 span
            // 100 minutes and set the flag.
            for ((index, it) in historyError.withIndex()) {

                if (index < 3) continue
                val time = it.deviceTime.time - historyError[index - 3].deviceTime.time
                //故障2小时内的重复报错
                if (!sensorInsetErrorSuper && abs(time) <= 2 * 60 * 60 * 1000L) {
                    sensorInsetErrorSuper = true
                    entity.sensorInsetErrorSuper = sensorInsetErrorSuper
                    CgmManager.get().updateTransmitter(this)
                    break
                }
            }
        } else {
            LogUtils.data("查询传感器故障 时间在4小时候内")
        }

    }


    /**
     * 判断误判机制的开始
     */
    fun sensorStart4HourLast(): Boolean {
        if (sensorStartTime != null && mRecentAdEntity != null) {
            // Compares the latest broadcast time, not the phone clock, against 4 × 3600 = 14,400 s
            // after sensor start. It is false until a broadcast has been received.
            return mRecentAdEntity!!.datetime - sensorStartTime!!.time / 1000 >= 4 * 60 * 60
        }
        return false
    }


    /**
     * The thresholds apply to the slope from updateGlucoseTrend, which divides differences by 5,
     * 10 and 15, so they are glucose units per minute.
     */
    companion object {
        //血糖值变化率slope
        const val SLOW_UP = 0.06
        const val FAST_UP = 0.11
        const val SUPER_FAST_UP = 0.17
        const val SLOW_DOWN = -0.06
        const val FAST_DOWN = -0.11
        const val SUPER_FAST_DOWN = -0.17
    }
}
