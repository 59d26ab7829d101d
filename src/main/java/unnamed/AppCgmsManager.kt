/*
 * Moves CGM data between the local repository and the server: it registers and unregisters the
 * current transmitter, uploads unsent glucose, calibration and raw history records, and pulls
 * server history into local storage. The single instance from getInstance keeps
 * autoIncrementColumn, the highest server sequence number seen, and stores it under a SaveUtils
 * key. Downloads use that cursor to ask only for newer records, and both uploads and downloads
 * raise it through updateAutoIncrementColumn. Most entry points start fire-and-forget GlobalScope
 * coroutines that do database work on the IO dispatcher, and records are marked uploaded only
 * after an ApiResult.Success. exchangeEntity turns local AidexXHistory rows into the request body
 * that both history upload paths send.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.zenlator.pda.api.ApiResult
import com.zenlator.pda.entity.AidexXHistory
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.phone.entity.AidexXCalibrateHistoryListDTO
import com.zenlator.pda.phone.entity.AidexXHistoryDTO
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.MD5Utils
import com.zenlator.pda.repository.CgmRepository
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.NetworkUtil
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.utils.appTime
import com.zenlator.pda.utils.dateAndTimeS
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The private constructor leaves getInstance as the only way to get an instance, so the cursor and
 * the registration flag are shared by every caller.
 */
class AppCgmsManager private constructor() {

    /**
     * One repository serves every local query, status update and network call below.
     */
    internal val cgmRepository: CgmRepository = CgmRepository.getInstance()
    /**
     * In-memory copy of the persisted cursor. A value of 0 makes getAidexXHistory take its
     * first-time branch and fetch the recent page instead of an incremental range.
     */
    var autoIncrementColumn: Long = 0
    /**
     * Volatile because register reads it on the calling thread while the launched coroutine clears
     * it. It stops a second registration request from starting while one is still in flight.
     */
    @Volatile
    private var isRegistering: Boolean = false


    /**
     * Loads the persisted cursor, with a default of 0. Until this runs the field stays at 0, so a
     * sync started earlier would fetch the recent page instead of newer records.
     */
    fun initAutoIncrementColumn() {
        autoIncrementColumn = SaveUtils.getLong("cgmsAutoIncrementIndex", 0)
        LogUtils.data("获取用户CGMS历史自增ID :$autoIncrementColumn")
    }

    /**
     * 重置自增ID
     */
    fun resetAutoIncrementColumn() {
        // Clears the memory value and the stored value together, so the next getAidexXHistory call
        // behaves as a first sync.
        autoIncrementColumn = 0
        SaveUtils.put("cgmsAutoIncrementIndex", 0L)
        LogUtils.data("获取用户CGMS历史自增ID :$autoIncrementColumn")
    }

    /**
     * Synchronized because saveHistories and uploadHistory call it from IO coroutines that can
     * overlap. The cursor only moves up: with a current value of 120, an argument of 95 is ignored
     * and 150 is stored and persisted. An argument of 0 never changes it.
     */
    @Synchronized
    fun updateAutoIncrementColumn(incrementColumn: Long) {
        if (incrementColumn > autoIncrementColumn) {
            autoIncrementColumn = incrementColumn
            SaveUtils.put("cgmsAutoIncrementIndex", incrementColumn)
            LogUtils.data("更新autoIncrementColumn ：$autoIncrementColumn")
        }
    }

    /**
     * Adds userId, the default time zone id and its DST offset to the caller's map, so the map is
     * changed in place, then posts it. A failure is only logged and nothing retries it here.
     */
    fun uploadCgmBroadCast(stateShareAD: HashMap<String, Any>) {
        val timezone = TimeZone.getDefault()
        stateShareAD["userId"] = AppPumpManager.getInstance().userID
        stateShareAD["appTimeZone"] = timezone.id
        stateShareAD["dstOffset"] = TimeUtils.getDstOffsetSec(timezone)

        LogUtils.data("CGM AD :$stateShareAD")
        GlobalScope.launch(Dispatchers.Main) {
            when (val result = cgmRepository.cgmsAdUpload(stateShareAD)) {
                is ApiResult.Success -> {
                    // 上传成功，无需额外处理
                }
                is ApiResult.Error -> {
                    LogUtils.data("upload pump ad error ${result.message}")
                }
                else -> {}
            }
        }
    }

