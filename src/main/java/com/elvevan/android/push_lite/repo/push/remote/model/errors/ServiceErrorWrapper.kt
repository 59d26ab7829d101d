package com.elvevan.android.push_lite.repo.push.remote.model.errors

import com.squareup.moshi.JsonClass

/**
 * Error body of the form {"serviceError": "<code>"}.
 */
@JsonClass(generateAdapter = true)
data class ServiceErrorWrapper(
    val serviceError: String
)
