/*
 * Converts ReceivedRequest to and from a JSON object with the keys "deviceAddress" and
 * "receivedMessageId", passing each value to a Moshi adapter obtained once in the constructor.
 * fromJson reads the keys in any order into nullable locals and skips unknown keys. It builds the
 * result only after the object closes, so a missing key fails with missingProperty, while an
 * explicit JSON null fails earlier with unexpectedNull. toJson writes both keys in a fixed order
 * and throws on a null value instead of writing JSON null.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReceivedRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReceivedRequest>() {
    /**
     * The position of each name in this list is what selectName returns, so branches 0 and 1 in
     * fromJson must keep the same order as these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceAddress",
        "receivedMessageId")

    private val deviceAddressWrapperAdapter: JsonAdapter<DeviceAddressWrapper> =
        moshi.adapter(DeviceAddressWrapper::class.java, emptySet(), "deviceAddress")

    /**
     * Builds the parameterized type List<String>, so Moshi supplies a list adapter whose elements
     * are read as strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "receivedMessageId")

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("ReceivedRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): ReceivedRequest {
        var deviceAddress: DeviceAddressWrapper? = null
        var receivedMessageId: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one, so the last
                    // occurrence wins.
                    deviceAddress = deviceAddressWrapperAdapter.fromJson(reader)
                    if (deviceAddress == null) {
                        throw Util.unexpectedNull("deviceAddress", "deviceAddress", reader)
                    }
                }

                1 -> {
                    receivedMessageId = listOfStringAdapter.fromJson(reader)
                    if (receivedMessageId == null) {
                        throw Util.unexpectedNull("receivedMessageId", "receivedMessageId",
                            reader)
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
        val result = ReceivedRequest(
            deviceAddress = deviceAddress ?: throw Util.missingProperty("deviceAddress",
                "deviceAddress", reader),
            receivedMessageId = receivedMessageId ?: throw Util.missingProperty(
                "receivedMessageId", "receivedMessageId", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ReceivedRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceAddress")
        deviceAddressWrapperAdapter.toJson(writer, value_.deviceAddress)
        writer.name("receivedMessageId")
        listOfStringAdapter.toJson(writer, value_.receivedMessageId)
        writer.endObject()
    }
}
