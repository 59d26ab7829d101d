/*
 * Stores the phone app's login and pump-link values in SaveUtils preferences and moves pump data
 * between the local stores and the server through PumpRepository. The property getters read
 * SaveUtils on every access, so a value written by a save method is seen at once by every caller.
 * Most upload methods follow the same steps: build a request from ObjectBox settings, PumpManager
 * state or unuploaded repository rows, set a SaveUtils pending flag to true, send the request, and
 * clear the flag or mark rows uploaded only on ApiResult.Success. Several uploads exist both as
 * fire-and-forget GlobalScope launches and as suspend functions that triggerAllUploadsSync runs in
 * parallel. Download methods request data from the stored event or history index and save the
 * results on Dispatchers.IO, and exitLogin resets all of this state.
 */
package com.zenlator.pda.phone.manager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.api.ApiResult
import com.zenlator.pda.entity.BaseOptionEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.contants.AppEventType
import com.zenlator.pda.entity.contants.PumpEventType
import com.zenlator.pda.entity.emum.PumpAutoModeState
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.EventManager
import com.zenlator.pda.manager.LanguageManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PdaManager
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.phone.entity.AppPumpLoadEventEntity
import com.zenlator.pda.phone.entity.BolusPresetsEntity
import com.zenlator.pda.phone.entity.BolusPresetsListEntity
import com.zenlator.pda.phone.entity.PumpBasalEntity
import com.zenlator.pda.phone.entity.PumpBasalListEntity
import com.zenlator.pda.phone.entity.PumpEventListEntity
import com.zenlator.pda.phone.entity.PumpHistoryEntityList
import com.zenlator.pda.phone.entity.PumpHistoryUpload
import com.zenlator.pda.phone.entity.PumpRegisterEntity
import com.zenlator.pda.push.edna.PushMethodImpl
import com.zenlator.pda.utils.MD5Utils
import com.zenlator.pda.repository.CgmRepository
import com.zenlator.pda.repository.PumpRepository
import com.zenlator.pda.utils.ActivityUtil
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.NetworkUtil
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.utils.appTime
import com.zenlator.pda.utils.dateAndTimeS
import com.zenlator.pda.utils.toMgPerDlRounded
import com.zenlator.pda.utils.toSafeFloat
import com.zenlator.pda.utils.To3NumEn
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import org.json.JSONException
import unnamed.AppCgmsManager

/**
 * The constructor is private, so the only way to get an instance is getInstance in the companion
 * object, which creates a single shared instance.
 */
class AppPumpManager private constructor() {
    /**
     * Every network call and every local history query in this class goes through this repository;
     * it is internal so other code in the module can use the same instance.
     */
    internal val pumpRepository = PumpRepository.getInstance()
    /**
     * Used only by getBolusPresets. Because of the SupervisorJob, a failed child coroutine does
     * not cancel the scope, so later launches still run. Work starts on the main thread and
     * switches to IO where needed.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * 检查是否有未上传的数据
     */
    suspend fun hasUnuploadedData(): Boolean {
        // With no logged-in user nothing can be uploaded, so the method returns false before it
        // makes any database query.
        val userId = userID
        if (userId.isEmpty()) return false

        val pumpSn = pumpSn
        if (pumpSn.isNotEmpty()) {
            // Pump history is checked only when a pump serial is stored. The 1024 cap only limits
            // the fetch, because a non-empty result is enough to answer true.
            val unuploadedHistory = pumpRepository.getUnuploadedHistory(pumpSn, userId, 1024L)
            if (unuploadedHistory.isNotEmpty()) return true
        }

        // The checks run in this order and the first non-empty source returns true, so the later
        // queries are skipped whenever pump history is already pending.
        val cgmRepository = CgmRepository.getInstance()
        if (cgmRepository.getUnuploadedHistory(userId, 1024L).isNotEmpty()) {
            return true
        }

        if (cgmRepository.getUnuploadedCalibrateHistory(userId).isNotEmpty()) {
            return true
        }

        // When no pump or CGM data is pending, the answer depends on whether EventManager still
        // holds events that are not uploaded.
        return EventManager.get().getUnloadEvents().isNotEmpty()
    }

    /**
     * 手动触发上传
     */
    fun triggerAllUploads() {
        // Each call here starts its own background work and returns at once, so callers cannot
        // tell when the uploads finish. Event upload is not part of this set;
        // triggerAllUploadsSync is the variant that waits and also sends events.
        uploadHistory()
        uploadPumpSettings()
        AppCgmsManager.getInstance().uploadHistory()
        AppCgmsManager.getInstance().uploadCalibrateHistory()
    }

    /**
     * Runs the four upload groups in parallel on Dispatchers.IO and returns only after all of them
     * complete. Inside coroutineScope, an exception in one async cancels the others and is
     * rethrown to the caller.
     */
    suspend fun triggerAllUploadsSync(): Unit = coroutineScope {
        val historyUpload = async(Dispatchers.IO) { uploadHistorySuspend() }
        val settingsUpload = async(Dispatchers.IO) { uploadPumpSettingsSuspend() }
        val cgmsUpload = async(Dispatchers.IO) {
            AppCgmsManager.getInstance().uploadHistory()
            AppCgmsManager.getInstance().uploadCalibrateHistory()
        }
        val eventUpload = async(Dispatchers.IO) { uploadEventSuspend() }

        // awaitAll waits for every deferred, so the log line below runs only after all four
        // uploads have returned.
        awaitAll(historyUpload, settingsUpload, cgmsUpload, eventUpload)
        LogUtils.data("所有上传任务已完成")
    }


    /**
     * A comma-separated run of zeros in the same comma-joined form used by the 48-slot setting
     * strings built below.
     */
    val strDefault = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0"

    fun saveUserID(userID: String?) {
        // Every credential and link value in this class is stored as a single SaveUtils entry
        // under a fixed key. Passing null or "" here is how exitLogin clears the user.
        SaveUtils.put("appLoginUserId", userID)
    }

    /**
     * Read from SaveUtils on every access, so it reflects the latest saveUserID. An empty string
     * means nobody is logged in; hasLogin and several upload guards depend on that.
     */
    val userID: String
        get() = SaveUtils.getString("appLoginUserId", "")

    fun hasSetWelcomeGuide(): Boolean {
        return SaveUtils.getBoolean("appWelcomeGuide", false)
    }

    fun hasLogin(): Boolean {
        return userID.isNotEmpty()
    }

    /**
     * Defaults to 0 when the key is missing. exitLogin removes the key, so the value reads as 0
     * after logout.
     */
    val loginDate: Long
        get() = SaveUtils.getLong("appLoginDate", 0L)

    fun saveToken(token: String?) {
        SaveUtils.put("appLoginToken", token)
    }

    val token: String
        get() = SaveUtils.getString("appLoginToken", "")

    fun saveEmail(email: String?) {
        SaveUtils.put("appLoginEmail", email)
    }

    val email: String
        get() = SaveUtils.getString("appLoginEmail", "")

    fun savePwd(pwd: String) {
        SaveUtils.put("appLoginPwd", pwd)
    }

    val pwd: String
        get() = SaveUtils.getString("appLoginPwd", "")

    fun savePumpDeviceId(pumpDeviceId: String?) {
        SaveUtils.put("appPumpDeviceId", pumpDeviceId)
    }

    fun getPumpDeviceId(): String {
        return SaveUtils.getString("appPumpDeviceId", "")
    }

    fun saveUserSettingId(userSettingId: String?) {
        SaveUtils.put("appUserSettingId", userSettingId)
    }

    fun getUserSettingId(): String {
        return SaveUtils.getString("appUserSettingId", "")
    }

    fun savePumpSn(pumpSn: String?) {
        SaveUtils.put("appPumpSn", pumpSn)
    }

    val pumpSn: String
        get() = SaveUtils.getString("appPumpSn", "")

    /**
     * Holds the index that getEventHistory sends to the server as its starting point. uploadEvent
     * and getEventHistory set it to the last returned autoIncrementColumn + 1.
     */
    fun saveLoadEventIndex(index: Int) {
        SaveUtils.put("appEventIndex", index)
    }

    fun getLoadEventIndex(): Int {
        return SaveUtils.getInt("appEventIndex", 0)
    }

