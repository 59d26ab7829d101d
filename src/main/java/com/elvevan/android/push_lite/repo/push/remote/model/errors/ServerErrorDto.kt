/*
 * Models a server error body in which both the service error text and the nested system error may
 * be absent or null, bound to their JSON names through Moshi.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.errors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerErrorDto(
    @Json(name = "serviceError") val serviceError: String?,
    @Json(name = "systemError") val systemError: SystemErrorDto?
)
