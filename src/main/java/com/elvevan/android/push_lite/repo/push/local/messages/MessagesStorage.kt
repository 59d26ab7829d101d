/*
 * Keeps a set of string ids in SharedPreferences under the key given by type, stored as one
 * semicolon-joined string. Each public method reads the set through getStringSet, changes it in
 * memory and writes the whole set back through putStringSet.
 */
package com.elvevan.android.push_lite.repo.push.local.messages

import android.content.SharedPreferences
import android.text.TextUtils

open class MessagesStorage(
    private val sharedPreferences: SharedPreferences,
    private val type: String,
) {

    fun clearMessageIds() {
        putStringSet(type, emptySet())
    }

    /**
     * Merges the stored ids into the caller's own set, so the argument is changed by this call.
     * Example: stored "a;b" and argument {c} give {a, b, c}, which is written back.
     */
    fun addMessageIds(messageIds: MutableSet<String>) {
        var ids: Set<String> = messageIds
        if (sharedPreferences.contains(type)) {
            val idsFromStorage = getStringSet(type)
            if (idsFromStorage.isNotEmpty()) {
                ids = messageIds.apply {
                    addAll(idsFromStorage)
                }
            }
        }
        putStringSet(type, ids)
    }

    /**
     * If nothing is stored, or the stored set is empty, an empty string is written.
     */
    fun removeMessageIds(messageIds: Set<String>) {
        var newMessageIds: MutableSet<String> = mutableSetOf()
        if (sharedPreferences.contains(type)) {
            val idsFromStorage: MutableSet<String> = getStringSet(type).toMutableSet()
            if (idsFromStorage.isNotEmpty()) {
                idsFromStorage.apply {
                    removeAll(messageIds)
                }
                newMessageIds = idsFromStorage
            }
        }
        putStringSet(type, newMessageIds)
    }

    fun getMessageIds(): MutableSet<String> {
        return getStringSet(type)
    }

    private fun putStringSet(key: String, strings: Set<String>) {
        sharedPreferences.edit().putString(key, TextUtils.join(SEPARATOR, strings))
            .apply()
    }

    /**
     * Splits on the separator and drops empty pieces. A missing or empty value gives an empty set,
     * and "a;;b" gives {a, b}.
     */
    private fun getStringSet(key: String): MutableSet<String> {
        val concatenatedString: String = sharedPreferences.getString(key, "")!!
        val stringSplit = concatenatedString.split(SEPARATOR)
        val stringSet = HashSet<String>(stringSplit.size)
        for (s in stringSplit) {
            if (!TextUtils.isEmpty(s)) {
                stringSet.add(s)
            }
        }
        return stringSet
    }

    companion object {
        private const val SEPARATOR = ";"
    }
}