    /**
     * Holds the starting index for getPumpHistory. exitLogin sets it back to 0.
     */
    fun saveLoadHistoryIndex(index: Int) {
        SaveUtils.put("appHistoryIndex", index)
    }

    fun getLoadHistoryIndex(): Int {
        return SaveUtils.getInt("appHistoryIndex", 0)
    }

    /**
     * The order matters. Credentials are cleared first so hasLogin turns false, then pump and CGM
     * state is reset and unpaired, then the pending-upload flags are dropped so nothing queued for
     * this user is retried, and only then are the local database wiped and the activities closed.
     */
    fun exitLogin() {
        PushMethodImpl.logout()
        // Empty strings are stored instead of removing the keys; the getters default to "", so
        // both read the same.
        saveUserID("")
        saveEmail("")
        saveToken("")
        SaveUtils.removeKey("appLoginPwd")
        SaveUtils.removeKey("appLoginDate")
        // The pump serial and pump device id are not cleared in this method; only pumpUnPair below
        // touches the pairing.
        PumpManager.get().recoverExcludeAirAndBaseplateOption()
        AppCgmsManager.getInstance().resetAutoIncrementColumn()
        CgmManager.get().clearTransmitter(false)
        PumpManager.get().pumpUnPair(true, false)
        // Resetting both indexes to 0 makes the next login download events and history from the
        // start.
        saveLoadEventIndex(0)
        saveLoadHistoryIndex(0)

        // These keys are the pending-upload flags set by the upload methods. Removing them stops a
        // new user from inheriting this user's pending uploads.
        SaveUtils.removeKey("appWelcomeGuide")
        SaveUtils.removeKey("basalUploadStateUpdate")
        SaveUtils.removeKey("bolusPresetUploadStateUpdate")
        SaveUtils.removeKey("pumpSettingUploadStateUpdate")
        SaveUtils.removeKey("appSettingUploadStateUpdate")
        SaveUtils.removeKey("pumpRegisterUploadStateUpload")
        SaveUtils.removeKey("pumpUnRegisterUploadStateUpload")
        SaveUtils.removeKey("cgmsUnRegisterUploadStateUpload")

        PumpManager.get().recover()
        // Removes every entity from the ObjectBox store, including option rows and presets, so
        // this must run after the PumpManager calls above that may still read that data.
        ObjectBox.getInstance().removeAll()

        // Finishing all activities ends the session UI; the app has to show its entry screen again
        // afterwards.
        ActivityUtil.getInstance().finishAllActivity()
    }

    /**
     * Writes the entity on Dispatchers.IO without waiting, so the caller cannot tell when the save
     * has finished.
     */
    fun saveRemoteHistory(history: PumpEntity) {
        GlobalScope.launch(Dispatchers.IO) {
            pumpRepository.saveRemoteHistory(history)
        }
    }

    companion object {
        @Volatile
        private var instance: AppPumpManager? = null

        fun getInstance(): AppPumpManager {
            return instance ?: synchronized(this) {
                instance ?: AppPumpManager().also { instance = it }
            }
        }
    }

    /**
     * The pending flag is set before the network check, so with no network it stays true and the
     * registration still counts as not uploaded.
     */
    fun register() {
        SaveUtils.put("pumpRegisterUploadStateUpload", true)
        if (!NetworkUtil.isNetworkAvailable(PdaApplication.getInstance())) {
            LogUtils.error("网络错误")
            return
        }

        // Uses the same singleton, so this reads the same userID property as the entity below.
        val userId = getInstance().userID
        if (userId.isEmpty()) return

        // The method does nothing when no pump is paired. accessId and encryptionKey use !!, so a
        // paired model without them throws here.
        val pumpModel = PumpManager.get().pumpModel ?: return
        val registerTime = Date().dateAndTimeS()
        val accessId = pumpModel.entity.accessId!!
        val encryptionKey = pumpModel.entity.encryptionKey!!
        // deviceKey is built by passing the concatenation of access id and encryption key through
        // MD5Utils.encodeBase64, while encryptionKey and accessId are each passed through it on
        // their own.
        val encryptBase64 = MD5Utils.encodeBase64(accessId + encryptionKey)
        val key = MD5Utils.encodeBase64(pumpModel.entity.encryptionKey)

        // isForceReplace is true only when pumpPairMode is 0. The other fields are copied
        // unchanged from the paired pump model.
        val registerEntity = PumpRegisterEntity(
            registerTime = registerTime,
            deviceKey = encryptBase64,
            encryptionKey = key,
            eventIndex = pumpModel.entity.eventIndex,
            userId = userID,
            deviceSn = pumpModel.entity.deviceSn,
            version = pumpModel.entity.version,
            capacity = pumpModel.entity.capacity,
            accessId = MD5Utils.encodeBase64(pumpModel.entity.accessId),
            isSetSetting = pumpModel.entity.isSetSetting,
            isForceReplace = pumpModel.entity.pumpPairMode == 0,
            deviceMac = pumpModel.entity.deviceMac
        )

        // The request runs from a GlobalScope coroutine on the main thread, so register returns
        // before the server replies.
        GlobalScope.launch(Dispatchers.Main) {
            when (val result = pumpRepository.registerPump(registerEntity)) {
                is ApiResult.Success -> {
                    // Only a successful response clears the pending flag. A Success with null data
                    // clears it without saving a device id.
                    SaveUtils.put("pumpRegisterUploadStateUpload", false)
                    result.data?.let { responseData ->
                        LogUtils.data("pump register success :" + responseData.pumpDeviceId)
                        // The server-assigned pumpDeviceId is stored here; unRegister, history
                        // upload and uploadPumpAd all read it back through getPumpDeviceId.
                        savePumpDeviceId(responseData.pumpDeviceId)
                    }
                }

                is ApiResult.Error -> LogUtils.data("pump register fail :" + result.message)
                else -> {}
            }
        }
    }

    /**
     * Sends the unregister request with the stored ids and the current time. With deleteForce the
     * local pump link is torn down after the call whatever its result, and unlike the no-argument
     * overload it sets no pending flag.
     */
    fun unRegister(deleteForce: Boolean) {
        val map = HashMap<String, Any>()
        map["userId"] = userID
        map["pumpDeviceId"] = getPumpDeviceId()
        map["unregisterTime"] = Date().dateAndTimeS()!!
        LogUtils.data("unpair $map")

        GlobalScope.launch(Dispatchers.Main) {
            when (val result = pumpRepository.unRegisterPump(map)) {
                is ApiResult.Success -> LogUtils.data("pump unRegister success")
                is ApiResult.Error -> LogUtils.data("pump unRegister fail :" + result.message)
                else -> {}
            }
            // This runs after the when block even on ApiResult.Error, so a forced unpair clears
            // the local serial and device id even when the server was not reached.
            if (deleteForce) {
                savePumpDeviceId("")
                savePumpSn("")
                PumpManager.get().pumpUnPair(false, false)

                // Posts true on the LiveEventBus "pumpUnpair" channel so that observers can react
                // to the local unpair.
                LiveEventBus.get<Boolean>("pumpUnpair").post(true)
            }
        }
    }

    /**
     * Unregisters without touching local pairing state. The pending flag stays true until a
     * successful response clears it.
     */
    fun unRegister() {
        val map = HashMap<String, Any>()
        map["userId"] = userID
        map["pumpDeviceId"] = getPumpDeviceId()
        map["unregisterTime"] = Date().dateAndTimeS()!!
        LogUtils.data("unpair $map")
        SaveUtils.put("pumpUnRegisterUploadStateUpload", true)
        GlobalScope.launch(Dispatchers.Main) {
            when (val result = pumpRepository.unRegisterPump(map)) {
                is ApiResult.Success -> {
                    SaveUtils.put("pumpUnRegisterUploadStateUpload", false)
                    LogUtils.data("pump unRegister success")
                }

                is ApiResult.Error -> LogUtils.data("pump unRegister fail :" + result.message)
                else -> {}
            }
        }
    }

    /**
     * Does nothing without a paired pump model. Otherwise the work is handed to uploadHistoryList
     * on Dispatchers.IO, and the method returns at once.
     */
    fun uploadHistory() {
        val pumpManager = PumpManager.get() ?: return
        if (pumpManager.pumpModel == null) return

        GlobalScope.launch(Dispatchers.IO) {
            uploadHistoryList(pumpManager)
        }
    }

