/*
 * Converts AcceptEventRequest to and from a JSON object with two required members, "event" and
 * "pushDeviceInfo". Each member is handled by a nested adapter fetched from the Moshi instance at
 * construction. fromJson accepts the names in any order and skips unknown ones. It fails if either
 * member is null or absent. toJson always writes both members, in a fixed order.
 */
package com.elvevan.android.push_lite.analytics.dto

import com.elvevan.android.push_lite.analytics.dto.event.EventDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Code in this class was auto generated
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
internal class AcceptEventRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AcceptEventRequest>() {
    /**
     * selectName below returns the index in this list: 0 for "event", 1 for "pushDeviceInfo", and
     * -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event", "pushDeviceInfo")

    private val eventDtoAdapter: JsonAdapter<EventDto> = moshi.adapter(EventDto::class.java,
            emptySet(), "event")

    private val pushDeviceAnalyticsInfoDtoAdapter: JsonAdapter<PushDeviceAnalyticsInfoDto> =
            moshi.adapter(PushDeviceAnalyticsInfoDto::class.java, emptySet(), "pushDeviceInfo")

    override fun toString(): String = "GeneratedJsonAdapter(AcceptEventRequest)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): AcceptEventRequest {
        // Both start null, so a null after the loop means the name never appeared and leads to
        // missingProperty rather than a default.
        var event: EventDto? = null
        var pushDeviceInfo: PushDeviceAnalyticsInfoDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected immediately with unexpectedNull; a repeated
                // name simply overwrites the earlier value.
                0 -> event = eventDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event",
                        "event", reader)
                1 -> pushDeviceInfo = pushDeviceAnalyticsInfoDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pushDeviceInfo", "pushDeviceInfo", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // the reader is positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AcceptEventRequest(
                event = event ?: throw Util.missingProperty("event", "event", reader),
                pushDeviceInfo = pushDeviceInfo ?: throw Util.missingProperty("pushDeviceInfo",
                "pushDeviceInfo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AcceptEventRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        eventDtoAdapter.toJson(writer, value_.event)
        writer.name("pushDeviceInfo")
        pushDeviceAnalyticsInfoDtoAdapter.toJson(writer, value_.pushDeviceInfo)
        writer.endObject()
    }
}
