/*
 * Follows one continuous glucose transmitter. The controller's callback feeds onMessageCgm, which
 * sends advertisements to handleAdvertisement and command replies to parsers and the save methods.
 * handleAdvertisement turns each broadcast into status, glucose and trend. It then compares
 * nextEventIndex, nextCalibrateIndex and mNextFullEventIndex with the transmitter's targets, and
 * either saves the broadcast's own history or requests missing glucose, calibration or raw pages.
 * Glucose and raw saves run in asynchronous ObjectBox transactions whose completion requests the
 * next page while the cursor trails the target, and calibration replies request the next page
 * directly, so a backlog arrives as a chain of request, reply and save. No broadcast data is used
 * until sensorStartTime is known; without it the model asks for the start time and confirms a new
 * sensor first if needed.
 */
package com.zenlator.pda.entity

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.constant.AidexXOperation
import com.zenlator.blecomm.controller.AidexXController
import com.zenlator.blecomm.entity.AidexXDatetimeEntity
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.blecomm.parser.AidexXCalibrationEntity
import com.zenlator.blecomm.parser.AidexXHistoryEntity
import com.zenlator.blecomm.parser.AidexXParser
import com.zenlator.blecomm.parser.AidexXRawHistoryEntity
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.EventManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.ByteUtils
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.MD5Utils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.utils.appTime
import com.zenlator.pda.utils.convertToUTCDate3
import com.zenlator.pda.utils.getMsg
import com.zenlator.pda.utils.toSafeFloat
import com.zenlator.pda.utils.To1Num
import com.zenlator.pda.utils.toDate

import io.objectbox.query.QueryBuilder

import java.util.ArrayDeque
import java.util.Calendar
import java.util.Date
import java.util.Deque
import java.util.TimeZone

import kotlin.math.abs

import unnamed.AppCgmsManager

/**
 * The constructor wires the controller callback, preloads recent rows into the insertion-error
 * window and creates the main-thread refresh handler.
 */
class AiDEXxModel(entity: TransmitterEntity) : CgmModel(entity) {

    /**
     * Set after the first expired alert, so handleAdvertisement raises alert 3 only once per model
     * instance.
     */
    var hasExpiredAlert = false

    /**
     * Text of the last broadcast that was logged; a broadcast whose toString matches it is not
     * logged again.
     */
    private var lastBroadcastString: String? = null

    var mAidexXHistoryBox = ObjectBox.getInstance().aidexHistoryEntityBox

    var mAidexXCalibrateBox = ObjectBox.getInstance().aidexCalibrateHistoryBox

    /**
     * Sliding window of the latest 30 history rows, oldest first; addHistoryEle drops the head
     * when it is full and scans the window for insertion errors.
     */
    val cgmsErrorList: Deque<AidexXHistory> = ArrayDeque(30)

    /**
     * Shared by saveHistories and saveFullHistories; saveHistories forces an immediate chart
     * refresh once it passes 20 and then resets it to 1.
     */
    var count: Int = 0

    /**
     * Main-looper handler; callers remove pending message 1 before posting a new one, so bursts of
     * saves collapse into one refresh.
     */
    var mainHandler: Handler

