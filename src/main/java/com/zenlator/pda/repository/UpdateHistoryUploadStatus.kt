package com.zenlator.pda.repository

import androidx.annotation.WorkerThread
import com.zenlator.pda.entity.PumpEntity

@WorkerThread
suspend fun PumpRepository.updateHistoryUploadStatus(historyList: List<PumpEntity>) {
    for (pumpEntity in historyList) {
        pumpEntity.hasUpload = 1
    }
    // All entries are marked uploaded, then written back in one put call.
    pumpBox.put(historyList)
}