    suspend fun uploadHistorySuspend() {
        val pumpManager = PumpManager.get() ?: return
        val pumpModel = pumpManager.pumpModel ?: return
        // The pump serial comes from the paired model, not from the stored pumpSn, so no upload
        // happens while no pump is paired.
        val pumpSn = pumpModel.entity?.deviceSn ?: return
        val userId = userID

        // At most 100 rows are sent per call; any further rows wait for a later call.
        val unuploadedHistory =
            pumpRepository.getUnuploadedHistory(pumpSn, userId, 100L)

        if (unuploadedHistory.isEmpty()) {
            LogUtils.data("没有未上传的Pump历史")
            return
        }
        LogUtils.data("Pump History Suspend :" + unuploadedHistory)

        val userHistoryList: MutableList<PumpHistoryUpload> = mutableListOf()
        // Events listed in PumpEventType.NOT_UPLOAD_EVENT are left out of the request. They are
        // still in unuploadedHistory, so the success branch marks them uploaded too. If every row
        // is filtered, an empty list is sent.
        unuploadedHistory.forEach { entity ->
            if (!PumpEventType.NOT_UPLOAD_EVENT.contains(entity.event)) {
                // The values are passed by position into the constructor. Every !! field must be
                // non-null, otherwise an exception aborts this call before anything is sent. The
                // row id is narrowed to Int.
                userHistoryList.add(
                    PumpHistoryUpload(
                        "",
                        pumpSn,
                        entity.bolus!!.toFloat(),
                        entity.recordTimeZone,
                        entity.dstOffset,
                        entity.eventPort!!,
                        entity.eventIndex,
                        entity.eventType!!,
                        userId,
                        entity.basal!!.toFloat(),
                        getPumpDeviceId(),
                        entity.time!!.appTime()!!,
                        entity.eventValue!!.toFloat(),
                        entity.eventLevel!!,
                        entity.remainingInsulin!!,
                        entity.id!!.toInt(),
                        entity.remainingCapacity!!,
                        if (entity.autoMode) 1 else 0
                    )
                )
            }
        }

        val listEntity = PumpHistoryEntityList(userHistoryList)
        when (val result = pumpRepository.uploadPumpHistory(listEntity)) {
            is ApiResult.Success<*> -> {
                // Rows are marked uploaded only after a successful response, so after a failure
                // the same rows are picked up again by the next call.
                pumpRepository.updateHistoryUploadStatus(unuploadedHistory)
                LogUtils.data("pump upload history list success (suspend)")
            }

            is ApiResult.Error -> LogUtils.data("pump upload history list fail (suspend):" + result.message)
            else -> {}
        }
    }

    /**
     * Suspend form of uploadPumpSettings: it builds the same request but leaves out
     * dailyInsulinCount and sends the request inline instead of launching it.
     */
    suspend fun uploadPumpSettingsSuspend() {
        // The return value is not used; the PumpManager calls below each fetch the instance again.
        PumpManager.get()
        val mode = ObjectBox.getInstance().mode
        val lowbg = StringBuffer()
        val highbg = StringBuffer()
        val ch20 = StringBuffer()
        val sensitiveSilver = StringBuffer()
        // Option types 0, 1 and 2 are the same type codes that setPumpOption and the target
        // glucose setters write back: per-slot sensitivity, per-slot carbohydrate ratio, and the
        // high/low target pairs.
        val listISF = PumpManager.get().getPumpOptionListFromType(0)
        val listCHO = PumpManager.get().getPumpOptionListFromType(1)
        val listTBG = PumpManager.get().getPumpOptionListFromType(2)

        // 48 half-hour slots, each value scaled to mg/dL x10 or x10
        (0 until 48).forEach { i ->
            if (listISF != null && listISF.size == 48) {
                // A list with exactly 48 entries is sent slot by slot; any other size, or null,
                // sends 48 zeros. Example: rawValue1 2.5 gives 2.5 * 18 * 10 = 450 after rounding,
                // and setPumpOption later divides by 180 to get 2.5 back.
                sensitiveSilver.append(
                    (listISF[i].rawValue1!! * 18 * 10).roundToInt().toString().plus(",")
                )
            } else {
                sensitiveSilver.append(0).append(",")
            }

            if (listCHO != null && listCHO.size == 48) {
                // This value is truncated, not rounded. Example: 12.37 * 10 = 123.7 becomes 123,
                // and setPumpOption reads it back as 12.3.
                ch20.append(
                    (listCHO[i].rawValue1!! * 10).toInt()
                        .toString().plus(",")
                )
            } else {
                ch20.append(0).append(",")
            }

            if (listTBG != null && listTBG.size == 48) {
                // Each type-2 entry supplies both strings: rawValue1 goes to highBg and rawValue2
                // to lowBg, with the same * 180 rounding as the sensitivity slots.
                highbg.append(
                    (listTBG[i].rawValue1!! * 18 * 10).roundToInt().toString().plus(",")
                )
                lowbg.append(
                    (listTBG[i].rawValue2!! * 18 * 10).roundToInt().toString().plus(",")
                )
            } else {
                highbg.append(0).append(",")
                lowbg.append(0).append(",")
            }
        }
        // The default value is appended with no trailing comma, so each string has 48 slot values
        // plus the default at index 48. The setters read index 48 as that default, and a null
        // default is sent as 0.
        if (mode.DEFAULT_ADVANCE_INSULIN_SENSTIVITY == null) {
            sensitiveSilver.append(0)
        } else {
            sensitiveSilver.append(
                (mode.DEFAULT_ADVANCE_INSULIN_SENSTIVITY!! * 18 * 10).roundToInt()
            )
        }
        if (mode.DEFAULT_ADVANCE_CH20_SENSTIVITY == null) {
            ch20.append(0)
        } else {
            ch20.append((mode.DEFAULT_ADVANCE_CH20_SENSTIVITY!! * 10).toInt())
        }
        if (mode.ORDER_GLUCOSE == null) {
            highbg.append(0)
        } else {
            highbg.append((mode.ORDER_GLUCOSE!! * 18 * 10).roundToInt())
        }
        if (mode.ORDER_GLUCOSE_LOW == null) {
            lowbg.append(0)
        } else {
            lowbg.append((mode.ORDER_GLUCOSE_LOW!! * 18 * 10).roundToInt())
        }
        // The step index from the mode picks an entry from the resource array, so an index outside
        // the array throws here.
        val bolusIncrement = PdaApplication.getInstance().resources.getStringArray(R.array.bolusStep)
        val bolusIncrementResult = bolusIncrement[mode.DEFAULT_BIGNUM_STEP]
        val baselIncrement =
            PdaApplication.getInstance().resources.getStringArray(R.array.baselStep)
        val baselIncrementResult = baselIncrement[mode.DEFAULT_BASERATE_STEP]
        var isDoubleDose = 0
        // Sent as 0 when double dose is off, 1 when it is on with unit 0, and 2 for any other
        // unit. tempBasal below follows the same rule.
        if (mode.DEFAULT_DOUBLE_RATE) {
            isDoubleDose = if (mode.DEFAULT_DOUBLE_UNIT == 0) 1 else 2
        }
        var tempBasal = 0
        if (mode.DEFAULT_BASERATE_TEMP) {
            tempBasal = if (mode.DEFAULT_TEMP_UNIT == 0) 1 else 2
        }
        var autoOff = 0
        if (mode.DEFAULT_AUTO_STOP) {
            // Sent as 0 when auto stop is off. When it is on, a value with integer part 0 is sent
            // as 120; otherwise the value is sent in tenths, truncated, so 2.5 becomes 25. A value
            // of 0.5 also becomes 120, because toInt() gives 0.
            autoOff = if (mode.DEFAULT_AUTO_STOP_VALUE.toInt() == 0) {
                120
            } else {
                (mode.DEFAULT_AUTO_STOP_VALUE * 10f).toInt()
            }
        }

        val map = HashMap<String, Any>()
        map["maxBolus"] = mode.DEFAULT_BIGNUM_MAX.toString()
        map["bolusRate"] = mode.DEFAULT_BIGNUM_RATE.toString()
        map["quickBolusIncrement"] = mode.DEFAULT_BIGNUM_ADD.toString()
        // The flag is inverted: enabled is sent as 0 and disabled as 1, the same convention as
        // negativeCorrection and bolusCalculatorSwitch.
        map["quickBolus"] = if (mode.DEFAULT_BIGNUM_FAST) 0 else 1
        // The resource strings may use a comma as the decimal mark, for example "0,05", which is
        // sent as "0.05".
        map["bolusIncrement"] = bolusIncrementResult.replace(",", ".")
        map["doubleBolus"] = isDoubleDose
        map["originBasal"] = mode.PUMP_BASERATE_INIT.toString()
        map["maximumBasalRate"] = mode.PUMP_BASERATE_MAX.toString()
        map["basalIncrement"] = baselIncrementResult.toString().replace(",", ".")
        map["tempBasalRate"] = tempBasal
        map["effectiveTime"] = mode.DEFAULT_ADVANCE_INSULIN_TIME.toString()
        map["lowReserveThreshold"] = mode.DEFAULT_LOW_MED.toString()
        map["negativeCorrection"] =
            if (mode.DEFAULT_ADVANCE_CAL_RESEON) 0 else 1
        map["autoDeliverStop"] = autoOff
        map["bolusCalculatorSwitch"] =
            if (mode.DEFAULT_ADVANCE_BIG_CAL) 0 else 1
        map["sensitiveSilver"] = sensitiveSilver.toString()
        map["defaultCho"] = ch20.toString()
        map["highBg"] = highbg.toString()
        map["lowBg"] = lowbg.toString()

        // The flag is set just before the request and cleared only on success, so after a failure
        // or an interrupted call it stays true.
        SaveUtils.put("pumpSettingUploadStateUpdate", true)

        when (val result = pumpRepository.uploadPumpSettings(map)) {
            is ApiResult.Success -> {
                SaveUtils.put("pumpSettingUploadStateUpdate", false)
                LogUtils.data("save pump settings success (suspend)")
            }

            is ApiResult.Error -> LogUtils.data("save pump settings fail (suspend): ${result.message}")
            else -> {}
        }
    }

