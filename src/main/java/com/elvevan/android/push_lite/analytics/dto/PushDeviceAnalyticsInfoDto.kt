package com.elvevan.android.push_lite.analytics.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Device info used for push analytics.
 *
 * @property providerUid unique identifier of the provider.
 * @property deviceAddress device address known to the provider.
 * @property deviceUid unique device identifier
 * @property appPackage current application package name
 * @property platform platform id
 */
@JsonClass(generateAdapter = true)
data class PushDeviceAnalyticsInfoDto(
    @Json(name = "appPackage")
    val appPackage: String,
    @Json(name = "deviceUid")
    val deviceUid: String,
    @Json(name = "platform")
    val platform: Int,
    @Json(name = "providerUid")
    val providerUid: String,
    @Json(name = "deviceAddress")
    val deviceAddress: String
)
