/*
 * Holds the logout request body, mapped to JSON by Moshi through the @Json names. All five fields
 * are non-null Strings, so none of them may be null.
 */
package com.elvevan.android.push_x.auth.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogoutDto(
    @Json(name = "appPackage")
    val appPackage: String,
    @Json(name = "deviceAddress")
    val deviceAddress: String,
    @Json(name = "deviceUID")
    val deviceUID: String,
    @Json(name = "subscriberId")
    val subscriberId: String,
    @Json(name = "subscriberIdType")
    val subscriberIdType: String
)
