/*
 * Reads and writes DeviceSettingsDto as a JSON object with one optional boolean,
 * "sendRemoteEvents". When the name is present, the primary constructor is called directly. When
 * it is absent, the synthetic Kotlin defaults constructor is looked up reflectively and cached.
 * That constructor receives a bitmask so that the class's own default value applies. toJson always
 * writes the field.
 */
package com.elvevan.android.push_lite.analytics.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Code in this class was auto generated
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
internal class DeviceSettingsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceSettingsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sendRemoteEvents")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "sendRemoteEvents")

    @Volatile
    private var constructorRef: Constructor<DeviceSettingsDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DeviceSettingsDto)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): DeviceSettingsDto {
        // The false is only a placeholder: when the name is missing, the defaults constructor
        // ignores it because bit 0 of the mask stays set.
        var sendRemoteEvents: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sendRemoteEvents = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sendRemoteEvents", "sendRemoteEvents", reader)
                    // Clearing bit 0 records that the value was supplied: -1 (all bits set)
                    // becomes 0xfffffffe, which is -2.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals -2 only when the field was read, so the plain constructor is enough;
        // otherwise mask0 is still -1 and the defaults path runs.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with default values are non-null
            return DeviceSettingsDto(
                    sendRemoteEvents = sendRemoteEvents!!
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<DeviceSettingsDto> = this.constructorRef ?:
                DeviceSettingsDto::class.java.getDeclaredConstructor(kotlin.Boolean::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Arguments follow the synthetic signature: the parameter values, then the mask saying
        // which to default, then the null marker.
        return localConstructor.newInstance(
                sendRemoteEvents,
                mask0,
                /*DefaultConstructorMarker*/null
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceSettingsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sendRemoteEvents")
        booleanAdapter.toJson(writer, value_.sendRemoteEvents)
        writer.endObject()
    }
}