    /**
     * Builds the same settings map as uploadPumpSettingsSuspend, adds dailyInsulinCount when it is
     * non-zero, and sends the request from a GlobalScope launch, so the method returns before the
     * server replies.
     */
    fun uploadPumpSettings() {
        PumpManager.get()
        val mode = ObjectBox.getInstance().mode
        val lowbg = StringBuffer()
        val highbg = StringBuffer()
        val ch20 = StringBuffer()
        val sensitiveSilver = StringBuffer()
        val listISF = PumpManager.get().getPumpOptionListFromType(0)
        val listCHO = PumpManager.get().getPumpOptionListFromType(1)
        val listTBG = PumpManager.get().getPumpOptionListFromType(2)

        (0 until 48).forEach { i ->
            if (listISF != null && listISF.size == 48) {
                sensitiveSilver.append(
                    (listISF[i].rawValue1!! * 18 * 10).roundToInt().toString().plus(",")
                )
            } else {
                sensitiveSilver.append(0).append(",")
            }

            if (listCHO != null && listCHO.size == 48) {
                ch20.append(
                    (listCHO[i].rawValue1!! * 10).toInt()
                        .toString().plus(",")
                )
            } else {
                ch20.append(0).append(",")
            }

            if (listTBG != null && listTBG.size == 48) {
                highbg.append(
                    (listTBG[i].rawValue1!! * 18 * 10).roundToInt().toString().plus(",")
                )
                lowbg.append(
                    (listTBG[i].rawValue2!! * 18 * 10).roundToInt().toString().plus(",")
                )
            } else {
                highbg.append(0).append(",")
                lowbg.append(0).append(",")
            }
        }
        if (mode.DEFAULT_ADVANCE_INSULIN_SENSTIVITY == null) {
            sensitiveSilver.append(0)
        } else {
            sensitiveSilver.append(
                (mode.DEFAULT_ADVANCE_INSULIN_SENSTIVITY!! * 18 * 10).roundToInt()
            )
        }
        if (mode.DEFAULT_ADVANCE_CH20_SENSTIVITY == null) {
            ch20.append(0)
        } else {
            ch20.append((mode.DEFAULT_ADVANCE_CH20_SENSTIVITY!! * 10).toInt())
        }
        if (mode.ORDER_GLUCOSE == null) {
            highbg.append(0)
        } else {
            highbg.append((mode.ORDER_GLUCOSE!! * 18 * 10).roundToInt())
        }
        if (mode.ORDER_GLUCOSE_LOW == null) {
            lowbg.append(0)
        } else {
            lowbg.append((mode.ORDER_GLUCOSE_LOW!! * 18 * 10).roundToInt())
        }
        val bolusIncrement = PdaApplication.getInstance().resources.getStringArray(R.array.bolusStep)
        val bolusIncrementResult = bolusIncrement[mode.DEFAULT_BIGNUM_STEP]
        val baselIncrement =
            PdaApplication.getInstance().resources.getStringArray(R.array.baselStep)
        val baselIncrementResult = baselIncrement[mode.DEFAULT_BASERATE_STEP]
        var isDoubleDose = 0
        if (mode.DEFAULT_DOUBLE_RATE) {
            isDoubleDose = if (mode.DEFAULT_DOUBLE_UNIT == 0) 1 else 2
        }
        var tempBasal = 0
        if (mode.DEFAULT_BASERATE_TEMP) {
            tempBasal = if (mode.DEFAULT_TEMP_UNIT == 0) 1 else 2
        }
        var autoOff = 0
        if (mode.DEFAULT_AUTO_STOP) {
            autoOff = if (mode.DEFAULT_AUTO_STOP_VALUE.toInt() == 0) {
                120
            } else {
                (mode.DEFAULT_AUTO_STOP_VALUE * 10f).toInt()
            }
        }

        val map = HashMap<String, Any>()
        map["maxBolus"] = mode.DEFAULT_BIGNUM_MAX.toString()
        map["bolusRate"] = mode.DEFAULT_BIGNUM_RATE.toString()
        map["quickBolusIncrement"] = mode.DEFAULT_BIGNUM_ADD.toString()
        map["quickBolus"] = if (mode.DEFAULT_BIGNUM_FAST) 0 else 1
        map["bolusIncrement"] = bolusIncrementResult.replace(",", ".")
        map["doubleBolus"] = isDoubleDose
        map["originBasal"] = mode.PUMP_BASERATE_INIT.toString()
        map["maximumBasalRate"] = mode.PUMP_BASERATE_MAX.toString()
        map["basalIncrement"] = baselIncrementResult.toString().replace(",", ".")
        map["tempBasalRate"] = tempBasal
        // The key is included only when the stored daily insulin sum is non-zero; a value of 0
        // leaves it out of the request.
        val dayInsulin = SaveUtils.getInt("dayInsulinSum", 0)
        if (dayInsulin != 0) {
            map["dailyInsulinCount"] = dayInsulin
        }
        map["effectiveTime"] = mode.DEFAULT_ADVANCE_INSULIN_TIME.toString()
        map["lowReserveThreshold"] = mode.DEFAULT_LOW_MED.toString()
        map["negativeCorrection"] =
            if (mode.DEFAULT_ADVANCE_CAL_RESEON) 0 else 1
        map["autoDeliverStop"] = autoOff
        // Same mapping as the suspend form, written with the test negated: enabled sends 0,
        // disabled sends 1.
        map["bolusCalculatorSwitch"] =
            if (!mode.DEFAULT_ADVANCE_BIG_CAL) 1 else 0
        map["sensitiveSilver"] = sensitiveSilver.toString()
        map["defaultCho"] = ch20.toString()
        map["highBg"] = highbg.toString()
        map["lowBg"] = lowbg.toString()

        SaveUtils.put("pumpSettingUploadStateUpdate", true)

        // The map is fully built before the launch, so later changes to the mode do not affect
        // this request.
        GlobalScope.launch(Dispatchers.Main) {
            when (val result = pumpRepository.uploadPumpSettings(map)) {
                is ApiResult.Success -> {
                    SaveUtils.put("pumpSettingUploadStateUpdate", false)
                    LogUtils.data("save pump settings success")
                }

                is ApiResult.Error -> LogUtils.data("save pump settings fail: ${result.message}")
                else -> {}
            }
        }
    }

