/*
 * Converts a server response of pump, event and CGM records into the three entity lists that the
 * repository hands to the UI. The function walks the optional pumpRecords, eventRecords and
 * cgmRecords lists in that order and builds PumpEntity, PdaEventEntity and AidexXHistory objects.
 * It marks each entity it creates with hasUpload = 1. Pump and event records that lack required
 * fields are skipped, while CGM records are copied without checks.
 */
package com.zenlator.pda.repository

import com.zenlator.pda.entity.AidexXHistory
import com.zenlator.pda.entity.PdaEventEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.contants.AppEventType
import com.zenlator.pda.phone.entity.PumpCgmDataResponse
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.appCreateTime
import com.zenlator.pda.utils.appTime
import com.zenlator.pda.utils.convertToUTCDate3
import com.zenlator.pda.utils.LogUtils
import java.util.TimeZone

internal fun processDataForUi(response: PumpCgmDataResponse): PumpRepository.UiData {
    // Records that carry no userId of their own fall back to this manager user ID.
    val userID = AppPumpManager.getInstance().userID
    val pumpEntities = mutableListOf<PumpEntity>()
    val pdaEvents = mutableListOf<PdaEventEntity>()
    val aidexHistoryList = mutableListOf<AidexXHistory>()
    // One try wraps all three loops. If a conversion throws, the remaining records and lists are
    // not processed, but entities already added stay in the lists returned at the end.
    try {
        // 转换Pump记录
        response.pumpRecords?.forEach { dto ->
            // A record without its time zone, record time or DST offset is skipped, as events
            // without their time are below.
            dto.pumpSn?.takeIf { it.isNotEmpty() && dto.recordTimeZone != null && dto.recordTime != null && dto.dstOffset != null }?.let {
                PumpEntity().apply {
                    deviceSn = dto.pumpSn
                    recordTimeZone = dto.recordTimeZone!!
                    datetime = dto.recordTime!!
                    dstOffset = dto.dstOffset!!
                    utcTime = dto.recordTime?.convertToUTCDate3()?.time

                    bolus = dto.bolusRate?.toInt() ?: 0
                    // Rates arrive as raw counts and are divided by 160 to get units per hour, so
                    // a bolusRate of 320 gives 2.0f. A missing rate gives 0 and 0f.
                    bolusUnitPerHour = bolus!! / 160f
                    eventPort = dto.eventPort ?: 0
                    eventIndex = dto.eventIndex ?: 0
                    eventType = dto.eventType ?: 0

                    basal = dto.basalRate?.toInt() ?: 0
                    basalUnitPerHour = basal!! / 160f
                    eventValue = dto.eventValue?.toInt() ?: 0
                    // Level, type and port are packed into event below. For example, level 2, type
                    // 3 and port 1 give 2 or 768 or 65536 = 66306.
                    eventLevel = dto.eventLevel ?: 0

                    remainingInsulin = dto.remainingInsulin ?: 0
                    remainingCapacity = dto.remainingCapacity ?: 0
                    // autoMode is true only when autoModel is exactly 1, so null or any other
                    // value gives false.
                    autoMode = dto.autoModel == 1

                    this.userId = dto.userId ?: userID
                    // level in bits 0-7, type in bits 8-15, port from bit 16
                    event = (eventLevel!! or (eventType!! shl 8) or (eventPort!! shl 16))
                    // A missing pumpRecordId leaves historyId as an empty string rather than null.
                    historyId = dto.pumpRecordId ?: ""
                    hasUpload = 1
                    pumpEntities.add(this)
                }
            }
        }

        // 转换Event记录
        response.eventRecords?.forEach { dto ->
            val event = dto.event
            // An event record is kept only with a non-empty sn, a non-null event and a non-empty
            // eventTime. Codes listed in NOSHOW_HISTORY_EVENT are dropped before any entity is
            // built.
            if (!dto.sn.isNullOrEmpty() && event != null) {

                if (!dto.eventTime.isNullOrEmpty()) {
                    if (event in AppEventType.NOSHOW_HISTORY_EVENT) return@forEach

                    val entity = PdaEventEntity().apply {
                        // Without an eventTimeZone, the device default zone ID is stored instead.
                        recordTimeZone = dto.eventTimeZone ?: TimeZone.getDefault().id

                        this.event = event
                        deviceSn = dto.sn!!
                        recordTimeZone = dto.eventTimeZone ?: TimeZone.getDefault().id
                        time = dto.eventTime!!.appTime()
                        userId = dto.userId ?: userID
                        // eventId is assigned only when present, so otherwise the entity keeps its
                        // default.
                        if (!dto.eventId.isNullOrEmpty()) eventId = dto.eventId!!
                        // an unparsable event value falls back to 0
                        rawValue1 = try {
                            // The value is parsed as a float and then truncated, so "3.7" gives 3.
                            if (!dto.eventValue.isNullOrEmpty()) dto.eventValue?.toFloat()?.toInt() ?: 0 else 0
                        } catch (e: Exception) {
                            0
                        }
                    }

                    // Each code fills its own fields, and codes not listed keep only the common
                    // fields set above. Branches 110 and 112 can overwrite the rawValue1 taken
                    // from eventValue.
                    when (dto.event) {
                        4, 114, 115 -> {
                            dto.hourOrDay?.let { entity.content = it.toString() }
                        }
                        AppEventType.PDA_RECORD_CARBOHYDRATES -> {
                            dto.carbohydrate?.let { entity.content = it.toString() }
                        }
                        108 -> {
                            // bloodGlucose is divided by 18, so 180 becomes 10.0f.
                            dto.bloodGlucose?.let { entity.glucose = it / 18f }
                        }
                        109 -> {
                            dto.lastBasalIdOrHistoryId?.let { entity.historyId = it.toLong() }
                            dto.currentBasalIdOrZonePosition?.let { entity.timeZonePosition = it }
                        }
                        110 -> {
                            dto.lastBasalIdOrHistoryId?.let { entity.rawValue1 = it }
                            dto.currentBasalIdOrZonePosition?.let { entity.rawValue2 = it }
                        }
                        112 -> {
                            dto.unitOrExtendsTime?.let { entity.rawValue1 = it }
                            // toInt drops any fraction of these values, so 2.9 becomes 2.
                            dto.totalBolusOrBasalId?.let { entity.rawValue2 = it.toInt() }
                            dto.bolusRateOrRawValue?.let { entity.rawValue3 = it.toInt() }
                            dto.durationOrTotalExtends?.let { entity.rawValue4 = it.toInt() }
                        }
                        104 -> {
                            // Missing parts become empty strings, so the "&" still keeps each
                            // value in its position, e.g. "5&".
                            val totalBolus = dto.totalBolusOrBasalId?.toString() ?: ""
                            val durationOrTotalExtends = dto.durationOrTotalExtends?.toString() ?: ""

                            entity.content = "$totalBolus&$durationOrTotalExtends"
                        }
                        AppEventType.PUMP_BOLUS_SET -> {
                            val totalBolus = dto.totalBolusOrBasalId?.toString() ?: ""
                            val bgHighLimit = dto.bgHighLimit?.toString() ?: ""
                            val durationOrTotalExtends = dto.durationOrTotalExtends?.toString() ?: ""
                            val bolusRateOrRawValue = dto.bolusRateOrRawValue?.toString() ?: ""
                            val bgLowLimit = dto.bgLowLimit?.toString() ?: ""

                            // Five values are joined by "&" in a fixed order, and missing ones
                            // stay empty. A total of 5 and a low limit of 70 with the rest missing
                            // gives "5&&&&70".
                            entity.content = "$totalBolus&$bgHighLimit&$durationOrTotalExtends&$bolusRateOrRawValue&$bgLowLimit"
                        }
                        117->{
                            // For codes 116 to 119, the sn is also stored as content. deviceSn is
                            // set again to the same value it already holds.
                            dto.sn?.let {
                                entity.content=it
                                entity.deviceSn = it
                            }
                        }
                        118->{
                            dto.sn?.let {
                                entity.content=it
                                entity.deviceSn = it
                            }
                        }

                        116 -> {
                            dto.sn?.let {
                                entity.content=it
                                entity.deviceSn = it
                            }
                        }

                        119 -> {
                            dto.sn?.let {
                                entity.content=it
                                entity.deviceSn = it
                            }
                        }


                    }
                    // As with pump records, converted events are marked as already uploaded.
                    entity.hasUpload = 1
                    pdaEvents.add(entity)
                }
            }
        }

        // 转换CGM记录
        response.cgmRecords?.forEach { dto ->
            AidexXHistory().apply {
                // Unlike the other two lists, CGM records are never skipped, and each field is
                // copied as it comes.
                historyId = dto.frontRecordId
                autoIncrementColumn = dto.autoIncrementColumn
                userId = dto.userId
                sensorId = dto.sensorId
                timeOffset = dto.timeOffset
                glucose = dto.glucose
                status = dto.status
                quality = dto.quality
                vc = dto.rawVc
                isValid = dto.glucoseIsValid
                eventWarning = dto.eventWarning
                // The appTime string is used twice: appTime() gives the local time, and
                // convertToUTCDate3().time gives utcTime.
                currentTime = dto.appTime.appTime()
                utcTime = dto.appTime.convertToUTCDate3().time
                deviceSn = dto.deviceSn
                appTimeZone = dto.appTimeZone
                appCreateTime = dto.appCreateTime.appCreateTime()
                dstOffset = dto.dstOffset
                hasUpload = 1
                // 处理可空的原始数据
                if (dto.rawOne == 0f && dto.rawTwo == 0f) {
                    i1 = null
                    i2 = null
                } else {
                    i1 = dto.rawOne
                    i2 = dto.rawTwo
                }
                aidexHistoryList.add(this)
            }
        }
    } catch (e: Exception) {
        // On failure the error is logged and printed, and the function still returns whatever was
        // collected.
        LogUtils.error("转换历史数据失败: ${e.message}")
        e.printStackTrace()
    }
    // The three lists may be partially filled or empty, for example when the response lists are
    // null.
    return PumpRepository.UiData(pumpEntities, pdaEvents, aidexHistoryList)
}
