/*
 * Implements IdsStorage by keeping ids under storageId in SharedPreferences as one
 * semicolon-joined string, and logs each change with tag. Adds read the stored set, merge in the
 * new ids and write the union back. Removals split the raw string again, filter it and write what
 * remains. Subclasses reuse putStringSet and getStringSet and can replace addIdsSet, as
 * IdsStorageProcessed does.
 */
package com.elvevan.android.push_lite.repo.push.local.messages.idsstorage

import android.content.SharedPreferences
import android.text.TextUtils

import com.elvevan.android.push_lite.logger.Logger

open class IdsStorageDefault(
    private val sharedPreferences: SharedPreferences,
    private val storageId: String,
) : IdsStorage {

    // Log prefix; subclasses replace it with their own name
    protected open val tag: String = TAG

    /**
     * The argument is copied before merging, so the caller's set is left unchanged. Ids that are
     * already stored collapse into one entry.
     */
    override fun addIdsSet(messageIds: Set<String>) {
        val newMessageIdsSet: MutableSet<String> = messageIds.toMutableSet()
        if (sharedPreferences.contains(storageId)) {
            val localIds = getStringSet(storageId)
            if (localIds.isNotEmpty()) {
                newMessageIdsSet.addAll(localIds)
            }
        }
        Logger.d(tag + ": add Ids to storage: " + newMessageIdsSet)
        putStringSet(storageId, newMessageIdsSet)
    }

    override fun addId(messageId: String) {
        Logger.d(tag + ": add Id to storage: $messageId")
        addIdsSet(setOf(messageId))
    }

    /**
     * Empty pieces from the split are dropped, so a missing key yields an empty set.
     */
    override fun getAllIds(): Set<String> {
        val concatenatedString: String = sharedPreferences.getString(storageId, "") ?: ""
        val split = concatenatedString.split(SEPARATOR)
        val stringSet = HashSet<String>(split.size)
            split.filterTo(stringSet, { !TextUtils.isEmpty(it) })
        Logger.d("$tag: get ids set from storage: $stringSet")
        return stringSet
    }

    /**
     * The ids come from a HashSet, so the first one follows hash order, not insertion order. An
     * empty string means no ids are stored.
     */
    override fun getNextId(): String {
        return getAllIds().firstOrNull() ?: ""
    }

    /**
     * Keeps every non-empty piece except messageId. Example: with "a;b;;c" stored and messageId b,
     * it keeps {a, c} and logs both "b" and the empty piece as removed.
     */
    override fun removeId(messageId: String) {
        val concatenatedString: String = sharedPreferences.getString(storageId, "") ?: ""
        val split = concatenatedString.split(SEPARATOR)
        val stringSet = HashSet<String>(split.size)
        split.filterTo(stringSet, {
            if (!TextUtils.isEmpty(it) && it != messageId) {
                true
            } else {
                Logger.d("$tag: remove from storage: $it")
                false
            }
        })
        putStringSet(storageId, stringSet)
    }

    /**
     * Filters like removeId but against a whole set; ids that are not stored are ignored.
     */
    override fun removeIds(messageIds: Set<String>) {
        val concatenatedString: String = sharedPreferences.getString(storageId, "") ?: ""
        val split = concatenatedString.split(SEPARATOR)
        val stringSet = HashSet<String>(split.size)
        split.filterTo(stringSet, {
            if (!TextUtils.isEmpty(it) && !messageIds.contains(it)) {
                true
            } else {
                Logger.d("$tag: remove from storage: $it")
                false
            }
        })
        putStringSet(storageId, stringSet)
    }

    override fun removeAllIds() {
        Logger.d("$tag: remove all from storage")
        putStringSet(storageId, emptySet())
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * following read sees the new value. The joined order follows the set's iteration order.
     */
    protected fun putStringSet(key: String, strings: Set<String>) {
        sharedPreferences.edit().putString(key, TextUtils.join(SEPARATOR, strings))
            .apply()
    }

    protected fun getStringSet(key: String): MutableSet<String> {
        val concatenatedString: String = sharedPreferences.getString(key, "") ?: ""
        val stringSplit = concatenatedString.split(";")
        val stringSet = HashSet<String>(stringSplit.size)
        for (s in stringSplit) {
            if (!TextUtils.isEmpty(s)) {
                stringSet.add(s)
            }
        }
        return stringSet
    }

    companion object {
        private const val TAG = "IdsStorageDefault"
        private const val SEPARATOR = ";"
    }
}