    /**
     * Replaces all stored option rows of the given type with the values in a comma-separated
     * string: items 0 to 47 become rows with positions 1 to 48, and item 48 becomes the default in
     * the mode. A null value leaves the stored rows unchanged.
     */
    fun setPumpOption(type: Int, value: String?) {
        if (value == null) return

        val mode = ObjectBox.getInstance().mode
        val pumpOptionEntityBox = ObjectBox.getInstance().pumpOptionEntityBox
        val listOptions = PumpManager.get().getPumpOptionListFromType(type)
        // The old rows of this type are removed before the new ones are written, so a string
        // shorter than 48 items leaves fewer slots, and one without item 48 leaves the default
        // unchanged.
        pumpOptionEntityBox.remove(listOptions)

        // 48 slot values followed by the default value at index 48
        value.split(",").forEachIndexed { index, item ->
            if (index == 48) {
                // Only types 0 and 1 have a default here; for any other type, item 48 is ignored.
                when (type) {
                    0 -> {
                        // This reverses the * 18 * 10 used on upload. Example: "450" / 180 = 2.5.
                        mode.DEFAULT_ADVANCE_INSULIN_SENSTIVITY = item.toSafeFloat() / 180.0f
                    }

                    1 -> {
                        mode.DEFAULT_ADVANCE_CH20_SENSTIVITY = item.toSafeFloat() / 10.0f
                    }
                }
            } else {
                // For a type other than 0 or 1, the row is still stored, but without a rawValue1.
                val entity = BaseOptionEntity()
                entity.type = type

                when (type) {
                    0 -> {
                        // Example: "450" / 180 = 2.5; carbohydrate items below are divided by 10,
                        // so "123" becomes 12.3.
                        entity.rawValue1 = item.toSafeFloat() / 180.0f
                    }

                    1 -> {
                        entity.rawValue1 = item.toSafeFloat() / 10.0f
                    }
                }

                // Positions are 1-based. setTargetGlucoseLow matches rows by position - 1 against
                // the item index.
                entity.position = index + 1
                pumpOptionEntityBox.put(entity)
            }
        }
    }

    /**
     * Rewrites all type-2 rows with only rawValue1 (the high target) set, and stores item 48 as
     * ORDER_GLUCOSE. Any rawValue2 stored before is dropped, so setTargetGlucoseLow must run after
     * this to restore the low values.
     */
    fun setTargetGlucoseHigh(high: String?) {
        if (high == null) return
        val mode = ObjectBox.getInstance().mode
        val pumpOptionEntityBox = ObjectBox.getInstance().pumpOptionEntityBox
        val listOptions = PumpManager.get().getPumpOptionListFromType(2)
        pumpOptionEntityBox.remove(listOptions)

        high.split(",").forEachIndexed { index, value ->
            if (index == 48) {
                mode.ORDER_GLUCOSE = value.toSafeFloat() / 180.0f
            } else {
                val entity = BaseOptionEntity()
                entity.type = 2
                // Same divide-by-180 reversal as the sensitivity slots: "180" becomes 1.0.
                entity.rawValue1 = value.toSafeFloat() / 180.0f

                entity.position = index + 1
                pumpOptionEntityBox.put(entity)
            }
        }
    }

    /**
     * Rebuilds the type-2 rows by pairing each low value with the high value kept in the rows
     * fetched before the delete. It depends on setTargetGlucoseHigh having written those rows
     * first.
     */
    fun setTargetGlucoseLow(low: String?) {
        if (low == null) return
        val mode = ObjectBox.getInstance().mode
        val pumpOptionEntityBox = ObjectBox.getInstance().pumpOptionEntityBox
        // This list is fetched before the remove below, so the loop can still read the old high
        // values after the rows have been deleted from the box.
        val listOptions = PumpManager.get().getPumpOptionListFromType(2)
        pumpOptionEntityBox.remove(listOptions)

        low.split(",").forEachIndexed { index, value ->
            if (index == 48) {
                // Item 48 becomes the default low target, for example "72" / 180 = 0.4.
                mode.ORDER_GLUCOSE_LOW = value.toSafeFloat() / 180.0f
            } else {
                var i1 = 0
                // Each item scans every old row. A new row is written only when an old row has
                // position index + 1, so a slot with no old row gets no row at all.
                val iterator: Iterator<*> = listOptions.iterator()
                while (iterator.hasNext()) {
                    i1++
                    val baseOptionEntity = iterator.next() as BaseOptionEntity
                    if (index == baseOptionEntity.position!! - 1) {
                        val entity = BaseOptionEntity()
                        entity.type = 2
                        // The high value is copied from the old row and the new low value is
                        // added, so a single row holds both targets, as uploadPumpSettings
                        // expects.
                        entity.rawValue1 = baseOptionEntity.rawValue1
                        entity.rawValue2 = value.toSafeFloat() / 180.0f

                        entity.position = index + 1
                        pumpOptionEntityBox.put(entity)
                    }
                }
            }
        }
    }

    /**
     * Sends every basal profile with its ordinal index as the position. It marks the selected
     * profile as active and the others as inactive, and sends each profile's rates as one
     * comma-joined string.
     */
    fun uploadBasalSettings() {
        val pumpManager = PumpManager.get()
        val pumpBasalEntityList = ArrayList<PumpBasalEntity>()
        val baseRateSortEntities = pumpManager.getBaselSortList()
        baseRateSortEntities.forEachIndexed { index, baseRateSortEntity ->
            val mIsActive =
                if (baseRateSortEntity.id.toInt() == pumpManager.mBaselSortSelectItem) 0 else 1
            // Rows are returned for this profile id, and each rate is formatted with To3NumEn
            // before it is joined.
            val baseRateEntityList = pumpManager.getBaseRateRow(baseRateSortEntity.id.toInt())
            val baselValue = StringBuffer()
            baseRateEntityList.forEach { baseRateEntity ->
                baselValue.append(baseRateEntity.rate?.To3NumEn()).append(",")
            }
            var baseValues = ""
            // Drops the trailing comma. A profile with no rates leaves the buffer empty and is
            // sent as "".
            if (baselValue.toString().isNotEmpty()) {
                baseValues = baselValue.toString().substring(0, baselValue.length - 1)
            }
            val pumpBasalEntity = PumpBasalEntity(
                index,
                baseValues,
                mIsActive,
                userID,
                baseRateSortEntity.name
            )
            pumpBasalEntityList.add(pumpBasalEntity)
        }
        LogUtils.data("basal list :" + pumpBasalEntityList)
        // Pending flag, set before the request and cleared only on success. An error response is
        // not logged, so the flag is the only sign of a failed upload.
        SaveUtils.put("basalUploadStateUpdate", true)
        GlobalScope.launch(Dispatchers.Main) {
            when (val result =
                pumpRepository.uploadPumpBasalList(PumpBasalListEntity(pumpBasalEntityList))) {
                is ApiResult.Success -> {
                    LogUtils.data("更新成功")
                    SaveUtils.put("basalUploadStateUpdate", false)
                }

                is ApiResult.Error -> {
                }

                else -> {}
            }
        }
    }

