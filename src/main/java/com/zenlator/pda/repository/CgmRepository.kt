/*
 * Keeps CGM glucose and calibration data for two sensor families in local ObjectBox stores and
 * exposes it as time-range queries. It also forwards CGM upload, registration and history requests
 * to the remote API. Server history lists enter through saveAidexXHistoryList, which skips rows
 * already stored and marks new ones uploaded; rows still flagged 0 are pulled by the getUnuploaded
 * queries and flagged through the update upload-status methods. Reads run on Dispatchers.IO, and
 * the today and recent-24h helpers only compute a window and delegate, while getCalibrateHistory
 * and getGlucoseHistorys merge both families into GlucoseEntity lists.
 */
package com.zenlator.pda.repository

import com.zenlator.pda.api.ApiManager
import com.zenlator.pda.api.ApiResult
import com.zenlator.pda.api.ApiService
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
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.appCreateTime
import com.zenlator.pda.utils.appTime
import com.zenlator.pda.utils.convertToUTCDate3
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
            // Double-checked locking: the @Volatile field lets the unlocked first read see a fully
            // built instance, and the second null check inside synchronized stops two threads that
            // both saw null from each constructing a repository.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: CgmRepository().also { INSTANCE = it }
            }
        }
    }

    // ========== API ==========
    /** Read per call, so a change of the server setting (page 34) reaches the next request. */
    private val apiService: ApiService?
        get() = ApiManager.getInstance().api()

    // ========== 数据库 ==========
    private val cgmHistoryBox = ObjectBox.getInstance().getCgmHistoryEntityBox()
    /**
     * These boxes are looked up once, when the singleton is constructed, and reused by every call
     * after that.
     */
    private val aidexXHistoryBox = ObjectBox.getInstance().getAidexHistoryEntityBox()
    private val aidexXCalibrateHistoryBox = ObjectBox.getInstance().getAidexCalibrateHistoryBox()
    private val eventBox = ObjectBox.getInstance().getEventBox()
    /**
     * Used only by delteErrorHistoryRecord, to remove calibration rows tied to a history record
     * before that history record itself is removed.
     */
    private val calibrateHistoryRepository = CalibrateHistoryRepository()


    /**
     * 批量保存 Aidex X 历史记录，数据库中已存在的记录不会再次写入。
     *
     * @param orderStrategy
     *  - **0**：按 `autoIncrementColumn` 从小到大排序后写入。
     *  - **其他值**：不进行额外排序，直接按列表顺序写入。
     *
     * @param historyDTOs 待保存的 AidexX 历史记录列表。
     *
     * @return smoothState 为 2 的记录中最大的 `autoIncrementColumn`（没有则为 0）。
     */
    private suspend fun saveAidexXHistoryListInIo(orderStrategy: Int, historyDTOs: List<AidexXHistoryDTO>): Long =
        withContext(Dispatchers.IO) {

            // Holds the highest autoIncrementColumn among DTOs with smoothState 2; it stays 0 when
            // no DTO has that state, and that 0 is what the caller then receives.
            var lastInsertedHistoryID = 0L

            // 根据更新策略决定执行顺序（仅影响数据库写入顺序）
            val sortedHistory = if (orderStrategy == 0) {
                // 0 = 从小到大排序更新
                historyDTOs.sortedBy { it.autoIncrementColumn }
            } else {
                // 按接收顺序更新
                historyDTOs
            }

            // The strategy changes only the insertion order, never the returned maximum. Example:
            // DTOs (autoIncrementColumn 5, smoothState 2), (9, smoothState 1), (7, smoothState 2)
            // return 7 whichever order is used.
            for (history in sortedHistory) {
                // 从 DTO 提取必要字段
                val time = history.timeOffset
                val userId = history.userId
                val cgmSn = history.sensorId


                // The maximum is taken before the duplicate check, so a DTO that is already stored
                // still raises the returned value even though nothing is written for it.
                if (history.smoothState == 2) {
                    lastInsertedHistoryID = maxOf(lastInsertedHistoryID, history.autoIncrementColumn)
                }
                //step1.查询数据库中是否存在
                val queryBuild = aidexXHistoryBox.query()
                    .equal(AidexXHistory_.timeOffset, time)
                    .equal(AidexXHistory_.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .equal(AidexXHistory_.sensorId, cgmSn, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build()

                // The duplicate key is timeOffset plus userId and sensorId, the strings compared
                // case-insensitively; since each put finishes before the next iteration queries,
                // two identical DTOs in one list produce a single row.
                val aidexXHistory = queryBuild.findFirst()

                // 已存在则跳过
                if (aidexXHistory != null) continue

                // step2.不存在则创建一个并插入
                val aidexHistory = AidexXHistory()
                // Several DTO fields are renamed on the way in: frontRecordId becomes historyId,
                // rawVc becomes vc and glucoseIsValid becomes isValid.
                aidexHistory.mainDeviceId = history.mainDeviceId
                LogUtils.data("aidexHistoryid :"+aidexHistory.mainDeviceId)
                aidexHistory.cgmRecordId = history.cgmRecordId
                aidexHistory.historyId = history.frontRecordId
                aidexHistory.autoIncrementColumn = history.autoIncrementColumn
                aidexHistory.userId = history.userId
                aidexHistory.sensorId = history.sensorId
                aidexHistory.timeOffset = history.timeOffset
                aidexHistory.glucose = history.glucose
                aidexHistory.status = history.status
                aidexHistory.quality = history.quality
                aidexHistory.vc = history.rawVc
                aidexHistory.isValid = history.glucoseIsValid
                aidexHistory.eventWarning = history.eventWarning
                // currentTime and utcTime are both derived from the DTO's appTime through the
                // appTime and convertToUTCDate3 extensions; currentTime is the column that the
                // range queries below filter on.
                aidexHistory.currentTime = history.appTime.appTime()
                aidexHistory.utcTime =history.appTime.convertToUTCDate3().time

                // Prefers cgmSn and falls back to the DTO's deviceSn only when cgmSn is null.
                aidexHistory.deviceSn = if (history.cgmSn!=null) history.cgmSn else history.deviceSn
                aidexHistory.appTimeZone = history.appTimeZone
                aidexHistory.appCreateTime = history.appCreateTime.appCreateTime()
                aidexHistory.dstOffset = history.dstOffset
                // Rows written here are stored with hasUpload 1, so getUnuploadedHistory, which
                // filters on hasUpload 0, does not select them.
                aidexHistory.hasUpload  = 1
                // When both raw currents are exactly 0, i1 and i2 are stored as null;
                // getUnuploadedRawHistory requires i1 to be non-null, so such rows are not picked
                // for raw upload.
                if (history.rawOne == 0f && history.rawTwo == 0f) {
                    aidexHistory.i1 = null
                    aidexHistory.i2 = null
                } else {
                    aidexHistory.i1 = history.rawOne
                    aidexHistory.i2 = history.rawTwo
                }

                // A failed put is swallowed and the loop moves on, so one bad record neither stops
                // the batch nor changes the returned value.
                try {
                    aidexXHistoryBox.put(aidexHistory)
                } catch (e: Exception) {
                    // 插入失败时忽略异常
                }
            }

            // 返回 smoothState 为 2 的记录中最大的自增列值
            lastInsertedHistoryID
        }

    /**
     * Mutates the caller's instances in place, then writes them all back in one batch put.
     */
    private suspend fun updateHistoryUploadStatusInIo(historyList: List<AidexXHistory>) = withContext(Dispatchers.IO) {
        for (history in historyList) {
            history.hasUpload = 1
        }
        aidexXHistoryBox.put(historyList)
    }
    /**
     * 标记原始历史记录已上传。
     *
     * @param historyList 待更新的 AidexXHistory 列表
     */
    private suspend fun updateRawHistoryUploadStatusInIo(historyList: List<AidexXHistory>) = withContext(Dispatchers.IO) {
        // Both flags are set, so a row marked here also drops out of getUnuploadedHistory, not
        // only out of getUnuploadedRawHistory.
        for (history in historyList) {
            history.hasUploadRaw = 1
            history.hasUpload = 1
        }
        aidexXHistoryBox.put(historyList)
    }

    /**
     * 批量更新历史记录上传状态，并写回上传结果中的 cgmRecordId 与 autoIncrementColumn
     *
     * @param historyList 历史记录列表（待更新的记录）
     * @param dataMap 以 (sensorId, timeOffset) 为键的上传结果 Map
     */
    private suspend fun updateHistoryUploadStatusWithDataInIo(
        historyList: List<AidexXHistory>,
        dataMap: Map<Pair<String, Long>, AidexXHistoryDTO>
    ) = withContext(Dispatchers.IO) {
        for (history in historyList) {
            // A null sensorId or timeOffset is replaced by a default so the key can still be
            // built; keys in dataMap must have the same (sensorId, timeOffset) shape to match.
            val key = Pair(history.sensorId ?: "", history.timeOffset ?: 0L)
            // Rows with no entry in dataMap keep their old cgmRecordId, autoIncrementColumn and
            // upload flag, yet they are still written back by the batch put below.
            dataMap[key]?.let { serverResult ->
                history.cgmRecordId = serverResult.cgmRecordId
                history.autoIncrementColumn = serverResult.autoIncrementColumn
                history.hasUpload = 1
            }
        }
        aidexXHistoryBox.put(historyList)
    }

    /**
     * 标记校准历史记录已上传
     *
     * @param historyList 待更新的 AidexXCalibrateHistory 列表
     */
    private suspend fun updateCalibrateHistoryUploadStatusInIo(historyList: List<AidexXCalibrateHistory>) =
        withContext(Dispatchers.IO) {
            for (history in historyList) {
                history.hasUpload = 1
            }
            aidexXCalibrateHistoryBox.put(historyList)
        }

    /**
     * 根据cgmRecordId删除AidexXHistory和关联的AidexXCalibrateHistory
     *
     * @param pdaId 主设备ID
     * @param cgmSn 传感器ID
     * @param cgmRecordId 主键列表（cgm_record_id用逗号分隔）
     */
    fun delteErrorHistoryRecord(pdaId: String?, cgmSn: String?, cgmRecordId:String?, ) {
        // The split does not trim, so "a, b" yields "a" and " b". A null argument leaves the list
        // null, and the in-clause then receives an empty array.
        val cgmRecordId = cgmRecordId?.split(",")

        // Matches on device id, sensor id and record id, all case-insensitive. The method is not
        // suspend, so its queries and deletes run on the calling thread.
        val query = aidexXHistoryBox.query()
            .equal(AidexXHistory_.mainDeviceId, pdaId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .equal(AidexXHistory_.sensorId, cgmSn, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .`in`(AidexXHistory_.cgmRecordId, cgmRecordId?.toTypedArray()?:emptyArray(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()

        val aidexXHistories = query.find()
        if (aidexXHistories.isEmpty()) return
        aidexXHistories.forEach {
            // Linked calibration rows are removed first, keyed by historyId converted to Long. A
            // non-numeric historyId makes toLong throw before any history row is removed.
            calibrateHistoryRepository.deleteByAidexHitoryId(it.historyId?.toLong())
        }

        aidexXHistoryBox.remove(aidexXHistories)
    }

    /**
     * 获取 CGM 葡萄糖历史数据
     */
    suspend fun getCgmGlucoseHistory(
        beginTime: Long,
        endTime: Long,
        userId: String?
    ): List<CgmHistoryEntity> {
        return withContext(Dispatchers.IO) {
            // Selects rows with event type 7 or 8 whose deviceTime lies in the inclusive range,
            // newest first.
            val query = cgmHistoryBox.query()
                .equal(CgmHistoryEntity_.eventType, 7L)
                .or()
                .equal(CgmHistoryEntity_.eventType, 8L)
                .between(CgmHistoryEntity_.deviceTime, beginTime, endTime)
                .orderDesc(CgmHistoryEntity_.deviceTime)
                .build()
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
            // Covers an inclusive currentTime window for one user, drops rows whose eventWarning
            // is -1 and returns them newest first.
            val query = aidexXHistoryBox.query()
                .between(AidexXHistory_.currentTime, beginTime, endTime)
                .equal(AidexXHistory_.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .notEqual(AidexXHistory_.eventWarning, -1L)
                .orderDesc(AidexXHistory_.currentTime)
                .build()
            query.find()
        }
    }

    /**
     * 获取 G7 校准历史
     */
    suspend fun getG7CalibrateHistory(beginTime: Long, endTime: Long): List<CgmHistoryEntity> {
        return withContext(Dispatchers.IO) {
            // Event type 14 is the only type this query selects; getCalibrateHistory writes the
            // same 14 into the entities it builds.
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
            // No order clause is set, so a caller that needs chronological order has to sort the
            // result itself.
            val query = aidexXCalibrateHistoryBox.query()
                .equal(AidexXCalibrateHistory_.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .between(AidexXCalibrateHistory_.currentTime, beginTime, endTime)
                .build()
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
            // The result is a concatenation, all G7 entries first and then all AidexX entries,
            // with no sort across the two groups.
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
                // Uses the parsed appTime when it is present. Only a null appTime falls back to
                // currentTime, which must then be non-null or the !! throws.
                val createdTime = it.appTime?.let { appTimeStr ->
                    appTimeStr.parseToLocalDate()
                } ?: it.currentTime!!
                entity.deviceTime = createdTime
                // AidexX 返回 mg/dL，转换为 mmol/L
                entity.eventData = it.referenceGlucose / 18.0f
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
        return withContext(Dispatchers.IO) {
            // Returns rows with event code 108 in the inclusive window for the user, oldest first,
            // the opposite order to the history queries above.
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
            // The two lists are returned separately rather than merged, each newest first as its
            // own query sorts it.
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
            val glucoseAidexX = query.find()
            glucoseAidexX.forEach {
                if (it.glucose != null) {
                    // Example: a glucose of 126 gives 7.0, while 27 gives 1.5, which is raised to
                    // the 2.0 floor.
                    val g = it.glucose!!.toFloat() / 18.0f
                    val entity = GlucoseEntity()
                    // The display time is currentTime shifted by the row's stored appTimeZone
                    // through adjustToCurrentTimeZone, so currentTime must be non-null here.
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
            val glucoseG7 = q2.find()
            glucoseG7.forEach {
                val entity = GlucoseEntity()
                entity.deviceTime = it.deviceTime
                entity.eventData = it.eventData
                entity.eventType = it.eventType
                glucose.add(entity)
            }

            // The order is AidexX rows by id followed by G7 rows by deviceTime, not one merged
            // timeline.
            glucose
        }
    }

    /**
     * 获取今天的血糖历史数据
     */
    suspend fun getTodayGlucoseHistorys(userId: String?): List<GlucoseEntity> {
        return withContext(Dispatchers.IO) {
            // The window start comes from formatting the current date and parsing that text back
            // into a Date; the window ends at the current moment.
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
            // 24 * 60 * 60 * 1000L is 86,400,000 ms; the trailing L makes the last multiplication
            // Long.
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
            // Uses the same 86,400,000 ms window as getRecent24hGlucoseHistorys, but passes it as
            // raw milliseconds.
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
            // The window covers both device families, because getCalibrateHistory queries both G7
            // and AidexX calibrations.
            getCalibrateHistory(fromTimeMs, endTimeMs, userId)
        }
    }

    /**
     * 获取今天的血糖事件记录
     */
    suspend fun getTodayGlucoseRecord(userId: String?): List<PdaEventEntity> {
        return withContext(Dispatchers.IO) {
            val todayStr = dateToYYYYDDMM(Date())
            // Derives the window start the same way as getTodayGlucoseHistorys, then converts it
            // to milliseconds for getGlucoseRecords.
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
            // Returns the pending AidexX calibrations for one user, oldest id first, with no limit
            // on how many come back.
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
            updateCalibrateHistoryUploadStatusInIo(historyList)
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
            // Offset 0 and the limit, 1440 by default, cap one batch. The oldest ids come first,
            // so marking a batch and calling again walks forward through the backlog.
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
            // Unlike getUnuploadedHistory, this query has no user filter. A row qualifies only if
            // it has raw i1 data, has a cgmRecordId and still has hasUploadRaw at 0.
            val query = aidexXHistoryBox.query()
                .notNull(AidexXHistory_.i1)
                .equal(AidexXHistory_.hasUploadRaw, 0L)
                .notNull(AidexXHistory_.cgmRecordId)
                .order(AidexXHistory_.id)
                .build()
            query.find(0, limit)
        }
    }

    /**
     * 更新 AidexX 历史数据上传状态
     */
    suspend fun updateHistoryUploadStatus(historyList: List<AidexXHistory>) {
        withContext(Dispatchers.IO) {
            updateHistoryUploadStatusInIo(historyList)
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
            updateHistoryUploadStatusWithDataInIo(historyList, dataMap)
        }
    }

    /**
     * 更新原始历史数据上传状态
     */
    suspend fun updateRawHistoryUploadStatus(histories: List<AidexXHistory>) {
        withContext(Dispatchers.IO) {
            updateRawHistoryUploadStatusInIo(histories)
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
            saveAidexXHistoryListInIo(orderStrategy, historyDTOs)
        }
    }

    /**
     * 上传 CGM AD 数据
     */
    suspend fun cgmsAdUpload(params: Map<String, Any>): ApiResult<Any> {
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
        // Applies the same conversion as the AidexX branch of getGlucoseHistorys: null glucose is
        // skipped, the value is divided by 18 with a 2.0 floor, the time is zone-adjusted and the
        // type is 7. It does no database access and runs on the calling thread.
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
     * Holds the readings of the two device families side by side, each as returned by
     * getTrendsCgmData.
     */
    data class TrendsCgmData(
        val glucoseG7: List<CgmHistoryEntity>,
        val glucoseAidexX: List<AidexXHistory>
    )
}
