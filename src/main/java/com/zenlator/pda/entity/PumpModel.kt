/*
 * Wraps one paired insulin pump. It picks and configures a BLE controller from the stored device
 * entity and routes every controller callback through onMessagePump. Broadcasts go to
 * handleAdvertisement, which updates run and auto-mode state, uploads, corrects the pump clock,
 * and compares targetEventIndex with nextEventIndex to either save the broadcast's record or
 * request the next missing one. saveHistory stores one record per index in an async ObjectBox
 * transaction; on success it advances nextEventIndex and requests the following record, so
 * fetching and saving alternate until caught up. Alert-type records collect in mMapAlertHistory
 * and are raised together by pumpHistorySysComplete, which mMainHandler runs on the main thread
 * after a short debounce.
 */
package com.zenlator.pda.entity

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.controller.PumpController
import com.zenlator.blecomm.controller.PumpSecurityController
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.blecomm.parser.PumpParser
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.entity.contants.PumpEventType
import com.zenlator.pda.entity.emum.PumpAutoModeState
import com.zenlator.pda.entity.emum.PumpRunState
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.ByteUtils
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.MD5Utils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.utils.dateAndTime2
import com.zenlator.pda.utils.isZero
import com.zenlator.pda.widget.dialog.PumpAlertManager
import com.zenlator.pda.widget.dialog.WaitDialog
import io.objectbox.Box
import io.objectbox.TxCallback
import io.objectbox.query.QueryBuilder
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * Holds per-pump session state. Construction reads AppPumpManager's userID and queries the
 * ObjectBox history box, so both must be usable before a PumpModel is created.
 */
class PumpModel(entity: PumpDeviceEntity) {
    /**
     * Replaced by initDevice. Its eventIndex is set by saveHistory but written to mDeviceBox only
     * after the transaction succeeds, and its capacity is the modulus for all index arithmetic.
     */
    var entity: PumpDeviceEntity
    /**
     * Fixed at construction: pumpPairMode 0 selects PumpSecurityController and any other value
     * selects PumpController. A later initDevice call keeps this choice even if the new entity's
     * mode differs.
     */
    val controller: PumpController
    val mHistoryBox: Box<PumpEntity>
    val mDeviceBox: Box<PumpDeviceEntity>
    /**
     * Gate for calculateIOB. It is cleared when a computed IOB is zero, and set again by
     * broadcasts or records with a nonzero bolus or auto mode, and after every successful save.
     */
    var shouldRefreshIOB: Boolean
    /**
     * The previous broadcast's strPumpHistory. An equal string within UPLOAD_INTERVAL_MS
     * suppresses both the pumpAd event and the upload.
     */
    var mLastStrPumpHistory: String
    /**
     * Starts as the newest stored record for this serial, then becomes the most recent broadcast
     * record.
     */
    var mLastPumpHistory: PumpEntity? = null
    /**
     * Set only in the alert branch of saveHistory; it stays empty until such an alarm record is
     * stored.
     */
    var mUnknownErrorStopTime: String
    /**
     * eventIndex of the last record that went through the alert branch of saveHistory. The same
     * index arriving again in succession only logs, so its alert is not queued twice.
     */
    var mLastSaveEventIndex //防止第一次保存的记录重复保存
            = 0
    /**
     * Pending alerts keyed by event type, so only the latest record per type survives until
     * pumpHistorySysComplete drains the map.
     */
    val mMapAlertHistory: HashMap<Int, PumpEntity> = HashMap()
    var mLastUploadEvent = 0

    //防止上传频繁
    var mLastUploadEventTime: Long = 0
    var mErrorConnectTime //连接错误次数
            = 1
    var curIOB = 0f
    /**
     * Held in seconds and compared with the broadcast time, so getMode is sent at most once per 60
     * seconds in the zero-insulin case.
     */
    var mTimeLastGetMode: Long = 0 //上次获取运行模式的时间
    var mTimePriming: Long = 0 //排气开始时间
    var mCountBasalNoSetAlert = 0 //基础率没有录入报警的计数
    var mTimePumpSignlMiss: Long // 泵信号丢失时间
    /**
     * While true, history replies only record the pump's current index instead of saving the
     * record.
     */
    var hasPairing = false
    /**
     * Index of the last record saved successfully; it is copied into each broadcast record.
     */
    var mLastEventIndex = 0
    /**
     * Next circular index to store, from 1 to capacity; 0 means unknown, and the next broadcast
     * then adopts its own index. Example with capacity 100: a last saved index of 100 gives 1, and
     * a last saved index of 57 gives 58.
     */
    var nextEventIndex = 0
    /**
     * The pump's newest index, as reported by the latest broadcast or alarm-test history reply.
     * Syncing stops once targetEventIndex % capacity + 1 equals nextEventIndex.
     */
    var targetEventIndex = 0
    var hasUnPairing = false
    /**
     * Main-looper handler. what 1 runs pumpHistorySysComplete and what 2 applies an auto-mode
     * change record; both are debounced by removing pending messages before sending.
     */
    val mMainHandler: Handler

    //指血提交时间
    var mDateGlucoseSubmit: Date? = null

    //用来判断更换储药器
    var realRemainInsulin = 0

    //临时大剂量记录
    var tempBolusEntity: PumpEntity? = null

