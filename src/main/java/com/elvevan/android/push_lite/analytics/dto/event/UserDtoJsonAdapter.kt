/*
 * Maps UserDto to and from a JSON object holding one required string key, id; unknown keys are
 * skipped when reading.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * 29 characters: 21 for the prefix, 7 for UserDto and 1 parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("UserDto").append(')')
    }

    @Suppress("UnsafeCallOnNullableType")
    override fun fromJson(reader: JsonReader): UserDto {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0 (id) or -1 can come back, since the options hold one name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null id throws here rather than at construction.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
            }
        }
        reader.endObject()
        // An object without id, such as {}, throws missingProperty here.
        return UserDto(id = id ?: throw Util.missingProperty("id", "id", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Output is always {"id":...}; null values never reach this line.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
