/*
 * Builds one upload batch of pump history for the current pump's device serial and the user id,
 * sends it, and on success updates the upload status of the fetched records. Nothing happens when
 * no pump serial is known or no records come back.
 */
package com.zenlator.pda.phone.manager

import com.zenlator.pda.api.ApiResult
import com.zenlator.pda.entity.contants.PumpEventType
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.phone.entity.PumpHistoryEntityList
import com.zenlator.pda.phone.entity.PumpHistoryUpload
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.appTime

// Uploads up to 100 not yet uploaded pump history records and marks them uploaded on success.
internal suspend fun AppPumpManager.uploadHistoryList(pumpManager: PumpManager) {
    // A missing pump model, entity or serial ends the call before any repository access.
    val deviceSn = pumpManager.pumpModel?.entity?.deviceSn ?: return
    val action = userID
    val pumpHistory = pumpRepository.getUnuploadedHistory(deviceSn, action, 100L)
    if (pumpHistory.isEmpty()) {
        return
    }

    LogUtils.data("Pump History :$pumpHistory")


    val history = ArrayList<PumpHistoryUpload>()
    for (i in pumpHistory.indices) {
        // Events listed in NOT_UPLOAD_EVENT are left out of the batch but are still passed to the
        // status update below.
        if (pumpHistory[i].event in PumpEventType.NOT_UPLOAD_EVENT) {
            continue
        }

        // Each !! throws NullPointerException on a null field, so one incomplete record aborts the
        // whole batch before anything is sent.
        history.add(
            PumpHistoryUpload(
                "",
                pumpHistory[i].deviceSn,
                pumpHistory[i].bolus!!.toFloat(),
                pumpHistory[i].recordTimeZone,
                pumpHistory[i].dstOffset,
                pumpHistory[i].eventPort!!,
                pumpHistory[i].eventIndex,
                pumpHistory[i].eventType!!,
                action,
                pumpHistory[i].basal!!.toFloat(),
                getPumpDeviceId(),
                pumpHistory[i].time!!.appTime()!!,
                pumpHistory[i].eventValue!!.toFloat(),
                pumpHistory[i].eventLevel!!,
                pumpHistory[i].remainingInsulin!!,
                pumpHistory[i].id!!.toInt(),
                pumpHistory[i].remainingCapacity!!,
                if (pumpHistory[i].autoMode) 1 else 0
            )
        )
    }

    // Only Success updates the status; Error is logged, and any other result is ignored, leaving
    // the records as they were.
    when (val s =
        pumpRepository.uploadPumpHistory(PumpHistoryEntityList(history))) {
        is ApiResult.Success -> {
            pumpRepository.updateHistoryUploadStatus(pumpHistory)
            LogUtils.data("pump upload history list success")
        }
        is ApiResult.Error -> LogUtils.data("pump upload history list fail :${s.message}")
        else -> {}
    }
}
