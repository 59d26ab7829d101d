package com.zenlator.pda.repository

import com.zenlator.pda.api.ApiManager
import com.zenlator.pda.api.ApiResult
import com.zenlator.pda.entity.AidexXCalibrateHistory
import com.zenlator.pda.entity.AidexXCalibrateHistory_
import com.zenlator.pda.entity.AidexXHistory
import com.zenlator.pda.entity.AidexXHistory_
import com.zenlator.pda.entity.CgmHistoryEntity
import com.zenlator.pda.entity.CgmHistoryEntity_
import com.zenlator.pda.entity.GlucoseEntity
import com.zenlator.pda.entity.PdaEventEntity
import com.zenlator.pda.entity.PdaEventEntity_
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.phone.entity.AidexXCalibrateHistoryListDTO
import com.zenlator.pda.phone.entity.AidexXHistoryDTO
import com.zenlator.pda.phone.entity.CgmsHistoryEntity
import com.zenlator.pda.phone.entity.RegisterCgmsEntity
import com.zenlator.pda.phone.entity.TransmitterListVO
import com.zenlator.pda.utils.adjustToCurrentTimeZone
import com.zenlator.pda.utils.dateToYYYYDDMM
import com.zenlator.pda.utils.formatYYYYMMDDToDate
import com.zenlator.pda.utils.parseToLocalDate
import io.objectbox.query.QueryBuilder
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * CGM 数据仓库（Repository 层）
 *
 * 核心职责：
 * 1. API 调用：封装 API 调用
 * 2. 数据库操作：封装 ObjectBox 数据库操作
 * 3. 数据转换：处理数据格式转换
 *
 * 提供方法：
 * - getCgmGlucoseHistory() - 获取 G7 CGM 数据
 * - getAidexXGlucoseHistory() - 获取 AidexX CGM 数据
 * - getG7CalibrateHistory() - 获取 G7 校准数据
 * - getAidexXCalibrateHistory() - 获取 AidexX 校准数据
 * - getCalibrateHistory() - 获取综合校准数据
 * - getGlucoseRecords() - 获取血糖记录
 */
class CgmRepository private constructor() : BaseRepository() {

