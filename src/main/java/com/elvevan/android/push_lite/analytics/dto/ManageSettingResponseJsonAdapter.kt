/*
 * Converts ManageSettingResponse to and from a JSON object with one required member,
 * "deviceSettings". The member's contents are parsed and written by whatever DeviceSettingsDto
 * adapter Moshi supplies at construction. Unknown names are skipped. A null or missing member
 * makes fromJson throw.
 */
package com.elvevan.android.push_lite.analytics.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Code in this class was auto generated
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
internal class ManageSettingResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ManageSettingResponse>() {
    /**
     * selectName returns 0 for "deviceSettings" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceSettings")

    private val deviceSettingsDtoAdapter: JsonAdapter<DeviceSettingsDto> =
            moshi.adapter(DeviceSettingsDto::class.java, emptySet(), "deviceSettings")

    override fun toString(): String = "GeneratedJsonAdapter(ManageSettingResponse)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ManageSettingResponse {
        // A null after the loop means the name never appeared, which raises missingProperty when
        // the result is built.
        var deviceSettings: DeviceSettingsDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is rejected at once; a repeated name keeps only the last value
                // read.
                0 -> deviceSettings = deviceSettingsDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceSettings", "deviceSettings", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned for the next
                    // hasNext check.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ManageSettingResponse(
                deviceSettings = deviceSettings ?: throw Util.missingProperty("deviceSettings",
                "deviceSettings", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ManageSettingResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceSettings")
        deviceSettingsDtoAdapter.toJson(writer, value_.deviceSettings)
        writer.endObject()
    }
}
