/*
 * Turns the three known event types into a "fully.qualified.ClassName;json" string with Moshi, and
 * turns such strings back into events. Serializing any other subtype gives null, and a
 * serialization error gives a serialized ExceptionEvent describing it. Reading back an unknown
 * type name or bad JSON gives an ExceptionEvent rather than throwing, so stored entries still load
 * as events.
 */
package com.elvevan.android.push_lite.analytics

import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.MessageEvent
import com.elvevan.android.push_lite.analytics.data.events.WarningEvent
import com.elvevan.android.push_lite.analytics.local.EventLocalMapper
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class EventLocalMapperDefault : EventLocalMapper {
    /**
     * KotlinJsonAdapterFactory lets Moshi build adapters for Kotlin classes by reflection. The
     * instance is created once per mapper and shared by both directions.
     */
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    override fun toSerializedString(analyticsEvent: AnalyticsEvent): String? {
        return try {
            // The class-name prefix is what fromSerializedString matches on, so each branch must
            // use the same class as its adapter.
            when (analyticsEvent) {
                is ExceptionEvent -> {
                    val json = moshi.adapter(ExceptionEvent::class.java).toJson(analyticsEvent)
                    "${ExceptionEvent::class.java.name}${DELIMITER}${json}"
                }
                is MessageEvent -> {
                    val json = moshi.adapter(MessageEvent::class.java).toJson(analyticsEvent)
                    "${MessageEvent::class.java.name}${DELIMITER}${json}"
                }
                is WarningEvent -> {
                    val json = moshi.adapter(WarningEvent::class.java).toJson(analyticsEvent)
                    "${WarningEvent::class.java.name}${DELIMITER}${json}"
                }
                else -> null
            }
        } catch (exception: Exception) {
            // This fallback serialization is outside the try, so an exception thrown here leaves
            // the method.
            ExceptionEvent(
                exception = exception,
                value = SERIALIZATION_EXCEPTION_MESSAGE
            ).let {
                "${ExceptionEvent::class.java.name}${DELIMITER}${moshi.adapter(ExceptionEvent::class.java).toJson(it)}"
            }
        }
    }

    override fun fromSerializedString(string: String): AnalyticsEvent? {
        return try {
            // Java class names cannot contain ';', so the first piece is the whole type name.
            val type = string.split(DELIMITER).first()
            // With limit = 2, semicolons inside the JSON survive. For example,
            // "a.B;{\"m\":\"x;y\"}" gives the JSON {"m":"x;y"}. A string with no delimiter yields
            // the whole string for both type and json.
            val json = string.split(DELIMITER, limit = 2).last()
            // An unrecognised type name falls to an ExceptionEvent wrapping a
            // TypeNotPresentException for that name.
            when (type) {
                // Moshi's fromJson can return null, for example for the JSON literal null, so the
                // result is nullable.
                ExceptionEvent::class.java.name -> moshi.adapter(ExceptionEvent::class.java).fromJson(json)
                MessageEvent::class.java.name -> moshi.adapter(MessageEvent::class.java).fromJson(json)
                WarningEvent::class.java.name -> moshi.adapter(WarningEvent::class.java).fromJson(json)
                else -> ExceptionEvent(
                    exception = TypeNotPresentException(type, Exception(DESERIALIZATION_EXCEPTION_MESSAGE)),
                    value = DESERIALIZATION_EXCEPTION_MESSAGE
                )
            }
        } catch (exception: Exception) {
            ExceptionEvent(
                exception = exception,
                value = DESERIALIZATION_EXCEPTION_MESSAGE
            )
        }
    }
    companion object {
        const val DELIMITER = ";"
        const val SERIALIZATION_EXCEPTION_MESSAGE = "Serialization exception"
        const val DESERIALIZATION_EXCEPTION_MESSAGE = "Deserialization exception"
    }
}