    companion object {
        @Volatile
        private var INSTANCE: CgmRepository? = null

        /**
         * 获取单例实例
         */
        fun getInstance(): CgmRepository {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: CgmRepository().also { INSTANCE = it }
            }
        }
    }

    // ========== API ==========
    private val apiService = ApiManager.getInstance().api()

    // ========== 数据库 ==========
    private val cgmHistoryBox = ObjectBox.getInstance().getCgmHistoryEntityBox()
    /**
     * The API service and these boxes are looked up once, when the singleton is constructed, and
     * reused by every call after that.
     */
    private val aidexXHistoryBox = ObjectBox.getInstance().getAidexHistoryEntityBox()
    private val aidexXCalibrateHistoryBox = ObjectBox.getInstance().getAidexCalibrateHistoryBox()
    private val eventBox = ObjectBox.getInstance().getEventBox()

    /**
     * 获取 CGM 葡萄糖历史数据
     */
    suspend fun getCgmGlucoseHistory(
        beginTime: Long,
        endTime: Long,
        userId: String?
    ): List<CgmHistoryEntity> {
        return withContext(Dispatchers.IO) {
            val query = cgmHistoryBox.query()
                .equal(CgmHistoryEntity_.eventType, 7L)
                .or()
                .equal(CgmHistoryEntity_.eventType, 8L)
                .between(CgmHistoryEntity_.deviceTime, beginTime, endTime)
                .orderDesc(CgmHistoryEntity_.deviceTime)
                .build()
            // Returns readings of event type 7 or 8 in the deviceTime range, newest first.
            query.find()
        }
    }

    /**
     * 获取 AidexX CGM 葡萄糖历史数据
     */
    suspend fun getAidexXGlucoseHistory(
        beginTime: Long,
        endTime: Long,
        userId: String?
    ): List<AidexXHistory> {
        return withContext(Dispatchers.IO) {
            val query = aidexXHistoryBox.query()
                .between(AidexXHistory_.currentTime, beginTime, endTime)
                .equal(AidexXHistory_.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .notEqual(AidexXHistory_.eventWarning, -1L)
                .orderDesc(AidexXHistory_.currentTime)
                .build()
            // Matches userId case-insensitively, drops rows whose eventWarning is -1, and returns
            // newest first.
            query.find()
        }
    }

    /**
     * 获取 G7 校准历史
     */
    suspend fun getG7CalibrateHistory(beginTime: Long, endTime: Long): List<CgmHistoryEntity> {
        return withContext(Dispatchers.IO) {
            val query = cgmHistoryBox.query()
                .equal(CgmHistoryEntity_.eventType, 14L)
                .between(CgmHistoryEntity_.deviceTime, beginTime, endTime)
                .orderDesc(CgmHistoryEntity_.deviceTime)
                .build()
            query.find()
        }
    }

    /**
     * 获取 AidexX 校准历史
     */
    suspend fun getAidexXCalibrateHistory(
        beginTime: Long,
        endTime: Long,
        userId: String?
    ): List<AidexXCalibrateHistory> {
        return withContext(Dispatchers.IO) {
            val query = aidexXCalibrateHistoryBox.query()
                .equal(AidexXCalibrateHistory_.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .between(AidexXCalibrateHistory_.currentTime, beginTime, endTime)
                .build()
            // No ordering is set, so callers must not rely on the order of calibration rows.
            query.find()
        }
    }

    /**
     * 获取综合校准历史数据（混合设备）
     */
    suspend fun getCalibrateHistory(
        beginTime: Long,
        endTime: Long,
        userId: String?
    ): List<GlucoseEntity> {
        return withContext(Dispatchers.IO) {
            val result = ArrayList<GlucoseEntity>()

            // 获取 G7 校准数据
            val caliG7 = getG7CalibrateHistory(beginTime, endTime)
            caliG7.forEach {
                val entity = GlucoseEntity()
                entity.deviceTime = it.deviceTime
                entity.eventData = it.eventData
                entity.eventType = 14
                result.add(entity)
            }

            // 获取 AidexX 校准数据
            val caliAidexX = getAidexXCalibrateHistory(beginTime, endTime, userId)
            caliAidexX.forEach {
                val entity = GlucoseEntity()
                // A present appTime is parsed and wins over currentTime. If appTime is null,
                // currentTime is used, and !! throws if that is null too.
                val createdTime = it.appTime?.let { appTimeStr ->
                    appTimeStr.parseToLocalDate()
                } ?: it.currentTime!!
                entity.deviceTime = createdTime
                // AidexX 返回 mg/dL，转换为 mmol/L
                entity.eventData = it.referenceGlucose / 18.0f
                // Type 14 is the same type the G7 calibration query selects, so rows from both
                // devices look alike to callers.
                entity.eventType = 14
                result.add(entity)
            }

            result
        }
    }

    /**
     * 获取血糖事件记录
     */
    suspend fun getGlucoseRecords(
        fromTime: Long,
        lastTime: Long,
        userId: String?
    ): List<PdaEventEntity> {
        // Only event 108 rows in the range, oldest first, unlike the CGM queries above, which
        // return newest first.
        return withContext(Dispatchers.IO) {
            val query = eventBox.query()
                .between(PdaEventEntity_.time, fromTime, lastTime)
                .equal(PdaEventEntity_.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(PdaEventEntity_.event, 108L)
                .order(PdaEventEntity_.time)
                .build()
            query.find()
        }
    }

    /**
     * 获取趋势 CGM 数据（合并 G7 与 AidexX）
     */
    suspend fun getTrendsCgmData(
        beginTime: Long,
        endTime: Long,
        userId: String?
    ): TrendsCgmData {
        return withContext(Dispatchers.IO) {
            // The two queries run one after the other, and each list keeps its own newest-first
            // order.
            val glucoseG7 = getCgmGlucoseHistory(beginTime, endTime, userId)
            val glucoseAidexX = getAidexXGlucoseHistory(beginTime, endTime, userId)
            TrendsCgmData(glucoseG7, glucoseAidexX)
        }
    }

    /**
     * 获取历史血糖数据（聚合 AidexX、CGM、校准数据）
     */
    suspend fun getGlucoseHistorys(
        userId: String?,
        fromTime: Date,
        lastTime: Date
    ): List<GlucoseEntity> {
        return withContext(Dispatchers.IO) {
            val glucose = ArrayList<GlucoseEntity>()

            // 1. 获取 AidexX 数据
            val query = aidexXHistoryBox.query()
                .between(AidexXHistory_.currentTime, fromTime.time, lastTime.time)
                .equal(AidexXHistory_.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .notEqual(AidexXHistory_.eventWarning, -1L)
                .greater(AidexXHistory_.timeOffset, 60L)
                .order(AidexXHistory_.id)
                .build()
            // Besides the userId and eventWarning filters, only rows with timeOffset above 60 are
            // kept, in id order rather than time order.
            val glucoseAidexX = query.find()
            glucoseAidexX.forEach {
                // Readings with a null glucose are skipped. Values are converted from mg/dL and
                // floored at 2.0. For example, 27 mg/dL gives 1.5, which is stored as 2.0, and 108
                // gives 6.0.
                if (it.glucose != null) {
                    val g = it.glucose!!.toFloat() / 18.0f
                    val entity = GlucoseEntity()
                    entity.deviceTime = it.currentTime!!.adjustToCurrentTimeZone(it.appTimeZone)
                    entity.eventData = if (g < 2.0f) 2.0f else g
                    entity.eventType = 7
                    glucose.add(entity)
                }
            }

            // 2. 获取传统 CGM 数据（包括校准）
            val q2 = cgmHistoryBox.query()
                .`in`(CgmHistoryEntity_.eventType, intArrayOf(7, 8, 14))
                .between(CgmHistoryEntity_.deviceTime, fromTime, lastTime)
                .order(CgmHistoryEntity_.deviceTime)
                .build()
            // Type 14 calibrations come back with readings of types 7 and 8, and their eventType
            // is copied unchanged.
            val glucoseG7 = q2.find()
            glucoseG7.forEach {
                val entity = GlucoseEntity()
                entity.deviceTime = it.deviceTime
                entity.eventData = it.eventData
                entity.eventType = it.eventType
                glucose.add(entity)
            }

            // AidexX entries come first in id order, followed by CGM entries in deviceTime order.
            // The list as a whole is not sorted by time.
            glucose
        }
    }

    /**
     * 获取今天的血糖历史数据
     */
    suspend fun getTodayGlucoseHistorys(userId: String?): List<GlucoseEntity> {
        return withContext(Dispatchers.IO) {
            val todayStr = dateToYYYYDDMM(Date())
            val fromTime = formatYYYYMMDDToDate(todayStr)
            val lastTime = Date()
            getGlucoseHistorys(userId, fromTime, lastTime)
        }
    }

    /**
     * 获取最近 24 小时的血糖历史数据（聚合）
     */
    suspend fun getRecent24hGlucoseHistorys(userId: String?): List<GlucoseEntity> {
        return withContext(Dispatchers.IO) {
            val endTime = Date()
            // 24 * 60 * 60 * 1000L is 86,400,000 ms. The window ends at the current instant.
            val startTime = Date(endTime.time - 24 * 60 * 60 * 1000L)
            getGlucoseHistorys(userId, startTime, endTime)
        }
    }

    /**
     * 获取最近 24 小时的血糖事件记录
     */
    suspend fun getRecent24hGlucoseRecord(userId: String?): List<PdaEventEntity> {
        return withContext(Dispatchers.IO) {
            val endTimeMs = Date().time
            val fromTimeMs = endTimeMs - 24 * 60 * 60 * 1000L
            getGlucoseRecords(fromTimeMs, endTimeMs, userId)
        }
    }

    /**
     * 获取最近 24 小时的校准历史
     */
    suspend fun getRecent24hCalibrates(userId: String?): List<GlucoseEntity> {
        return withContext(Dispatchers.IO) {
            val endTimeMs = Date().time
            val fromTimeMs = endTimeMs - 24 * 60 * 60 * 1000L
            getCalibrateHistory(fromTimeMs, endTimeMs, userId)
        }
    }

    /**
     * 获取今天的血糖事件记录
     */
    suspend fun getTodayGlucoseRecord(userId: String?): List<PdaEventEntity> {
        return withContext(Dispatchers.IO) {
            // The start is built from today's date string. The end is the current instant.
            val todayStr = dateToYYYYDDMM(Date())
            val fromTime = formatYYYYMMDDToDate(todayStr).time
            val lastTime = Date().time
            getGlucoseRecords(fromTime, lastTime, userId)
        }
    }

    /**
     * 获取今天的校准历史
     */
    suspend fun getTodayCalibrates(userId: String?): List<GlucoseEntity> {
        return withContext(Dispatchers.IO) {
            val todayStr = dateToYYYYDDMM(Date())
            val fromTime = formatYYYYMMDDToDate(todayStr).time
            val lastTime = Date().time
            getCalibrateHistory(fromTime, lastTime, userId)
        }
    }

    /**
     * 获取未上传的校准历史（AidexX 校准）
     */
    suspend fun getUnuploadedCalibrateHistory(userId: String?): List<AidexXCalibrateHistory> {
        return withContext(Dispatchers.IO) {
            // hasUpload 0 marks a row that has not been uploaded yet. Unlike the history queries,
            // no limit is applied here, so every pending row is returned.
            val query = aidexXCalibrateHistoryBox.query()
                .equal(AidexXCalibrateHistory_.hasUpload, 0L)
                .equal(AidexXCalibrateHistory_.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .order(AidexXCalibrateHistory_.id)
                .build()
            query.find()
        }
    }

    /**
     * 更新校准历史上传状态
     */
    suspend fun updateCalibrateHistoryUploadStatus(historyList: List<AidexXCalibrateHistory>) {
        withContext(Dispatchers.IO) {
            updateCalibrateHistoryUploadStatusInIo(historyList, this@CgmRepository)
        }
    }

    /**
     * 获取未上传的 AidexX 历史数据
     */
    suspend fun getUnuploadedHistory(
        userId: String?,
        limit: Long = 1440L
    ): List<AidexXHistory> {
        return withContext(Dispatchers.IO) {
            val query = aidexXHistoryBox.query()
                .equal(AidexXHistory_.hasUpload, 0L)
                .equal(AidexXHistory_.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .order(AidexXHistory_.id)
                .build()
            // Offset 0 with a limit returns at most limit rows, by default 1440, starting from the
            // lowest id.
            query.find(0, limit)
        }
    }

    /**
     * 获取未上传的原始历史数据（AidexX Raw 数据）
     */
    suspend fun getUnuploadedRawHistory(
        limit: Long = 1440L
    ): List<AidexXHistory> {
        return withContext(Dispatchers.IO) {
            val query = aidexXHistoryBox.query()
                .notNull(AidexXHistory_.i1)
                .equal(AidexXHistory_.hasUploadRaw, 0L)
                .notNull(AidexXHistory_.cgmRecordId)
                .order(AidexXHistory_.id)
                .build()
            // Only rows with non-null i1 and cgmRecordId and hasUploadRaw 0 qualify. No userId
            // filter is applied.
            query.find(0, limit)
        }
    }

    /**
     * 更新 AidexX 历史数据上传状态
     */
    suspend fun updateHistoryUploadStatus(historyList: List<AidexXHistory>) {
        withContext(Dispatchers.IO) {
            updateHistoryUploadStatusInIo(historyList, this@CgmRepository)
        }
    }

    /**
     * 带数据的上传状态更新
     */
    suspend fun updateHistoryUploadStatusWithData(
        historyList: List<AidexXHistory>,
        dataMap: Map<Pair<String, Long>, AidexXHistoryDTO>
    ) {
        withContext(Dispatchers.IO) {
            updateHistoryUploadStatusWithDataInIo(historyList, this@CgmRepository, dataMap)
        }
    }

    /**
     * 更新原始历史数据上传状态
     */
    suspend fun updateRawHistoryUploadStatus(histories: List<AidexXHistory>) {
        withContext(Dispatchers.IO) {
            updateRawHistoryUploadStatusInIo(histories, this@CgmRepository)
        }
    }

    /**
     * 保存 AidexX 历史列表
     */
    suspend fun saveAidexXHistoryList(
        historyDTOs: List<AidexXHistoryDTO>,
        orderStrategy: Int
    ): Long {
        return withContext(Dispatchers.IO) {
            saveAidexXHistoryListInIo(orderStrategy, historyDTOs, this@CgmRepository)
        }
    }

    /**
     * 上传 CGM AD 数据
     */
    suspend fun cgmsAdUpload(params: Map<String, Any>): ApiResult<Any> {
        // The !! throws inside the lambda if api() returned null.
        return safeApiCall { apiService!!.cgmsAdUpload(params) }
    }

    /**
     * 上传 AidexX 校准历史
     */
    suspend fun postAidexXCalibrateHistorys(
        historys: AidexXCalibrateHistoryListDTO
    ): ApiResult<AidexXCalibrateHistoryListDTO> {
        return safeBeanCall { apiService!!.postAidexXCalibrateHistorys(historys) }
    }

    /**
     * 注册 CGM
     */
    suspend fun cgmRegister(params: Map<String, Any>): ApiResult<RegisterCgmsEntity> {
        return safeApiCall { apiService!!.cgmRegister(params) }
    }

    /**
     * 取消注册 CGM
     */
    suspend fun cgmsUnRegister(params: Map<String, Any>): ApiResult<Any> {
        return safeApiCall { apiService!!.cgmsUnRegister(params) }
    }

    /**
     * 获取 AidexX 历史
     */
    suspend fun getAidexXHistory(options: Map<String, Any>): ApiResult<com.zenlator.pda.phone.entity.CgmsHistoryEntity> {
        return safeBeanCall { apiService!!.getAidexXHistory(options) }
    }

    /**
     * 更新 AidexX 历史
     */
    suspend fun updateAidexXHistorys(params: Map<String, Any>): ApiResult<CgmsHistoryEntity> {
        return safeBeanCall { apiService!!.updateAidexXHistorys(params) }
    }

    /**
     * 上传 CGM 历史
     */
    suspend fun cgmsUploadHistorys(params: Map<String, Any>): ApiResult<CgmsHistoryEntity> {
        return safeBeanCall { apiService!!.cgmsUploadHistorys(params) }
    }

    /**
     * 获取 CGM 发射器信息
     */
    suspend fun getCgmsInfos(): ApiResult<TransmitterListVO> {
        return safeBeanCall { apiService!!.getCgmsInfos() }
    }

    /**
     * AidexX 历史实体转 GlucoseEntity
     */
    fun convertToGlucoseEntity(list: List<AidexXHistory>): List<GlucoseEntity> {
        // This repeats the AidexX conversion in getGlucoseHistorys, so both must change together.
        // It does no database work and runs on the caller's thread.
        val glucose = ArrayList<GlucoseEntity>()
        list.forEach {
            if (it.glucose != null) {
                val g = it.glucose!!.toFloat() / 18.0f
                val entity = GlucoseEntity()
                entity.deviceTime = it.currentTime!!.adjustToCurrentTimeZone(it.appTimeZone)
                entity.eventData = if (g < 2.0f) 2.0f else g
                entity.eventType = 7
                glucose.add(entity)
            }
        }
        return glucose
    }

    /**
     * Each list comes straight from its query, and both are ordered newest first.
     */
    data class TrendsCgmData(
        val glucoseG7: List<CgmHistoryEntity>,
        val glucoseAidexX: List<AidexXHistory>
    )
}
