/*
 * Maps uploaded pump history rows to PumpEntity records and saves the whole batch through
 * pumpRepository in one call at the end. Rates are scaled to per-hour values, the level, type and
 * port are packed into one event code, and the record time is stored as app time and as UTC
 * milliseconds. A missing required field throws before the save, so nothing from the batch is
 * stored.
 */
package com.zenlator.pda.phone.manager

import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.phone.entity.PumpHistoryUpload
import com.zenlator.pda.utils.appTime
import com.zenlator.pda.utils.convertToUTCDate3

suspend fun AppPumpManager.savePumpHistory(data: List<PumpHistoryUpload>) {
    val pumpHistoryList: MutableList<PumpEntity> = ArrayList()
    data.forEach {
        val history = PumpEntity()

        history.deviceSn = it.pumpSn!!
        history.bolus = it.bolusRate!!.toInt()
        // Bolus divided by 160, for example 320 gives 2.0.
        history.bolusUnitPerHour = (history.bolus!!.div(160.0f))
        history.recordTimeZone = it.recordTimeZone!!
        history.eventPort = it.eventPort!!
        history.eventIndex = it.eventIndex!!
        history.eventType = it.eventType!!
        history.basal = it.basalRate!!.toInt()
        history.basalUnitPerHour = (history.basal!!.div(160.0f))
        history.time = it.recordTime!!.appTime()
        history.eventValue = it.eventValue!!.toInt()
        history.eventLevel = it.eventLevel!!
        history.remainingInsulin = it.remainingInsulin!!
        history.remainingCapacity = it.remainingCapacity!!
        history.autoMode = it.autoModel == 1
        history.userId = it.userId
        history.datetime = it.recordTime!!
        history.dstOffset = it.dstOffset!!
        // Level fills bits 0-7, type starts at bit 8 and port at bit 16, so level 3, type 2, port
        // 1 give 66051.
        history.event =
            history.eventLevel!! or (history.eventType!! shl 8) or (history.eventPort!! shl 16)
        history.utcTime = it.recordTime.convertToUTCDate3().time
        history.hasUpload = 1

        pumpHistoryList.add(history)
    }
    pumpRepository.saveRemoteHistoryList(pumpHistoryList)
}
