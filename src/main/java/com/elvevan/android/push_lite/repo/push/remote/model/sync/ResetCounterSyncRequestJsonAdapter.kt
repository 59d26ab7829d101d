/*
 * Converts ResetCounterSyncRequest to and from a JSON object with the single key deviceAddress,
 * handing the nested value to the DeviceAddressWrapper adapter that Moshi supplies at
 * construction. Reading fails when that key is absent or null, and unknown keys are skipped.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.sync

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class ResetCounterSyncRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResetCounterSyncRequest>() {
    /**
     * Index 0 here is the only branch fromJson matches; any other name makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceAddress")
    private val deviceAddressWrapperAdapter: JsonAdapter<DeviceAddressWrapper> =
        moshi.adapter(DeviceAddressWrapper::class.java, emptySet(), "deviceAddress")

    /**
     * The capacity 45 is the exact length of the result: 21 characters of prefix, 23 of the class
     * name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(").append("ResetCounterSyncRequest").append(')') }

    override fun fromJson(reader: JsonReader): ResetCounterSyncRequest {
        var deviceAddress: DeviceAddressWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceAddress = deviceAddressWrapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceAddress", "deviceAddress", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // A null value is already rejected inside the loop, so only a missing key reaches this
        // throw.
        return ResetCounterSyncRequest(deviceAddress ?: throw Util.missingProperty("deviceAddress", "deviceAddress", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ResetCounterSyncRequest?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("deviceAddress")
        deviceAddressWrapperAdapter.toJson(writer, value_.deviceAddress)
        writer.endObject()
    }
}