    init {
        // Created before initController() and before the setName and setMessageCallback calls that
        // use it.
        controller = AidexXController()
        initController()
        controller.setName("LinX")
        sensorStartTime = entity.sensorStartTime
        controller.setMessageCallback { operation, success, data ->
            if (operation in 1..3) {
                // Operations 1 to 3 keep the whole payload and get response code 1; all other
                // operations treat the first byte as the response code.
                onMessageCgm(BleMessage(operation, success, data, 1))
            } else if (data != null && data.isNotEmpty()) {
                // Example: data starting with byte 0x00 gives code 0, and subByte cuts the payload
                // from index 1. Null or empty data for these operations never reaches
                // onMessageCgm.
                val code = data[0].toInt()
                onMessageCgm(
                    BleMessage(operation, success,
                        ByteUtils.subByte(data, 1, data.size - 1), code))
            }
        }

        // Fills cgmsErrorList off the calling thread: the 120 highest timeOffsets for this device,
        // user and sensor are read newest first, then reversed so addHistoryEle sees them oldest
        // first. Only the last 30 stay in the window, but each row can trip the insertion-error
        // alert.
        ObjectBox.get().runInTxAsync(
            {
                // 按时间先后加入异常检测队列
                mAidexXHistoryBox.query().equal(AidexXHistory_.deviceSn,
                    entity.deviceSn,
                    QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .equal(AidexXHistory_.userId, AppPumpManager.getInstance().userID,
                        QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .equal(AidexXHistory_.sensorId, entity.sensorId,
                        QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .orderDesc(AidexXHistory_.timeOffset).build().find(0, 120L).reversed().forEach { eleHistory ->
                        addHistoryEle(eleHistory)
                    }
            }, { _, _ -> })

        // Starts at 1, so about 20 saves pass before a forced refresh.
        count = 1
        mainHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when {
                    // Runs on the main thread, so the chart refresh, expiry persistence and
                    // remaining-time check triggered by saves happen there rather than in the
                    // transaction thread.
                    msg.what == 1 -> {
                        LogUtils.debug("刷新图表")
                        LiveEventBus.get<Boolean>("refreshChart").post(true)
                        entity.isExpired = expired
                        CgmManager.get().updateTransmitter(this@AiDEXxModel)
                        checkSensorExpired()
                    }
                    // Message 2 is accepted and ignored.
                    msg.what == 2 -> {}
                }
            }
        }
    }

    override val isMainDevice: Boolean
        get() = true

    companion object {

        /**
         * Signed trend levels, with rising values positive and falling values negative, symmetric
         * around zero.
         */
        const val SUPER_FAST_UP = 3
        const val FAST_UP = 2
        const val SLOW_UP = 1
        const val SLOW_DOWN = -1
        const val FAST_DOWN = -2
        const val SUPER_FAST_DOWN = -3

    }

    /**
     * Sends a reference glucose to the transmitter unless targetEventIndex is exactly 1.
     */
    override fun calibration(glucose: Float) {
        if (targetEventIndex == 1) {
            return
        }
        LogUtils.data("校准血糖值：" + glucose + " ,index : " + targetEventIndex)
        // Scaled by 18 and truncated, the reverse of the division by 18 in saveHistories: 5.5
        // becomes 99, and 6.1 becomes 109 because 109.8 is truncated.
        aidexXController.calibration((18 * glucose).toInt(), targetEventIndex)
    }

    /**
     * Valid once glucose is positive and the sensor has run at least 60 minutes; targetEventIndex
     * is a minute offset from the start time.
     */
    override fun isDataValid(): Boolean {
        return glucose > 0f && targetEventIndex >= 60
    }

    override fun has15minData(): Boolean {
        // The allowed age in minutes comes from the cgmSignlMiss setting, default 20, so with
        // defaults a reading up to 20 minutes old still counts.
        val timeMiss: Int = SaveUtils.getInt("cgmSignlMiss", 20)
        return if (mLastHistoryDevicetime == null || minutesAgo == null || expired) {
            false
        } else {
            // A negative minutesAgo fails the range check, as does any reading before minute 60.
            minutesAgo!! in 0L..timeMiss.toLong() && targetEventIndex >= 60
        }
    }

    override fun has5minData(): Boolean {
        return if (mLastHistoryDevicetime == null || minutesAgo == null || expired) {
            false
        } else {
            // Same test with a fixed window of 0 to 5 minutes.
            minutesAgo!! in 0L..5L && targetEventIndex >= 60
        }
    }

    override fun isRun6Hour(): Boolean {
        if (expired) {
            return false
        }
        // 360 minute offsets make six hours; exactly 360 still returns false.
        return if (targetEventIndex > 360) {
            LogUtils.data("运行已经超过六小时")
            true
        } else {
            false
        }
    }

    /**
     * hasNew is ignored; each call confirms a new sensor with the current local time.
     */
    override fun newSensor(hasNew: Boolean) {
        aidexXController.newSensor(AidexXDatetimeEntity(Calendar.getInstance()))
    }

    /**
     * Sends the same new-sensor command as newSensor.
     */
    override fun getCgmMoreInfo() {
        LogUtils.data("设置新传感器")
        aidexXController.newSensor(AidexXDatetimeEntity(Calendar.getInstance()))
    }

    override fun unpair() {
        aidexXController.deleteBond()
    }

    override fun handleAdvertisement(data: ByteArray) {
        // With enableReciverAD off, advertisements are ignored entirely, and saveHistories also
        // stops requesting further pages.
        if (!PumpManager.get().enableReciverAD) {
            return
        }
        // Payloads under 6 bytes are dropped before parsing.
        if (data.size < 6) {
            return
        }

        val broadcast = AidexXParser.getBroadcast(data)
        // The receive time is kept in seconds, even when no model is paired; it drives the
        // 15-minute throttle for alert 7.
        mLastTimeAdvertise = System.currentTimeMillis() / 1000;

        // Without a current CGM model the broadcast is parsed, but nothing else happens.
        val currentCollector = CgmManager.get().cgmModel
        if (currentCollector == null) {
            LogUtils.data("未配对，先不处理")
            return
        }

        // Everything below needs the start time, because broadcastWrapped and the saved times are
        // offsets from it. The returns inside are non-local and leave handleAdvertisement; the
        // elvis branch at the end runs only when sensorStartTime is null.
        sensorStartTime?.let {

            // True when the broadcast text equals the last one logged; this only suppresses repeat
            // logging.
            var broadcastChange =
                (broadcast.toString() == lastBroadcastString)

            val cgmInfo = CgmManager.get().broadcastWrapped(broadcast, entity.expirationTime, sensorStartTime!!)
            // Expiry is taken only from state 6 of the wrapped status.
            expired = cgmInfo.state == 6;

            if (!broadcastChange) {
                LogUtils.data("broadcast :" +broadcast)
                LogUtils.data("cgmStatusEntity :" +cgmInfo)

                lastBroadcastString = broadcast.toString()
            }

            // Logs when the broadcast's glucose time and the system clock differ by more than 3 *
            // 60 * 1000 = 180,000 ms, checked only while not expired.
            if (!expired && abs(Date().time - cgmInfo.glucoseTime!!.time) > 3 * 60 * 1000) {
                LogUtils.error("X广播时间和当前系统时间相差三分钟，调整开始时间 :" +cgmInfo.glucoseTime!!.time)
                val aidexXAbstractEntity = broadcast.aidexXAbstract
            }

            glucose = cgmInfo.glucose;

            // Once the insertion-error flag is set, state 22 replaces whatever the broadcast
            // reported.
            if (sensorInsetErrorSuper) {
                cgmInfo.state = 22
            }

            cgmsState = cgmInfo.state
            // Only state 0 keeps a glucose value; any other state, including 6 and 22, sets it to
            // zero.
            if (cgmsState != 0) {
                glucose = 0f
            }

            // has5minData and has15minData return false while this is null; it is set even for
            // broadcasts without history.
            mLastHistoryDevicetime = Date()
            if (expired && !hasExpiredAlert) {
                LogUtils.error("发射器X已过期提醒")
                this.cgmAlert(Date(), 3)
                hasExpiredAlert = true;
            }

            if (cgmsState == 19) {

                // Alert 7 for state 19 repeats at most once per 15 * 60 = 900 seconds of
                // advertisement time: a broadcast 900 s after the last alert is skipped, and one
                // 901 s after raises it again.
                if (mLastTimeAdvertise - mLastTimeSensorAlert > 15 * 60) {

                    val remindTime: Date = cgmInfo.glucoseTime
                    cgmAlert(
                        remindTime,
                        7
                    )

                    /**
                     * 更新提示时间，在指定时间后继续提示
                     */
                    mLastTimeSensorAlert = mLastTimeAdvertise
                }
            }

            cgmStatusEntity = cgmInfo

            val historysCount = broadcast.historyCount

            // Broadcasts without history stop here, after status, expiry and alerts are updated
            // but before the targets, trend and saving.
            if (historysCount == 0 || broadcast.history.isNullOrEmpty()) {
                return
            }

            // Targets for the catch-up logic: the newest calibration index and the newest minute
            // offset the transmitter reports.
            targetCalibrateIndex = broadcast.aidexXAbstract.calIndex
            targetEventIndex = broadcast.aidexXAbstract.timeOffset

            currentTrendValue = cgmInfo.glucoseTread

            LogUtils.data("currentTrendValue :" + currentTrendValue)
            // The trend value is in tenths: a raw 25 gives 2.5, which getCgmTrend maps to FAST_UP.
            glucoseTrend = getCgmTrend(targetEventIndex, cgmInfo.glucoseTread / 10.0)

            LiveEventBus.get<CgmStatusEntity>("cgmsBroadcast").post(cgmInfo)

            // The upload runs once per new event index, so repeated broadcasts of the same reading
            // are sent only once.
            if (cgmInfo.eventIndex != mLastIndexGlucose){
                mLastIndexGlucose = cgmInfo.eventIndex
                val abstract = broadcast.aidexXAbstract
                val aidexXHistoryEntity = broadcast.history[0]


                val hms = HashMap<String, Any>()
                hms["appTime"] = cgmInfo.glucoseTime?.appTime()!!
                // The trend's ordinal is shifted by 3; the !! throws if getCgmTrend returned null.
                hms["trend"] =  glucoseTrend!!.ordinal - 3
                hms["trendValue"] = abstract.trend
                hms["status"] = abstract.status
                hms["calTemp"] = abstract.calTemp
                hms["historyStatus"] = aidexXHistoryEntity.status
                hms["bloodGlucose"] = aidexXHistoryEntity.glucose

                AppCgmsManager.getInstance().uploadCgmBroadCast(hms)
            }

            // 保存历史数据
            val historyList: MutableList<AidexXHistoryEntity> = broadcast.history

            // Saving reverses this list and saveHistories treats its last element as newest, so
            // the list runs newest first and lastIndex is the oldest offset in the broadcast.
            val lastIndex = historyList.last().timeOffset
            // 下一个索引超过目标索引时从头获取
            if (targetEventIndex+1 < nextEventIndex) {
                // A cursor more than one past the target is reset to 1, so history is fetched
                // again from the first offset.
                nextEventIndex = 1
            }

            LogUtils.debug("AidexXBroadcastEntity : " + historysCount +",nextEventIndex:" + nextEventIndex+" ,targetEventIndex:" + targetEventIndex+ " ,mNextFullEventIndex : " +mNextFullEventIndex)

            // Three cases with nextEventIndex 100: target 99 is caught up; broadcast offsets 110
            // down to 104 leave a gap and request from 100; offsets 105 down to 98 overlap, and
            // 100 to 105 are saved from the broadcast itself.
            if (nextEventIndex == targetEventIndex+1) {
                // 需要保存的数据了，检查是否需要校准，优先获取
                if (targetCalibrateIndex+1 != nextCalibrateIndex) {
                    // Calibrations are fetched before raw data; the return leaves the rest of the
                    // catch-up to later broadcasts or to the calibration reply chain.
                    aidexXController.getCalibration(nextCalibrateIndex)
                    return
                } else if (targetEventIndex >= mNextFullEventIndex + NUM_NEED_GET_FULLHISTORY  || (targetEventIndex >= mNextFullEventIndex && expired)) {
                    // Raw data is requested once the target is NUM_NEED_GET_FULLHISTORY offsets
                    // past mNextFullEventIndex, or at any lag after expiry; the request is skipped
                    // when hasSysFullHistory() is false.
                    LogUtils.data("CGM获取原始数据 " + mNextFullEventIndex)
                    // 获取原始数据
                    if (CgmManager.get().hasSysFullHistory()) aidexXController.getRawHistories(mNextFullEventIndex)
                    return
                }
            } else if (nextEventIndex < lastIndex) {
                // 获取缺失的历史数据
                aidexXController.getHistories(nextEventIndex)
            } else {
                // 直接保存广播中的历史数据
                if (lastIndex <= nextEventIndex - 1) {
                    // Keeps only offsets not yet saved and reverses them to oldest first;
                    // fromBroadcast lets saveHistories defer small raw-history gaps.
                    historyList.filter {
                        it.timeOffset >= nextEventIndex
                    }.reversed().let {
                        if (it.isNotEmpty()) {
                            saveHistories(it.toMutableList(), true)
                        }
                    }
                }
            }
        } ?: let {
            // The GET_START_TIME reply either sets the start time or triggers new-sensor
            // confirmation.
            LogUtils.error("获取开始时间")
            // 当前的开始值为空
            aidexXController.getStartTime()
        }
    }

    /**
     * Dispatches controller replies by operation; each reply is also posted on MessageAll at the
     * end, except when the calibration-range branch returns early.
     */
    override fun onMessageCgm(bleMessage: BleMessage) {
        LogUtils.debug("AidexX 收到消息 operation :  " + bleMessage.operation + " , succ :  " + bleMessage.isSuccess + " data:" + bleMessage.data.size)

        val data = bleMessage.data
        when (bleMessage.operation) {

            // Operation 1 carries advertisement bytes; failed ones are dropped.
            1 -> {
                if (bleMessage.isSuccess) {
                    handleAdvertisement(data)
                }
            }

            AidexXOperation.GET_HISTORIES -> {
                val histories = AidexXParser.getHistories(data)

                // A page is saved only when it starts at nextEventIndex, so late or repeated
                // replies for an earlier cursor are discarded.
                if (histories != null && histories.size != 0 && histories.first().timeOffset == nextEventIndex) {
                    saveHistories(histories)
                }
            }

            AidexXOperation.GET_HISTORIES_RAW -> {
                // 保存原始数据
                var fullHistories = AidexXParser.getRawHistory(data)

                // The same guard against mNextFullEventIndex applies to raw pages.
                if (fullHistories != null && fullHistories.size != 0 && fullHistories.first().timeOffset == mNextFullEventIndex) {
                    saveFullHistories(fullHistories)
                }
            }

            // Needs no handling here, but is still posted on MessageAll.
            4 -> {
            }

            AidexXOperation.GET_DEVICE_INFO -> {
                LogUtils.data("设别信息：" + ByteUtils.binaryToHexString(bleMessage.data))
                val device = AidexXParser.getDeviceInfo(bleMessage.data)
                LogUtils.data("device :"+device)
                entity.deviceVersion = device.editionMajor.toString() + "." + device.editionMinor + "." + device.editionRevision + "." + device.editionBuild
                entity.expirationTime = device.expirationTime
                CgmManager.get().updateTransmitter(this)

                LiveEventBus.get("cgmsPairSucc", Boolean::class.java).post(true)
                AppCgmsManager.getInstance().register()
            }

            // Pages chain: the cursor moves past the page's last index, and another page is
            // requested while it has not passed the target. For example, a page ending at index 7
            // with target 9 requests from 8.
            AidexXOperation.GET_CALIBRATION -> {
                // 保存校准数值
                val calbrations = AidexXParser.getAidexXCalbration(data)
                if (calbrations != null && calbrations.isNotEmpty()) {
                    nextCalibrateIndex = calbrations.last().index+1
                    saveCalibrate(calbrations)

                    if (nextCalibrateIndex <= targetCalibrateIndex) {
                        aidexXController.getCalibration(nextCalibrateIndex)
                    }
                }
            }

            AidexXOperation.GET_CALIBRATION_RANGE -> {
                // 获取校准范围，成功则获取校准数据
                if (data == null || data.size < 4) {
                    return
                }
                // Bytes 0-1 and 2-3 are little-endian 16-bit start and end indices: bytes 05 00 0A
                // 00 give start 5 and target 10.
                var startIndex: Int = (data?.get(1)?.toInt()?.and(0xff))?.let { it shl 8 }!! + (data?.get(0)?.toInt()?.and(0xff))!!
                targetCalibrateIndex = ((data?.get(3)?.toInt()?.and(0xff) ?: 0.toInt()) shl 8) + (data?.get(2)?.toInt()?.and(0xff) ?: 0.toInt())

                // The cursor never drops below the first index the transmitter still holds, and
                // nothing is requested when it is already past the target.
                if (nextCalibrateIndex < startIndex) {
                    nextCalibrateIndex = startIndex
                }

                if (nextCalibrateIndex > targetCalibrateIndex) {
                    return
                }

                aidexXController.getCalibration(nextCalibrateIndex)
            }

            AidexXOperation.GET_START_TIME -> {
                // Needs at least two bytes. A zero second byte means the sensor is unconfirmed, so
                // a new-sensor command is sent, and its reply asks for the start time again.
                if (data == null || data.size < 2) {
                    LogUtils.error("start time data invalid")
                } else if (data[1] == 0x00.toByte()) {
                    // 未确认新传感器
                    LogUtils.data("未确认过新传感器,确认新传感器")
                    aidexXController.newSensor(AidexXDatetimeEntity(Calendar.getInstance()))
                } else {
                    // Device info is requested alongside; its reply finishes pairing in the
                    // GET_DEVICE_INFO branch.
                    aidexXController.getDeviceInfo()
                    // Both the live and the temporary start times on the entity take the parsed
                    // value; saved rows take their sensorStartTime from the temporary one.
                    sensorStartTime = data.toDate()

                    entity.sensorStartTime = sensorStartTime
                    entity.sensorTempStartTime = sensorStartTime
                    // A sensor paired on the controller is named by its serial and start time.
                    if (entity.sensorId == null) entity.sensorId = MD5Utils.md5(entity.deviceSn + sensorStartTime!!.time / 1000)
                    // An existing sensorId is kept; a new one hashes the serial concatenated with
                    // the start time in whole seconds.
                    CgmManager.get().updateTransmitter(this)
                }
            }

            AidexXOperation.SET_NEW_SENSOR -> {
                LogUtils.data("AiDEX New Sensor :" +bleMessage.responseCode)
                // Confirming a new sensor is followed by reading back the start time, which then
                // takes the normal GET_START_TIME path.
                aidexXController.getStartTime()
            }

            // The calibration page waits for its result on the CGM channel.
            AidexXOperation.SET_CALIBRATION -> LiveEventBus.get<BleMessage>("MESSAGE_CGMS").post(bleMessage)
        }

        LiveEventBus.get<BleMessage>("MessageAll").post(bleMessage)
    }

    /**
     * Adds one row to the 30-entry window and, until the flag is set, checks the window for
     * insertion failure.
     */
    fun addHistoryEle(history: AidexXHistory) {
        if (cgmsErrorList.size >= 30) {
            cgmsErrorList.poll()
        }
        cgmsErrorList.add(history)

        // sensorInsetErrorSuper is never cleared here, so the alert fires at most once.
        if (!sensorInsetErrorSuper) {
            // Rows with status 2 count as errors. Example: 20 error rows among the 30 trip the
            // first rule, and 15 error rows in a row at the tail trip the second rule even with no
            // others.
            val errorCountIn30Min = cgmsErrorList.count {
                it.status == 2L}
            val condition1 = errorCountIn30Min >= 20
            val condition2 = if (cgmsErrorList.size >= 15) {
                cgmsErrorList.toList().takeLast(15).all {
                    it.status == 2L
                }
            } else false

            if (condition1 || condition2) {
                LogUtils.error("传感器异常触发 - 30分钟异常:${errorCountIn30Min}, 连续15次:$condition2")
                LogUtils.debug("植入失败 - 触发报警")
                // The flag is set on both the model and the entity, the entity is written through
                // updateTransmitter, and alert 14 is raised at the current time.
                sensorInsetErrorSuper = true
                entity.sensorInsetErrorSuper = true
                CgmManager.get().updateTransmitter(this)
                cgmAlert(Date(), 14)
            }
        }
    }

    /**
     *  保存原始数据
     */
    fun saveFullHistories (result: List<AidexXRawHistoryEntity>) {
        // Merges one raw page into glucose rows that are already saved; raw entries without a
        // matching row are dropped.
        LogUtils.data("save fullhistory")
        // The cursor moves to the page's last offset before the transaction and is pulled back
        // inside it if the page runs past the saved glucose history.
        entity.fullEventIndex = result.last().timeOffset
        mNextFullEventIndex = entity.fullEventIndex+1

        var hasNeedSyscHistory = true
        ObjectBox.get().runInTxAsync(
            {
                for (history in result) {
                    // Merges only up to entity.eventIndex. With eventIndex 200 and a page from 195
                    // to 210, offsets 195-200 merge, the loop stops at 201, and the cursor becomes
                    // 201 again.
                    if (history.timeOffset > entity.eventIndex) {
                        LogUtils.error("timeoffset error")
                        hasNeedSyscHistory = false
                        entity.fullEventIndex = (history.timeOffset - 1);
                        mNextFullEventIndex = entity.fullEventIndex+1
                        break
                    }

                    val oldHistory = mAidexXHistoryBox.query().equal(AidexXHistory_.timeOffset,
                        history.timeOffset.toLong())
                        .equal(AidexXHistory_.sensorId, entity.sensorId,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .equal(AidexXHistory_.deviceSn, entity.deviceSn,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .build().findFirst()

                    if (oldHistory != null) {
                        oldHistory.i1 = history.i1
                        oldHistory.i2 = history.i2
                        oldHistory.vc = history.vc
                        oldHistory.hasUploadRaw = 0
                        oldHistory.deviceSn = entity.deviceSn
                        oldHistory.sensorStartTime=entity.sensorTempStartTime!!.time/1000
                        mAidexXHistoryBox.put(oldHistory)
                    }
                }
            }, { _, error ->
                if (error == null) {
                    // Another raw page is requested only if the cursor still trails the target and
                    // the page did not stop at the glucose history; mDisconnectTime is 3 while
                    // paging and 1 otherwise.
                    count++
                    if (mNextFullEventIndex < targetEventIndex && hasNeedSyscHistory) {
                        aidexXController.getRawHistories(mNextFullEventIndex)
                        PdaApplication.mDisconnectTime = 3;
                    } else {
                        PdaApplication.mDisconnectTime = 1;
                    }

                    CgmManager.get().updateTransmitter(this);
                }
                else {
                    LogUtils.error("save error :"+error.getMsg())
                }
            })
    }

    /**
     * 保存校准数据
     */
     fun saveCalibrate(historys : List<AidexXCalibrationEntity>){
        // Inserts only calibrations whose index is not yet stored for this device and sensor, so
        // re-fetched pages add no duplicate rows.
        ObjectBox.get().runInTxAsync(
            {

                for (history in historys) {
                    val findIndex = mAidexXCalibrateBox.query().equal(AidexXCalibrateHistory_.index, history.index.toLong())
                        .equal(AidexXCalibrateHistory_.deviceSn, entity.deviceSn,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .equal(AidexXCalibrateHistory_.sensorId, entity.sensorId,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst()

                    if (findIndex == null) {
                        // 不重复
                        val newCalibrate = AidexXCalibrateHistory()
                        newCalibrate.index = history.index
                        newCalibrate.userId = AppPumpManager.getInstance().userID
                        newCalibrate.sensorId = entity.sensorId
                        newCalibrate.updateCalibrateId()
                        newCalibrate.timeOffset = history.timeOffset
                        newCalibrate.cf = history.cf
                        newCalibrate.offset = history.offset
                        newCalibrate.referenceGlucose = history.referenceGlucose
                        newCalibrate.isValid = history.isValid
                        newCalibrate.deviceSn = entity.deviceSn
                        newCalibrate.sensorStartTime=entity.sensorTempStartTime!!.time/1000

                        // The calibration time is the start time plus timeOffset minutes: offset
                        // 90 adds 5,400,000 ms.
                        val endTime = entity.sensorStartTime!!.time + history.timeOffset * 60 * 1000
                        newCalibrate.currentTime = Date(endTime)
                        newCalibrate.appTime=newCalibrate.currentTime?.appTime()
                        LogUtils.debug("校准数据保存: index=" + newCalibrate.index +
                            ", glucose=" + newCalibrate.referenceGlucose)
                        mAidexXCalibrateBox.put(newCalibrate)
                    }
                }
            }, { _, error ->
                if (error == null) {
                    // After commit the cursor moves past the page's last index, and the chart
                    // refresh is debounced to one second.
                    entity.calibrateIndex = historys.last().index
                    nextCalibrateIndex = entity.calibrateIndex+1
                    CgmManager.get().updateTransmitter(this);

                    mainHandler.removeMessages(1)
                    mainHandler.sendEmptyMessageDelayed(1,1000)
                }
            })
    }

    /**
     * 保存血糖历史数据
     */
    fun saveHistories(result : List<AidexXHistoryEntity>, fromBroadcast: Boolean = false) {
        // The cursor moves past the last, newest offset before the transaction starts, so a
        // repeated reply for this page fails the nextEventIndex check in onMessageCgm.
        entity.eventIndex = result.last().timeOffset
        nextEventIndex = entity.eventIndex+1

        // Current time in seconds. The alert checks below apply only to recent readings, so
        // backfilled old readings are stored without raising these alerts.
        val nowTime = Date().time / 1000
        val mode = ObjectBox.getInstance().getMode()
        // Repeat intervals in minutes from settings: 15 for low and 60 for high by default.
        val lowGlucoseInterval = SaveUtils.getInt("cgmLowInterval", 15)
        val highGlucoInterval = SaveUtils.getInt("cgmHighInterval", 60)

        // 持续高血糖提醒
        val enableCgmAlertPersistentHighBg = SaveUtils.getBoolean("enableCgmAlertPersistentHighBg", true)
        LogUtils.debug("持续高血糖提醒开关:${enableCgmAlertPersistentHighBg}")

        ObjectBox.get().runInTxAsync(
            {
                result.forEach { history ->
                    var warning = -1
                    // warning stays -1 during the first 60 minutes and for rows with a nonzero
                    // status; later status-0 rows start at 0 and may become 1 or 2.
                    if (history.timeOffset > 60 && history.status == 0) {
                        warning = 0
                    }

                    if (history.timeOffset > 60 && entity.sensorStartTime != null) {
                        val calibrateTime = entity.sensorStartTime!!.time + history.timeOffset * 60 * 1000
                        val currentTime = Date(calibrateTime)

                        // Only valid rows count, and only while the current broadcast state is 0;
                        // stored values are divided by 18 first, so 252 gives 14.0.
                        if(history.isValid == 1 && this.cgmsState == 0) {
                            val glucose: Float = To1Num(history.glucose / 18.0f).toSafeFloat()
                            //添加持续高血糖提示
                            if (enableCgmAlertPersistentHighBg && abs(nowTime - currentTime.time/1000) < 30 * 60) {
                                // Only readings within 30 minutes of now are considered. The first
                                // reading above 13.9 starts a timer on the entity, and alert 13
                                // fires once 3 * 60 * 60 = 10,800 s have passed, restarting the
                                // timer; any reading at or below 13.9 resets it to 0.
                                if(glucose > 13.9){
                                    if (entity.mTimeAlertAlwaysHighGlucose == 0L) {
                                        entity.mTimeAlertAlwaysHighGlucose = currentTime.time / 1000
                                    }

                                    if (abs(nowTime - entity.mTimeAlertAlwaysHighGlucose) >= 3 * 60 * 60) {
                                        this.cgmAlert(
                                            currentTime,
                                            13
                                        )
                                        entity.mTimeAlertAlwaysHighGlucose = currentTime.time / 1000
                                    }
                                }else{
                                    entity.mTimeAlertAlwaysHighGlucose = 0
                                }
                            }

                            // 低血糖恢复检查
                            if (abs(nowTime - currentTime.time/1000) <= 1800) {
                                // Readings up to 1800 s old feed lowGlucoseResumeCheck.
                                lowGlucoseResumeCheck(glucose, abs(nowTime - currentTime.time/1000) <= 30 * 60)
                            }

                            // Highs and lows share mode.alertCgmTipTime as one throttle: a high
                            // alerted at 10:00 blocks highs until 11:00 with the default interval,
                            // while a low at 10:20 passes its own 15-minute test against the same
                            // stamp.
                            if (glucose > mode!!.DEFAULT_HYPER) {
                                if (abs(nowTime - currentTime.time/1000) <= 1800) {
                                    // 高血糖提示
                                    if (abs(currentTime.time/1000 - mode.alertCgmTipTime) >= highGlucoInterval * 60) {
                                        if (SaveUtils.getBoolean("enableCgmAlertHigh", true))  {
                                            this.cgmAlert(currentTime, 1)
                                            mode.alertCgmTipTime = currentTime.time/1000;
                                            ObjectBox.getInstance().upDateMode(mode);
                                        }
                                        // warning becomes 1 whenever the throttle allows, even
                                        // with high alerts turned off in settings.
                                        warning = 1
                                    }
                                }
                            } else if (glucose < mode.DEFAULT_HYPO) {
                                // With the 15-minute default, lows must be within 900 s of now, a
                                // tighter window than the 1800 s used for highs.
                                if (abs(nowTime - currentTime.time/1000) <= lowGlucoseInterval * 60) {
                                    // 低血糖提示
                                    if (abs(currentTime.time/1000 - mode.alertCgmTipTime) >= lowGlucoseInterval * 60) {
                                        // 低血糖暂停 启动检测
                                        if (SaveUtils.getBoolean("enableCgmAlertLow", true))  {
                                            // When lowGlucosePauseCheck reports paused basal,
                                            // event 2 is recorded instead of alert 2. With low
                                            // alerts turned off the check still runs, but the
                                            // throttle stamp is not updated.
                                            val hasPauseBasal = lowGlucosePauseCheck(glucose)
                                            if (hasPauseBasal) {
                                                // 记录事件
                                                EventManager.get().saveEvent(2, currentTime);
                                            } else {
                                                this.cgmAlert(currentTime, 2)
                                            }

                                            mode.alertCgmTipTime = currentTime.time/1000;
                                            ObjectBox.getInstance().upDateMode(mode);
                                        } else {
                                            // 记录低血糖
                                            lowGlucosePauseCheck(glucose)
                                        }
                                        warning = 2
                                    }
                                }
                            }
                        }
                    }
                    // 保存历史数据
                    val aidexXHistory = AidexXHistory()
                    aidexXHistory.timeOffset = (history.timeOffset).toLong()
                    // The saved time is the start time plus timeOffset minutes; this needs
                    // entity.sensorStartTime, and below sensorTempStartTime, to be non-null, or !!
                    // throws inside the transaction.
                    aidexXHistory.currentTime = Date(entity.sensorStartTime!!.time + history.timeOffset * 60 * 1000)

                    var value = aidexXHistory.currentTime?.appTime()?.convertToUTCDate3()?.time

                    aidexXHistory.utcTime =value
                    aidexXHistory.glucose = (history.glucose).toLong()
                    aidexXHistory.isValid = (history.isValid).toLong()
                    aidexXHistory.status = (history.status).toLong()
                    aidexXHistory.quality = (history.quality).toLong()
                    aidexXHistory.deviceSn=entity.deviceSn
                    aidexXHistory.trendValue = currentTrendValue
                    aidexXHistory.appCreateTime=Date()
                    aidexXHistory.userId=AppPumpManager.getInstance().userID
                    aidexXHistory.sensorId=entity.sensorId
                    aidexXHistory.sensorStartTime=entity.sensorTempStartTime!!.time/1000
                    val timeZone: TimeZone = TimeZone.getDefault()
                    aidexXHistory.appTimeZone = timeZone.id
                    aidexXHistory.dstOffset = TimeUtils.getDstOffsetSec(timeZone)

                    // addHistoryEle runs after these fields are filled, so the row that trips the
                    // flag is stored unflagged and only later rows in the batch get deviceStatus 2
                    // and warning -1.
                    aidexXHistory.deviceStatus = if (sensorInsetErrorSuper) 2 else 0
                    aidexXHistory.eventWarning = if (sensorInsetErrorSuper) -1 else warning
                    aidexXHistory.mainDeviceId()
                    aidexXHistory.updateHistoryId()

                    LogUtils.debug("X 保存：offset=" + aidexXHistory.timeOffset +
                            ", glucose=" + aidexXHistory.glucose)

                    addHistoryEle(aidexXHistory)

                    // A failed put is logged, and the loop goes on with the next row.
                    try {
                        mAidexXHistoryBox.put(aidexXHistory)
                    } catch (e : Exception ) { LogUtils.error("sava x history :"+e.message)}
                }
            }, { _, error ->
                if (error == null) {
                    // After commit, the next glucose page is fetched while the cursor is behind
                    // the target. Otherwise raw history starts, unless a broadcast save is within
                    // 30 offsets of the raw cursor: target 500 with mNextFullEventIndex 480 from a
                    // broadcast only sets mDisconnectTime to 1.
                    count++;
                    if (nextEventIndex < targetEventIndex) {
                        LogUtils.data("AidexX获取血糖历史 ："+nextEventIndex)
                        if (PumpManager.get().enableReciverAD) aidexXController.getHistories(nextEventIndex)
                        PdaApplication.mDisconnectTime = 3
                    } else if (mNextFullEventIndex < targetEventIndex) {
                        if (fromBroadcast && (targetEventIndex - mNextFullEventIndex) <= 30) {
                            PdaApplication.mDisconnectTime = 1
                        } else {
                            if (CgmManager.get().hasSysFullHistory()) aidexXController.getRawHistories(mNextFullEventIndex)
                        }
                    } else {
                        PdaApplication.mDisconnectTime = 1
                    }

                    // Each save pushes the pending refresh 1200 ms later, and about every 20th
                    // save refreshes at once so long backfills still redraw; raw saves also
                    // advance count.
                    if (count > 20) {
                        mainHandler.removeMessages(1)
                        mainHandler.sendEmptyMessage(1)
                        count = 1
                    } else {
                        mainHandler.removeMessages(1)
                        mainHandler.sendEmptyMessageDelayed(1,1200)
                    }
                }
            })
    }

    /**
     * 检查传感器剩余时间
     */
    fun checkSensorExpired() {
        // Does nothing while the remaining time is unknown.
        val sensorRemainingTime = sensorRemainingTime ?: return

        // Threshold in hours from cgmRemainAlert, default 12, compared in seconds: 12 * 3600 =
        // 43,200.
        val timeCgmRemainAlert = SaveUtils.getInt("cgmRemainAlert", 12)

        // isRemainTimeTip lets alert 4 fire only once; negative remainders are excluded.
        if (!expired && !isRemainTimeTip && sensorRemainingTime < timeCgmRemainAlert * 3600 && sensorRemainingTime >= 0) {

            LogUtils.data("传感器剩余不足 " + timeCgmRemainAlert + "小时")
            isRemainTimeTip = true;
            cgmAlert(
                Date(),
                4)
        }
    }

    /**
     * Maps a rate of change to a trend, raising rise or fall alerts as side effects.
     */
    override fun getCgmTrend(timeOffset: Int, roc: Double?): GlucoseTrend? {
        val mode = ObjectBox.getInstance().getMode();
        // A null rate gives a null trend and no alerts.
        return if (roc == null) {
            null
        } else {
            // Boundaries: exactly 3.0 is FAST_UP, 1.0 and -1.0 are STEADY, -2.0 is DOWN and -3.0
            // is FAST_DOWN.
            if (roc > 3) {
                LogUtils.data("timeOffset:" +timeOffset +" ,last:"+mode.alertFastUpOffset)
                // Alert 8 needs no insertion error, more than 60 minutes of sensor time, 30
                // offsets since the last rise alert, and the rise setting on. With the last alert
                // at 200, offset 229 is skipped and 230 alerts.
                if (!sensorInsetErrorSuper && timeOffset > 60 && (timeOffset - mode.alertFastUpOffset >= 30) && SaveUtils.getBoolean("enableCgmAlertRise", true)) {
                    cgmAlert(Date(), 8)
                    mode.alertFastUpOffset = timeOffset
                    ObjectBox.getInstance().upDateMode(mode);
                }
                GlucoseTrend.SUPER_FAST_UP
            } else if (2.0 < roc && roc <= 3.0) {
                GlucoseTrend.FAST_UP
            } else if (1.0 < roc && roc <= 2.0) {
                GlucoseTrend.UP
            } else if (-1.0 <= roc && roc <= 1.0) {
                GlucoseTrend.STEADY
            } else if (-2.0 <= roc && roc < -1.0) {
                GlucoseTrend.DOWN
            } else if (-3.0 <= roc && roc < -2.0) {
                GlucoseTrend.FAST_DOWN
            } else if (-3.0 > roc) {
                // Alert 9 follows the rise rule with its own stored offset and setting.
                if (!sensorInsetErrorSuper && timeOffset > 60 && (timeOffset - mode.alertFastDownOffset >= 30) && SaveUtils.getBoolean("enableCgmAlertFall", true)) {
                    cgmAlert(Date(), 9)
                    mode.alertFastDownOffset = timeOffset
                    ObjectBox.getInstance().upDateMode(mode);
                }
                GlucoseTrend.SUPER_FAST_DOWN
            } else {
                // Reached only for NaN, since every other value falls in a range above.
                GlucoseTrend.STEADY
            }
        }
    }

    /**
     * Remaining seconds are expirationTime in days turned into minutes, minus the elapsed minute
     * offset, times 60. For example, 15 days is 21,600 minutes, so at offset 20,000 this gives
     * 1,600 * 60 = 96,000 s.
     */
    override val sensorRemainingTime: Long?
        get() = if (expired) {
            0
        } else if (entity.expirationTime == 0) {
            null
        } else {
            val remain = targetEventIndex
            (entity.expirationTime * 24 * 60L - remain) * 60
        }
}
