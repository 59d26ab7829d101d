package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.squareup.moshi.JsonClass

/**
 * The device address as the server sends and expects it: {"deviceAddress": "..."}.
 */
@JsonClass(generateAdapter = true)
data class DeviceAddressWrapper(
    val deviceAddress: String
)