    /**
     * Converts every stored event from EventManager.getAllHistory into a server record and sends
     * them as one batch. On success, all of them are marked uploaded and the event index is moved
     * forward. uploadEventSuspend does the same for unloaded events only.
     */
    fun uploadEvent() {
        val eventList = EventManager.get().getAllHistory()
        if (eventList.isEmpty()) return

        val eventListCloudEntityList: MutableList<AppPumpLoadEventEntity> =
            ArrayList()
        val userId = AppPumpManager.getInstance().userID

        LogUtils.data("event Record :" + eventList.size)
        try {
            for (i in eventList.indices) {
                // The defaults are origin 0 and the user id as sn; some event types below replace
                // sn with their own content.
                val eventListCloudEntity = AppPumpLoadEventEntity()
                val item = eventList[i]
                eventListCloudEntity.eventOrigin = 0
                eventListCloudEntity.sn = userId
                // Each event code stores its data differently. Several pack fields into content
                // separated by "&", and the split parts are read by fixed position, so content
                // with fewer parts throws an index error.
                when (item.event) {
                    // Codes 4, 114 and 115 store a whole number as content; Integer.valueOf throws
                    // NumberFormatException when the content is not a number.
                    4 -> {
                        eventListCloudEntity.hourOrDay =
                            Integer.valueOf(item.content!!)
                    }

                    104 -> {
                        // Content has the form "a&b": part 0 becomes the total and part 1 the
                        // duration.
                        val c = item.content!!.split("&")
                        eventListCloudEntity.totalBolusOrBasalId = c[0].toSafeFloat()
                        eventListCloudEntity.durationOrTotalExtends = c[1].toSafeFloat()
                    }

                    108 -> {
                        // The stored glucose is converted with toMgPerDlRounded, and the raw value
                        // is sent unchanged as text.
                        eventListCloudEntity.bloodGlucose =
                            item.glucose!!.toMgPerDlRounded()
                        eventListCloudEntity.eventValue = item.rawValue1.toString()
                        LogUtils.data("record glucose : " + item.rawValue1)
                    }

                    109 -> {
                        // The history id is narrowed from Long to Int.
                        eventListCloudEntity.lastBasalIdOrHistoryId = item.historyId.toInt()
                        eventListCloudEntity.currentBasalIdOrZonePosition =
                            item.timeZonePosition
                    }

                    110 -> {
                        eventListCloudEntity.lastBasalIdOrHistoryId = item.rawValue1
                        eventListCloudEntity.currentBasalIdOrZonePosition =
                            item.rawValue2
                    }

                    112 -> {
                        eventListCloudEntity.unitOrExtendsTime = item.rawValue1
                        eventListCloudEntity.totalBolusOrBasalId = item.rawValue2 * 1f
                        // rawValue4 is multiplied by 360, so a stored 2 is sent as 720.
                        eventListCloudEntity.durationOrTotalExtends = item.rawValue4 * 360 * 1f
                        eventListCloudEntity.bolusRateOrRawValue = item.rawValue3 * 1f
                    }

                    114 -> {
                        eventListCloudEntity.hourOrDay =
                            Integer.valueOf(item.content!!)
                    }

                    115 -> {
                        eventListCloudEntity.hourOrDay =
                            Integer.valueOf(item.content!!)
                    }

                    // For these codes, non-null content replaces the default sn.
                    116, 117, 118, 119 -> {
                        if (item.content != null) {
                            eventListCloudEntity.sn = item.content
                        }
                    }

                    257 -> {
                        // Content parts are read at fixed positions up to 12, so content of this
                        // type needs at least 13 "&"-separated parts. Glucose-related parts 3, 4,
                        // 6 and 7 are converted to mg/dL, while the other parts are sent as they
                        // are.
                        val c = item.content!!.split("&")
                        LogUtils.data("history event:$c")
                        eventListCloudEntity.bgHighLimit =
                            c[3].toSafeFloat().toMgPerDlRounded()
                        eventListCloudEntity.bgLowLimit =
                            c[4].toSafeFloat().toMgPerDlRounded()
                        eventListCloudEntity.carbohydrate = c[2].toSafeFloat()
                        eventListCloudEntity.bloodGlucose =
                            c[6].toSafeFloat().toMgPerDlRounded()
                        eventListCloudEntity.sensitiveSilver =
                            c[7].toSafeFloat().toMgPerDlRounded()
                        eventListCloudEntity.defaultCho = c[5].toSafeFloat()
                        eventListCloudEntity.effectiveInsulin = c[1].toSafeFloat()
                        eventListCloudEntity.negativeCorrection =
                            Integer.parseInt(c[8])

                        eventListCloudEntity.bolusValue = c[11].toSafeFloat()
                        eventListCloudEntity.bolusConfirmValue = c[12].toSafeFloat()
                    }

                    // Content holds a single carbohydrate amount.
                    AppEventType.PDA_RECORD_CARBOHYDRATES -> {
                        val p = item.content!!
                        eventListCloudEntity.carbohydrate = p.toSafeFloat()
                    }

                    // Content parts 0, 2, 3 and 4 are read; part 1 is not used, and part 4 is
                    // truncated to Int.
                    AppEventType.PUMP_BOLUS_SET -> {
                        val s = item.content!!.split("&")
                        eventListCloudEntity.totalBolusOrBasalId = s[0].toSafeFloat()
                        eventListCloudEntity.bolusRateOrRawValue = s[3].toSafeFloat()
                        eventListCloudEntity.durationOrTotalExtends = s[2].toSafeFloat()
                        eventListCloudEntity.unitOrExtendsTime =
                            s[4].toSafeFloat().toInt()
                    }
                }
                // These common fields are set after the type-specific fields, so they apply to
                // every event code.
                eventListCloudEntity.event = item.event
                eventListCloudEntity.eventTime = item.time?.appTime()
                eventListCloudEntity.userId = AppPumpManager.getInstance().userID
                eventListCloudEntity.eventTimeZone = item.recordTimeZone
                eventListCloudEntity.dstOffset = item.dstOffset
                // pump pair events without a device serial are not uploaded
                if (item.event == 117) {
                    // An event with code 117 and no device serial is left out of the batch, but it
                    // stays in eventList and is therefore still marked uploaded on success.
                    if (item.deviceSn == null || item.deviceSn!!.isEmpty()) {
                        continue
                    }
                }
                eventListCloudEntityList.add(eventListCloudEntity)
            }
        } catch (e: JSONException) {
            // Only JSONException is caught; any other exception from parsing leaves the method,
            // and nothing is sent.
            e.printStackTrace()
        }

        // The batch is sent even if it is empty.
        GlobalScope.launch(Dispatchers.Main) {
            when (val result = pumpRepository.uploadPumpEvent(PumpEventListEntity(eventListCloudEntityList))) {
                is ApiResult.Success -> {
                    // Every source event is marked uploaded and written back through EventManager,
                    // including any event left out of the batch.
                    for (j in eventList) j.hasUpload = 1
                    LogUtils.data("pump upload event list success")
                    EventManager.get().updateEvents(eventList)

                    result.data?.let { data ->
                        if (data.isNotEmpty()) {
                            // The next event index is the first returned record's
                            // autoIncrementColumn plus 1; a null column gives 0, so the index
                            // becomes 1. Example: 57 gives 58.
                            val lastIndex = data[0].autoIncrementColumn?.toInt() ?: 0
                            AppPumpManager.getInstance().saveLoadEventIndex(lastIndex + 1)
                            LogUtils.data("last pump event index is:${lastIndex + 1}")
                        }
                    }
                }

                is ApiResult.Error -> {
                    LogUtils.data("pump upload event list fail :${result.message}")
                }

                else -> {}
            }
        }
    }

