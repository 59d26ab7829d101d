/*
 * Stores remote history entries whose historyId is not yet in the local box.
 */
package com.zenlator.pda.repository

import androidx.annotation.WorkerThread
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.PumpEntity_

import io.objectbox.query.QueryBuilder

@WorkerThread
suspend fun saveRemoteHistoryList(historyList: List<PumpEntity>, pumpRepository: PumpRepository) {
    for (pumpEntity in historyList) {
        // The match ignores case, and rows found are left unchanged. A historyId repeated within
        // the list is stored once, because each put happens before the next query.
        val item = pumpRepository.pumpBox.query()
            .equal(PumpEntity_.historyId, pumpEntity.historyId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .findFirst()
        item ?: kotlin.run {
            pumpRepository.pumpBox.put(pumpEntity)
        }
    }
}
