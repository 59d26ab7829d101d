/*
 * Tracks the single paired glucose sensor transmitter and answers questions about its stored
 * readings. initConfig or pairSucc sets cgmModel, and updateTransmitter saves its entity to the
 * transmitter box. Most other methods read cgmModel, or query ObjectBox history boxes for the span
 * from the start of today to now. The AidexX and G7 result sets are each turned into GlucoseEntity
 * values. clearTransmitter reverses pairing: it unregisters, clears cgmModel and empties the
 * transmitter box, so a later initConfig finds no transmitter.
 */
package com.zenlator.pda.manager

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.text.TextUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.parser.AidexXBroadcastEntity
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.entity.AiDEXxModel
import com.zenlator.pda.entity.AidexXCalibrateHistory_
import com.zenlator.pda.entity.AidexXHistory
import com.zenlator.pda.entity.AidexXHistory_
import com.zenlator.pda.entity.CgmHistoryEntity
import com.zenlator.pda.entity.CgmHistoryEntity_
import com.zenlator.pda.entity.CgmModel
import com.zenlator.pda.entity.CgmModel.GlucosePauseState
import com.zenlator.pda.entity.CgmStatusEntity
import com.zenlator.pda.entity.G7Model
import com.zenlator.pda.entity.GlucoseEntity
import com.zenlator.pda.entity.PdaEventEntity
import com.zenlator.pda.entity.PdaEventEntity_
import com.zenlator.pda.entity.TransmitterEntity
import com.zenlator.pda.entity.TransmitterEntity_
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.To1Num
import com.zenlator.pda.utils.dateToYYYYDDMM
import com.zenlator.pda.utils.formatYYYYMMDDToDate
import com.zenlator.pda.utils.toSafeFloat
import io.objectbox.kotlin.equal
import io.objectbox.query.QueryBuilder
import io.objectbox.query.QueryBuilder.StringOrder
import java.util.Date
import unnamed.AppCgmsManager

/**
 * Singleton: the private constructor means every caller goes through get().
 */
class CgmManager private constructor() {

    companion object {
        /**
         * The custom getter creates the instance on first read, so get() never sees null.
         */
        private var instance: CgmManager? = null
            get() {
                if (null == field) {
                    field = CgmManager()
                }
                return field!!
            }

        fun get(): CgmManager {
            return instance!!
        }
    }

    /**
     * Same box that getCgmHistoryEntityBox returns elsewhere in this class; getRecentGlucose and
     * getCgmStartTime query it through this field.
     */
    val mHistoryBox = ObjectBox.getInstance().getCgmHistoryEntityBox()
    /**
     * Null means no transmitter is paired; isLinkCGMS, cgmMode and the low glucose checks all
     * depend on this.
     */
    var cgmModel: CgmModel? = null

    /**
     * Only the first stored transmitter is loaded; if the box is empty, cgmModel keeps its current
     * value.
     */
    fun initConfig(context: Context){
        AppCgmsManager.getInstance().initAutoIncrementColumn()
        val entity = ObjectBox.getInstance().getTransmitBox().query().build().findFirst()
        entity?.let {
            // Generation 1 selects AiDEXxModel and any other value selects G7Model, so an unknown
            // generation is treated as G7.
            cgmModel = if (entity.generation == 1) AiDEXxModel(entity) else G7Model(entity)
            cgmModel!!.controller.register()
            LogUtils.data("onLoad TransmitBox  init $entity")
        }
    }

    /**
     * Returns -1 when nothing is paired.
     */
    val cgmMode: Int
        get() = cgmModel?.entity?.generation ?: -1

    /**
     * Passing null clears cgmModel and skips all saving, logging and broadcasts.
     */
    fun pairSucc(model: CgmModel?) {
        // This is assigned before updateTransmitter, so if hasCgmsUnpair makes that call return
        // early, cgmModel still holds the new model even though nothing is saved.
        cgmModel = model
        model?.let {
            model.controller.register()
            model.entity.encryptionKey = model.controller.key
            model.entity.deviceMac = model.controller.mac
            model.entity.accessId = model.controller.id
            // The key, mac and id are copied from the registered controller onto the entity before
            // it is persisted below.
            model.entity.updateDeviceKey()

            //日志记录
            EventManager.get().saveEvent(
                118,
                model.entity.deviceSn
            )
            //连接对象保存
            updateTransmitter(model)
            //设置显示和链接状态
            val cgmEnable = DeviceManager.get().hasCgmFunction()
            // homeDisplayMode is 1 when DeviceManager reports the CGM function, otherwise 0;
            // listeners of homeChangeMode presumably read it.
            SaveUtils.put("homeDisplayMode", if (cgmEnable) 1 else 0)
            //广播出去
            LiveEventBus.get<Boolean>("homeChangeMode").post(true)
            LiveEventBus.get<Boolean>("cgmsPairSucc").post(true)
        }
    }

