/*
 * Keeps pump history rows in a local ObjectBox box and passes pump, settings and user requests to
 * the remote API, all through one shared instance. Local queries run on Dispatchers.IO. They
 * select PumpEntity rows by a utcTime window, a case-insensitive userId and a set of excluded
 * event types. The bolus and response processing steps hand their input to top-level functions of
 * the same name in this package. getHomePumpData feeds the history query into bolus processing, so
 * the bolus list always comes from the history list returned beside it. Each network method passes
 * one ApiService call to BaseRepository's safeApiCall and returns its ApiResult.
 */
package com.zenlator.pda.repository

import com.zenlator.pda.api.ApiManager
import com.zenlator.pda.api.ApiResult
import com.zenlator.pda.api.ApiService
import com.zenlator.pda.entity.AidexXHistory
import com.zenlator.pda.entity.PdaEventEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.PumpEntity_
import com.zenlator.pda.entity.contants.PumpEventType
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.phone.entity.AppPumpLoadEventEntity
import com.zenlator.pda.phone.entity.BolusPresetsEntity
import com.zenlator.pda.phone.entity.BolusPresetsListEntity
import com.zenlator.pda.phone.entity.MyPumpEntity
import com.zenlator.pda.phone.entity.PumpBasalEntity
import com.zenlator.pda.phone.entity.PumpBasalListEntity
import com.zenlator.pda.phone.entity.PumpCgmDataResponse
import com.zenlator.pda.phone.entity.PumpEventListEntity
import com.zenlator.pda.phone.entity.PumpHistoryEntityList
import com.zenlator.pda.phone.entity.PumpHistoryUpload
import com.zenlator.pda.phone.entity.PumpRegisterEntity
import com.zenlator.pda.phone.entity.PumpSettingEntity
import com.zenlator.pda.phone.entity.RegisterPumpEntity
import com.zenlator.pda.phone.entity.TrendDataResponse
import com.zenlator.pda.phone.entity.UserSettingEntity
import com.zenlator.pda.utils.convertToUTCDate
import com.zenlator.pda.utils.dateAndYMDSS
import com.zenlator.pda.utils.dateToYYYYDDMM
import com.zenlator.pda.utils.getCurrentTimeUTC

import io.objectbox.Box
import io.objectbox.query.QueryBuilder

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 泵设备数据仓库类
 * 继承BaseRepository，使用协程处理数据交互
 */
class PumpRepository private constructor() : BaseRepository() {

    /**
     * 获取API服务实例
     */
    private val apiService: ApiService?
        get() = ApiManager.getInstance().api()

    /**
     * 泵历史数据库Box实例
     */
    internal val pumpBox: Box<PumpEntity> = ObjectBox.getInstance().pumpHistoryBox

    // ==================== ObjectBox 数据库操作方法 ====================

    /**
     * 获取首页显示的泵历史数据
     * @param pumpSelectStartTime 开始时间
     * @param pumpSelectEndTime 结束时间
     * @param userId 用户ID
     * @return 泵历史列表
     */
    suspend fun getPumpHistoryForHome(
        pumpSelectStartTime: Long,
        pumpSelectEndTime: Long,
        userId: String
    ): List<PumpEntity> = withContext(Dispatchers.IO) {
        // Selects this user's rows inside the utcTime window and skips HOME_HISTORY event types.
        // The database orders them newest time first, but the sort below replaces that order.
        val listAllHistory = pumpBox.query().between(
            PumpEntity_.utcTime,
            pumpSelectStartTime,
            pumpSelectEndTime
        ).notIn(PumpEntity_.event, PumpEventType.HOME_HISTORY)
            .equal(
                PumpEntity_.userId,
                userId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            ).orderDesc(PumpEntity_.time).build().find()
        // Re-sorts newest first by the value dateAndYMDSS derives from each datetime, so every row
        // in the window must have a non-null datetime or the !! throws. Rows with the same
        // datetime go in descending eventIndex. For o1 = 5 and o2 = 3 the first branch gives
        // 3.compareTo(5) = -1, so o1 comes first. For o1 = 3 and o2 = 5 the else branch returns 1,
        // so o2 comes first.
        listAllHistory.sortWith { o1, o2 ->
            var i = o2.datetime!!.dateAndYMDSS().compareTo(o1.datetime!!.dateAndYMDSS())
            if (i == 0) {
                if (o2.eventIndex <= o1.eventIndex) {
                    o2.eventIndex.compareTo(o1.eventIndex)
                } else {
                    // o2 has the larger eventIndex here, so a positive result moves o1 after it.
                    i = 1
                    i
                }
            } else {
                i
            }
        }
        // The list is sorted in place and returned without copying.
        listAllHistory
    }
    
