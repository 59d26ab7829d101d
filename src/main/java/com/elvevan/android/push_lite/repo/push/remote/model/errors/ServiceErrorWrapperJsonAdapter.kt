/*
 * Reads and writes ServiceErrorWrapper, whose single serviceError string is required and non-null.
 * Reading skips unrelated names but fails in two ways. An explicit JSON null fails at once through
 * Util.unexpectedNull. An absent field fails only after the object is closed, through
 * Util.missingProperty. Writing puts out the one field and rejects a null wrapper.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.errors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for {@link ServiceErrorWrapper}.
 */
class ServiceErrorWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceErrorWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("serviceError")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "serviceError")

    override fun toString(): String {
        val sb = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(").append("ServiceErrorWrapper").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ServiceErrorWrapper {
        var serviceError: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"serviceError":null} throws here, while {} gets through the loop
                // and throws later when the wrapper is built.
                0 -> serviceError =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "serviceError", "serviceError", reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-field check comes after endObject, so the whole object has been consumed
        // before the error is raised.
        return ServiceErrorWrapper(
            serviceError ?: throw Util.missingProperty(
                "serviceError",
                "serviceError",
                reader
            )
        )
    }

    /**
     * A null wrapper throws, and the message points callers to nullSafe() when nulls must be
     * written.
     */
    override fun toJson(writer: JsonWriter, value_: ServiceErrorWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceError")
        stringAdapter.toJson(writer, value_.serviceError)
        writer.endObject()
    }
}
