/*
 * Reads the locale and package name from a Context and flattens a JSON object string into a string
 * map.
 */
package com.elvevan.android.push_lite.utils

import android.content.Context
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

object CommonUtils {

    /**
     * Get Current Locale
     */
    fun getCurrentLocale(context: Context): Locale? =
            context.resources?.configuration?.locale

    /**
     * Get Package name from Application Info
     */
    fun getPackageName(context: Context): String {
        // Falls back to an empty string when applicationInfo is null.
        return context.applicationInfo?.packageName ?: ""
    }

    /**
     * JSONString into Map
     */
    @Throws(JSONException::class)
    fun pushAddressToMap(jsonPushAddress: String): Map<String, String> {
        val json = JSONObject(jsonPushAddress)
        val map = hashMapOf<String, String>()
        val keysItr = json.keys()
        while (keysItr.hasNext()) {
            val key = keysItr.next()
            val value = json.getString(key)
            map[key] = value
        }
        return map
    }
}
