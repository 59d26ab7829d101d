/*
 * Extends the default id storage so that an add keeps at most MAX_STORAGE_SIZE of the ids already
 * stored. Reads and removals are inherited unchanged.
 */
package com.elvevan.android.push_lite.repo.push.local.messages.idsstorage

import android.content.SharedPreferences

import com.elvevan.android.push_lite.logger.Logger

class IdsStorageProcessed(
    private val sharedPreferences: SharedPreferences,
    private val storageId: String,
) : IdsStorageDefault(sharedPreferences, storageId) {

    override val tag: String = TAG

    override fun addIdsSet(messageIds: Set<String>) {
        val newMessageIdsSet: MutableSet<String> = messageIds.toMutableSet()
        if (sharedPreferences.contains(storageId)) {
            val localIds = getStringSet(storageId)
            if (localIds.isNotEmpty()) {
                // With more than 50 stored ids, take keeps 50 in hash order and the rest are lost
                // on write. All new ids are still added, so 60 stored plus 3 new distinct ids
                // writes 53. Exactly 50 stored ids are not trimmed.
                if (localIds.size > MAX_STORAGE_SIZE) {
                    Logger.d("$tag: max storage size more than $MAX_STORAGE_SIZE")
                    newMessageIdsSet.addAll(localIds.take(MAX_STORAGE_SIZE))
                } else {
                    newMessageIdsSet.addAll(localIds)
                }
            }
        }
        Logger.d(tag + ": add ids to storage: " + newMessageIdsSet)
        putStringSet(storageId, newMessageIdsSet)
    }

    companion object {
        const val TAG = "IdsStorageProcessed"
        const val MAX_STORAGE_SIZE = 50
    }
}