    /**
     * Requires a paired model, because cgmModel!! throws otherwise. A null remaining time counts
     * as 0 and yields 1.
     */
    fun getRemainHour(): Int{
        return (cgmModel!!.sensorRemainingTime ?: 0L).let {
            // rint rounds halves to even, so 5400 s (1.5 h) gives 2 but 9000 s (2.5 h) also gives
            // 2. Anything at or below 1 hour, including 0 or negative, is clamped to 1.
            var hour = Math.rint(it.toDouble() / 3600).toInt()
            if (hour <= 1) {
                hour = 1
            }
            LogUtils.data("剩余多少小时")
            hour
        }
    }

    val isLinkCGMS: Boolean
        get() = cgmModel != null

    /**
     * Returns today's entries for the current user with event 108, newest first.
     */
    fun getTodayGlucoseRecord(): MutableList<PdaEventEntity>{
        val date = dateToYYYYDDMM(Date())
        val startTime = formatYYYYMMDDToDate(date).time
        val endTime = Date().time
        return ObjectBox.getInstance().getEventBox().query()
            .between(PdaEventEntity_.time, startTime, endTime)
            .equal(PdaEventEntity_.userId,
                AppPumpManager.getInstance().userID,StringOrder.CASE_INSENSITIVE)
            .equal(PdaEventEntity_.event, 108)
            .orderDesc(PdaEventEntity_.time)
            .build().find()
    }

    /**
     * AidexX rows are limited to the current user, with eventWarning other than -1 and timeOffset
     * above 60. G7 rows are filtered only by eventType and time, not by user.
     */
    fun getTodayGlucoseHistorys(): MutableList<GlucoseEntity> {
        val date = dateToYYYYDDMM(Date())
        val startTime = formatYYYYMMDDToDate(date)//当前"00:00:00"
        val endTime = Date()//当前时间
        val list: MutableList<GlucoseEntity> = mutableListOf()
        //aidez
        val glucoseListAidexX = ObjectBox.getInstance().getAidexHistoryEntityBox().query()
            .between(AidexXHistory_.currentTime, startTime.time, endTime.time)
            .equal(AidexXHistory_.userId,
                AppPumpManager.getInstance().userID,StringOrder.CASE_INSENSITIVE)
            .notEqual(AidexXHistory_.eventWarning, -1)
            .greater(AidexXHistory_.timeOffset, 60)
            .order(AidexXHistory_.id)
            .build().find()
        if (glucoseListAidexX.isNotEmpty()) {
            for (history in glucoseListAidexX) {
                // AidexX rows with a null glucose are skipped. currentTime must be non-null, or
                // the !! below throws.
                history.glucose?.let { originalValue ->
                    val glucose = originalValue / 18f
                    val historyItem = GlucoseEntity()
                    historyItem.deviceTime = history.currentTime!!
                    // The raw value is divided by 18 and floored at 2. For example, 30 gives 1.67,
                    // which is stored as 2, while 180 gives 10.
                    historyItem.eventData = if (glucose < 2f) 2f else glucose
                    historyItem.eventType = 7
                    list.add(historyItem)
                }
            }
        }

        //g7
        val glucoseListG7 = ObjectBox.getInstance().getCgmHistoryEntityBox()
            .query()
            .`in`(
                CgmHistoryEntity_.eventType,
                intArrayOf(7, 8, 14)
            )
            .between(CgmHistoryEntity_.deviceTime, startTime, endTime)
            .order(CgmHistoryEntity_.deviceTime)
            .build().find()
        // G7 values and event types are copied as stored, with no division or floor.
        if (glucoseListG7.isNotEmpty()) {
            for (history in glucoseListG7) {
                val historyItem = GlucoseEntity()
                historyItem.deviceTime = history.deviceTime
                historyItem.eventData = history.eventData
                historyItem.eventType = history.eventType
                list.add(historyItem)
            }
        }

        // The list is not re-sorted: AidexX entries come first by id, then G7 entries by
        // deviceTime.
        return list
    }


