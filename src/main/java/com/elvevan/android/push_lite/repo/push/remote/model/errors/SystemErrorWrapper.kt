package com.elvevan.android.push_lite.repo.push.remote.model.errors

import com.squareup.moshi.JsonClass

/**
 * Error body of the form {"systemError": {"errorCode", "errorDescription"}}.
 */
@JsonClass(generateAdapter = true)
data class SystemErrorWrapper(
    val systemError: SystemErrorDto
)