    /**
     * Suspend form of uploadEvent. It reads only events that are not yet uploaded, returns early
     * when there are none, and awaits the request inline.
     */
    suspend fun uploadEventSuspend() {
        val eventList = EventManager.get().getUnloadEvents()
        if (eventList.isEmpty()) {
            LogUtils.data("没有未上传的事件")
            return
        }

        val eventListCloudEntityList: MutableList<AppPumpLoadEventEntity> =
            ArrayList()
        val userId = AppPumpManager.getInstance().userID

        LogUtils.data("event Record (suspend):" + eventList.size)
        try {
            for (i in eventList.indices) {
                val eventListCloudEntity = AppPumpLoadEventEntity()
                val item = eventList[i]
                eventListCloudEntity.eventOrigin = 0
                eventListCloudEntity.sn = userId
                when (item.event) {
                    4 -> {
                        eventListCloudEntity.hourOrDay =
                            Integer.valueOf(item.content!!)
                    }

                    104 -> {
                        val c = item.content!!.split("&")
                        eventListCloudEntity.totalBolusOrBasalId = c[0].toSafeFloat()
                        eventListCloudEntity.durationOrTotalExtends = c[1].toSafeFloat()
                    }

                    108 -> {
                        eventListCloudEntity.bloodGlucose =
                            item.glucose!!.toMgPerDlRounded()
                        eventListCloudEntity.eventValue = item.rawValue1.toString()
                        LogUtils.data("record glucose : " + item.rawValue1)
                    }

                    109 -> {
                        eventListCloudEntity.lastBasalIdOrHistoryId = item.historyId.toInt()
                        eventListCloudEntity.currentBasalIdOrZonePosition =
                            item.timeZonePosition
                    }

                    110 -> {
                        eventListCloudEntity.lastBasalIdOrHistoryId = item.rawValue1
                        eventListCloudEntity.currentBasalIdOrZonePosition =
                            item.rawValue2
                    }

                    112 -> {
                        eventListCloudEntity.unitOrExtendsTime = item.rawValue1
                        eventListCloudEntity.totalBolusOrBasalId = item.rawValue2 * 1f
                        eventListCloudEntity.durationOrTotalExtends = item.rawValue4 * 360 * 1f
                        eventListCloudEntity.bolusRateOrRawValue = item.rawValue3 * 1f
                    }

                    114 -> {
                        eventListCloudEntity.hourOrDay =
                            Integer.valueOf(item.content!!)
                    }

                    115 -> {
                        eventListCloudEntity.hourOrDay =
                            Integer.valueOf(item.content!!)
                    }

                    116, 117, 118, 119 -> {
                        if (item.content != null) {
                            eventListCloudEntity.sn = item.content
                        }
                    }

                    257 -> {
                        val c = item.content!!.split("&")
                        LogUtils.data("history event:$c")
                        eventListCloudEntity.bgHighLimit =
                            c[3].toSafeFloat().toMgPerDlRounded()
                        eventListCloudEntity.bgLowLimit =
                            c[4].toSafeFloat().toMgPerDlRounded()
                        eventListCloudEntity.carbohydrate = c[2].toSafeFloat()
                        eventListCloudEntity.bloodGlucose =
                            c[6].toSafeFloat().toMgPerDlRounded()
                        eventListCloudEntity.sensitiveSilver =
                            c[7].toSafeFloat().toMgPerDlRounded()
                        eventListCloudEntity.defaultCho = c[5].toSafeFloat()
                        eventListCloudEntity.effectiveInsulin = c[1].toSafeFloat()
                        eventListCloudEntity.negativeCorrection =
                            Integer.parseInt(c[8])

                        eventListCloudEntity.bolusValue = c[11].toSafeFloat()
                        eventListCloudEntity.bolusConfirmValue = c[12].toSafeFloat()
                    }

                    AppEventType.PDA_RECORD_CARBOHYDRATES -> {
                        val p = item.content!!
                        eventListCloudEntity.carbohydrate = p.toSafeFloat()
                    }

                    AppEventType.PUMP_BOLUS_SET -> {
                        val s = item.content!!.split("&")
                        eventListCloudEntity.totalBolusOrBasalId = s[0].toSafeFloat()
                        eventListCloudEntity.bolusRateOrRawValue = s[3].toSafeFloat()
                        eventListCloudEntity.durationOrTotalExtends = s[2].toSafeFloat()
                        eventListCloudEntity.unitOrExtendsTime =
                            s[4].toSafeFloat().toInt()
                    }
                }
                eventListCloudEntity.event = item.event
                eventListCloudEntity.eventTime = item.time?.appTime()
                eventListCloudEntity.userId = AppPumpManager.getInstance().userID
                eventListCloudEntity.eventTimeZone = item.recordTimeZone
                eventListCloudEntity.dstOffset = item.dstOffset
                // An event with code 117 without a device serial is skipped, as in uploadEvent.
                if (item.event == 117) {
                    if (item.deviceSn == null || item.deviceSn!!.isEmpty()) {
                        continue
                    }
                }
                eventListCloudEntityList.add(eventListCloudEntity)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The batch built from the unloaded events is sent even if every event was skipped above.
        when (val result = pumpRepository.uploadPumpEvent( PumpEventListEntity(eventListCloudEntityList))) {
            is ApiResult.Success -> {
                // As in uploadEvent, every fetched event is marked uploaded, including any event
                // skipped above.
                for (j in eventList) j.hasUpload = 1
                LogUtils.data("pump upload event list success (suspend)")
                EventManager.get().updateEvents(eventList)

                result.data?.let { data ->
                    if (data.isNotEmpty()) {
                        val lastIndex = data[0].autoIncrementColumn?.toInt() ?: 0
                        AppPumpManager.getInstance().saveLoadEventIndex(lastIndex + 1)
                        LogUtils.data("last pump event index is:${lastIndex + 1}")
                    }
                }
            }

            is ApiResult.Error -> {
                LogUtils.data("pump upload event list fail (suspend):${result.message}")
            }

            else -> {}
        }
    }

    /**
     * Builds the user's app settings from the mode and SaveUtils and sends them with the stored
     * user setting id. The pending flag is cleared only on success.
     */
    fun uploadAppSetting() {
        val mode = ObjectBox.getInstance().mode
        // LinkedHashMap keeps the keys in the order they are inserted below.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["userSettingId"] = getUserSettingId()
        map["userId"] = userID
        map["language"] = getLanguage()
        // The device's current default time zone id is sent, not a stored value.
        map["timeZone"] = TimeZone.getDefault().id
        map["username"] = mode.username.toString()
        map["urgentConnect"] = mode.phone.toString()
        map["unit"] = getSettingInt(
            "glucoseUnit",
            0
        )
        map["theme"] = getSettingInt(
            "homeDisplayMode",
            DeviceManager.get().defaultDisplayMode
        )
        map["alertType"] = getSettingInt(
            "pdaAlertMode",
            3
        )
        map["lowAlertSwitch"] = toSwitchValue(
            getSettingBoolean("enableCgmAlertLow", true)
        )
        map["lowAlertRate"] = getSettingInt("cgmLowInterval", 15)
        // The stored threshold is multiplied by 18 and sent as a Float without rounding: 3.9
        // becomes 70.2.
        map["lowLimitMg"] = mode.DEFAULT_HYPO * 18.0f
        map["highAlertSwitch"] = toSwitchValue(
            getSettingBoolean(
                "enableCgmAlertHigh",
                true
            )
        )
        map["highAlertRate"] = getSettingInt("cgmHighInterval", 60)
        map["highLimitMg"] = mode.DEFAULT_HYPER * 18.0f
        map["fastUpSwitch"] = toSwitchValue(
            getSettingBoolean("enableCgmAlertRise", true)
        )
        map["fastDownSwitch"] = toSwitchValue(
            getSettingBoolean("enableCgmAlertFall", true)
        )
        map["replaceMedicationBoxSwitch"] = toSwitchValue(
            getSettingBoolean("changeReservoirEnable", false)
        )
        map["replaceBaseboardSwitch"] = toSwitchValue(
            getSettingBoolean("changeBaseplateEnable", false)
        )
        map["cgmSignalMissingSwitch"] = toSwitchValue(
            getSettingBoolean("enableCgmAlertSignlMiss", true)
        )
        map["cgmSignalMissingAlertRate"] = getSettingInt("cgmSignlMiss", 20)
        map["cgmEt"] = getSettingInt("cgmRemainAlert", 12)
        map["persistentHyperglycemiaSwitch"] = toSwitchValue(
            getSettingBoolean(
                "enableCgmAlertPersistentHighBg", true
            )
        )
        map["pumpSignalMissingSwitch"] = toSwitchValue(
            getSettingBoolean("enablePumpAlertSignlMiss", true)
        )
        map["pumpSignalMissingRate"] = getSettingInt("pumpSignlMissTime", 20)
        // Truncated to Int after the * 18, so the default 4.4 gives 79.2 and is sent as 79.
        map["autoLowMg"] = (SaveUtils.getFloat(
            "autoLowGlucoseValue", 4.4f
        ) * 18).toInt()
        map["isAutoLowAlertEnable"] = toSwitchValue(
            getSettingBoolean(
                "enableAutoCgmAlertLow", true
            )
        )

        SaveUtils.put("appSettingUploadStateUpdate", true)

        GlobalScope.launch(Dispatchers.Main) {
            when (val result = pumpRepository.saveUserSetting(map)) {
                is ApiResult.Success -> {
                    LogUtils.data("save user settings success")
                    SaveUtils.put("appSettingUploadStateUpdate", false)
                }

                is ApiResult.Error -> LogUtils.data("save user settings fail ${result.message}")
                else -> {}
            }
        }
    }

    // enabled switches are sent as 0, disabled as 1
    private fun toSwitchValue(value: Boolean): Int = if (value) 0 else 1

    private fun getSettingInt(key: String, default: Int): Int {
        return SaveUtils.getInt(key, default)
    }

    private fun getSettingBoolean(key: String, default: Boolean): Boolean {
        return SaveUtils.getBoolean(key, default)
    }

    /**
     * The language code comes from LanguageManager's current entry.
     */
    fun getLanguage(): String {
        return LanguageManager.languageUnitByIndex().accept_language
    }

    /**
     * Sends a snapshot of the pump's current state built from its last history record. It does
     * nothing when no pump is paired or no last history record exists.
     */
    fun uploadPumpAd() {
        val pumpManager = PumpManager.get() ?: return
        if (pumpManager.pumpModel == null) return

        val history = pumpManager.pumpModel?.mLastPumpHistory ?: return
        val map: MutableMap<String, Any> = HashMap()
        val page = PdaApplication.mLastPageTagPump
        // The run mode depends on the last pump page: 3 for "pumpInject", 4 for
        // "pumpTempRateFragment", and the pump's own run status for any other page.
        val run = if (page == "pumpInject") {
            3
        } else if (page == "pumpTempRateFragment") {
            4
        } else {
            PumpManager.get().pumpRunStatus
        }
        // This throws if the entity or its serial is null, even though the pump model itself was
        // checked above.
        map["deviceSn"] = pumpManager.pumpModel?.entity?.deviceSn!!
        map["userId"] = userID
        map["pumpDeviceId"] = getPumpDeviceId()
        map["runMode"] = run
        map["autoMode"] = if (history.autoMode) 1 else 0
        if (history.autoMode) {
            val isMode = ObjectBox.getInstance().mode
            val mode: Int? = isMode.autoState
            // In auto mode, sleep state is sent as 1, sport state as 2 and any other state as 0;
            // outside auto mode, autoState is 0.
            val `is` =
                if (mode == PumpAutoModeState.AUTO_SLEEP.state) 1 else if (mode == PumpAutoModeState.AUTO_SPORT.state) 2 else 0
            map["autoState"] = `is`
        } else {
            map["autoState"] = 0
        }
        map["remainingCapacity"] = history.remainingCapacity!!
        map["remainingInsulin"] = history.remainingInsulin!!
        map["basalUnitPerHour"] = history.basalUnitPerHour!!
        map["bolusUnitPerHour"] = history.bolusUnitPerHour!!
        map["event"] = history.event
        map["eventPort"] = history.eventPort!!
        map["eventLevel"] = history.eventLevel!!
        map["eventType"] = history.eventType!!
        map["eventData"] = history.eventValue!!

        // The index is captured before the launch, so the success branch records the index that
        // was actually sent.
        val eventIndex = history.eventIndex
        map["eventIndex"] = eventIndex
        map["deviceTime"] = history.datetime!!
        val tz = TimeZone.getDefault()
        map["recordTimeZone"] = tz.id
        // The offset comes from the same default time zone as recordTimeZone, so the two always
        // describe the same zone.
        map["dstOffset"] = TimeUtils.getDstOffsetSec(tz)
        val iob = PumpManager.get().mDisplayIOB

        // The displayed IOB is sent, or 0.0 when it is null.
        map["iob"] = iob ?: 0.0f
        map["guardianMode"] = if (PdaManager.get().enableGuardianMode()) 1 else 0
        LogUtils.data("Pump ad :$map")
        GlobalScope.launch(Dispatchers.Main) {
            when (val result = pumpRepository.pumpAdUpload(map)) {
                is ApiResult.Success<*> -> {
                    // After a successful upload, the upload time and event index are stored on the
                    // pump model.
                    pumpManager.pumpModel?.mLastUploadEventTime = System.currentTimeMillis()
                    pumpManager.pumpModel?.mLastUploadEvent = eventIndex
                }

                is ApiResult.Error -> LogUtils.data("upload pump ad fail ${result.message}")
                else -> {}
            }
        }
    }

    /**
     * Downloads pump history starting at the stored history index, in "desc" order, and saves it
     * off the main thread.
     */
    fun getPumpHistory() {
        GlobalScope.launch(Dispatchers.Main) {
            val index = getLoadHistoryIndex()

            when (val result = pumpRepository.getPumpHistory(index, "desc")) {
                is ApiResult.Success -> {
                    val list = result.data
                    LogUtils.data("get pump history success")
                    // A null or empty list ends the coroutine without saving anything.
                    if (list == null || list.isEmpty()) return@launch

                    withContext(Dispatchers.IO) {
                        savePumpHistory(list)
                    }
                }

                is ApiResult.Error -> {
                    LogUtils.data("get pump history fail: ${result.message}")
                }

                else -> {}
            }
        }
    }


    /**
     * Downloads events starting at the stored event index, in "desc" order, moves the index
     * forward and saves the events.
     */
    fun getEventHistory() {
        GlobalScope.launch(Dispatchers.Main) {
            when (val result =
                pumpRepository.getPumpEvent(getLoadEventIndex(), "desc")) {
                is ApiResult.Success -> {
                    LogUtils.data("get event history success")
                    val list = result.data
                    if (list == null || list.size == 0) {
                        return@launch
                    }
                    // The index is moved to the first record's autoIncrementColumn + 1 before the
                    // events are saved, so the next request starts after that record even if the
                    // save does not complete.
                    saveLoadEventIndex(list[0].autoIncrementColumn!!.toInt() + 1)
                    LogUtils.data("get:last event index is:${list[0].autoIncrementColumn!!.toInt() + 1}")
                    withContext(Dispatchers.IO) {
                        saveEventHistory(list)
                    }
                }

                is ApiResult.Error -> {
                    LogUtils.data("get event history fail: ${result.message}")
                }

                else -> {}
            }
        }
    }


    /**
     * Sends all stored bolus presets, ordered by PresetIdComparator, with each preset's position
     * in that order as its index. Nothing is sent when the preset list is null.
     */
    fun uploadBolusPresets() {
        val bolusPresets = ArrayList<BolusPresetsEntity>()
        val mBolusPresetData = ObjectBox.getInstance().presetList
        if (mBolusPresetData == null) return
        // Sorting changes the order of the list returned by ObjectBox in place; a list with one
        // entry or none is left as it is.
        if (mBolusPresetData.size > 1) mBolusPresetData.sortWith(PresetIdComparator())
        // value!! throws for a preset without a value, and the value is converted with
        // toSafeFloat.
        mBolusPresetData.forEachIndexed { index, item ->
            val entity = BolusPresetsEntity(
                index, item.value!!.toSafeFloat(), userID, item.name
            )
            bolusPresets.add(entity)
        }
        val result = BolusPresetsListEntity(bolusPresets)
        // Pending flag, set before the launch and cleared only when the server confirms.
        SaveUtils.put("bolusPresetUploadStateUpdate", true)
        GlobalScope.launch(Dispatchers.Main) {
            when (val res =
                pumpRepository.uploadBolusPresets(result)) {
                is ApiResult.Success -> {
                    LogUtils.data("upload bolus presets success")
                    SaveUtils.put("bolusPresetUploadStateUpdate", false)
                }
                is ApiResult.Error -> {
                    LogUtils.data("upload bolus presets fail ${res.message}")
                }
                else -> {}
            }
        }
    }

    fun getBolusPresets() {
        // Unlike the other downloads, this runs in appScope, on the main thread, under the
        // SupervisorJob.
        appScope.launch {
            when (val result = pumpRepository.getBolusPresets()) {
                is ApiResult.Success -> {
                    val list = result.data
                    LogUtils.data("get bolus presets success ")
                    // A null list ends the coroutine; an empty list is still passed to
                    // updateBolusPresets.
                    if (list == null) return@launch

                    withContext(Dispatchers.IO) {
                        updateBolusPresets(list)
                    }
                }
                is ApiResult.Error -> {
                    LogUtils.data("get bolus presets fail ${result.message}")
                }
                else -> {}
            }
        }
    }
}
