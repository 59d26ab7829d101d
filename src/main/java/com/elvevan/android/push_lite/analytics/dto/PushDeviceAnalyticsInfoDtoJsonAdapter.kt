/*
 * Converts PushDeviceAnalyticsInfoDto to and from a JSON object with five keys, all required and
 * non-null. Reading matches each key against a fixed name table by index and fills nullable local
 * holders. The DTO is built only after the object closes. Writing emits the keys in a fixed order
 * through the shared string and int adapters.
 */
package com.elvevan.android.push_lite.analytics.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushDeviceAnalyticsInfoDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushDeviceAnalyticsInfoDto>() {
    /**
     * Each index in this table is a case in the when inside fromJson, so reordering these names
     * without reordering those cases would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appPackage",
        "deviceUid",
        "platform",
        "providerUid",
        "deviceAddress"
    )

    /**
     * This one string adapter serves all four string fields, and the "appPackage" name only labels
     * it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "appPackage"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "platform"
    )

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("PushDeviceAnalyticsInfoDto").append(')')
        }

    /**
     * Keys not in the table are skipped, and a key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): PushDeviceAnalyticsInfoDto {
        var appPackage: String? = null
        var deviceUid: String? = null
        var platform: Int? = null
        var providerUid: String? = null
        var deviceAddress: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key that is not in options, and 0 to 4 for the names in
            // table order.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws at once, naming the field and the reader path,
                // rather than being treated as a missing key.
                0 -> appPackage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "appPackage",
                    "appPackage",
                    reader
                )
                1 -> deviceUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "deviceUid",
                    "deviceUid",
                    reader
                )
                2 -> platform = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "platform",
                    "platform",
                    reader
                )
                3 -> providerUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "providerUid",
                    "providerUid",
                    reader
                )
                4 -> deviceAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "deviceAddress",
                    "deviceAddress",
                    reader
                )
            }
        }
        // The missing-field checks run after endObject, so the whole object is consumed first. For
        // example, an object that lacks "platform" throws missingProperty for platform.
        reader.endObject()
        return PushDeviceAnalyticsInfoDto(
            appPackage = appPackage ?: throw Util.missingProperty("appPackage",
                "appPackage", reader),
            deviceUid = deviceUid ?: throw Util.missingProperty("deviceUid",
                "deviceUid", reader),
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
            providerUid = providerUid ?: throw Util.missingProperty("providerUid",
                "providerUid", reader),
            deviceAddress = deviceAddress ?: throw Util.missingProperty("deviceAddress",
                "deviceAddress", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushDeviceAnalyticsInfoDto?) {
        // A null value throws here, so callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, whatever order they had when read.
        writer.beginObject()
        writer.name("appPackage")
        stringAdapter.toJson(writer, value_.appPackage)
        writer.name("deviceUid")
        stringAdapter.toJson(writer, value_.deviceUid)
        writer.name("platform")
        intAdapter.toJson(writer, value_.platform)
        writer.name("providerUid")
        stringAdapter.toJson(writer, value_.providerUid)
        writer.name("deviceAddress")
        stringAdapter.toJson(writer, value_.deviceAddress)
        writer.endObject()
    }
}
