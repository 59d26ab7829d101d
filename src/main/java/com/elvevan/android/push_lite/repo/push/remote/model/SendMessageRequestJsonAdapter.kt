/*
 * Converts SendMessageRequest to and from a JSON object keyed "deviceAddress", "content" and
 * "systemType", with each value handled by a Moshi adapter held as a field. The Kotlin property
 * isSystemMessage travels under the JSON name "systemType", so fromJson and toJson translate
 * between the two names, and the error calls pass both. fromJson gathers the fields in any order
 * and skips unknown keys, then requires all three: a missing key throws missingProperty and an
 * explicit null throws unexpectedNull. toJson writes the three keys in one fixed order.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendMessageRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendMessageRequest>() {
    /**
     * Indexes 0, 1 and 2 are the branch numbers in fromJson; "systemType" is index 2, and its
     * value fills isSystemMessage.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceAddress", "content",
        "systemType")

    private val deviceAddressWrapperAdapter: JsonAdapter<DeviceAddressWrapper> =
        moshi.adapter(DeviceAddressWrapper::class.java, emptySet(), "deviceAddress")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * Uses the primitive boolean class, so this adapter reads and writes plain JSON true or false;
     * "isSystemMessage" names the Kotlin property, not the JSON key.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSystemMessage")

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("SendMessageRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): SendMessageRequest {
        var deviceAddress: DeviceAddressWrapper? = null
        var content: String? = null
        var isSystemMessage: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceAddress = deviceAddressWrapperAdapter.fromJson(reader)
                    if (deviceAddress == null) {
                        throw Util.unexpectedNull("deviceAddress", "deviceAddress", reader)
                    }
                }

                1 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }

                2 -> {
                    isSystemMessage = booleanAdapter.fromJson(reader)
                    if (isSystemMessage == null) {
                        // The first argument is the property name and the second is the JSON key,
                        // so a null "systemType" value is reported under both names.
                        throw Util.unexpectedNull("isSystemMessage", "systemType", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = SendMessageRequest(
            deviceAddress = deviceAddress ?: throw Util.missingProperty("deviceAddress",
                "deviceAddress", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            isSystemMessage = isSystemMessage ?: throw Util.missingProperty("isSystemMessage",
                "systemType", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: SendMessageRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceAddress")
        deviceAddressWrapperAdapter.toJson(writer, value_.deviceAddress)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        // Uses the same key that fromJson matches at index 2, so output written here can be read
        // back by this adapter.
        writer.name("systemType")
        booleanAdapter.toJson(writer, value_.isSystemMessage)
        writer.endObject()
    }
}
