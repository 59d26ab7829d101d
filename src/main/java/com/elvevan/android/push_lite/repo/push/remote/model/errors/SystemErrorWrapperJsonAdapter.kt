/*
 * Reads and writes SystemErrorWrapper, which must contain a non-null systemError object. The
 * nested object is handed to the SystemErrorDto adapter from Moshi, so that adapter's rules on
 * required fields also apply to the inner object here. Unknown names are skipped. An explicit null
 * throws while reading, and an absent field throws after the closing brace.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.errors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for {@link SystemErrorWrapper}.
 */
class SystemErrorWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<SystemErrorWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("systemError")

    /**
     * This adapter is non-null, unlike the one ServerErrorDtoJsonAdapter uses for the same type,
     * so a null here comes back as null and is rejected just below.
     */
    private val systemErrorDtoAdapter: JsonAdapter<SystemErrorDto> =
        moshi.adapter<SystemErrorDto>(SystemErrorDto::class.java, emptySet(), "systemError")

    override fun toString(): String {
        val sb = StringBuilder(40)
        sb.append("GeneratedJsonAdapter(").append("SystemErrorWrapper").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): SystemErrorWrapper {
        var systemError: SystemErrorDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A malformed inner object, for example one without errorDescription, fails inside
                // the nested adapter before this null check is reached.
                0 -> systemError =
                    systemErrorDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "systemError",
                            "systemError", reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The result is built only after endObject, so a missing systemError is reported once the
        // whole object has been read.
        var result = SystemErrorWrapper(
            systemError ?: throw Util.missingProperty(
                "systemError",
                "systemError", reader
            )
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: SystemErrorWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("systemError")
        systemErrorDtoAdapter.toJson(writer, value_.systemError)
        writer.endObject()
    }
}
