/*
 * JSON body for sending a message. isSystemMessage is written under the JSON key systemType, so
 * renaming the property keeps the name sent to the server.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendMessageRequest(
    val deviceAddress: DeviceAddressWrapper,
    val content: String,
    @Json(name = "systemType")
    val isSystemMessage: Boolean
)
