/*
 * Turns a server response holding pump history, event records and CGM readings into local records
 * and passes them to storage, returning counts and a success flag. Pump records become PumpEntity
 * objects that are collected and saved in one batch, event records are built and saved one by one
 * through EventManager, and CGM records are handed as a whole list to AppCgmsManager. The three
 * stages run in that order inside one try block, so the counts in a failed result are those
 * reached before the exception.
 */
package com.zenlator.pda.repository

import android.text.TextUtils
import com.zenlator.pda.entity.PdaEventEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.contants.AppEventType
import com.zenlator.pda.manager.EventManager
import com.zenlator.pda.phone.entity.PumpCgmDataResponse
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.appTime
import com.zenlator.pda.utils.convertToUTCDate3
import unnamed.AppCgmsManager
import java.util.TimeZone

/**
 * 处理接口返回的所有历史记录（泵体记录、事件记录和CGM记录）
 */
internal suspend fun PumpRepository.processPumpCgmDataResponseHistory(data: PumpCgmDataResponse): PumpRepository.ProcessHistoryResult {
    // Used as the user ID for any pump or event record that carries none of its own.
    val appUserId = AppPumpManager.getInstance().userID

    var savedPumpCount = 0
    var savedEventCount = 0
    var receivedCgmCount = 0

    // Any exception below stops the whole batch, so later events and CGM records are skipped and
    // the result reports failure.
    try {
        LogUtils.data("data.pumpRecords :" + data.pumpRecords?.size)
        LogUtils.data("data.eventRecords :" + data.eventRecords?.size)
        LogUtils.data("data.cgmRecords :" + data.cgmRecords?.size)

        // 1. 保存泵体历史记录
        if (data.pumpRecords?.isNotEmpty() == true) {
            val historyList = mutableListOf<PumpEntity>()
            data.pumpRecords?.forEach { record ->
                val deviceSn = record.pumpSn
                // A record without its time zone, record time or DST offset is skipped alone.
                if (!deviceSn.isNullOrEmpty() && record.recordTimeZone != null && record.recordTime != null && record.dstOffset != null) {
                    val pumpEntity = PumpEntity().apply {
                        this.deviceSn = deviceSn
                        this.recordTimeZone = record.recordTimeZone!!
                        this.datetime = record.recordTime!!
                        this.dstOffset = record.dstOffset!!
                        this.utcTime = record.recordTime?.convertToUTCDate3()?.time
                        // A fractional rate is truncated by toInt and a missing rate becomes 0.
                        this.bolus = record.bolusRate?.toInt() ?: 0
                        // The raw integer is divided by 160, so a raw bolus of 320 gives 2.0 and a
                        // missing one gives 0.0.
                        this.bolusUnitPerHour = bolus!! / 160f
                        this.eventPort = record.eventPort ?: 0
                        this.eventIndex = record.eventIndex ?: 0
                        this.eventType = record.eventType ?: 0
                        this.basal = record.basalRate?.toInt() ?: 0
                        this.basalUnitPerHour = basal!! / 160f
                        this.eventValue = record.eventValue?.toInt() ?: 0
                        this.eventLevel = record.eventLevel ?: 0
                        this.remainingInsulin = record.remainingInsulin ?: 0
                        this.remainingCapacity = record.remainingCapacity ?: 0
                        // Only an autoModel of exactly 1 turns auto mode on; null or any other
                        // value leaves it off.
                        this.autoMode = record.autoModel == 1
                        this.userId = record.userId ?: appUserId

                        updateHistoryId()
                        // Packs level into the low byte, type from bit 8 and port from bit 16;
                        // level 2, type 3 and port 1 give 2 + 768 + 65536 = 66306.
                        this.event = eventLevel!! or (eventType!! shl 8) or (eventPort!! shl 16)
                        // historyId takes the server's pumpRecordId here, whatever updateHistoryId
                        // assigned just before.
                        this.historyId = record.pumpRecordId ?: ""
                        this.hasUpload = 1
                    }

                    LogUtils.data("保存泵体历史记录 => : $savedPumpCount 条")
                    try {
                        historyList.add(pumpEntity)
                    } catch (e: Exception) {
                    }
                }
            }
            if (historyList.isNotEmpty()) {
                // The batch is saved only when at least one record passed the checks, and the
                // count is set after the save, so a failing save leaves it at 0.
                saveRemoteHistoryList(historyList)
                savedPumpCount = historyList.size
                LogUtils.data("保存泵体历史记录: $savedPumpCount 条")
            }
        }

        // 2. 保存事件记录
        if (data.eventRecords?.isNotEmpty() == true) {
            for (record in data.eventRecords!!) {
                val deviceSn = record.sn
                // Events missing a serial, an event code or a time are skipped without stopping
                // the loop.
                if (deviceSn.isNullOrEmpty() || record.event == null || record.eventTime.isNullOrEmpty()) {
                    continue
                }

                val pdaEventEntity = PdaEventEntity().apply {
                    recordTimeZone =
                        record.eventTimeZone ?: TimeZone.getDefault().id
                    event = record.event!!
                    this.deviceSn = deviceSn
                    // A missing zone falls back to the device's default zone ID.
                    this.recordTimeZone = record.eventTimeZone ?: TimeZone.getDefault().id
                    this.time =
                        record.eventTime!!.appTime()
                    this.userId = record.userId ?: appUserId

                    // An empty or null eventId leaves the entity's own eventId as it is.
                    if (!record.eventId.isNullOrEmpty()) {
                        this.eventId = record.eventId!!
                    }

                    // Parsed as a float and then truncated, so "12.7" gives 12, while empty,
                    // missing or unparsable values give 0.
                    rawValue1 = try {
                        if (TextUtils.isEmpty(record.eventValue)) 0 else {
                            record.eventValue?.toFloat()?.toInt() ?: 0
                        }
                    } catch (e: Exception) {
                        0
                    }
                }

                // 设置特殊字段内容
                when (record.event) {
                    // Missing parts become empty strings but keep their "&", e.g. "5&" when
                    // only the first value exists.
                    104 -> pdaEventEntity.content = "${record.totalBolusOrBasalId?.toString() ?: ""}&${record.durationOrTotalExtends?.toString() ?: ""}"
                    // Joins five fields with "&" in a fixed order: total, high limit, duration,
                    // rate, low limit; missing fields stay as empty slots.
                    AppEventType.PUMP_BOLUS_SET -> pdaEventEntity.content = "${record.totalBolusOrBasalId?.toString() ?: ""}&${record.bgHighLimit?.toString() ?: ""}&${record.durationOrTotalExtends?.toString() ?: ""}&${record.bolusRateOrRawValue?.toString() ?: ""}&${record.bgLowLimit?.toString() ?: ""}"
                    4 -> record.hourOrDay?.let { pdaEventEntity.content = it.toString() }
                    114, 115 -> record.hourOrDay?.let { pdaEventEntity.content = it.toString() }
                    AppEventType.PDA_RECORD_CARBOHYDRATES -> record.carbohydrate?.let { pdaEventEntity.content = it.toString() }
                    // The reading is divided by 18, so 180 gives 10.0; without a reading, glucose
                    // keeps its default.
                    108 -> record.bloodGlucose?.let { pdaEventEntity.glucose = it / 18f }
                    109 -> {
                        // The same two record fields feed historyId and zone position here, but
                        // rawValue1 and rawValue2 for event 110.
                        record.lastBasalIdOrHistoryId?.let { pdaEventEntity.historyId = it.toLong() }
                        record.currentBasalIdOrZonePosition?.let { pdaEventEntity.timeZonePosition = it }
                    }
                    110 -> {
                        record.lastBasalIdOrHistoryId?.let { pdaEventEntity.rawValue1 = it }
                        record.currentBasalIdOrZonePosition?.let { pdaEventEntity.rawValue2 = it }
                    }
                    112 -> {
                        record.unitOrExtendsTime?.let { pdaEventEntity.rawValue1 = it }
                        record.totalBolusOrBasalId?.let { pdaEventEntity.rawValue2 = it.toInt() }
                        record.bolusRateOrRawValue?.let { pdaEventEntity.rawValue3 = it.toInt() }
                        record.durationOrTotalExtends?.let { pdaEventEntity.rawValue4 = it.toInt() }
                    }
                    // The serial is already known to be non-empty here, so content and deviceSn
                    // both get it.
                    116, 117, 118, 119 -> record.sn?.let{
                        pdaEventEntity.content = it;
                        pdaEventEntity.deviceSn = it
                    }
                }

                pdaEventEntity.hasUpload = 1
                EventManager.get().saveRemoteEvent(pdaEventEntity)
                // Counted after each save, so an exception partway through reports only the events
                // saved so far.
                savedEventCount++
            }
            LogUtils.data("保存事件记录: $savedEventCount 条")
        }

        // 3. CGM记录
        if (data.cgmRecords?.isNotEmpty() == true) {
            // Counts the records handed over, not records confirmed as saved; the empty onComplete
            // means the result ignores how saving turns out.
            receivedCgmCount = data.cgmRecords!!.size
            LogUtils.data("收到CGM记录: $receivedCgmCount 条（暂未实现保存逻辑）")
            AppCgmsManager.getInstance().saveHistories(
                data.cgmRecords!!.toMutableList(), orderStrategy = 1, onComplete = {}
            )
        }

        LogUtils.data("历史数据处理完成 - 泵体: $savedPumpCount 条, 事件: $savedEventCount 条, CGM: $receivedCgmCount 条")

        return PumpRepository.ProcessHistoryResult(
            savedPumpCount, savedEventCount, receivedCgmCount, true
        )
    } catch (e: Exception) {
        LogUtils.error("处理历史数据失败: ${e.message}")
        e.printStackTrace()
    }

    // Reached only after an exception, with success set to false.
    return PumpRepository.ProcessHistoryResult(
        savedPumpCount, savedEventCount, receivedCgmCount, false
    )
}
