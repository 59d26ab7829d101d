/*
 * Builds the register request body, in which the device address may be null but the device info is
 * required.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.register

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.PushDeviceInfoDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RegisterPushDeviceRequest(
    @Json(name = "deviceAddress")
    val deviceAddress: DeviceAddressWrapper?,
    @Json(name = "pushDeviceInfo")
    val pushDeviceInfo: PushDeviceInfoDto
)