    /**
     * 上传校准数据
     * 查询未上传的校准历史，通过API上传后更新本地状态
     */
    fun uploadCalibrateHistory() {
        // Reads unsent calibration records on IO, sends them all in one DTO, and marks them
        // uploaded only on success, so failed records stay unsent for the next call.
        GlobalScope.launch(Dispatchers.Main) {
            val userId = AppPumpManager.getInstance().userID
            val histories = withContext(Dispatchers.IO) {
                cgmRepository.getUnuploadedCalibrateHistory(userId)
            }
            LogUtils.data("上传校准数据 size: ${histories.size}")
            // With no pending records, no request is made.
            if (histories.isEmpty()) return@launch

            val resultDTO = AidexXCalibrateHistoryListDTO()
            resultDTO.records = histories

            when (val result = cgmRepository.postAidexXCalibrateHistorys(resultDTO)) {
                is ApiResult.Success -> {
                    withContext(Dispatchers.IO) {
                        cgmRepository.updateCalibrateHistoryUploadStatus(histories)
                    }
                }
                is ApiResult.Error -> {
                    LogUtils.error("_onError :" + result.message)
                }
                else -> {}
            }
        }
    }

    /**
     * suspend 版血糖历史上传
     */
    suspend fun uploadHistorySuspend() {
        // 上传血糖历史
        val userId = AppPumpManager.getInstance().userID
        // Runs in the caller's coroutine without changing dispatcher, uploading glucose history
        // and then calibration records in turn. The calibration step runs even when the glucose
        // step fails or has nothing to send. The second argument here is 24 * 60 = 1440.
        val histories = cgmRepository.getUnuploadedHistory(userId, 24 * 60)
        LogUtils.data("上传血糖历史数据(suspend) size: ${histories.size}")
        if (histories.isNotEmpty()) {
            val size = histories.size
            // The first and last timeOffset values are read only for the log line that shows the
            // range being sent.
            val start = histories.first().timeOffset
            val end = histories.last().timeOffset
            LogUtils.data("上传血糖历史数据(suspend) size: $size, $start ~ $end")

            val options = exchangeEntity(histories)
            when (val result = cgmRepository.cgmsUploadHistorys(options)) {
                is ApiResult.Success -> {
                    // Stays 0 when the server returns no records, and updateAutoIncrementColumn
                    // then leaves the cursor unchanged.
                    var maxServerAutoIncrementColumn = 0L
                    val data = result.data?.data
                    if (data != null && data.isNotEmpty()) {
                        // 提取服务器返回的最大autoIncrementColumn
                        val max = data.maxByOrNull { it.autoIncrementColumn }
                        LogUtils.data("autoIncrementColumn Max:$max")
                        if (max != null) {
                            maxServerAutoIncrementColumn = max.autoIncrementColumn
                        }

                        // 构建 (sensorId, timeOffset) -> AidexXHistoryDTO Map
                        val serverDataByKey =
                            data.associateBy { Pair(it.sensorId ?: "", it.timeOffset) }

                        cgmRepository.updateHistoryUploadStatusWithData(histories, serverDataByKey)
                    } else {
                        // With an empty or missing response list, the rows are marked uploaded
                        // without server data.
                        cgmRepository.updateHistoryUploadStatus(histories)
                    }
                    updateAutoIncrementColumn(maxServerAutoIncrementColumn)
                    LogUtils.data("cgms upload history success (suspend)")
                }
                is ApiResult.Error -> {
                    LogUtils.error("cgms upload fail (suspend):")
                }
                else -> {}
            }
        }

        // 上传校准数据
        val calibrateHistories = cgmRepository.getUnuploadedCalibrateHistory(userId)
        LogUtils.data("上传校准数据(suspend) size: ${calibrateHistories.size}")
        if (calibrateHistories.isNotEmpty()) {
            val resultDTO = AidexXCalibrateHistoryListDTO()
            resultDTO.records = calibrateHistories

            when (val result = cgmRepository.postAidexXCalibrateHistorys(resultDTO)) {
                is ApiResult.Success -> {
                    cgmRepository.updateCalibrateHistoryUploadStatus(calibrateHistories)
                    LogUtils.data("cgms upload calibrate history success (suspend)")
                }
                is ApiResult.Error -> {
                    LogUtils.error("cgms upload calibrate fail (suspend): " + result.message)
                }
                else -> {}
            }
        }
    }

