/*
 * Maps ManageSettingRequest to a JSON object whose single required member, "pushDeviceInfo", is
 * handled by a nested adapter fetched from Moshi at construction. Reading skips unknown names and
 * fails on a null or missing member. Writing always emits that one member.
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
internal class ManageSettingRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<ManageSettingRequest>() {
    /**
     * There is only one known name, so selectName yields 0 for it and -1 for everything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pushDeviceInfo")

    private val pushDeviceAnalyticsInfoDtoAdapter: JsonAdapter<PushDeviceAnalyticsInfoDto> =
            moshi.adapter(PushDeviceAnalyticsInfoDto::class.java, emptySet(), "pushDeviceInfo")

    override fun toString(): String = "GeneratedJsonAdapter(ManageSettingRequest)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ManageSettingRequest {
        // Stays null unless the name is seen, which lets the constructor call below report an
        // absent member through missingProperty.
        var pushDeviceInfo: PushDeviceAnalyticsInfoDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull straight away instead of leaving the
                // variable null; a repeated name keeps the last value.
                0 -> pushDeviceInfo = pushDeviceAnalyticsInfoDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pushDeviceInfo", "pushDeviceInfo", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ManageSettingRequest(
                pushDeviceInfo = pushDeviceInfo ?: throw Util.missingProperty("pushDeviceInfo",
                "pushDeviceInfo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ManageSettingRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pushDeviceInfo")
        pushDeviceAnalyticsInfoDtoAdapter.toJson(writer, value_.pushDeviceInfo)
        writer.endObject()
    }
}
