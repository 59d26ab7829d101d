/*
 * Body for acceptEvent: one event plus the device it came from, serialized by Moshi.
 */
package com.elvevan.android.push_lite.analytics.dto

import com.elvevan.android.push_lite.analytics.dto.event.EventDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcceptEventRequest(
    val event: EventDto,
    val pushDeviceInfo: PushDeviceAnalyticsInfoDto
)