    /**
     * Registers the current transmitter with the server. It returns early when a request is
     * already running, when there is no model, when hasRegister is already 1, or when
     * sensorStartTime is null.
     */
    fun register() {
        // 防止重复注册调用
        if (isRegistering) {
            LogUtils.data("正在注册中，跳过重复调用")
            return
        }

        val cgmModel = CgmManager.get()?.cgmModel ?: return

        // 检查是否已经注册
        if (cgmModel.entity.hasRegister == 1) {
            LogUtils.data("已经注册 ：" + cgmModel.entity.hasRegister)
            return
        }


        // 检查 sensorStartTime 是否有效，如果为 null 则拒绝注册
        if (cgmModel.entity.sensorStartTime == null) {
            LogUtils.data("已经注册 ：" + cgmModel.entity.hasRegister)
            return
        }

        val map = HashMap<String, Any>().apply {
            put("deviceModel", cgmModel.entity.deviceMode.toString())
            put("deviceVersion", cgmModel.entity.deviceVersion ?: "")
            put("deviceSn", cgmModel.entity.deviceSn)
            put("deviceMac", cgmModel.entity.deviceMac ?: "")
            // The encryption key is sent as the MD5Utils.encodeBase64 result, or "" when that
            // returns null. It is filtered out of the log below.
            put("deviceKey", MD5Utils.encodeBase64(cgmModel.entity.encryptionKey) ?: "")
            put("sensorId", cgmModel.entity.sensorId ?: "")
            put("sensorIndex", cgmModel.entity.sensorIndex)
            put("smoothVersion", "")
            put("et", cgmModel.entity.expirationTime)
            put("startUpTimeZone", TimeZone.getDefault().id)
            // sensorStartTime was checked for null above, so this branch has a start time to
            // format.
            put("sensorStartUp", cgmModel.entity.sensorStartTime?.dateAndTimeS()!!)
            put("registerTime", Date().dateAndTimeS()!!)
        }
        // 日志中不输出设备密钥
        LogUtils.data("注册发射器信息：" + map.filterKeys { it != "deviceKey" })

        // Set before launching, so a call made while the request is running returns at the first
        // check. The finally block clears it after success, error or an exception.
        isRegistering = true
        GlobalScope.launch(Dispatchers.Main) {
            try {
                when (val result = cgmRepository.cgmRegister(map)) {
                    is ApiResult.Success -> {
                        LogUtils.data("pump register success")
                        // Re-reads the current model instead of the one captured above, then
                        // stores the server deviceId, sets hasRegister to 1 and saves the model
                        // through updateTransmitter.
                        CgmManager.get().cgmModel?.let { model ->
                            model.entity.id = result.data?.deviceId
                            model.entity.hasRegister = 1
                            LogUtils.data("发射器后端注册成功")
                            CgmManager.get().updateTransmitter(model)
                        }
                    }
                    is ApiResult.Error -> {
                        LogUtils.data("cgms register fail :" + result.message)
                    }
                    else -> {}
                }
            } finally {
                isRegistering = false
            }
        }
    }


    fun unRegister() {
        // Sets the pending-unregister flag first. It is cleared only after a successful request,
        // so it stays true when there is no model, no entity id, or the request fails.
        SaveUtils.put("cgmsUnRegisterUploadStateUpload", true)

        val cgmModel = CgmManager.get().cgmModel ?: return
        // 检查 entity.id 是否为空
        if (TextUtils.isEmpty(cgmModel.entity.id)) {
            LogUtils.data("entity.id null")
            return
        }
        val map = HashMap<String, Any>().apply {
            put("deviceId", cgmModel.entity.id.toString())
        }
        LogUtils.data("CGMS请求解绑：${cgmModel.entity.id}")
        GlobalScope.launch(Dispatchers.Main) {
            when (val result = cgmRepository.cgmsUnRegister(map)) {
                is ApiResult.Success -> {
                    SaveUtils.put("cgmsUnRegisterUploadStateUpload", false)
                    LogUtils.data("cgms unRegister success")
                }
                is ApiResult.Error -> {
                    LogUtils.error("cgms unRegister fail :" + result.message)
                }
                else -> {}
            }
        }
    }