    /**
     * 处理Bolus数据（在IO线程执行）
     * @param listAllHistory 所有历史数据
     * @return Bolus数据列表
     */
    suspend fun processBolusData(listAllHistory: List<PumpEntity>): List<PumpEntity> = withContext(Dispatchers.IO) {
        // The package-qualified name reaches the top-level function; an unqualified call would
        // resolve to this member and call itself forever.
        com.zenlator.pda.repository.processBolusData(listAllHistory)
    }
    
    /**
     * 首页完整的泵数据（历史和Bolus）
     */
    data class HomePumpData(
        val listAllHistory: List<PumpEntity>,
        val listPumpBolus: List<PumpEntity>
    )
    
    /**
     * 获取首页完整的泵数据（包含历史和Bolus）
     * @param pumpSelectStartTime 开始时间
     * @param pumpSelectEndTime 结束时间
     * @param userId 用户ID
     * @return 泵历史列表和Bolus列表
     */
    suspend fun getHomePumpData(
        pumpSelectStartTime: Long,
        pumpSelectEndTime: Long,
        userId: String
    ): HomePumpData = withContext(Dispatchers.IO) {
        /**
         * History is read first because bolus processing takes it as input. Both nested calls
         * switch to IO again, which changes nothing since this block already runs there.
         */
        val listAllHistory = getPumpHistoryForHome(pumpSelectStartTime, pumpSelectEndTime, userId)
        val listPumpBolus = processBolusData(listAllHistory)
        /**
         * Both lists are returned together so callers get a bolus list that matches the history
         * beside it.
         */
        HomePumpData(listAllHistory, listPumpBolus)
    }

