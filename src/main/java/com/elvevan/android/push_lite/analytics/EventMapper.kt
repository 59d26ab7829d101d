/*
 * Builds the EventDto sent to the server from an AnalyticsEvent. The fields shared by all events
 * go into a base DTO first. Exception events then add an exception block and message events add
 * message and params. Any other subtype is sent with the base fields only.
 */
package com.elvevan.android.push_lite.analytics

import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.data.events.MessageEvent
import com.elvevan.android.push_lite.analytics.dto.event.EventDto
import com.elvevan.android.push_lite.analytics.dto.event.ExceptionDto
import com.elvevan.android.push_lite.analytics.dto.event.MechanismDto
import com.elvevan.android.push_lite.analytics.dto.event.SdkDto
import com.elvevan.android.push_lite.analytics.dto.event.UserDto
import com.elvevan.android.push_lite.analytics.dto.event.ValueDto

object EventMapper {
    fun AnalyticsEvent.mapToEventDto(): EventDto {
        // environment and level are sent as their string values, and a null level or user stays
        // null.
        val baseEvent = EventDto(
            environment = environment.string,
            extra = extra,
            level = level?.string,
            logger = logger,
            sdk = SdkDto(sdk, sdkVersion),
            tags = tags,
            user = user?.let { UserDto(it.id) }
        )
        // copy keeps every base field and sets only the subtype-specific ones.
        return when (this) {
            is ExceptionEvent ->
                baseEvent.copy(
                    exception = ExceptionDto(
                        mutableListOf(
                            ValueDto(
                                mechanism = mechanism?.toMechanismDto(),
                                type = type,
                                value = value,
                            )
                        )
                    ),
                )
            is MessageEvent ->
                baseEvent.copy(
                    message = message,
                    params = params.toList(),
                )
            else -> baseEvent
        }
    }

    /**
     * Copies the mechanism's four fields one-to-one into the DTO.
     */
    private fun Mechanism.toMechanismDto(): MechanismDto = MechanismDto(
        data = data,
        handled = handled,
        synthetic = synthetic,
        type = type,
    )
}