    /**
     * Pulls server history newer than the cursor. It does nothing when there is no CGM model or no
     * network, and a cursor of 0 sends it to getRecentAidexXHistory instead.
     */
    fun getAidexXHistory(context: Context) {
        if (CgmManager.get().cgmModel == null) return
        if (!NetworkUtil.isNetworkAvailable(context)) {
            LogUtils.error("网络异常2")
            return
        }
        val eventIndex = autoIncrementColumn
        LogUtils.data("服务器已经同步到--：$eventIndex")
        // 如果是第一次
        if (eventIndex == 0L) {
            LogUtils.data("服务器同步最新")
            getRecentAidexXHistory(context) { }
        } else {
            val quaryDTO = HashMap<String, Any>().apply {
                // 请求自增ID大于服务器下发自增ID
                put("startAutoIncrementColumn", eventIndex + 1)
                put("orderStrategy", "ASC")
                // Takes at most 2000 records per call. saveHistories then raises the cursor to the
                // highest value received, so the next call continues after them.
                put("pageSize", "2000")
            }
            GlobalScope.launch(Dispatchers.Main) {
                when (val result = cgmRepository.getAidexXHistory(quaryDTO)) {
                    is ApiResult.Success -> {
                        val history = result.data?.data
                        if (history == null || history.size == 0) return@launch
                        // Saved with orderStrategy 1. The recent fetch uses 0, and both values are
                        // passed straight to saveAidexXHistoryList.
                        saveHistories(history, 1) { }
                    }
                    is ApiResult.Error -> {
                        LogUtils.error("_onError :" + result.message)
                    }
                    else -> {}
                }
            }
        }
    }