    /**
     * 获取今日凌晨到当前时间的泵历史数据
     * @param userId 用户ID
     * @return 今日泵历史列表
     */
    suspend fun getTodayPumpHistory(
        userId: String
    ): List<PumpEntity> = withContext(Dispatchers.IO) {
        // The lower bound is today's date formatted by dateToYYYYDDMM and read back by
        // convertToUTCDate, giving the start of today in milliseconds as that function interprets
        // it.
        val currentDateStr = dateToYYYYDDMM(Date())
        val fromTimeZero = convertToUTCDate(currentDateStr).time
        // The upper bound is now in UTC milliseconds, the same scale as the utcTime column.
        val currentTime = getCurrentTimeUTC(Date())
        // Unlike the home query, this one excludes homeBaseRate events and keeps the ascending
        // datetime order from the database, with no extra sort.
        pumpBox.query()
            .between(
                PumpEntity_.utcTime,
                fromTimeZero,
                currentTime
            )
            .notIn(PumpEntity_.event, PumpEventType.homeBaseRate)
            .equal(
                PumpEntity_.userId,
                userId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .order(PumpEntity_.datetime)
            .build()
            .find()
    }
    
    /**
     * 获取最近24小时的泵历史数据
     * @param userId 用户ID
     * @return 最近24小时的泵历史列表
     */
    suspend fun getRecent24hPumpHistory(
        userId: String
    ): List<PumpEntity> = withContext(Dispatchers.IO) {
        // The window is the 86,400,000 ms (24 × 60 × 60 × 1000) before now. For example, now =
        // 100,000,000 gives a start of 13,600,000.
        val endTime = getCurrentTimeUTC(Date())
        // 24小时前
        val startTime = endTime - 86400000
        // Uses the same filters and ascending order as the today query; only the lower bound
        // differs.
        pumpBox.query()
            .between(
                PumpEntity_.utcTime,
                startTime,
                endTime
            )
            .notIn(PumpEntity_.event, PumpEventType.homeBaseRate)
            .equal(
                PumpEntity_.userId,
                userId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .order(PumpEntity_.datetime)
            .build()
            .find()
    }
    
    /**
     * 处理今日Bolus数据（在IO线程执行）
     * @param listHistory 今日历史数据列表
     * @return 今日Bolus数据列表
     */
    suspend fun processTodayBolusData(listHistory: List<PumpEntity>): List<PumpEntity> = withContext(Dispatchers.IO) {
        // Same as processBolusData, but for today's history list, using processTodayBolusData.
        com.zenlator.pda.repository.processTodayBolusData(listHistory)
    }

    /**
     * 获取未上传的泵历史数据
     * @param deviceSn 设备序列号
     * @param userId 用户ID
     * @param limit 限制数量，默认100条
     * @return 未上传的历史数据列表
     */
    suspend fun getUnuploadedHistory(
        deviceSn: String,
        userId: String,
        limit: Long = 100
    ): List<PumpEntity> = withContext(Dispatchers.IO) {
        // Has no time bound. It matches device and user case-insensitively, skips NOT_UPLOAD_EVENT
        // types and keeps any row whose hasUpload is not exactly 1, so 0 and any other value count
        // as pending. Rows come newest time first, and find(0, limit) returns at most limit rows
        // from offset 0.
        pumpBox.query().equal(
            PumpEntity_.deviceSn,
            deviceSn,
            QueryBuilder.StringOrder.CASE_INSENSITIVE
        ).equal(
            PumpEntity_.userId,
            userId,
            QueryBuilder.StringOrder.CASE_INSENSITIVE
        ).notIn(
            PumpEntity_.event,
            PumpEventType.NOT_UPLOAD_EVENT
        ).notEqual(
            PumpEntity_.hasUpload,
            1L
        ).orderDesc(PumpEntity_.time)
            .build()
            .find(0, limit)
    }
    
    /**
     * 保存远程历史数据（如果不存在）
     * @param history 历史数据实体
     */
    suspend fun saveRemoteHistory(history: PumpEntity) = withContext(Dispatchers.IO) {
        // Duplicates are found by historyId alone, compared case-insensitively; user and device
        // play no part.
        val localHistory = pumpBox.query().equal(
            PumpEntity_.historyId,
            history.historyId,
            QueryBuilder.StringOrder.CASE_INSENSITIVE
        ).build().findFirst()
        // If a local row exists it is kept unchanged, and the remote copy is dropped rather than
        // merged.
        if (localHistory == null) {
            pumpBox.put(history)
        }
    }
    
    /**
     * 批量保存远程历史数据列表（在IO线程执行）
     * @param historyList 历史数据列表
     */
    suspend fun saveRemoteHistoryList(historyList: List<PumpEntity>) {
        // this@PumpRepository is needed because this inside withContext is the CoroutineScope. The
        // two-argument call resolves to the top-level overload, not back to this one-argument
        // member.
        withContext(Dispatchers.IO) {
            saveRemoteHistoryList(historyList, this@PumpRepository)
        }
    }
    
    /**
     * 批量更新历史数据上传状态（在IO线程执行）
     * @param historyList 历史数据列表
     */
    suspend fun updateHistoryUploadStatus(historyList: List<PumpEntity>) {
        // Follows the same pattern as saveRemoteHistoryList: the top-level overload receives this
        // repository, whose internal pumpBox is visible anywhere in the module.
        withContext(Dispatchers.IO) {
            updateHistoryUploadStatus(historyList, this@PumpRepository)
        }
    }

    /**
     * 注册泵设备
     * @param body 注册信息实体
     * @return API响应结果
     */
    suspend fun registerPump(body: PumpRegisterEntity): ApiResult<RegisterPumpEntity> {
        // apiService is looked up from ApiManager on every access rather than cached. The call
        // runs inside safeApiCall, which produces the returned ApiResult. None of these network
        // methods switches dispatcher itself.
        return safeApiCall(apiCall = {
            apiService!!.pumpRegister(body)
        })
    }

    /**
     * 取消注册泵设备
     * @param params 参数映射
     * @return API响应结果
     */
    suspend fun unRegisterPump(params: Map<String, Any>): ApiResult<Any> {
        // The parameter map is sent as given; no keys are checked here.
        return safeApiCall(apiCall = {
            apiService!!.pumpUnRegister(params)
        })
    }

    /**
     * 上传泵历史数据到服务器
     * @param historyList 历史数据列表
     * @return API响应结果
     */
    suspend fun uploadPumpHistory(historyList: PumpHistoryEntityList): ApiResult<List<PumpHistoryUpload>> {
        return safeApiCall(apiCall = {
            apiService!!.pumpUploadHistory(historyList)
        })
    }

    /**
     * 获取泵设备列表
     * @param userId 用户ID
     * @return API响应结果
     */
    suspend fun getPumpDevice(userId: String): ApiResult<List<MyPumpEntity>> {
        return safeApiCall(apiCall = {
            apiService!!.pumpGetDevice(userId)
        })
    }

    /**
     * 上传泵设置到服务器
     * @param params 参数映射
     * @return API响应结果
     */
    suspend fun uploadPumpSettings(params: Map<String, Any>): ApiResult<Any> {
        // The settings map goes out unchanged, like the other map-based calls.
        return safeApiCall(apiCall = {
            apiService!!.pumpUploadSettings(params)
        })
    }

    /**
     * 获取泵设置
     * @param userId 用户ID
     * @return API响应结果
     */
    suspend fun getPumpSettings(userId: String): ApiResult<PumpSettingEntity> {
        // The result type is PumpSettingEntity, unlike uploadPumpSettings, which returns
        // ApiResult<Any>.
        return safeApiCall(apiCall = {
            apiService!!.getPumpSettings(userId)
        })
    }

    /**
     * 上传基础率列表
     * @param body 基础率列表实体
     * @return API响应结果
     */
    suspend fun uploadPumpBasalList(body: PumpBasalListEntity): ApiResult<Any> {
        return safeApiCall(apiCall = {
            apiService!!.pumpUploadBasalList(body)
        })
    }

    /**
     * 获取远程基础率列表
     * @param userId 用户ID
     * @return API响应结果
     */
    suspend fun getRemoteBasalList(userId: String): ApiResult<List<PumpBasalEntity>> {
        return safeApiCall(apiCall = {
            apiService!!.getRemoteBasalList(userId)
        })
    }

    /**
     * 上传泵事件到服务器
     * @param events 事件列表实体
     * @return API响应结果
     */
    suspend fun uploadPumpEvent(events: PumpEventListEntity): ApiResult<List<AppPumpLoadEventEntity>> {
        return safeApiCall(apiCall = {
            apiService!!.pumpUploadEvent(events)
        })
    }

    /**
     * 从服务器获取泵事件
     * @param start 起始位置
     * @param orderStrategy 排序策略
     * @return API响应结果
     */
    suspend fun getPumpEvent(
        start: Int,
        orderStrategy: String
    ): ApiResult<List<AppPumpLoadEventEntity>> {
        // start and orderStrategy are forwarded unchanged; no paging or ordering happens locally.
        return safeApiCall(apiCall = {
            apiService!!.pumpGetEvent(start, orderStrategy)
        })
    }

    /**
     * 从服务器获取泵历史数据
     * @param start 起始位置
     * @param orderStrategy 排序策略
     * @return API响应结果
     */
    suspend fun getPumpHistory(
        start: Int,
        orderStrategy: String
    ): ApiResult<List<PumpHistoryUpload>> {
        // Has the same paging parameters as getPumpEvent, but the result is a list of
        // PumpHistoryUpload.
        return safeApiCall(apiCall = {
            apiService!!.pumpGetHistory(start, orderStrategy)
        })
    }

    /**
     * 获取PDA历史数据
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return API响应结果
     */
    suspend fun pdaGetHistory(
        startTime: Long? = null,
        endTime: Long? = null
    ): ApiResult<PumpCgmDataResponse> {
        // Both bounds default to null and are passed on as null when left out.
        return safeApiCall(apiCall = {
            apiService!!.pdaGetHistory(startTime, endTime)
        })
    }

    /**
     * 获取用户设置
     * @return API响应结果
     */
    suspend fun getUserSetting(): ApiResult<UserSettingEntity> {
        return safeApiCall(apiCall = {
            apiService!!.getUserSetting()
        })
    }

    /**
     * 保存用户设置
     * @param params 参数映射
     * @return API响应结果
     */
    suspend fun saveUserSetting(params: Map<String, Any>): ApiResult<Any> {
        return safeApiCall(apiCall = {
            apiService!!.saveUserSetting(params)
        })
    }

    /**
     * 上传Bolus预设到服务器
     * @param body Bolus预设列表实体
     * @return API响应结果
     */
    suspend fun uploadBolusPresets(body: BolusPresetsListEntity): ApiResult<List<BolusPresetsEntity>> {
        return safeApiCall(apiCall = {
            apiService!!.pumpUploadBolusPresets(body)
        })
    }

    /**
     * 从服务器获取Bolus预设
     * @return API响应结果
     */
    suspend fun getBolusPresets(): ApiResult<List<BolusPresetsEntity>> {
        // Takes no arguments, so the request carries no user or device selection of its own.
        return safeApiCall(apiCall = {
            apiService!!.pumpGetBolusPresets()
        })
    }

    /**
     * 上传泵Ad数据
     * @param params 参数映射
     * @return API响应结果
     */
    suspend fun pumpAdUpload(params: Map<String, Any>): ApiResult<Any> {
        return safeApiCall(apiCall = {
            apiService!!.pumpAdUpload(params)
        })
    }

    /**
     * 获取趋势数据
     * @param startTimeString 开始时间字符串
     * @param endTimeString 结束时间字符串
     * @param userId 用户ID（可选）
     * @return API响应结果
     */
    suspend fun getTrendData(
        startTimeString: String,
        endTimeString: String,
        userId: String? = null
    ): ApiResult<TrendDataResponse> {
        // userId defaults to null and is passed on as is.
        return safeApiCall(apiCall = {
            apiService!!.getTrendData(
                startTimeString,
                endTimeString,
                userId
            )
        })
    }
    
    // ==================== 数据处理辅助方法 ====================
    
    /**
     * 处理历史数据结果
     */
    data class ProcessHistoryResult(
        val pumpSavedCount: Int = 0,
        val eventSavedCount: Int = 0,
        val cgmReceivedCount: Int = 0,
        val success: Boolean = true
    )
    
    /**
     * 处理PumpCgmDataResponse数据（在IO线程执行）
     * @param data API响应数据
     * @return 处理结果统计
     */
    suspend fun processPumpCgmDataResponse(data: PumpCgmDataResponse): ProcessHistoryResult = withContext(Dispatchers.IO) {
        /**
         * The counts and flag come from the top-level processPumpCgmDataResponseHistory.
         * ProcessHistoryResult's defaults are zero counts and success true.
         */
        processPumpCgmDataResponseHistory(data)
    }
    
    /**
     * 用于UI展示的数据
     */
    data class UiData(
        val pumpList: List<PumpEntity>,
        val eventList: List<PdaEventEntity>,
        val aidexList: List<AidexXHistory>
    )
    
    /**
     * 处理数据用于UI展示
     * @param data API响应数据
     * @return 处理后的UI数据
     */
    suspend fun processDataForUi(data: PumpCgmDataResponse): UiData = withContext(Dispatchers.IO) {
        /**
         * Package-qualified for the same reason as processBolusData: an unqualified call would
         * pick this member.
         */
        com.zenlator.pda.repository.processDataForUi(data)
    }

    /**
     * A lazily created singleton. The private constructor means getInstance is the only way to
     * obtain it, and pumpBox is taken once at creation and shared by every query.
     */
    companion object {
        @Volatile
        private var INSTANCE: PumpRepository? = null

        /**
         * 获取单例实例
         */
        fun getInstance(): PumpRepository = INSTANCE ?: synchronized(this) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building an instance.
            INSTANCE ?: PumpRepository().also {
                INSTANCE = it
            }
        }
    }

}
