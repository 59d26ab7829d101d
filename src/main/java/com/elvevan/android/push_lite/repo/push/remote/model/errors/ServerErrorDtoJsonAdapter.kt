/*
 * Reads and writes ServerErrorDto with Moshi's streaming JsonReader and JsonWriter, handing each
 * field to a nullable adapter fetched from the Moshi instance when the adapter is built. Reading
 * matches names against a prebuilt options table, skips unknown names with their values, and
 * builds the object only after the closing brace. Both fields are nullable, so a missing or null
 * field leaves null instead of failing.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.errors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for {@link ServerErrorDto}.
 */
class ServerErrorDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ServerErrorDto>() {
    /**
     * The order of names here sets the indices that selectName returns: 0 for serviceError and 1
     * for systemError.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceError", "systemError")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "serviceError")

    private val nullableSystemErrorDtoAdapter: JsonAdapter<SystemErrorDto?> =
        moshi.adapter<SystemErrorDto?>(
            SystemErrorDto::class.java, emptySet(),
            "systemError"
        )

    override fun toString(): String {
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("ServerErrorDto").append(')')
        return sb.toString()
    }

    /**
     * If a name repeats in the object, the later value overwrites the earlier one, because each
     * match simply reassigns the local variable.
     */
    override fun fromJson(reader: JsonReader): ServerErrorDto {
        var serviceError: String? = null
        var systemError: SystemErrorDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> serviceError = nullableStringAdapter.fromJson(reader)
                1 -> systemError = nullableSystemErrorDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ServerErrorDto(
            serviceError,
            systemError
        )
    }

    /**
     * Both names are written in a fixed order, and each value goes through its nullable adapter,
     * so null fields reach the writer as nulls.
     */
    override fun toJson(writer: JsonWriter, value_: ServerErrorDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceError")
        nullableStringAdapter.toJson(writer, value_.serviceError)
        writer.name("systemError")
        nullableSystemErrorDtoAdapter.toJson(writer, value_.systemError)
        writer.endObject()
    }
}
