/*
 * Converts MechanismDto to and from a JSON object with keys data, handled, synthetic and type.
 * fromJson collects keys in any order into locals, skips unknown ones, then builds the object
 * either directly or through a cached reflective constructor, depending on whether data appeared.
 * toJson writes all four keys in a fixed order with the same child adapters.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MechanismDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MechanismDto>() {
    /**
     * selectName returns the index in this order: 0 data, 1 handled, 2 synthetic, 3 type, and -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "handled", "synthetic", "type")

    /**
     * Set on the first reflective build and reused after that; volatile makes a stored reference
     * visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<MechanismDto>? = null

    /**
     * Unlike the other fields, reads through this adapter have no null check, so data may end up
     * null.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "data",
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "handled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Capacity 34 is the exact result length: 21 prefix characters, 12 for MechanismDto and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("MechanismDto").append(')')
    }

    @Suppress("UnsafeCallOnNullableType", "UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): MechanismDto {
        var data: Map<String, String>? = null
        var handled: Boolean? = null
        var synthetic: Boolean? = null
        var type: String? = null
        // All bits start set; bit 0 is cleared whenever a data key is read, even if its value is
        // null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }

                // A JSON null fails here at once, while an absent key fails only after endObject.
                1 -> {
                    handled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("handled", "handled", reader)
                }

                2 -> {
                    synthetic =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("synthetic", "synthetic", reader)
                }

                3 -> {
                    type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
            }
        }
        reader.endObject()
        // -2 means only bit 0 was cleared, so data appeared. With a data key, mask0 becomes -1 and
        // 1.inv() = -2 and the direct call runs; without it, mask0 stays -1 and the reflective
        // branch runs.
        @Suppress("ComplexCondition")
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MechanismDto(
                data = data,
                handled = handled ?: throw Util.missingProperty("handled", "handled", reader),
                synthetic = synthetic ?: throw Util.missingProperty("synthetic", "synthetic", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress(
                "UNCHECKED_CAST",
                "UNCHECKED_CAST",
            )
            // The lookup matches the four properties plus the Int mask and the marker; bit 0 still
            // set makes the defaults constructor use data's default instead of the null passed.
            val localConstructor: Constructor<MechanismDto> =
                this.constructorRef ?: MechanismDto::class.java.getDeclaredConstructor(
                    Map::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                data,
                handled ?: throw Util.missingProperty("handled", "handled", reader),
                synthetic ?: throw Util.missingProperty("synthetic", "synthetic", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MechanismDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        nullableMapOfStringStringAdapter.toJson(writer, value_.data)
        writer.name("handled")
        booleanAdapter.toJson(writer, value_.handled)
        writer.name("synthetic")
        booleanAdapter.toJson(writer, value_.synthetic)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