    /**
     * 初始化设备信息
     */
    fun initDevice(entity: PumpDeviceEntity) {
        // Binds the controller to a device: the MAC, the upper-cased serial, and the saved access
        // id and key when accessId is set, so a paired pump can be reached without pairing again.
        // It then restores the sync position from the stored eventIndex and loads the newest
        // stored record for this serial. Called from init and callable again to switch entity.
        LogUtils.data("初始化设备信息 ：$entity")
        this.entity = entity
        controller.setMac(entity.deviceMac)
        controller.setSn(entity.deviceSn.uppercase(Locale.getDefault()))
        //有Id时恢复Id和密钥
        if (entity.accessId != null) {
            controller.setId(entity.accessId)
            controller.setKey(entity.encryptionKey)
        }

        //设置host地址
        val userID = AppPumpManager.getInstance().userID
        LogUtils.data("配对的userID :$userID")
        // The host address is the UTF-8 bytes of MD5Utils.md5 of the user ID, so the same user
        // always yields the same address.
        val hostID = MD5Utils.md5(userID).toByteArray(Charset.forName("UTF-8"))
        controller.setHostAddress(hostID)
        LogUtils.data("hostAddress : " + ByteUtils.binaryToHexString(controller.hostAddress))

        //恢复最后一条记录
        if (entity.eventIndex != 0) {
            LogUtils.data("泵体容量 ：" + entity.capacity)
            // An eventIndex of 0 leaves nextEventIndex unchanged (0 on a fresh model), which
            // handleAdvertisement treats as a new pump.
            nextEventIndex = entity.eventIndex % entity.capacity + 1
        }
        // Case-insensitive serial match, ordered by newest datetime first; the result is null when
        // nothing is stored.
        mLastPumpHistory = ObjectBox.getInstance().getPumpHistoryBox()
            .query().equal(
                PumpEntity_.deviceSn, entity.deviceSn, QueryBuilder.StringOrder.CASE_INSENSITIVE
            ).orderDesc(PumpEntity_.datetime).build().findFirst()
        LogUtils.data("PumpModel 初始化 最近一条记录历史记录 $mLastPumpHistory")
    }

