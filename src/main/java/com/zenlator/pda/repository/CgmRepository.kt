package com.zenlator.pda.repository

import com.zenlator.pda.entity.AidexXCalibrateHistory
import com.zenlator.pda.entity.AidexXHistory
import com.zenlator.pda.entity.AidexXHistory_
import com.zenlator.pda.phone.entity.AidexXHistoryDTO
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.appCreateTime
import com.zenlator.pda.utils.appTime
import com.zenlator.pda.utils.convertToUTCDate3

import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CgmRepository {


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
    suspend fun saveAidexXHistoryList(orderStrategy: Int, historyDTOs: List<AidexXHistoryDTO>): Long =
        withContext(Dispatchers.IO) {

            var lastInsertedHistoryID = 0L

            // 根据更新策略决定执行顺序（仅影响数据库写入顺序）
            val sortedHistory = if (orderStrategy == 0) {
                // 0 = 从小到大排序更新
                historyDTOs.sortedBy { it.autoIncrementColumn }
            } else {
                // 按接收顺序更新
                historyDTOs
            }

            for (history in sortedHistory) {
                // 从 DTO 提取必要字段
                val time = history.timeOffset
                val userId = history.userId
                val cgmSn = history.sensorId


                // This runs before the existence check, so records already in the database still
                // count. For example, smoothState-2 records with columns 5 and 9 give 9.
                if (history.smoothState == 2) {
                    lastInsertedHistoryID = maxOf(lastInsertedHistoryID, history.autoIncrementColumn)
                }
                //step1.查询数据库中是否存在
                val queryBuild = aidexXHistoryBox.query()
                    .equal(AidexXHistory_.timeOffset, time)
                    .equal(AidexXHistory_.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .equal(AidexXHistory_.sensorId, cgmSn, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build()

                // A record is treated as already present when timeOffset, userId and sensorId all
                // match. The two string fields are compared case-insensitively.
                val aidexXHistory = queryBuild.findFirst()

                // 已存在则跳过
                if (aidexXHistory != null) continue

                // step2.不存在则创建一个并插入
                val aidexHistory = AidexXHistory()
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
                aidexHistory.valid = history.glucoseIsValid
                aidexHistory.eventWarning = history.eventWarning
                aidexHistory.currentTime = history.appTime.appTime()
                aidexHistory.utcTime =history.appTime.convertToUTCDate3().time

                // cgmSn is preferred whenever it is non-null, and deviceSn is used only as the
                // fallback.
                aidexHistory.deviceSn = if (history.cgmSn!=null) history.cgmSn else history.deviceSn
                aidexHistory.appTimeZone = history.appTimeZone
                aidexHistory.appCreateTime = history.appCreateTime.appCreateTime()
                aidexHistory.dstOffset = history.dstOffset
                // Inserted records are marked uploaded at the moment they are saved.
                aidexHistory.hasUpload  = 1
                // Both raw values must be 0 for i1 and i2 to be stored as null. If only one is 0,
                // both values are kept.
                if (history.rawOne == 0f && history.rawTwo == 0f) {
                    aidexHistory.i1 = null
                    aidexHistory.i2 = null
                } else {
                    aidexHistory.i1 = history.rawOne
                    aidexHistory.i2 = history.rawTwo
                }

                // A failed put skips only this record, and the loop continues with the next one.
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
     * Every record is flagged, and then the whole list is written in a single put.
     */
    suspend fun updateHistoryUploadStatus(historyList: List<AidexXHistory>) = withContext(Dispatchers.IO) {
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
    suspend fun updateRawHistoryUploadStatus(historyList: List<AidexXHistory>) = withContext(Dispatchers.IO) {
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
    suspend fun updateHistoryUploadStatusWithData(
        historyList: List<AidexXHistory>,
        dataMap: Map<Pair<String, Long>, AidexXHistoryDTO>
    ) = withContext(Dispatchers.IO) {
        for (history in historyList) {
            // A null sensorId or timeOffset falls back to a default key part. Records with no
            // entry in dataMap keep their values but are still written by the put below.
            val key = Pair(history.sensorId ?: "", history.timeOffset ?: 0L)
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
    suspend fun updateCalibrateHistoryUploadStatus(historyList: List<AidexXCalibrateHistory>) =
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
    fun delteErrorHistoryRecord(pdaId: Long, cgmSn: String?, cgmRecordId:String?, ) {
        // Ids are split on commas with no trimming, so any spaces stay part of each id. A null
        // value gives an empty in-list.
        val cgmRecordId = cgmRecordId?.split(",")

        val query = aidexXHistoryBox.query()
            .equal(AidexXHistory_.mainDeviceId, pdaId)
            .equal(AidexXHistory_.sensorId, cgmSn, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .`in`(AidexXHistory_.cgmRecordId, cgmRecordId?.toTypedArray()?:emptyArray())
            .build()

        val aidexXHistories = query.find()
        // Returning early here skips the calibrate deletion and the remove call when nothing
        // matches.
        if (aidexXHistories.isEmpty()) return
        aidexXHistories.forEach {
            // The linked calibrate records are deleted first, using each history's historyId.
            calibrateHistoryRepository.deleteByAidexHitoryId(it.historyId?.toLong())
        }

        aidexXHistoryBox.remove(aidexXHistories)
    }
}
