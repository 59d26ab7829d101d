/*
 * Inner object of a systemError body; both strings must be present.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.errors

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemErrorDto(
    val errorCode: String,
    val errorDescription: String
)
