/*
 * Converts LoginDto to and from JSON with Moshi's streaming reader and writer. fromJson matches
 * each name to a position in options, stores the value in one local per field and then builds the
 * object, throwing when a required string is null or missing. toJson writes the ten names in a
 * fixed order. Three delegate adapters, taken from the Moshi instance at construction, read and
 * write the String, nullable String and nullable Boolean values.
 */
package com.elvevan.android.push_x.auth.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginDto>() {

    /**
     * The index of each name in this list is the case number in fromJson's when, so reordering the
     * names without the cases would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subscriberId",
            "subscriberIdType", "appPackage", "deviceAddress", "deviceUID", "deviceName",
            "systemName", "locale", "timezone", "notificationAlertAllowed")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "subscriberId")

    /**
     * A null result from this adapter is turned into an unexpectedNull exception by each caller in
     * fromJson, so it serves the five required fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "appPackage")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
            emptySet(), "notificationAlertAllowed")

    override fun fromJson(reader: JsonReader): LoginDto {
        // Locals start as null so absent required names can be detected after the loop; a name
        // that appears twice keeps its last value.
        var subscriberId: String? = null
        var subscriberIdType: String? = null
        var appPackage: String? = null
        var deviceAddress: String? = null
        var deviceUID: String? = null
        var deviceName: String? = null
        var systemName: String? = null
        var locale: String? = null
        var timezone: String? = null
        var notificationAlertAllowed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown name's value must also be skipped so the next selectName call
                    // lands on a name again.
                    reader.skipValue()
                }
                0 -> subscriberId = nullableStringAdapter.fromJson(reader)
                1 -> subscriberIdType = nullableStringAdapter.fromJson(reader)
                2 -> {
                    // A JSON null for a required field fails here at once with unexpectedNull,
                    // while an absent field is only caught after the loop by missingProperty.
                    appPackage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appPackage", "appPackage", reader)
                }
                3 -> {
                    deviceAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceAddress", "deviceAddress", reader)
                }
                4 -> {
                    deviceUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceUID", "deviceUID", reader)
                }
                5 -> {
                    deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName", "deviceName", reader)
                }
                6 -> {
                    systemName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systemName", "systemName", reader)
                }
                7 -> locale = nullableStringAdapter.fromJson(reader)
                8 -> timezone = nullableStringAdapter.fromJson(reader)
                9 -> notificationAlertAllowed = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, an object with appPackage, deviceAddress, deviceUID and deviceName but no
        // systemName throws missingProperty for systemName; absent nullable fields simply stay
        // null.
        return LoginDto(
                subscriberId = subscriberId,
                subscriberIdType = subscriberIdType,
                appPackage = appPackage ?: throw Util.missingProperty("appPackage", "appPackage", reader),
                deviceAddress = deviceAddress ?: throw Util.missingProperty("deviceAddress", "deviceAddress", reader),
                deviceUID = deviceUID ?: throw Util.missingProperty("deviceUID", "deviceUID", reader),
                deviceName = deviceName ?: throw Util.missingProperty("deviceName", "deviceName", reader),
                systemName = systemName ?: throw Util.missingProperty("systemName", "systemName", reader),
                locale = locale,
                timezone = timezone,
                notificationAlertAllowed = notificationAlertAllowed
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginDto?) {
        // This adapter does not accept a null LoginDto; callers that need to write one must wrap
        // it with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriberId")
        nullableStringAdapter.toJson(writer, value_.subscriberId)
        writer.name("subscriberIdType")
        nullableStringAdapter.toJson(writer, value_.subscriberIdType)
        writer.name("appPackage")
        stringAdapter.toJson(writer, value_.appPackage)
        writer.name("deviceAddress")
        stringAdapter.toJson(writer, value_.deviceAddress)
        writer.name("deviceUID")
        stringAdapter.toJson(writer, value_.deviceUID)
        writer.name("deviceName")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.name("systemName")
        stringAdapter.toJson(writer, value_.systemName)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value_.locale)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value_.timezone)
        writer.name("notificationAlertAllowed")
        nullableBooleanAdapter.toJson(writer, value_.notificationAlertAllowed)
        writer.endObject()
    }

    /**
     * The text is only a label for debugging, and 30 is just the builder's starting capacity.
     */
    override fun toString(): String {
        return StringBuilder(30).apply {
            append("GeneratedJsonAdapter(").append("LoginDto").append(')')
        }.toString()
    }
}
