/*
 * Models one CGM transmitter, holding its stored entity, its BLE controller, its latest glucose
 * state and a low-glucose pump-pause state machine, while subclasses supply message parsing,
 * calibration and trend logic. On construction, record indices come from the entity and a
 * persisted PAUSE state comes from the ObjectBox mode; initController must run after controller is
 * assigned. lowGlucosePauseCheck moves EDIT to PAUSEING when glucose is low, setLowGlucosePause
 * records PAUSE, lowGlucoseResumeCheck drives RESUME or EDIT once glucose recovers, and
 * lowGlucosePauseReCheck resends commands that were not confirmed. Pause state is saved as an enum
 * ordinal in the mode, and alerts go out on the "cgmAlert" LiveEventBus channel.
 */
package com.zenlator.pda.entity

import android.text.TextUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.controller.AidexXController
import com.zenlator.blecomm.controller.BleController
import com.zenlator.blecomm.controller.CgmController
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.entity.emum.PumpRunState
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.ByteUtils
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.MD5Utils
import com.zenlator.pda.utils.SaveUtils
import io.objectbox.Box
import java.nio.charset.Charset
import java.util.Date

/**
 * The entity passed in is read once in init to seed the index counters and on each initController
 * call to configure the controller.
 */
abstract class CgmModel(
    val entity: TransmitterEntity
) {
    var state: Int? = null

    var cgmsState = 0

    var cgmStatusEntity: CgmStatusEntity? = null
    var mLastHistoryDevicetime: Date? = null

    var sensorStartTime: Date? = null

    var sensorInsetErrorSuper = false

    var isRemainTimeTip = false
    var isGetCgmParam = false

    var currentTrendValue: Int? = null
    /**
     * The getter recomputes the value and overwrites the field on every read, using whole minutes
     * truncated by integer division, so 90 seconds ago gives 1. A time 3 minutes ahead gives -3
     * and is reported as 0, while 7 minutes ahead gives null.
     */
    var minutesAgo: Long? = null
        get() = if (mLastHistoryDevicetime == null) {
            field = null
            field
        } else {
            val now = (Date().time)
            val last = mLastHistoryDevicetime!!.time
            val resMins = (now - last) / 1000 / 60
            // up to 5 minutes in the future counts as now, further ahead is invalid
            field = if (resMins < 0 && resMins >= -5) {
                0
            } else if (resMins < -5) {
                null
            } else
                resMins
            field
        }
        private set

    abstract fun getCgmTrend(timeOffset: Int, roc: Double?): GlucoseTrend?

    enum class GlucoseTrend {
        SUPER_FAST_DOWN,
        FAST_DOWN,
        DOWN,
        STEADY,
        UP,
        FAST_UP,
        SUPER_FAST_UP,
    }

    var glucose: Float = 0F
    var glucoseLevel: GlucoseLevel? = null
    var glucoseTrend: GlucoseTrend? = null

    /**
     * This must be assigned before initController or either cast below is used; the casts throw
     * ClassCastException if the controller is the other subtype.
     */
    lateinit var controller: BleController
    val cgmController get() = controller as CgmController
    val aidexXController get() = controller as AidexXController

    var mRecentAdEntity: BroadcastEntity? = null

    val mTransmitterBox: Box<TransmitterEntity> = ObjectBox.getInstance().transmitBox
    var isWarmUpCgm = false
    var canShowNewSensor = true
    var mLastTimeSensorAlert =0L
    var mLastTimeDateErrorAlert = 0L
    var mLastTimeExpiredAlert = 0L
    /**
     * Epoch seconds taken when the model is constructed, unlike the millisecond alert timestamps
     * above.
     */
    var mLastTimeAdvertise = Date().time / 1000
    val NUM_NEED_GET_FULLHISTORY = 60
    /**
     * A read-only alias of lowGlucosePauseState.
     */
    val lowGlucoseAlertState: GlucosePauseState
        get() = lowGlucosePauseState

    companion object {
        //cgms设备类型
        const val CGMS_DEVICE_TYPE_G7 = 0
        const val CGMS_DEVICE_TYPE_AiDExX = 1
        const val EVENT_CGMS_GET_HISTORY = 1
        const val DEFAULT_HYPER = 13.3f
        const val DEFAULT_HYPO = 3.9f
        const val GLUCOSE_UPPER = 25.0f//高血糖限制
        const val GLUCOSE_LOWER = 2.0f//低血糖限制
    }

    /**
     * Starts as EDIT and is raised to PAUSE by init only when that state was persisted.
     */
    var lowGlucosePauseState = GlucosePauseState.EDIT
    var hasNeedCheckLowGlucose = true//是否需要检测
    /**
     * Retry counter for unconfirmed pump commands, reset to 1 by every recovery; ReCheck raises it
     * before sending, so values 2 through 9 send (8 resends) and reaching 10 gives up and
     * recovers.
     */
    var executorNum = 1
    enum class GlucosePauseState {
        EDIT, PAUSEING,PAUSE,RESUME
    }

    /**
     * Copies the entity's identifiers into the controller, and registers only when a MAC is set.
     * The host address is the UTF-8 bytes of the MD5 string of the current user ID.
     */
    fun initController() {
        //    传输器id，密钥
        controller.setMac(entity.deviceMac)
        controller.setSn(entity.deviceSn)
        controller.setId(entity.accessId)
        controller.setKey(entity.encryptionKey)
        if (!TextUtils.isEmpty(controller.mac)) {
            controller.register()
        }

        val r = entity.deviceSn.toByteArray()
        LogUtils.data("SN :" + ByteUtils.binaryToHexString(r))
        val deviceId = AppPumpManager.getInstance().userID
        LogUtils.data("配对的userID :" + deviceId)
        val hostAddress = MD5Utils.md5(deviceId).toByteArray(Charset.forName("UTF-8"))
        controller.setHostAddress(hostAddress)

    }

    abstract fun onMessageCgm(bleMessage: BleMessage)

    abstract fun calibration(glucose: Float)

    abstract fun getCgmMoreInfo()

    var mCgmGeneration = 0
    var targetSensorIndex = 0
    var targetCalibrateIndex = 0
    var targetEventIndex = 0
    var mNextFullEventIndex = 0
    var expired = false
    var nextCalibrateIndex = 0
    var nextEventIndex = 0
    var mLastUploadEvent = 0
    var mLastIndexGlucose = 0;

    /**
     * Read once at construction, and every pause method returns at once when it is false, so
     * changing device capability later has no effect on this instance.
     */
    var hasNeedAutoPause = DeviceManager.get().hasLowGlucosePauseFunction()
        private set

    init {
        mCgmGeneration = entity.generation
        targetSensorIndex = entity.sensorIndex
        // Stored indices are the last ones processed, so each "next" counter starts one past them,
        // for example stored eventIndex 41 gives nextEventIndex 42.
        nextCalibrateIndex = entity.calibrateIndex + 1
        nextEventIndex = entity.eventIndex + 1
        mNextFullEventIndex = entity.fullEventIndex + 1
        expired = entity.isExpired
        LogUtils.data("CGMS nextEventIndex:$nextEventIndex ,mNextFullEventIndex:$mNextFullEventIndex nextCalibrateIndex :$nextCalibrateIndex")

        val mode = ObjectBox.getInstance().mode
        LogUtils.data("低血糖输注暂停的状态：${mode.CGMS_LOW_GLUCOSE_PAUSE_STATE}")
        // stored as GlucosePauseState.PAUSE.ordinal
        if (mode.CGMS_LOW_GLUCOSE_PAUSE_STATE == 2) {
            lowGlucosePauseState = GlucosePauseState.PAUSE
        }

        val broadcastEntity = entity.sensorInsetErrorSuper
        val errorSuper = entity.sensorInsetErrorSuper
    }

    /**
     * Thresholds come from the mode, not the companion defaults, and both comparisons are strict,
     * so a value exactly equal to the hyper or hypo limit is NORMAL. The result is also cached in
     * glucoseLevel, and a null input clears it.
     */
    fun glucoseLevel(glucose: Float?): GlucoseLevel? {
        val sugars = ObjectBox.getInstance().mode
        glucoseLevel = if (glucose == null) null
        else if (glucose > sugars.DEFAULT_HYPER) GlucoseLevel.HIGH
        else if (glucose < sugars.DEFAULT_HYPO) GlucoseLevel.LOW
        else GlucoseLevel.NORMAL
        return glucoseLevel
    }

    fun hasG7Model(): Boolean {
        // Reads entity.generation directly rather than mCgmGeneration, so reassigning
        // mCgmGeneration does not change this answer.
        return entity.generation == CGMS_DEVICE_TYPE_G7
    }

    enum class GlucoseLevel {
        LOW,
        NORMAL,
        HIGH,
    }

    abstract fun isDataValid(): Boolean
    abstract fun has5minData(): Boolean
    abstract fun has15minData(): Boolean
    abstract fun isRun6Hour(): Boolean
    abstract fun newSensor(hasNew: Boolean)
    abstract val sensorRemainingTime: Long?
    abstract fun unpair()
    abstract fun handleAdvertisement(data: ByteArray)
    abstract val isMainDevice: Boolean

    //设置 暂停开始检测
    fun setLowGlucosePause() {
        // Resets the low-reading count and persists PAUSE's ordinal, which init later reads back
        // as 2.
        if (!hasNeedAutoPause)
            return
        lowGlucoseCount = 0
        lowGlucosePauseState = GlucosePauseState.PAUSE
        executorNum = 1
        LogUtils.data("设置低血糖自动暂停输注状态 ：$lowGlucosePauseState")
        val mode = ObjectBox.getInstance().mode
        mode.CGMS_LOW_GLUCOSE_PAUSE_STATE = GlucosePauseState.PAUSE.ordinal
        ObjectBox.getInstance().upDateMode(mode)
    }

    //恢复
    fun recoverLowGlucoseAlertOption() {
        // Returns to EDIT and persists it but leaves hasNeedCheckLowGlucose unchanged, so a spent
        // check stays disarmed until recoverlowGlucoseAlertInit or a recovered glucose reading
        // re-arms it.
        if (!hasNeedAutoPause)
            return
        LogUtils.data("低血糖报警参数重置")
        lowGlucoseCount = 0
        lowGlucosePauseState = GlucosePauseState.EDIT
        executorNum = 1
        val mode = ObjectBox.getInstance().mode
        mode.CGMS_LOW_GLUCOSE_PAUSE_STATE = GlucosePauseState.EDIT.ordinal
        ObjectBox.getInstance().upDateMode(mode)
    }

    fun lowGlucosePauseReCheck() {
        if (!hasNeedAutoPause)
            return
        // Each guard below clears pending pause state when there is no pump, infusion is stopped,
        // the mode flag is off or the saved mode is 0.
        if (PumpManager.get().pumpModel == null){
            recoverLowGlucoseAlertOption()
            return
        }
        if (PdaApplication.mLastPageTagPump == "stopInject") {
            LogUtils.data("输注已停止")
            recoverLowGlucoseAlertOption()
            return
        }
        val mode = ObjectBox.getInstance().mode
        if (!mode.DEFAULT_ADVANCE_BIG_CAL) {
            recoverLowGlucoseAlertOption()
            return
        }
        LogUtils.data("检测是否有低血糖自动输注未确认的命令 state $lowGlucosePauseState")
        //这里体现的是 当前输注状态
        if (lowGlucosePauseState != GlucosePauseState.PAUSEING && lowGlucosePauseState != GlucosePauseState.RESUME)
            // Only the two in-flight states need resending; EDIT and PAUSE are already settled.
            return
        val selectMode = SaveUtils.getInt("lowGlucosePause", 0)
        if (selectMode == 0) {
            recoverLowGlucoseAlertOption()//先恢复 变更模式的情况
            return
        }
        //自动模式 可能检测到了发送了暂停命令 但是没收到返回  或者暂停什么的都没确定
        if (lowGlucosePauseState == GlucosePauseState.PAUSEING && selectMode == 2) {//正在暂停 重新发送命令吧
            executorNum++
            if (executorNum >= 10) {
                recoverLowGlucoseAlertOption()
                return
            }
            LogUtils.data("再次发送暂停输注命令")
            PumpManager.get().lowGlucosePause()
        }
        if (lowGlucosePauseState == GlucosePauseState.RESUME) {
            executorNum++
            if (executorNum >= 10) {
                recoverLowGlucoseAlertOption()
                return
            }
            LogUtils.data("再次发送恢复输注命令")
            // Sets RUNNING and then queries the mode so the reply can confirm the resume.
            PumpManager.get().pumpModel?.controller?.setMode(PumpRunState.RUNNING.value)
            PumpManager.get().pumpModel?.controller?.getMode()
        }

    }

    //原始重新拉起
    fun recoverlowGlucoseAlertInit() {
        // Differs from recoverLowGlucoseAlertOption by also re-arming hasNeedCheckLowGlucose, so
        // the next low reading can start a new pause.
        if (!hasNeedAutoPause)
            return
        LogUtils.data("恢复成初始状态")
        hasNeedCheckLowGlucose = true
        recoverLowGlucoseAlertOption()
    }

    fun lowGlucoseResumeCheck(glucose: Float, enableCheck: Boolean) {
        if (!hasNeedAutoPause)
            return
        val state = lowGlucosePauseState
        val hasCheck = hasNeedCheckLowGlucose
        val num = lowGlucoseCount
        LogUtils.data("低血糖自动暂停输注恢复检测 state :$state,hasNeedCheckLowGlucose:$hasCheck,lowGlucoseCount:$num")
        // Failure guards here use the re-arming variant, unlike lowGlucosePauseCheck, and do not
        // treat "emptyBasel" as stopped.
        if (PumpManager.get().pumpModel == null){
            recoverlowGlucoseAlertInit()
            return
        }
        if (PdaApplication.mLastPageTagPump == "stopInject") {
            LogUtils.data("输注已停止")
            recoverlowGlucoseAlertInit()
            return
        }
        val mode = ObjectBox.getInstance().mode
        if (!mode.DEFAULT_ADVANCE_BIG_CAL) {
            recoverlowGlucoseAlertInit()
            return
        }
        val selectMode = SaveUtils.getInt("lowGlucosePause", 0)
        if (selectMode==0){
            LogUtils.data("低血糖自动暂停输注功能 未开启")
            recoverlowGlucoseAlertInit()
            return
        }
        val mCgmsLowGlucosePauseFloat = mode.DEFAULT_HYPO
        // Both mode targets must be non-null or the !! throws; the resume target is their
        // midpoint, for example 8.0 and 6.0 give 7.0.
        val ORDER_GLUCOSE = mode.ORDER_GLUCOSE!!
        val ORDER_GLUCOSE_LOW = mode.ORDER_GLUCOSE_LOW!!
        val wantGlucose = (ORDER_GLUCOSE + ORDER_GLUCOSE_LOW) / 2
        LogUtils.data("当前血糖值:${glucose},低血糖阈值 :${mCgmsLowGlucosePauseFloat} ,目标血糖范围:$wantGlucose")
        if (glucose >= wantGlucose){
//          当前血糖值大于 目标血糖范围
            lowGlucoseCount = 0
            val state1 = lowGlucosePauseState
            LogUtils.error("当前血糖值大于目标血糖值 state $state1")
            // Posted on every reading at or above the target, whatever the current state.
            LiveEventBus.get<Boolean>("lowGlucosePauseResume").post(true)
            //血糖恢复点手动模式 需要在暂停过程中进行 不然还是 恢复正常状态
            if (lowGlucosePauseState == GlucosePauseState.PAUSEING&&selectMode == 1){
                lowGlucosePauseState = GlucosePauseState.EDIT
                LogUtils.data("手动模式，暂停中恢复成正常状态")
            }
            if (lowGlucosePauseState == GlucosePauseState.EDIT){
                hasNeedCheckLowGlucose = true
                lowGlucoseCount = 0
                LogUtils.error("本次检测结束，可以进行下一次低血糖自动暂停检验")
            }


            // By this point the state reset above has already happened; only the pump resume
            // command is skipped for readings that are not recent.
            if (!enableCheck) {
                LogUtils.data("不再最近30分钟发生的事件不处理")
                return
            }
            if (lowGlucosePauseState == GlucosePauseState.PAUSE || lowGlucosePauseState == GlucosePauseState.RESUME) {
                LogUtils.data("输注暂停中，自动恢复输注。状态：$lowGlucosePauseState")
                // RESUME marks the command as unconfirmed so ReCheck can resend it until the pump
                // reports back.
                lowGlucosePauseState = GlucosePauseState.RESUME
                PumpManager.get().pumpModel?.controller?.setMode(PumpRunState.RUNNING.value)
                PumpManager.get().pumpModel?.controller?.getMode()
            }
            return
        }
        // Between the hypo limit and the target only the consecutive-low count is cleared; below
        // the limit an automatic pause still pending is sent again.
        if (glucose >= mCgmsLowGlucosePauseFloat) { //恢复状态
            LogUtils.error("当前血糖值：$glucose ,大于低血糖阈值:${mCgmsLowGlucosePauseFloat}")
            lowGlucoseCount = 0
        } else {//或者一直在暂停状态中---大于低血糖值没有小于恢复的过程
            //执行暂停
            if (lowGlucosePauseState == GlucosePauseState.PAUSEING && selectMode == 2) {
                LogUtils.data("低血糖暂停确认")
                PumpManager.get().lowGlucosePause()
            }
        }
    }

    //    开始检测并确定 lowGlucosePauseState 的状态值
    var lowGlucoseCount = 0
    /**
     * Returns true only when manual mode newly raises the prompt; the automatic pause also moves
     * to PAUSEING but returns false.
     */
    fun lowGlucosePauseCheck(glucose: Float): Boolean {
        if (!hasNeedAutoPause)
            return false
        val state = lowGlucosePauseState
        val hasCheck = hasNeedCheckLowGlucose
        LogUtils.data("低血糖自动暂停输注检测 state :$state,hasNeedCheckLowGlucose:$hasCheck")
        if (PumpManager.get().pumpModel == null) {
            recoverLowGlucoseAlertOption()
            return false
        }
        if (PdaApplication.mLastPageTagPump == "stopInject"||PdaApplication.mLastPageTagPump == "emptyBasel") {
            LogUtils.data("输注已停止 ${PdaApplication.mLastPageTagPump}")
            recoverLowGlucoseAlertOption()
            return false
        }

        val mode = ObjectBox.getInstance().mode
        if (!mode.DEFAULT_ADVANCE_BIG_CAL) {
            recoverLowGlucoseAlertOption()
            return false
        }
        //低血糖自动暂停输注模式 未开启状态不进行判断
        val selectMode = SaveUtils.getInt("lowGlucosePause", 0)
        if (selectMode == 0) {
            LogUtils.data("低血糖自动暂停输注功能 未开启")
            recoverLowGlucoseAlertOption()
            return false
        }

        // Incremented before the state checks, so it keeps growing while a pause is pending or
        // active.
        lowGlucoseCount++
        LogUtils.data("低血糖自动输注是否可以进行检测 hasNeedCheckLowGlucose:$hasNeedCheckLowGlucose ,lowGlucoseCount:$lowGlucoseCount")


        if (lowGlucosePauseState == GlucosePauseState.PAUSEING) {
            LogUtils.data("正在进行输注暂停提醒中")
            when (selectMode) {
                1 -> {
                    // In manual mode the prompt is raised again on each low check until the user
                    // acts.
                    cgmAlert(Date(), 107)
                }
                2 -> {
                }
            }
            return false
        }
        if (lowGlucosePauseState == GlucosePauseState.PAUSE) {
            LogUtils.data("输注已暂停")
            return false
        }
       // An infusion paused from the status bar blocks a new low-glucose pause.
       if(PdaApplication.mLastPageTagPump == "pauseInject"){
           LogUtils.data("信息栏输注暂停中")

           return false
       }
        when (selectMode) {
            1 -> {//直接提醒状态：输注正在暂停，拉起一个确认界面。用户手动确认是否暂停输注。
                if (lowGlucosePauseState == GlucosePauseState.EDIT && hasNeedCheckLowGlucose) {
                    LogUtils.error("低血糖手动暂停提醒")
                    hasNeedCheckLowGlucose = false
                    lowGlucosePauseState = GlucosePauseState.PAUSEING
                    cgmAlert(Date(), 107)
                    return true
                }
            }
            2 -> {
                if (lowGlucosePauseState == GlucosePauseState.EDIT && hasNeedCheckLowGlucose) {
                    LogUtils.data("检测到低血糖次数lowGlucoseCount:${lowGlucoseCount}")
                    // Needs two counted checks in a row, so the first low check (count 1) does
                    // nothing and the second (count 2) pauses the pump.
                    if (lowGlucoseCount > 1) {
                        LogUtils.error("低血糖自动暂停开始执行")
                        hasNeedCheckLowGlucose = false
                        lowGlucosePauseState = GlucosePauseState.PAUSEING
                        //pump直接暂停操作
                        PumpManager.get().lowGlucosePause()
                        return false
                    }
                }
            }
        }
        return false
    }

    fun messageLoss(date: Date) {
        // Reuses the alert path with type 10, which is subject to the same login check.
        cgmAlert(date, 10)
    }

    fun cgmAlert(date: Date, alertType: Int) {
        // Alerts are dropped, not queued, while no user is logged in.
        if (!AppPumpManager.getInstance().hasLogin())
            return
        LiveEventBus.get("cgmAlert", CgmAlertEntity::class.java).post(
            CgmAlertEntity(date, alertType)
        )

    }

}
