/*
 * Turns downloaded pump-load event records into PdaEventEntity objects and saves each one through
 * EventManager as soon as it is built. Common fields are copied for every record. The event code
 * then decides which overloaded source fields fill content, the rawValue slots, glucose or
 * time-zone data. Because saving happens inside the loop, a failure partway leaves the earlier
 * records stored.
 */
package com.zenlator.pda.phone.manager

import android.text.TextUtils
import com.zenlator.pda.entity.PdaEventEntity
import com.zenlator.pda.entity.contants.AppEventType
import com.zenlator.pda.manager.EventManager
import com.zenlator.pda.phone.entity.AppPumpLoadEventEntity
import com.zenlator.pda.utils.appTime

fun saveEventHistory(startTime: List<AppPumpLoadEventEntity>) {
    startTime.forEach {
        val event = PdaEventEntity()
        // Each !! throws NullPointerException when the field is missing, which ends the loop at
        // this record.
        event.recordTimeZone = it.eventTimeZone!!
        event.event = it.event!!
        event.deviceSn = it.sn!!
        event.eventId = it.eventId!!
        event.time = it.eventTime!!.appTime()

        event.userId = it.userId ?: ""
        event.hasUpload = 1
        // Null or empty eventValue gives 0; otherwise toInt parses it, for example "12" gives 12,
        // and non-numeric text throws.
        event.rawValue1 = if (TextUtils.isEmpty(it.eventValue)) 0 else it.eventValue?.toInt() ?: 0
        when (it.event) {//以下事件比较特殊
            104 -> {
                // Joins the two values with &, for example 5 and 30 give "5&30".
                event.content = "${it.totalBolusOrBasalId}&${it.durationOrTotalExtends}"
            }
            4 -> {
                event.content = it.hourOrDay.toString()
            }
            114 -> {
                event.content = it.hourOrDay!!.toString()
            }
            115 -> {
                event.content = it.hourOrDay!!.toString()
            }
            109 -> {
                event.timeZonePosition = it.currentBasalIdOrZonePosition!!
                event.historyId = it.lastBasalIdOrHistoryId!!.toLong()
            }
            110 -> {
                // Codes 110 and 112 overwrite the rawValue1 that was set from eventValue above.
                event.rawValue1 = it.lastBasalIdOrHistoryId!!
                event.rawValue2 = it.currentBasalIdOrZonePosition!!
            }
            112 -> {
                event.rawValue1 = it.unitOrExtendsTime!!
                event.rawValue2 = it.totalBolusOrBasalId!!.toInt()
                event.rawValue3 = it.bolusRateOrRawValue!!.toInt()
                event.rawValue4 = it.durationOrTotalExtends!!.toInt()
            }
            AppEventType.PDA_RECORD_CARBOHYDRATES -> {
                event.content = it.carbohydrate!!.toString()
            }
            AppEventType.PUMP_BOLUS_SET -> {
                // Five fields joined by & in this fixed order; readers must split them in the same
                // order.
                event.content =
                    "${it.totalBolusOrBasalId}&${it.bgHighLimit}&${it.durationOrTotalExtends}&${it.bolusRateOrRawValue}&${it.bgLowLimit}"
            }
            118, 119, 116, 117 -> {
                // sn was already forced non-null above, so both fields get the same serial.
                event.deviceSn = it.sn
                event.content = it.sn
            }
            108 -> {
                // Blood glucose is converted from mg/dL to mmol/L
                event.glucose = (it.bloodGlucose!!.div(18.0f))
            }
        }
        EventManager.get().saveRemoteEvent(event)
    }
}
