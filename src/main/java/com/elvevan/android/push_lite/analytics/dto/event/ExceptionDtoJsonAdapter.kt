/*
 * Converts ExceptionDto to and from a JSON object with one required values array, handing each
 * element to the ValueDto list adapter taken from Moshi. Unknown keys are skipped on read, and
 * because values has no default, the constructor is called directly with no bit mask.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ExceptionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExceptionDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("values")

    private val listOfValueDtoAdapter: JsonAdapter<List<ValueDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ValueDto::class.java),
            emptySet(), "values")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ExceptionDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ExceptionDto {
        var values: List<ValueDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for values and -1 for any other key, whose name and value are
            // then discarded.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    values = listOfValueDtoAdapter.fromJson(reader)
                    // An explicit null array fails here, and an absent key fails below with
                    // missingProperty, so a parsed ExceptionDto always has a non-null list.
                    if (values == null) {
                        throw Util.unexpectedNull("values",
                            "values", reader)
                    }
                }
            }
        }
        reader.endObject()
        return ExceptionDto(
            values = values ?: throw Util.missingProperty("values",
                "values", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExceptionDto?) {
        // A null ExceptionDto is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("values")
        listOfValueDtoAdapter.toJson(writer, value_.values)
        writer.endObject()
    }
}