    init {
        this.entity = entity
        controller = if (this.entity.pumpPairMode == 0) {
            PumpSecurityController()
        } else {
            PumpController()
        }
        mHistoryBox = ObjectBox.getInstance().getPumpHistoryBox()
        mDeviceBox = ObjectBox.getInstance().getPumpDeviceBox()
        shouldRefreshIOB = true
        mLastStrPumpHistory = ""
        mUnknownErrorStopTime = ""
        mErrorConnectTime = 1
        // The signal-miss clock starts at construction time.
        mTimePumpSignlMiss = System.currentTimeMillis()
        initDevice(this.entity)
        val userID = AppPumpManager.getInstance().userID
        LogUtils.data("配对的userID :$userID")
        val hostID = MD5Utils.md5(userID).toByteArray(Charset.forName("UTF-8"))
        controller.setHostAddress(hostID)
        LogUtils.data("hostAddress : " + ByteUtils.binaryToHexString(controller.hostAddress))
        controller.setName("Equil")
        // shouldRefreshIOB is true at this point, so the first IOB calculation always proceeds.
        calculateIOB()
        // Hooks controller callbacks into onMessagePump and starts listening.
        onRegisterCallback()

        mMainHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    // Debounced end of a sync batch.
                    1 -> pumpHistorySysComplete()
                    2 -> {
                        // Auto-mode change record posted by saveHistory; its eventValue is the new
                        // auto state.
                        val history = msg.obj as PumpEntity
                        val mode = history.eventValue!!
                        val time = history.time
                        // Only a record within 10 minutes (600000 ms) of now is trusted as the
                        // current mode. An older record triggers a fresh getAutoMode request
                        // instead.
                        if (Math.abs(time!!.time - Date().time) <= 10 * 60 * 1000) {
                            val modeEntity = ObjectBox.getInstance().getMode()
                            modeEntity.autoState = mode
                            if (mode == PumpAutoModeState.AUTO_SLEEP.state) {
                                LogUtils.data("自动模式睡眠时间：" + history.time)
                                // Keeps the earliest sleep start across repeated sleep records;
                                // any other state clears it.
                                if (modeEntity.startTimeAutoSleepMin == null) {
                                    modeEntity.startTimeAutoSleepMin = history.time
                                }
                            } else {
                                LogUtils.data("自动模式睡眠时间清空")
                                modeEntity.startTimeAutoSleepMin = null
                            }
                            ObjectBox
                                .getInstance()
                                .upDateMode(modeEntity)
                            PumpManager
                                .get()
                                .notifyAutoModeStatus(true)
                        } else {
                            // On the auto-mode selection page, the stale record is dropped without
                            // sending a request.
                            if (!PumpManager.get().isAutoSelectPage) {
                            } else {
                                return
                            }
                            LogUtils.error("历史中获取自动模式状态")
                            controller.getAutoMode()
                        }
                    }
                }
            }
        }
    }

    fun onRegisterCallback() {
        // Every controller callback is wrapped in a BleMessage and handled by onMessagePump.
        controller.setMessageCallback { what, result, data ->
            onMessagePump(BleMessage(what, result, data))
        }
        controller.register()
    }

    /**
     * Central dispatcher for controller replies. Every message is first posted to the MessagePump
     * and MessageAll buses, then handled by its operation code. Other than the broadcast code 1,
     * most branches update PumpManager, the mode entity or settings, and several call register
     * again afterwards.
     */
    private fun onMessagePump(msg: BleMessage) {
        //操作1为广播
        if (msg.operation != 1 || !msg.isSuccess) {
            // Successful broadcasts are frequent, so only other operations and failures are
            // logged.
            LogUtils.ble("Pump op:" + msg.operation + ", " + msg.isSuccess + " , connectTime:" + mErrorConnectTime)
        }
        LiveEventBus.get<BleMessage>("MessagePump").post(msg)
        LiveEventBus.get<BleMessage>("MessageAll").post(msg)

        //有下发指令就不管泵信号有没有丢失
        if (msg.operation != 1) {
            // Any reply to a sent command shows the link is up, so the miss flag clears even for
            // failed replies.
            PumpManager.get().isPumpSignalMiss = false
        }
        when (msg.operation) {
            1 -> if (msg.isSuccess) {
                // Failed broadcasts are ignored.
                handleAdvertisement(msg.data)
            }
            5 -> {
                LogUtils.data("泵解绑成功")
                PumpManager.get().pumpUnPair()
                LiveEventBus.get<Boolean>("pumpUnpair").post(true)
            }
            4871 -> {
                //当前页面不是智能模式界面时候更新智能模式
                if (!PumpManager.get().isAutoSelectPage) {
                    // The first payload byte is the auto state. When not already set, the sleep
                    // start is stamped with the current time rather than a record time.
                    val autoModel = java.lang.Byte.valueOf(msg.data[0]).toInt()
                    LogUtils.error("外部请求自动模式：$autoModel")
                    val modeEntity = ObjectBox.getInstance().getMode()
                    modeEntity.autoState = autoModel
                    if (autoModel == PumpAutoModeState.AUTO_SLEEP.state) {
                        if (modeEntity.startTimeAutoSleepMin == null) {
                            modeEntity.startTimeAutoSleepMin = Date()
                        }
                    } else {
                        modeEntity.startTimeAutoSleepMin = null
                    }
                    ObjectBox
                        .getInstance()
                        .upDateMode(modeEntity)
                }
            }
            4875 -> {
                // The first byte is stored as an int under the lowGlucosePause key.
                val enable = msg.data[0].toInt()
                LogUtils.data("获取低血糖暂停输注状态 ：$enable")
                SaveUtils.put("lowGlucosePause", enable)
            }
            4878 -> {
                val enable = msg.data[0].toInt()
                LogUtils.data("自动模式是否可用:$enable")
                // Only 1 counts as enabled; the flag is persisted with the device entity.
                entity.isAutoModeEnabled = enable == 1
                LogUtils.data("自动模式是否可用:" + entity.isAutoModeEnabled)
                mDeviceBox.put(entity)
            }
            5120 -> if (msg.isSuccess) {
                PdaApplication.needGetPumpRunMode = false
                LogUtils.data("泵获取运行模式成功,注册广播监听")
                // The first byte becomes the global run status. A nonzero status resets the pause
                // counter, and register resumes broadcast listening.
                PumpManager.get().pumpRunStatus = java.lang.Byte.valueOf(msg.data[0]).toInt()
                if (PumpManager.get().pumpRunStatus != 0) {
                    LogUtils.data("重置暂停数量标识0")
                    PumpManager.get().resetPumpPauseTime()
                }
                controller.register()
            }
            5123 -> {
                // Array layout as used below: index 0 is the amount, index 1 a duration added to a
                // seconds timestamp, index 2 the extended amount, index 3 the extended time.
                val bolusData = PumpParser.getBolus(msg.data)
                LogUtils.data("泵获取大剂量设置成功 " + bolusData.contentToString())
                val date = Date()
                val curTime = date.time / 1000
                val bolusBeginTime = curTime
                val bolusEndTime = date.time / 1000 + bolusData[1].toInt()
                LogUtils.BLE_ERROR("bolusEndTime0 :$bolusEndTime")
                val extendAmount = bolusData[2]
                val extendTime = bolusData[3]
                LogUtils.data("extendAmount :$extendAmount")
                LogUtils.data("extendTime :$extendTime")
                val modeEntity = ObjectBox.getInstance().getMode()
                modeEntity.bolusNum = bolusData[0]
                // Hourly rate from amount and duration: an amount of 3 over 1800 gives 3 * 3600 /
                // 1800 = 6.
                modeEntity.bolusRate = bolusData[0] * 3600 / bolusData[1]
                modeEntity.bolusBeginTime = bolusBeginTime
                modeEntity.bolusEndTime = bolusEndTime
                // The extended part starts when the normal bolus ends.
                modeEntity.extendsBeginTime = bolusEndTime
                modeEntity.extendsNum = extendAmount
                modeEntity.extendsTime = extendTime.toInt()
                ObjectBox.getInstance().upDateMode(modeEntity)
            }
            5125 -> {
                LogUtils.data("泵获取设置成功")
                // Marks settings as fetched and records the time in seconds.
                PdaApplication.onForegroundTime = Date().time / 1000
                PdaApplication.needGetSetting = false
                WaitDialog.dismiss()
            }
            5377 -> if (msg.isSuccess) {
                LogUtils.data("泵获取历史成功")
                val history = PumpParser.getHistory(msg.data) as PumpEntity
                // While pairing, only the pump's index is recorded, so syncing begins after it;
                // nothing is saved.
                if (hasPairing) {
                    LogUtils.data("正在配对中 eventIndex : " + history.eventIndex)
                    entity.eventIndex = history.eventIndex
                    nextEventIndex = entity.eventIndex % entity.capacity + 1
                    mDeviceBox.put(entity)
                } else {
                    // Alarm test mode is one-shot: the flag clears, targetEventIndex takes the
                    // reply's index, and if records are pending the fetch restarts from
                    // nextEventIndex. The reply itself is not saved. Example with capacity 100:
                    // reply index 40 and next 38 gives 41 != 38, so index 38 is requested.
                    if (PumpManager.get().isAlarmTestMode) {
                        PumpManager.get().isAlarmTestMode = false
                        val lastEventIndex = history.eventIndex % entity.capacity + 1
                        targetEventIndex = history.eventIndex
                        LogUtils.error(
                            "报警测试模式：获取到历史 nextEventIndex=" + nextEventIndex + ", targetEventIndex=" + targetEventIndex
                        )
                        if (lastEventIndex != nextEventIndex) {
                            LogUtils.error("报警测试模式：有未同步的历史，开始从 " + nextEventIndex + " 同步到 " + targetEventIndex)
                            controller.getHistory(nextEventIndex)
                        }
                        return
                    }
                    // Regular replies are saved; saveHistory drops any whose index is not
                    // nextEventIndex.
                    saveHistory(history)
                }
            }
            5385 -> {
                LogUtils.data("message :" + Arrays.toString(msg.data))
            }
            8458 -> {
                val cgm = CgmManager.get().cgmModel
                // Marks the transmitter as set on the pump and persists it; without a CGM model
                // only the log runs.
                if (cgm != null) {
                    cgm.entity.isSetCgm = true
                    CgmManager.get().updateTransmitter(cgm)
                }
                LogUtils.error("泵设置CGM SN号成功")
            }
            8968 -> {
                LogUtils.data("指血确认成功")
                // Clears the pending fingerstick value and its submission time.
                PumpManager.get().mAutoModeSumbitGlucose = 0f
                mDateGlucoseSubmit = null
            }
            8969 -> {
                LogUtils.data("设置胰岛素活性时间成功")
            }
            8970 -> {
                LogUtils.data("设置胰岛素总量成功")
            }
            9216 -> if (msg.isSuccess) {
                LogUtils.data("泵设置运行模式成功")
            }
            9219 -> {
                // Several set replies call register again so broadcast listening resumes.
                controller.register()
                LogUtils.data("设置泵的大剂量成功")
            }
            9220 -> if (msg.isSuccess) {
                controller.register()
                LogUtils.data("泵临时基础率设置成功,注册广播监听,断开蓝牙连接")
            }
            9221 -> {
                controller.register()
                LogUtils.data("泵参数设置成功")
            }
            9222 -> {
                // After this reply the pump is treated as stopped, and running temp basal and
                // bolus are closed, as for the rewind history event in saveHistory.
                PumpManager.get().pumpRunStatus = PumpRunState.STOP.value
                LogUtils.data("推杆回退成功")
                PumpManager.get().tempBaselComplete()
                PumpManager.get().bolusComplete()
                CgmManager.get().recoverLowGlucoseAlertOption()
            }
            9223 -> {
                LogUtils.error("设置推杆定位成功")
            }
            9472 -> {
                LogUtils.data("设置泵的时间成功，注册广播监听")
                controller.register()
            }
            9474 -> {
                LogUtils.data("泵事件确认成功")
                // Confirms the current pump alert dialog.
                PumpAlertManager.alertConfirm()
            }
            else -> {
            }
        }
    }

    /**
     * 计算IOB，IOB为零后不再刷新
     */
    fun calculateIOB() {
        // Skips work once IOB has reached zero. PumpManager.calculateIOB delivers the value to the
        // callback, which stores curIOB and keeps refreshing only while the value is nonzero.
        if (!shouldRefreshIOB) {
            return
        }
        PumpManager.get().calculateIOB { iob ->
            curIOB = iob
            shouldRefreshIOB = !iob.isZero()
        }
    }

    /**
     * Handles one broadcast in a fixed order. Several steps return early: no pumpModel, the first
     * broadcast after a mode change, a clock reset, or enableReciverAD being off. State updates
     * and upload happen before the later returns, so they run for every broadcast that passes the
     * first two checks.
     */
    fun handleAdvertisement(data: ByteArray?) {
        PumpManager.get().isPumpSignalMiss = false
        if (PumpManager.get().pumpModel == null) {
            return
        }

        //设置运行模式后的第一条广播丢弃掉
        if (PumpManager.get().mBasalPauseFirstAd) {
            LogUtils.data("设置运行模式后的第一条广播过滤掉")
            PumpManager.get().mBasalPauseFirstAd = false
            return
        }
        val msg: PumpBroadEntity = PumpParser.getBroadcast(data) as PumpBroadEntity
        val history = msg.history
        // The broadcast record is annotated with signal strength and receive time. curAdTime is in
        // seconds for comparison with the pump time.
        history!!.rssi = controller.rssi
        val dateAd = Date()
        history.curAdTime = dateAd
        val curAdTime = dateAd.time / 1000
        // A nonzero bolus or auto mode can change IOB, so calculation resumes.
        if ((history.bolus ?: 0) != 0 || history.autoMode) {
            shouldRefreshIOB = true
        }
        history.mLastEventIndex = mLastEventIndex

        /// 设置智能运行状态
        PumpManager.get().smartModeRunStatus = history.autoMode

        /// 设置充电状态
        history.chargePumpStatus =
            if (PdaApplication.hasPumpConnectPower) 1 else 0
        /// 设置运行状态
        history.pumpRunStatus = PumpManager.get().pumpRunStatus
        // Stamps or clears the auto-mode basal stop time from this broadcast.
        updateAutoStatus(history)
        // The run status copied into the record above was read before this update, so the record
        // carries the prior status. Any positive basal or bolus marks the pump as running; zero
        // rates leave the status unchanged.
        if ((history.basal ?: 0) > 0) {
            PumpManager.get().pumpRunStatus = PumpRunState.RUNNING.value
        } else if ((history.bolus ?: 0) > 0) {
            PumpManager.get().pumpRunStatus = PumpRunState.RUNNING.value
        }

        //停止注入页面时，剩余胰岛素不为0且基础率为0，剩余胰岛素置为0
        if (PdaApplication.mLastPageTagPump == "stopInject") { //在停止注入的状态
            // On the stop-inject page, a null or nonzero remaining amount is forced to 0 when
            // basal is 0, which lets the zero-insulin getMode check below fire.
            if (history.remainingInsulin == null || history.remainingInsulin != 0) { //剩余胰岛素不是0
                if ((history.basal ?: 0) == 0) { //基础率为0
                    LogUtils.debug("remianInslin --" + history.remainingInsulin)
                    history.remainingInsulin = 0
                }
            }
        }

        //更换储药器的判断
        checkReplaceStorage(history)
        // The broadcast record becomes the latest known record.
        mLastPumpHistory = history

        //如果和旧的不一样肯定要上传
        //不然检查是否超过了上传的间隔
        val now = System.currentTimeMillis()
        // Upload when the record string changed, or when more than UPLOAD_INTERVAL_MS (180000 ms)
        // has passed since mLastUploadEventTime; only a changed string posts pumpAd. Example: the
        // same string with 60000 ms elapsed suppresses both.
        val shouldUpload = !(history.strPumpHistory == mLastStrPumpHistory && now - mLastUploadEventTime <= UPLOAD_INTERVAL_MS)
        if (shouldUpload) {
            //数据有变化，通知刷新
            if (history.strPumpHistory != mLastStrPumpHistory) {
                LogUtils.data("Pump Ad: $history")
                LiveEventBus.get<PumpEntity>("pumpAd").post(history)
            }
            uploadPumpAd()
        }
        // Updated even when nothing was uploaded, so the next comparison is against this
        // broadcast.
        mLastStrPumpHistory = history.strPumpHistory!!

        //泵时间与当前时间相差超过60秒时重新授时
        if (PumpManager.get().pumpRunStatus == 2 && PumpManager.get()
                .hasPumpControllerMode()
        ) {
            // With run status 2 and controller mode, a pump clock more than 60 s off is reset, run
            // mode is read again, and processing stops. Example: broadcast at second 1000 and pump
            // time at second 900 gives 100 > 60.
            if (abs(curAdTime - history.time!!.time / 1000) > 60) {
                val reset =
                    Date().dateAndTime2()
                LogUtils.error("Pump time error，reset :$reset")
                controller.setDatetime(reset)
                controller.getMode()
                return
            }
        }
        // When disabled, the sync and mode requests below are skipped, but the state updates and
        // upload above have already run.
        if (!PumpManager.get().enableReciverAD) {
            LogUtils.data("不处理接受广播后的连接操作")
            return
        }

        /// 检查运行模式
        //基础率为0，运行模式不是停止模式，剩余胰岛素为0的情况下定期获取运行模式
        if (PumpManager.get().pumpRunStatus != PumpRunState.STOP.value && history.remainingInsulin != null && history.remainingInsulin == 0 && (history.basal ?: 0) == 0) {
            LogUtils.data("剩余药量和基础率都为零，运行模式不是停止模式，获取下运行模式")
            // Throttled to at most one getMode per 60 seconds of broadcast time.
            if (abs(curAdTime - mTimeLastGetMode) > 60) {
                LogUtils.debug("获取运行模式")
                controller.getMode()
                mTimeLastGetMode = curAdTime
            }
        }

        //停止注入页面时基础率大于零,获取运行模式
        if ((history.basalUnitPerHour ?: 0f) > 0f && PdaApplication.mLastPageTagPump == "stopInject") {
            LogUtils.data("基础率为获取下运行模式")
            // Not throttled, so every such broadcast sends getMode.
            controller.getMode()
        }

        /// 泵时间为2000年时重新授时
        val cal = Calendar.getInstance()
        cal.time = history.time
        val year = cal[Calendar.YEAR]
        // A pump year of 2000 is treated as an unset clock and gets the same reset as
        // isInvalidPumpTime describes.
        if (year == 2000 && PumpManager.get().hasPumpControllerMode()) {
            val reset =
                Date().dateAndTime2()
            LogUtils.error("Pump time error，reset :$reset")
            controller.setDatetime(reset)
            controller.getMode()
            return
        }

        // Logged at data level only when the index changed, otherwise at verbose level.
        if (targetEventIndex != history.eventIndex) {
            LogUtils.data("PUMP广播 " + msg.historyExpired + " " + history)
        } else {
            LogUtils.verbose("PUMP广播 " + msg.historyExpired + " " + history)
        }
        targetEventIndex = history.eventIndex

        // Fresh pump: syncing starts at the broadcast's own index, so no older records are
        // fetched.
        if (nextEventIndex == 0) {
            LogUtils.data("New Pump")
            nextEventIndex = targetEventIndex
        }

        // Three cases. If target equals next, the broadcast carries the next record and is saved
        // directly, unless historyExpired requires fetching it. If target is one before next, the
        // model is up to date. Anything else fetches next. Example with capacity 100, next 98 and
        // target 3: 3 % 100 + 1 = 4 != 98, so 98 is requested. Each successful save then requests
        // the following index, wrapping 100 to 1, until index 3 is saved and next becomes 4.
        if (targetEventIndex == nextEventIndex) {
            if (!msg.historyExpired!!) {
                LogUtils.data("Pump save history from ad " + msg.history)
                saveHistory(history, true)
            } else {
                LogUtils.error("Pump getHistory $nextEventIndex")
                controller.getHistory(nextEventIndex)
            }
        } else if (targetEventIndex % entity.capacity + 1 != nextEventIndex) {
            LogUtils.error("PumpModel 开始获取PUMP数据 curAdTime " + curAdTime + " nextEventIndex " + nextEventIndex + " ,targetEventIndex " + targetEventIndex)
            controller.getHistory(nextEventIndex)
        }
    }

    /**
     * The upload is delegated to AppPumpManager.
     */
    private fun uploadPumpAd() {
        AppPumpManager.getInstance().uploadPumpAd()
    }

    /**
     * 更换储药器的处理
     */
    fun checkReplaceStorage(history: PumpEntity) {
        // Null or zero readings are ignored entirely. After the exclude-air step, a rise of more
        // than 20 over the last nonzero reading counts as a reservoir change, and the flag clears
        // after one check either way. Example: previous 15 and new 200 gives 185 > 20.
        if (history.remainingInsulin != null && history.remainingInsulin != 0) {
            if (PumpManager.get().hasExcludeAirNeedle) {
                LogUtils.data("更换储药器向导后，检测是否药量增加20")
                LogUtils.data("history :" + history.remainingInsulin + ", realRemainInsulin :" + realRemainInsulin)
                if (history.remainingInsulin!! - realRemainInsulin > 20) {
                    LogUtils.data("更换过储药器")
                    PumpManager.get().updateTimeChangeStroage()
                }
                PumpManager.get().hasExcludeAirNeedle = false
            }
            // Only nonzero readings become the new baseline.
            realRemainInsulin = history.remainingInsulin!!
        }
    }

    /**
     * In auto mode, the first zero basal rate stamps autoBaselStopTime in seconds and later zero
     * readings keep that stamp. A nonzero rate, or leaving auto mode, resets it to 0.
     */
    private fun updateAutoStatus(history: PumpEntity) {
        val modeEntity = ObjectBox.getInstance().getMode()
        if (history.autoMode) {
            if ((history.basalUnitPerHour ?: 0f).isZero()) {
                if (modeEntity.autoBaselStopTime == 0L) {
                    modeEntity.autoBaselStopTime = Date().time / 1000
                }
            } else {
                modeEntity.autoBaselStopTime = 0
            }
        } else {
            modeEntity.autoBaselStopTime = 0
        }
    }

    /**
     * 同步报警事件，如果有报警则弹出报警页面
     */
    fun pumpHistorySysComplete() {
        // Runs on the main thread via message 1 after a sync batch. With no pending alerts it
        // returns before uploading history.
        LogUtils.data("报警同步事件")
        if (mMapAlertHistory.size == 0) {
            return
        }
        // Takes a snapshot sorted by eventLevel, highest first. The map is cleared before raising,
        // so each pending alert is raised once.
        val alerts: List<PumpEntity> = mMapAlertHistory
            .toMap().values
            .sortedBy { it.eventLevel }
            .asReversed()
        LogUtils.data("alerts :$alerts")
        mMapAlertHistory.clear()
        for (history in alerts) {
            LogUtils.error("历史报警 ：$history")
            PumpManager.get().pumpAlert(history)
        }
        LogUtils.data("同步完成上传CGMS历史数据")
        // History upload happens only when at least one alert was pending.
        AppPumpManager.getInstance().uploadHistory()
    }

    /**
     * 报警
     */
    fun alertHistory(history: PumpEntity) {
        // Replaces any pending record of the same event type, so only the newest record per type
        // is raised.
        if (mMapAlertHistory.containsKey(
                history.event
            )
        ) {
            mMapAlertHistory.remove(history.event)
        }
        mMapAlertHistory.put(history.event, history)
        LogUtils.error("mMapAlertHistory size :" + mMapAlertHistory.size)
    }


    /**
     * 保存泵历史记录，只保存下一条待同步的记录
     */
    fun saveHistory(history: PumpEntity, isFromAd: Boolean = false) {
        // Stores only the record whose eventIndex equals nextEventIndex; others are dropped, and
        // if syncing is already complete a delayed sync-complete is scheduled. The store runs in
        // an async ObjectBox transaction whose callback advances the index and requests the next
        // record, so saves are strictly sequential.
        LogUtils.data("PumpModel 保存历史记录 $history")
        if (PumpManager.get().pumpModel == null) {
            return
        }
        if ((history.bolus ?: 0) != 0 || history.autoMode) {
            shouldRefreshIOB = true
        }

        // In auto mode, a record with zero basal rate does not touch the stop time; only
        // handleAdvertisement stamps it.
        if (history.autoMode) {
            if (!(history.basalUnitPerHour ?: 0f).isZero()) {
                LogUtils.data("自动模式输注暂停恢复")
                updateAutoStatus(history)
            }
        } else {
            LogUtils.data("自动模式输注暂停恢复")
            updateAutoStatus(history)
        }
        val capacity: Int = entity.capacity
        LogUtils.data("泵容量：$capacity")

        if (history.eventIndex == nextEventIndex) {
            // A missing time, or a year-2000 time with controller mode, resets the clock and
            // abandons the save. nextEventIndex is unchanged, so the record is stored on a later
            // attempt.
            if (isInvalidPumpTime(history.time)) {
                val reset =
                    Date().dateAndTime2()
                LogUtils.error("存储历史，发现时间不对，先授时:$reset")
                controller.setDatetime(reset)
                return
            }
            // The index is set on the entity now but persisted only in the success callback.
            entity.eventIndex = history.eventIndex

            //重置暂停数量标识
            if (history.event in PumpEventType.RESET_PAUSE_TAG) {
                LogUtils.data("重置暂停数量标识")
                PumpManager.get().resetPumpPauseTime()
            }

            //收到推杆回退事件后，输注都结束了
            if (history.event == PumpEventType.NOTIFICATION_PUMP_REWINDING) {
                LogUtils.data("推杆回退,输注结束")
                PumpManager.get().tempBaselComplete()
                PumpManager.get().bolusComplete()
            }
            val curTime = Date().time
            // The query, alert handling and put all run inside one async transaction, off the
            // caller's thread.
            ObjectBox.get().runInTxAsync(object : Runnable {
                override fun run() {
                    // Looks for the same record already stored: same index, serial, user and
                    // non-null datetime, with the newest id winning.
                    val oldHistory: PumpEntity? = mHistoryBox.query().notNull(
                        PumpEntity_.datetime
                    )
                        .equal(PumpEntity_.eventIndex, history.eventIndex.toLong())
                        .equal(
                            PumpEntity_.deviceSn,
                            entity.deviceSn,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        )
                        .equal(
                            PumpEntity_.userId,
                            AppPumpManager.getInstance().userID,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        )
                        .equal(
                            PumpEntity_.datetime,
                            history.datetime,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        )
                        .orderDesc(PumpEntity_.id)
                        .build().findFirst()
                    when (history.event) {
                        PumpEventType.ALARM_PUMP_TEST,
                        PumpEventType.NOTIFICATION_AUTO_BASEL_MAX,
                        PumpEventType.WARNING_SMART_MAX_INJECT_CONTINUE,
                        PumpEventType.WARNING_SMART_INJECT_STOP,
                        PumpEventType.NOTIFICATION_AUTO_PAUSE_BASEL_4HOUR,
                        PumpEventType.WARNING_SMART_GLUCOSE_MISS,
                        PumpEventType.NOTIFICATION_AUTO_CGM_ERROR,
                        PumpEventType.NOTIFICATION_AUTO_CGM_EXPRIED,
                        PumpEventType.NOTIFICATION_AUTO_SENSOR_NEW,
                        PumpEventType.NOTIFICATION_AUTO_CGMS_MISS,
                        PumpEventType.NOTIFICATION_AUTO_LOW_GLUCOSE,
                        PumpEventType.WARNING_PUMP_RESERVOIR_LOW,
                        PumpEventType.ALARM_PUMP_RESERVOIR_EMPTY,
                        PumpEventType.ALARM_PUMP_OCCLUSION,
                        PumpEventType.ALARM_PUMP_MOTOR_ERROR,
                        PumpEventType.NOTIFICATION_PUMP_ABOUT_TO_AUTO_OFF,
                        PumpEventType.WARNING_PUMP_ABOUT_TO_AUTO_OFF,
                        PumpEventType.ALARM_PUMP_AUTO_OFF,
                        PumpEventType.NOTIFICATION_PUMP_DELIVER_SUSPEND_15,
                        PumpEventType.WARNING_PUMP_CAPACITY_LOW,
                        PumpEventType.ALARM_PUMP_CAPACITY_EMPTY,
                        PumpEventType.ALARM_PUMP_ABNORMAL_DELIVER_STOP,
                        PumpEventType.ALARM_PUMP_BUTTON_ERROR,
                        PumpEventType.NOTIFICATION_PUMP_BIG_MAGNETIC,
                        PumpEventType.NOTIFICATION_PUMP_CHARGE -> {
                            // Alert handling runs once per index in succession.
                            if (mLastSaveEventIndex != history.eventIndex) {
                                mLastSaveEventIndex = history.eventIndex

                                //记录非正常输注停止的时间
                                if (history.event == PumpEventType.ALARM_PUMP_ABNORMAL_DELIVER_STOP) {
                                    mUnknownErrorStopTime = history.datetime!!
                                }

                                //统计输注暂停时间
                                if (history.event == PumpEventType.NOTIFICATION_PUMP_DELIVER_SUSPEND_15) {
                                    // Pause duration in minutes. The first notice records its time
                                    // and starts at 15; later notices add whole minutes since that
                                    // time to 15, and a time before it gives 0. Example: 30.5
                                    // minutes after the saved time gives 1830000 / 60000 = 30
                                    // (integer division) + 15 = 45.
                                    val time = PumpManager.get().pauseTime
                                    //无记录时间时从15分钟开始计
                                    if (time == 0L) {
                                        PumpManager.get().savePauseTime(history.time!!.time)
                                        history.rawDate1 = 15f
                                    } else {
                                        if (history.time!!.time < time) {
                                            history.rawDate1 = 0f
                                        } else {
                                            history.rawDate1 = (history.time!!.time - time) / 60000 + 15f
                                        }
                                    }
                                    LogUtils.data("输注暂停时间 :" + history.rawDate1)
                                }
                                //自动停止记录默认值
                                if (history.event == PumpEventType.ALARM_PUMP_AUTO_OFF) {
                                    // Auto-off records carry the mode's default stop value.
                                    history.rawDate1 =
                                            ObjectBox.getInstance().getMode().DEFAULT_AUTO_STOP_VALUE
                                }

                                //拔插充电宝情况的处理
                                if (history.event == PumpEventType.NOTIFICATION_PUMP_CHARGE) {
                                    val eventValue = history.eventValue
                                    // Values 0, 2 and 3 clear the charger flag and 1 sets it; any
                                    // other value only updates mLastPumpChargeState.
                                    if (eventValue == 0 || eventValue == 3 || eventValue == 2) {
                                        // An event value of 0 when the previous charge state was
                                        // not 1 is rewritten to EVENT_POWER_ON_RESET_CHARGEE, and
                                        // EVENT_POWER_ON_RESET_CHARGEE suppresses the alert below.
                                        if (eventValue == 0 && PumpManager.get().mLastPumpChargeState != 1) {
                                            LogUtils.data("发现上一次不是充电中")
                                            history.event = PumpEventType.EVENT_POWER_ON_RESET_CHARGEE
                                        }
                                        PdaApplication.hasPumpConnectPower = false
                                        LiveEventBus.get<Boolean>("ChargePump").post(false)
                                    } else if (eventValue == 1) { //在充电
                                        PdaApplication.hasPumpConnectPower = true
                                        LiveEventBus.get<Boolean>("ChargePump").post(true)

                                        //双泵在广播池
                                        if (DeviceManager.get().hasTwoPumpModel()) {
                                            // With two pumps, a charging record under 15 minutes
                                            // old (900000 ms) asks for the run mode.
                                            if (curTime - history.time!!.time <= 15 * 60 * 1000) { //十五分钟以内的广播需要获取运行模式
                                                PdaApplication.needGetPumpRunMode = true
                                                if (controller != null) {
                                                    controller.getMode()
                                                }
                                            }
                                        }
                                    }

                                    // A charger record with the same datetime as the last
                                    // abnormal-stop record (ALARM_PUMP_ABNORMAL_DELIVER_STOP) is
                                    // suppressed the same way.
                                    if (history.datetime == mUnknownErrorStopTime) {
                                        LogUtils.data("过滤掉非正常输注停止的广播")
                                        history.event = PumpEventType.EVENT_POWER_ON_RESET_CHARGEE
                                    }
                                    // Stored after the checks above, so the next charge record is
                                    // compared with this one's value.
                                    PumpManager.get()
                                        .mLastPumpChargeState = history.eventValue!!

                                    if (history.event != PumpEventType.EVENT_POWER_ON_RESET_CHARGEE) {
                                        LogUtils.data("重启后，放电")
                                        alertHistory(history)
                                    }
                                } else {
                                    alertHistory(history)
                                }
                            } else {
                                LogUtils.data(" last " + mLastSaveEventIndex + " ," + history.eventIndex)
                            }
                        }
                        PumpEventType.NOTIFICATION_AUTO_MODE_CHANGE -> {
                            // Mode changes are delayed 1500 ms and earlier pending ones are
                            // dropped, so a burst of records applies only the last.
                            val mode = history.eventValue!!
                            val m = Message.obtain()
                            m.what = 2
                            m.obj = history
                            mMainHandler.removeMessages(2)
                            mMainHandler.sendMessageDelayed(m, 1500)
                            LogUtils.data("自动模式状态：$mode")
                        }
                        else -> {}
                    }

                    // Ownership and time zone fields are stamped on every record.
                    history.deviceSn = entity.deviceSn
                    history.userId = AppPumpManager.getInstance().userID
                    val timeZone: TimeZone = TimeZone.getDefault()
                    val recordTimeZone = timeZone.id
                    history.recordTimeZone = recordTimeZone
                    history.dstOffset = TimeUtils.getDstOffsetSec(timeZone)
                    // Reusing the stored id makes put overwrite instead of insert, and keeps an
                    // earlier computed rawDate1 such as the pause duration.
                    if (oldHistory != null) {
                        LogUtils.error("存在泵历史数据")
                        if (oldHistory.rawDate1 != null) {
                            history.rawDate1 = oldHistory.rawDate1
                        }
                        history.id = oldHistory.id
                    } else {
                        LogUtils.data("泵新增数据：$history")
                    }
                    history.updateHistoryId()
                    var basalEntity: BaseRateEntity? = null
                    if (history.autoMode) {
                        // The preset basal is looked up by the record's time, and only in auto
                        // mode.
                        basalEntity = PumpManager.get().getPumpCurBasal(history.time!!)
                    }
                    LogUtils.data("预设基础率 ：" + (basalEntity?.toString() ?: null))
                    if (history.autoMode && basalEntity != null) {
                        history.presetBasalUnitPerHour = basalEntity.rate!!
                        // In auto mode the difference is total rate minus preset: bolus 0, basal
                        // 1.2 and preset 0.8 gives 0.4. Otherwise the difference is the bolus rate
                        // alone.
                        history.insulinRateDiffUnitPerHour =
                            ((history.bolusUnitPerHour ?: 0f) + (history.basalUnitPerHour ?: 0f) - history.presetBasalUnitPerHour)
                    } else {
                        history.insulinRateDiffUnitPerHour = history.bolusUnitPerHour ?: 0f
                    }
                    // Newest records go first in the in-memory list.
                    PumpManager.get().mPumpHistory.add(0, history)
                    mHistoryBox.put(history)
                }
            }, object : TxCallback<Void> {
                override fun txFinished(result: Void?, error: Throwable?) {
                    // On success: persist the device entity with its new eventIndex, advance
                    // nextEventIndex (100 wraps to 1 at capacity 100), and request the next record
                    // if the target is not yet reached. Then refresh IOB and reschedule
                    // sync-complete 500 ms later, so it fires only after the last save of a batch.
                    // On failure, nextEventIndex stays put and sync-complete runs at once.
                    if (error == null) {
                        //更新成功
                        mDeviceBox.put(entity)
                        nextEventIndex = history.eventIndex % capacity + 1
                        mLastEventIndex = history.eventIndex
                        LogUtils.data(
                            "PumpModel 当前nextEventIndex " + nextEventIndex + "  targetEventIndex " + targetEventIndex
                        )
                        if (targetEventIndex % capacity + 1 != nextEventIndex) {
                            controller.getHistory(nextEventIndex)
                        }
                        shouldRefreshIOB = true
                        calculateIOB()
                        LogUtils.data("add history complete")
                        mMainHandler.removeMessages(1)
                        mMainHandler.sendEmptyMessageDelayed(1, 500)
                    } else {
                        //更新失败
                        LogUtils.data("数据库存储出错")
                        mMainHandler.sendEmptyMessage(1)
                    }
                }
            })
        } else {
            LogUtils.error("不是下一条记录 $nextEventIndex")
            // When the pump has nothing newer, a stale or repeated record still triggers a delayed
            // sync-complete.
            if (targetEventIndex % capacity + 1 == nextEventIndex) { //已经同步到最新
                LogUtils.data("已经同步到最新")
                mMainHandler.removeMessages(1)
                mMainHandler.sendEmptyMessageDelayed(1, 1000)
            }
        }
    }

    /**
     * Null counts as invalid. Year 2000 counts only when the pump has controller mode; otherwise
     * such times are stored as they are.
     */
    private fun isInvalidPumpTime(date: Date?): Boolean {
        val cal = Calendar.getInstance()
        if (date == null) return true
        cal.time = date
        val year = cal[Calendar.YEAR]
        return year == 2000 && PumpManager.get().hasPumpControllerMode()
    }

    companion object {
        /**
         * Three minutes, which is 180000 ms.
         */
        private const val UPLOAD_INTERVAL_MS = 3 * 60 * 1000L
    }
}
