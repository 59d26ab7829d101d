/*
 * Carries the register call's reply: a required device address wrapper, read from the JSON key
 * deviceAddress, and a public key that may be absent or null.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.register

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DeviceAddressResponse(
    @Json(name = "deviceAddress")
    val deviceAddressWrapper: DeviceAddressWrapper,
    @Json(name = "devicePubKey")
    val devicePubKey: String?
)
