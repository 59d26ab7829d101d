/*
 * Reads and writes a LogoutDto as a JSON object of five string members through one shared Moshi
 * string adapter. fromJson collects members into local variables in any order and skips names it
 * does not know. It builds the DTO only after the object closes, so a member that is absent or
 * explicitly null raises a JsonDataException that names it. toJson writes the five members in a
 * fixed order and rejects a null DTO.
 */
package com.elvevan.android.push_x.auth.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LogoutDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogoutDto>() {

    /**
     * Each name's position here is its branch number in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appPackage",
            "deviceAddress", "deviceUID", "subscriberId", "subscriberIdType")

    /**
     * Shared by all five fields, which are all required strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "appPackage")

    /**
     * A name that appears twice is accepted; the later value overwrites the earlier one in its
     * local variable.
     */
    override fun fromJson(reader: JsonReader): LogoutDto {
        var appPackage: String? = null
        var deviceAddress: String? = null
        var deviceUID: String? = null
        var subscriberId: String? = null
        var subscriberIdType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the matching index into options, or -1; e.g. "deviceUID" gives 2.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both skipName and skipValue
                    // are needed before the next hasNext.
                    reader.skipValue()
                }
                // A JSON null for a known name fails here at once, before later members are read,
                // e.g. {"appPackage": null}.
                0 -> appPackage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appPackage", "appPackage", reader)
                1 -> deviceAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceAddress", "deviceAddress", reader)
                2 -> deviceUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceUID", "deviceUID", reader)
                3 -> subscriberId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriberId", "subscriberId", reader)
                4 -> subscriberIdType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriberIdType", "subscriberIdType", reader)
            }
        }
        // Construction waits until the object is closed so that members are accepted in any order.
        reader.endObject()
        // A field still null here never appeared in the object; the first missing one in this
        // listed order is the one reported.
        return LogoutDto(
                appPackage = appPackage ?: throw Util.missingProperty("appPackage", "appPackage", reader),
                deviceAddress = deviceAddress ?: throw Util.missingProperty("deviceAddress", "deviceAddress", reader),
                deviceUID = deviceUID ?: throw Util.missingProperty("deviceUID", "deviceUID", reader),
                subscriberId = subscriberId ?: throw Util.missingProperty("subscriberId", "subscriberId", reader),
                subscriberIdType = subscriberIdType ?: throw Util.missingProperty("subscriberIdType", "subscriberIdType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LogoutDto?) {
        // A null DTO is rejected; wrapping the adapter with nullSafe() makes Moshi write JSON null
        // for it instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The writing order matches options, but fromJson does not rely on it.
        writer.beginObject()
        writer.name("appPackage")
        stringAdapter.toJson(writer, value_.appPackage)
        writer.name("deviceAddress")
        stringAdapter.toJson(writer, value_.deviceAddress)
        writer.name("deviceUID")
        stringAdapter.toJson(writer, value_.deviceUID)
        writer.name("subscriberId")
        stringAdapter.toJson(writer, value_.subscriberId)
        writer.name("subscriberIdType")
        stringAdapter.toJson(writer, value_.subscriberIdType)
        writer.endObject()
    }

    override fun toString(): String {
        // 31 is only the starting capacity; "GeneratedJsonAdapter(LogoutDto)" is exactly 31
        // characters.
        return StringBuilder(31).apply {
            append("GeneratedJsonAdapter(").append("LogoutDto").append(')')
        }.toString()
    }
}