    /**
     * Fetches one page of 720 records with no cursor. onComplete runs when the network is
     * unavailable, when the result is empty, on error, and after saving on success.
     */
    fun getRecentAidexXHistory(context: Context, onComplete: () -> Unit) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            LogUtils.error("网络异常")
            onComplete()
            return
        }
        val quaryDTO = HashMap<String, Any>().apply {
            put("pageSize", 720)
        }
        GlobalScope.launch(Dispatchers.Main) {
            when (val result = cgmRepository.getAidexXHistory(quaryDTO)) {
                is ApiResult.Success -> {
                    val history = result.data?.data
                    if (history == null || history.size == 0) {
                        onComplete()
                        return@launch
                    }

                    LogUtils.data("获取到历史数据 ")
                    saveHistories(history, 0, onComplete)
                }
                is ApiResult.Error -> {
                    LogUtils.error("onError :" + result.message)
                    onComplete()
                }
                else -> {}
            }
        }
    }


    /**
     * Saves on IO, then raises the cursor to the largest autoIncrementColumn in the list.
     * onComplete runs on that IO thread, so a callback that touches UI has to switch threads
     * itself.
     */
    fun saveHistories(historys: List<AidexXHistoryDTO>, orderStrategy: Int, onComplete: () -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            // 保存到本地后更新自增ID并回调
            cgmRepository.saveAidexXHistoryList(historys, orderStrategy)
            // An empty list gives null here, so the cursor is left alone.
            historys.maxOfOrNull { it.autoIncrementColumn }?.let { updateAutoIncrementColumn(it) }
            onComplete()
        }
    }

    /**
     * Re-sends locally stored raw history with update = true, so exchangeEntity drops rows that
     * have no cgmRecordId. Rows are marked as raw-uploaded only after success.
     */
    fun uploadRawHistory() {
        GlobalScope.launch(Dispatchers.Main) {
            val histories = withContext(Dispatchers.IO) {
                cgmRepository.getUnuploadedRawHistory()
            }
            LogUtils.data("更新全量历史数据 size: ${histories.size}")
            if (histories.isEmpty()) return@launch

            val size = histories.size
            val start = histories.first().timeOffset
            val end = histories.last().timeOffset
            LogUtils.data("更新全量历史数据 size: $size ," + "$start ~ $end")

            val options = exchangeEntity(histories, true)
            when (val result = cgmRepository.updateAidexXHistorys(options)) {
                is ApiResult.Success -> {
                    withContext(Dispatchers.IO) {
                        cgmRepository.updateRawHistoryUploadStatus(histories)
                    }
                }
                is ApiResult.Error -> {
                    LogUtils.error("cgms upload fail :")
                }
                else -> {}
            }
        }
    }

    /**
     * Non-suspend counterpart of the glucose part of uploadHistorySuspend. When no glucose history
     * is pending it moves on to uploadRawHistory, so raw history is sent only after glucose
     * uploads have caught up.
     */
    fun uploadHistory() {
        GlobalScope.launch(Dispatchers.Main) {
            // 在IO线程执行数据库操作
            val userId = AppPumpManager.getInstance().userID
            val histories = withContext(Dispatchers.IO) {
                cgmRepository.getUnuploadedHistory(userId, 24 * 60)
            }

            // 切换到主线程处理结果
            LogUtils.data("上传血糖历史数据 size: ${histories.size}")
            if (histories.isEmpty()) {
                uploadRawHistory()
                return@launch
            }

            val size = histories.size
            val start = histories.first().timeOffset
            val end = histories.last().timeOffset
            LogUtils.data("上传血糖历史数据 size: $size ," + "$start ~ $end")

            val options = exchangeEntity(histories)
            when (val result = cgmRepository.cgmsUploadHistorys(options)) {
                is ApiResult.Success -> {
                    val entity = result.data
                    // Status updates and the cursor raise run on IO. The cursor moves only when
                    // the server returns records.
                    withContext(Dispatchers.IO) {
                        val data = entity?.data
                        if (data != null && data.isNotEmpty()) {
                            cgmRepository.updateHistoryUploadStatusWithData(
                                histories,
                                data.associateBy { Pair(it.sensorId ?: "", it.timeOffset) }
                            )
                            data.maxByOrNull { it.autoIncrementColumn }
                                ?.let { updateAutoIncrementColumn(it.autoIncrementColumn) }
                        } else {
                            cgmRepository.updateHistoryUploadStatus(histories)
                        }
                    }
                }
                is ApiResult.Error -> {
                    LogUtils.error("cgms upload fail :")
                }
                else -> {}
            }
        }
    }

    /**
     * Builds a {"records": [...]} body, one map per history row. A row is skipped (and logged)
     * when timeOffset, glucose, status or quality is null, and also skipped in update mode when
     * cgmRecordId is empty. For example, three rows with one missing glucose produce two records.
     */
    fun exchangeEntity(historys: List<AidexXHistory>, update: Boolean = false): Map<String, Any> {
        val resultDto = HashMap<String, Any>()
        val result = ArrayList<Map<String, Any>>()
        for (history in historys) {
            val dto = HashMap<String, Any>()
            dto["frontRecordId"] = history.historyId
            // Outside update mode an empty cgmRecordId only leaves that key out of the record.
            if (TextUtils.isEmpty(history.cgmRecordId)) {
                if (update) {
                    continue
                }
            } else {
                dto["cgmRecordId"] = history.cgmRecordId!!
            }

            history.autoIncrementColumn?.let { dto["autoIncrementColumn"] = it }
            dto["appCreateTime"] = history.appCreateTime?.dateAndTimeS() ?: ""
            dto["userId"] = AppPumpManager.getInstance().userID
            dto["sensorId"] = history.sensorId ?: ""
            val timeOffset = history.timeOffset
            val glucose = history.glucose
            val status = history.status
            val quality = history.quality

            // The four required values are checked after the optional keys are filled in, so a
            // skipped row's partial map is thrown away and never added.
            if (timeOffset == null || glucose == null || status == null || quality == null) {
                LogUtils.error("History error :$history")
                continue
            }

            dto["timeOffset"] = timeOffset
            dto["trendValue"] = history.trendValue ?: 0
            dto["glucose"] = glucose
            dto["status"] = status
            dto["quality"] = quality
            dto["eventWarning"] = history.eventWarning ?: 0
            dto["appTime"] = history.currentTime?.appTime() ?: ""
            dto["appTimeZone"] = history.appTimeZone ?: ""
            dto["dstOffset"] = history.dstOffset ?: 0
            dto["deviceStatus"] = history.deviceStatus
            // If the stored mainDeviceId is null, the value comes from the history's
            // mainDeviceId() method.
            dto["mainDeviceId"] = history.mainDeviceId ?: history.mainDeviceId()
            dto["sensorStartTime"] = history.sensorStartTime.toString()
            dto["cgmSn"] = history.deviceSn ?: ""
            dto["glucoseIsValid"] = history.isValid ?: 1
            // rawOne, rawTwo, rawVc and rawIsValid are added together and only when i1 is
            // non-null.
            history.i1?.let { dto["rawOne"] = it }
            history.i1?.let { dto["rawTwo"] = history.i2!! }
            history.i1?.let { dto["rawVc"] = history.vc!! }
            history.i1?.let { dto["rawIsValid"] = history.isValid ?: 1 }
            result.add(dto)
        }

        resultDto["records"] = result
        return resultDto
    }


    /**
     * Lazy singleton with double-checked locking: the volatile field lets the fast path skip the
     * lock, and the second check inside synchronized stops two threads from each creating an
     * instance.
     */
    companion object {
        @Volatile
        private var instance: AppCgmsManager? = null

        fun getInstance(): AppCgmsManager {
            return instance ?: synchronized(this) {
                instance ?: AppCgmsManager().also {
                    instance = it
                }
            }
        }
    }
}