    /**
     * Builds today's calibrations: AidexX reference values divided by 18 (no floor) and tagged 14,
     * then G7 rows of type 14 as stored.
     */
    fun getTodayCalibrates(): MutableList<GlucoseEntity> {
        val date = dateToYYYYDDMM(Date())
        val startTime = formatYYYYMMDDToDate(date)//当前"00:00:00"
        val endTime = Date()//当前时间
        val glucoseValues: MutableList<GlucoseEntity> = mutableListOf()
        val calibratesAidexX = ObjectBox.getInstance().getAidexCalibrateHistoryBox()
            .query()
            .between(AidexXCalibrateHistory_.currentTime, startTime.time, endTime.time)
            .equal(AidexXCalibrateHistory_.userId,AppPumpManager.getInstance().userID, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .order(AidexXCalibrateHistory_.id)
            .build().find()
        if (calibratesAidexX.isNotEmpty()) {
            for (calibrate in calibratesAidexX) {
                val glucoseValue = GlucoseEntity()
                glucoseValue.deviceTime = calibrate.currentTime!!
                glucoseValue.eventData = calibrate.referenceGlucose / 18f
                glucoseValue.eventType = 14
                glucoseValues.add(glucoseValue)
            }
        }
        //g7
        val glucoseListG7 = ObjectBox.getInstance().getCgmHistoryEntityBox()
            .query()
            .equal(CgmHistoryEntity_.eventType, 14)
            .between(CgmHistoryEntity_.deviceTime, startTime, endTime)
            .order(CgmHistoryEntity_.deviceTime)
            .build().find()

        if (glucoseListG7.isNotEmpty()) {
            for (history in glucoseListG7) {
                val historyItem = GlucoseEntity()
                historyItem.deviceTime = history.deviceTime
                historyItem.eventData = history.eventData
                historyItem.eventType = history.eventType
                glucoseValues.add(historyItem)
            }
        }

        return glucoseValues
    }

    /**
     * Uses the same time, eventWarning and timeOffset filters as getTodayGlucoseHistorys but
     * without the userId filter, and returns the rows unconverted.
     */
    fun getAidexXHistorys(): MutableList<AidexXHistory> {
        //只需要加载今天的历史记录
        val date = com.zenlator.pda.utils.dateToYYYYDDMM(Date())
        val startTime = com.zenlator.pda.utils.formatYYYYMMDDToDate(date)//当前"00:00:00"
        val endTime = Date()//当前时间

        val historyAll = ObjectBox.getInstance().getAidexHistoryEntityBox().query()
            .between(AidexXHistory_.currentTime, startTime.time, endTime.time)
            .notEqual(AidexXHistory_.eventWarning, -1)
            .greater(AidexXHistory_.timeOffset, 60)
            .order(AidexXHistory_.id)
            .build().find()


        LogUtils.verbose("historyAll : ${historyAll.size}")
        return historyAll
    }

    /**
     * Returns at most the 10 latest type 7, 8 or 14 rows for deviceSn, with deviceSn matched
     * case-insensitively.
     */
    fun getRecentGlucose(deviceSn: String): MutableList<CgmHistoryEntity> {
        val query = mHistoryBox.query().equal(
            CgmHistoryEntity_.deviceSn,
            deviceSn,
            StringOrder.CASE_INSENSITIVE
        )
            .`in`(
                CgmHistoryEntity_.eventType, intArrayOf(
                    7,
                    8,
                    14
                )
            )
            .orderDesc(CgmHistoryEntity_.deviceTime)
            .build()
        // Offset 0 and limit 10; an unknown deviceSn gives an empty list.
        return query.find(0, 10)
    }

    /**
     * Turns one broadcast into a CgmStatusEntity. sensorStartTime plus timeOffset minutes gives
     * the reading time, and days sets the total life used for remainHour.
     */
    fun broadcastWrapped(
        broadcast: AidexXBroadcastEntity,
        days: Int,
        sensorStartTime: Date
    ): CgmStatusEntity {

        val state: Int = broadcast.aidexXAbstract.status.toInt()
        val calTemp: Int = broadcast.aidexXAbstract.calTemp.toInt()
        val timeOffset: Int = broadcast.aidexXAbstract.timeOffset
        val trend: Int = broadcast.aidexXAbstract.trend.toInt()

        // Bits 0 to 5 of status and calTemp are split into separate arrays; higher bits are
        // ignored.
        val stateBitArray = IntArray(6)
        val calTempBitArray = IntArray(6)
        for (i in 0..5) {
            stateBitArray[i] = (state shr i and 0x01)
            calTempBitArray[i] = (calTemp shr i and 0x01)
        }

        var sensorStatus = 0
        var warmUpRemainTime = 0

        // Only the first set bit in the order 1, 4, 2, 3, 5 chooses the status, and the checks
        // below may still override it.
        if (stateBitArray[1] == 1) {
            sensorStatus = 17
        } else if (stateBitArray[4] == 1) {
            sensorStatus = 20
        } else if (stateBitArray[2] == 1) {
            sensorStatus = 18
        } else if (stateBitArray[3] == 1) {
            sensorStatus = 19
        } else if (stateBitArray[5] == 1) {
            sensorStatus = 21
        }

        // Status bit 0 together with calTemp bit 1 gives 4. Otherwise a timeOffset of 0 to 59
        // gives 5, with warm-up left as 60 - timeOffset; for example, offset 20 leaves 40.
        if (stateBitArray[0] == 1 && calTempBitArray[1] == 1) {
            sensorStatus = 4
        } else if (timeOffset in 0..59) {
            sensorStatus = 5
            warmUpRemainTime = 60 - timeOffset
        }

        // This check runs last, so it overrides everything above. For example, status 3 and
        // calTemp 2 first give 17, then 4, and finally 6.
        val isDuration = stateBitArray[0] == 1 && calTempBitArray[0] == 0
        if (isDuration) {
            sensorStatus = 6
        }

        // True only when calTemp bit 1 is clear and at least 360 minutes have passed since
        // sensorStartTime.
        val isCalibrate = calTempBitArray[1] != 1 && timeOffset >= 360
        // timeOffset is in minutes and is converted to milliseconds here.
        val glucoseTime = Date(sensorStartTime.time + timeOffset * 60 * 1000)
        // Integer division truncates. For example, days 15 and offset 600 give (1296000 - 36000) /
        // 3600 = 350.
        val remainHour = (86400 * days - timeOffset * 60) / 3600
        // Only history[0] is used. With no history entries, glucose, glucoseMg and quality are all
        // 0.
        val glucose = if (broadcast.historyCount > 0) {
            val glucoseIn = broadcast.history[0].glucose / 18f
            To1Num(
                    glucoseIn
                ).toSafeFloat()
        } else {
            0f
        }

        val cgmState = CgmStatusEntity(sensorStatus, warmUpRemainTime, remainHour, trend, glucoseTime, glucose, timeOffset, isCalibrate)
        // Unlike glucose above, glucoseMg keeps the undivided raw value.
        cgmState.glucoseMg = if (broadcast.historyCount > 0) broadcast.history[0].glucose else 0
        cgmState.calTemp = calTemp
        cgmState.trend = trend
        cgmState.status = state
        cgmState.quality = if (broadcast.historyCount > 0) broadcast.history[0].quality else 0
        return cgmState
    }

    //计算开始时间
    fun getCgmStartTime(entity: TransmitterEntity): Date? {
        // Finds the type 0 row with the lowest eventIndex for this sn and sensorIndex; returns
        // null when none exists.
        val first = mHistoryBox.query()
            .equal(CgmHistoryEntity_.eventType, 0)
            .and()
            .equal(CgmHistoryEntity_.deviceSn, entity.deviceSn, StringOrder.CASE_INSENSITIVE)
            .and()
            .equal(CgmHistoryEntity_.sensorIndex, entity.sensorIndex)
            .order(CgmHistoryEntity_.eventIndex)
            .build().findFirst()
        first?.let {
            LogUtils.data("initSensorStartTime init log $first")
            return first.deviceTime
        }
        return null
    }

    fun hasLowGlucosePauseing(): Boolean {
        LogUtils.data("low glucose pause1 state:${cgmModel?.lowGlucosePauseState.toString()}")
        // Both PAUSEING checks and RESUME checks return false when no model is paired.
        return cgmModel?.lowGlucosePauseState == GlucosePauseState.PAUSEING
    }

    fun hasLowGlucoseResume(): Boolean {
        LogUtils.data("low glucose pause2 state:${cgmModel?.lowGlucosePauseState.toString()}")
        return cgmModel?.lowGlucosePauseState == GlucosePauseState.RESUME
    }

    fun hasLowGlucosePause(): Boolean {
        // With no model, getLowGlucoseAlertState falls back to EDIT, so this returns false.
        return getLowGlucoseAlertState() == GlucosePauseState.PAUSE
    }

    fun setLowGlucosePause() {
        cgmModel?.setLowGlucosePause()
    }

    fun recoverLowGlucoseAlertOption() {
        cgmModel?.recoverLowGlucoseAlertOption()
    }



    /**
     * Returns nothing. It only logs the GATT connection state, and when the state is connected it
     * asks the controller to disconnect. A null or empty mac does nothing.
     */
    fun getConnectState(){
        // 获取远程蓝牙设备的连接状态
        val mac = cgmModel?.entity?.deviceMac
        mac?.let {
            if (mac.isEmpty()){
                return
            }
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            // getRemoteDevice expects a colon-separated hex address; the stored deviceMac is
            // passed as it is.
            val device: BluetoothDevice = bluetoothAdapter.getRemoteDevice(mac)
            val get = (PdaApplication.getInstance().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager)
            val connectionState = get.getConnectionState(device, BluetoothProfile.GATT)
            LogUtils.debug("connectionState: $connectionState")

            when (connectionState) {
                BluetoothProfile.STATE_CONNECTED -> LogUtils.debug("蓝牙已连接,断开蓝牙连接")
                    .also { cgmModel?.controller?.disconnect() }

                BluetoothProfile.STATE_DISCONNECTED -> LogUtils.debug("connectionState 蓝牙已断开连接")
                BluetoothProfile.STATE_CONNECTING -> LogUtils.debug("connectionState 蓝牙连接中")
                BluetoothProfile.STATE_DISCONNECTING -> LogUtils.debug("connectionState 蓝牙断开连接中")
            }
        }
    }

    fun hasSysFullHistory(): Boolean {
        return true
    }

    fun getLowGlucoseAlertState(): GlucosePauseState {
        return cgmModel?.lowGlucoseAlertState ?: GlucosePauseState.EDIT
    }

    /**
     * When set, updateTransmitter stops saving transmitter data while an unpair is in progress.
     */
    var hasCgmsUnpair: Boolean = false
    var hasPermissionConnectBle = false


    private fun isValidAndroidMacAddress(macAddress: String): Boolean {
        if (TextUtils.isEmpty(macAddress)) {
            return false
        }
        val macAddressRegex = "^([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}$"
        return macAddress.matches(macAddressRegex.toRegex())
    }


    /**
     * Pass false to skip AppCgmsManager.unRegister and unregister only the model's controller.
     */
    fun clearTransmitter(hasNeedUnregister: Boolean=true) {
        LogUtils.error("删除发射器信息 $this")
        cgmModel?.controller?.unregister()
        if (hasNeedUnregister) {
            AppCgmsManager.getInstance().unRegister()
        }
        // cgmModel is cleared before the stored data is reset, so isLinkCGMS is already false when
        // cgmsUnpairSucc is posted.
        cgmModel = null
        val model = ObjectBox.getInstance().getMode()
        model.autoOpen = 1
        model.autoState = null
        ObjectBox.getInstance().upDateMode(model)
        // Removes every stored transmitter, not only the current one.
        ObjectBox.getInstance().getTransmitBox().removeAll()
        LiveEventBus.get<Boolean>("cgmsUnpairSucc").post(true)
        LogUtils.data("取消注册发射器")
    }

    /**
     * Returns the highest stored timeOffset for the paired device's sn, or 0 when there are no
     * rows.
     */
    fun getLastHistoryIndex(): Long{
        val lastHistory = ObjectBox.getInstance().getAidexHistoryEntityBox()
            .query()
            .equal(AidexXHistory_.deviceSn,cgmModel?.entity?.deviceSn, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .orderDesc(AidexXHistory_.timeOffset)
            .build().findFirst()

        return lastHistory?.timeOffset ?: 0
    }

    fun getLastFullHistoryIndex(): Long{
        // Same lookup as getLastHistoryIndex but counts only rows whose i1 is non-null.
        val lastHistory = ObjectBox.getInstance().getAidexHistoryEntityBox()
            .query()
            .equal(AidexXHistory_.deviceSn,cgmModel?.entity?.deviceSn, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .notNull(AidexXHistory_.i1)
            .orderDesc(AidexXHistory_.timeOffset)
            .build().findFirst()

        return lastHistory?.timeOffset ?: 0
    }

    /**
     * Saves the model's entity and makes it the current model, unless an unpair is in progress.
     */
    fun updateTransmitter(model: CgmModel) {
        if (CgmManager.get().hasCgmsUnpair){
            LogUtils.data("正在解绑，不更新发射器信息")
            return
        }

        cgmModel = model
        LogUtils.data("发射器数据更新 ：${model.entity}")
        //查询当前发射器记录
        val tempTransmitter = ObjectBox.getInstance().getTransmitBox().query()
            .equal(TransmitterEntity_.deviceSn, model.entity.deviceSn, StringOrder.CASE_INSENSITIVE)
            .build().findFirst()

        // When a record with the same sn (ignoring case) exists, its idx is copied onto the
        // entity, so the put uses that stored idx rather than the entity's own.
        tempTransmitter?.let { skEntity ->
            model.entity.idx = skEntity.idx
        }

        ObjectBox.getInstance().getTransmitBox().put(model.entity)
    }

}
