package com.zenlator.pda.repository

import androidx.annotation.WorkerThread
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.PumpEntity_

import io.objectbox.query.QueryBuilder

@WorkerThread
suspend fun PumpRepository.saveRemoteHistoryList(historyList: List<PumpEntity>) {
    for (pumpEntity in historyList) {
        // historyId is matched case-insensitively. Existing records are left untouched, and a
        // later duplicate within the same list is skipped.
        val item = pumpBox.query()
            .equal(PumpEntity_.historyId, pumpEntity.historyId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .findFirst()
        item ?: kotlin.run {
            pumpBox.put(pumpEntity)
        }
    }
}
