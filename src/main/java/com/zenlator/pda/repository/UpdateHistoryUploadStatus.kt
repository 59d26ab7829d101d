/*
 * Sets hasUpload to 1 on every given entity, then writes the whole list back in one put.
 */
package com.zenlator.pda.repository

import androidx.annotation.WorkerThread
import com.zenlator.pda.entity.PumpEntity

@WorkerThread
suspend fun updateHistoryUploadStatus(historyList: List<PumpEntity>, pumpRepository: PumpRepository) {
    for (pumpEntity in historyList) {
        pumpEntity.hasUpload = 1
    }
    pumpRepository.pumpBox.put(historyList)
}
