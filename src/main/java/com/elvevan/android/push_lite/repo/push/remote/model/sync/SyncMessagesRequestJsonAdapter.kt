/*
 * Reads and writes SyncMessagesRequest as a flat JSON object, mapping each of four keys to a field
 * through an index into one options table. Values are delegated to adapters obtained from Moshi
 * once, at construction. fromJson collects values into nullable locals, then builds the request,
 * failing when batchSize or deviceAddress is missing or null. toJson writes all four keys.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.sync

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class SyncMessagesRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SyncMessagesRequest>() {
    /**
     * The order of these names fixes the indices 0 to 3 used by fromJson; reordering them without
     * changing the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("batchSize", "deviceAddress", "sessionKey", "syncToken")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "batchSize")
    private val deviceAddressWrapperAdapter: JsonAdapter<DeviceAddressWrapper> =
        moshi.adapter(DeviceAddressWrapper::class.java, emptySet(), "deviceAddress")
    /**
     * One nullable string adapter serves both sessionKey and syncToken.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sessionKey")

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("SyncMessagesRequest").append(')') }

    override fun fromJson(reader: JsonReader): SyncMessagesRequest {
        // Locals start as null so that a required key never seen can be detected after the loop;
        // if a key repeats, the last value wins.
        var batchSize: Int? = null
        var deviceAddress: DeviceAddressWrapper? = null
        var sessionKey: String? = null
        var syncToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> batchSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("batchSize", "batchSize", reader)
                1 -> deviceAddress = deviceAddressWrapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceAddress", "deviceAddress", reader)
                // For sessionKey and syncToken, an explicit null and an absent key both leave
                // null, so the two cases give the same request.
                2 -> sessionKey = nullableStringAdapter.fromJson(reader)
                3 -> syncToken = nullableStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return SyncMessagesRequest(
            batchSize = batchSize ?: throw Util.missingProperty("batchSize", "batchSize", reader),
            deviceAddress = deviceAddress ?: throw Util.missingProperty("deviceAddress", "deviceAddress", reader),
            sessionKey = sessionKey,
            syncToken = syncToken,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SyncMessagesRequest?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("batchSize")
        intAdapter.toJson(writer, value_.batchSize)
        writer.name("deviceAddress")
        deviceAddressWrapperAdapter.toJson(writer, value_.deviceAddress)
        writer.name("sessionKey")
        nullableStringAdapter.toJson(writer, value_.sessionKey)
        writer.name("syncToken")
        nullableStringAdapter.toJson(writer, value_.syncToken)
        writer.endObject()
    }
}
