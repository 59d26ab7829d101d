/*
 * Reads and writes SystemErrorDto, whose errorCode and errorDescription are both required strings.
 * One String adapter serves both fields. Names are matched by index against a two-entry options
 * table, and unknown names are skipped. A field that is present but null throws at once. A field
 * that is absent throws only after the object is closed, when the result is built. Writing always
 * emits errorCode and then errorDescription.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.errors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for {@link SystemErrorDto}.
 */
class SystemErrorDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SystemErrorDto>() {
    /**
     * Index 0 maps to errorCode and index 1 to errorDescription, matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("errorCode", "errorDescription")

    /**
     * The adapter is requested under the errorCode name, yet it is also used for errorDescription,
     * since both fields are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "errorCode")

    override fun toString(): String {
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("SystemErrorDto").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): SystemErrorDto {
        var errorCode: String? = null
        var errorDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated errorCode takes the last value seen, but any null occurrence throws,
                // even if a valid value came before it.
                0 -> errorCode =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "errorCode",
                            "errorCode", reader
                        )
                1 -> errorDescription =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "errorDescription",
                            "errorDescription", reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // errorCode is checked before errorDescription, so when both are missing the error names
        // errorCode.
        var result = SystemErrorDto(
            errorCode ?: throw Util.missingProperty(
                "errorCode",
                "errorCode", reader
            ),
            errorDescription ?: throw Util.missingProperty(
                "errorDescription",
                "errorDescription", reader
            )
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: SystemErrorDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        stringAdapter.toJson(writer, value_.errorCode)
        writer.name("errorDescription")
        stringAdapter.toJson(writer, value_.errorDescription)
        writer.endObject()
    }
}
