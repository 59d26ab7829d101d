/*
 * Reads and writes SdkDto as a JSON object with the required string keys name and version, and
 * ignores any other key on input.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SdkDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SdkDto>() {
    /**
     * selectName gives 0 for name, 1 for version and -1 otherwise.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "version")

    /**
     * One String adapter serves both name and version.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Capacity 28 equals the result length: 21 prefix characters, 6 for SdkDto and 1 parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("SdkDto").append(')')
    }

    @Suppress("UnsafeCallOnNullableType")
    override fun fromJson(reader: JsonReader): SdkDto {
        var name: String? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null fails immediately; if a key is repeated, the last value read is
                // kept.
                0 -> {
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }

                1 -> {
                    version =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                }
            }
        }
        reader.endObject()
        // Missing properties are only detected here, after the whole object has been consumed.
        return SdkDto(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SdkDto?,
    ) {
        // Callers that may pass null must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
