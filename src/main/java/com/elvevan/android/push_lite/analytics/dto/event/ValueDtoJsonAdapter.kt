/*
 * Converts ValueDto to and from a JSON object keyed mechanism, type and value, using Moshi.
 * fromJson accepts the keys in any order and rejects a null or absent type or value. It also
 * records in a bit mask whether mechanism appeared. If mechanism did not appear, the object is
 * built through the defaults constructor so that ValueDto's own default for mechanism applies.
 * toJson writes the three key names in a fixed order.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValueDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ValueDto>() {
    /**
     * The order of these names fixes the indices selectName returns: 0 is mechanism, 1 is type and
     * 2 is value.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("mechanism", "type", "value")

    private val nullableMechanismDtoAdapter: JsonAdapter<MechanismDto?> =
        moshi.adapter(MechanismDto::class.java, emptySet(), "mechanism")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Looked up once, on first need, and cached for later calls.
     */
    @Volatile
    private var constructorRef: Constructor<ValueDto>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ValueDto)"
    }

    override fun fromJson(reader: JsonReader): ValueDto {
        var mechanism: MechanismDto? = null
        var type: String? = null
        var value_: String? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mechanism = nullableMechanismDtoAdapter.fromJson(reader)
                    // This clears bit 0 even when mechanism is a JSON null, so an explicit null is
                    // kept rather than replaced by the default; for example, -1 and not 1 gives
                    // -2.
                    mask0 = mask0 and 1.inv()
                }
                1 -> type = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> value_ = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of exactly -2 means mechanism was present, so the plain constructor is enough; a
        // repeated mechanism key leaves the mask at -2, and for every repeated key the last value
        // wins.
        if (mask0 == -2) {
            return ValueDto(
                    mechanism = mechanism,
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    value = value_ ?: throw Util.missingProperty("value__", "value", reader)
            )
        }
        // Missing defaulted parameters go through the synthetic defaults constructor.
        val localConstructor: Constructor<ValueDto> = this.constructorRef
            ?: ValueDto::class.java.getDeclaredConstructor(
                MechanismDto::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // With the mask at -1, bit 0 is still set, which tells the defaults constructor to ignore
        // the null mechanism passed in and use the default; the last argument is the marker slot,
        // passed as null.
        return localConstructor.newInstance(
                mechanism,
                type ?: throw Util.missingProperty("type", "type", reader),
                value_ ?: throw Util.missingProperty("value__", "value", reader),
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ValueDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mechanism")
        nullableMechanismDtoAdapter.toJson(writer, value_.mechanism)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
