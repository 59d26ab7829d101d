/*
 * deviceSettings has no default, so Moshi fails when it is absent.
 */
package com.elvevan.android.push_lite.analytics.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManageSettingResponse(
    val deviceSettings: DeviceSettingsDto
)
