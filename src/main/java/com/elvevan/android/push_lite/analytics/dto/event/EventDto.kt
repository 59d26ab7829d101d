package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonClass

/**
 * Event packet.
 *
 * @property environment environment.
 * @property exception details of exception.
 * @property extra map containing extra params.
 * @property level level name.
 * @property logger logger name.
 * @property sdk information about the sdk.
 * @property tags map containing tag-value set.
 * @property user information about current user.
 * @property message info message.
 * @property params list containing parameters of event.
 */
@JsonClass(generateAdapter = true)
data class EventDto(
    val environment: String,
    val exception: ExceptionDto? = null,
    val extra: MutableMap<String, String>? = null,
    val level: String? = null,
    val logger: String? = null,
    val sdk: SdkDto? = null,
    val tags: MutableMap<String, String>? = null,
    val user: UserDto? = null,
    val message: String? = null,
    val params: List<String>? = null
)
