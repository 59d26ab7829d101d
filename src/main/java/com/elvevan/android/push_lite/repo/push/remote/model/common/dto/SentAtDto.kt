package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.squareup.moshi.JsonClass

/**
 * A server time in epoch milliseconds.
 */
@JsonClass(generateAdapter = true)
data class SentAtDto(
    val millis: Long
)
