/*
 * Request body for a push action report, mapped by Moshi to these JSON names, where actionTitle
 * may be null or absent.
 */
package com.elvevan.android.push_x.notification.action.call

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushActionDto(
    @Json(name = "action") val action: String,
    @Json(name = "deviceAddress") val deviceAddress: String,
    @Json(name = "serverMessageId") val serverMessageId: String,
    @Json(name = "actionTitle") val actionTitle: String? = null,
)
