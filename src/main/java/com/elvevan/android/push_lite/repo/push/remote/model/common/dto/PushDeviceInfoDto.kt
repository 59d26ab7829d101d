package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.elvevan.android.push_lite.repo.push.remote.model.legacy.DictEntry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * pushDeviceInfo of the registration request. osName and pnsPushAddresses are required; the rest
 * take their defaults when absent.
 */
@JsonClass(generateAdapter = true)
data class PushDeviceInfoDto(
    val appPackage: String? = null,
    val appVersion: String? = null,
    val providerUid: String? = null,
    val deviceUid: String? = null,
    val installationUid: String? = null,
    val osName: String,
    val locale: String? = null,
    val deviceModel: String? = null,
    val deviceName: String? = null,
    val version: String? = null,
    val memorySize: String? = null,
    val apiLevel: Int = 0,
    val timeZoneUTCOffsetSecond: Int = 0,
    val osVersionMajor: Int = 0,
    val osVersionMinor: Int = 0,
    val osVersionPatch: Int = 0,
    @Json(name = "notificationAlertAllowed")
    val areNotificationsEnabled: Boolean = false,
    val isPowerSaveModeOn: Boolean = false,
    val pnsPushAddresses: List<PnsPushAddressDto>,
    val permissions: List<DictEntry?>? = null,
    val platform: Int? = null,
    @Json(name = "launcherBundle")
    val launcherName: String? = null,
    val launcherVersion: String? = null,
    @Json(name = "gmsVersion")
    val googlePlayVersion: String? = null,
    @Json(name = "hmsVersion")
    val huaweiApiVersion: String? = null,
    @Json(name = "rmsVersion")
    val rustoreVersion: String? = null
)
