package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * lib is the name of the push service the pushes came through.
 */
@JsonClass(generateAdapter = true)
data class PushReceivedRequest(
    @Json(name = "deviceAddress")
    val deviceAddressWrapper: DeviceAddressWrapper,
    val lib: String,
    val serverMessageId: List<String>
)
