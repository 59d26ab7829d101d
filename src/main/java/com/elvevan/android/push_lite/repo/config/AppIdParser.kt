/*
 * Turns a decoded AppId JSON text into an AppId, logging and returning null when the JSON is
 * invalid or either providerUid or tenantUuid is missing or empty.
 */
@file:JvmName("AppIdKt")

package com.elvevan.android.push_lite.repo.config

import com.elvevan.android.push_lite.logger.Logger

import org.json.JSONException
import org.json.JSONObject

internal fun parseAppIdString(appId: String): AppId? {
    try {
        val jsonObject = JSONObject(appId)
        if (jsonObject.has("providerUid") && jsonObject.has("tenantUuid")) {
            val providerUid = jsonObject.getString("providerUid")
            val tenantUuid = jsonObject.getString("tenantUuid")
            if (providerUid.isNotEmpty() && tenantUuid.isNotEmpty()) {
                return AppId(providerUid, tenantUuid)
            }
        }
    } catch (e: JSONException) {
        Logger.e(e, "Error parsing App Id")
    }
    // Also reached after a JSONException, so malformed JSON is logged twice.
    Logger.e("Failed to parse malformed App Id: $appId")
    return null
}
