/*
 * Holds the login request body that Moshi maps to JSON by the names given in each @Json
 * annotation, with generateAdapter set so a generated adapter is used. Five fields are non-null
 * Strings, and the other five accept null.
 */
package com.elvevan.android.push_x.auth.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginDto(
    @Json(name = "subscriberId")
    val subscriberId: String?,
    @Json(name = "subscriberIdType")
    val subscriberIdType: String?,
    @Json(name = "appPackage")
    val appPackage: String,
    @Json(name = "deviceAddress")
    val deviceAddress: String,
    @Json(name = "deviceUID")
    val deviceUID: String,
    @Json(name = "deviceName")
    val deviceName: String,
    @Json(name = "systemName")
    val systemName: String,
    @Json(name = "locale")
    val locale: String?,
    @Json(name = "timezone")
    val timezone: String?,
    @Json(name = "notificationAlertAllowed")
    val notificationAlertAllowed: Boolean?
)
