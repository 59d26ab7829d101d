/*
 * Reads and writes RegisterPushDeviceRequest JSON with Moshi. Its shape matches the response
 * adapter, with the required-field check moved to the other member. Here deviceAddress is optional
 * and pushDeviceInfo must be present and non-null. Each key's value goes to the adapter obtained
 * from Moshi when this adapter is built.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.register

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.PushDeviceInfoDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RegisterPushDeviceRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterPushDeviceRequest>() {
    /**
     * Positions 0 and 1 in this list are the indexes fromJson switches on, so order matters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceAddress", "pushDeviceInfo")

    /**
     * Declared nullable, so a JSON null for deviceAddress is accepted and kept as null.
     */
    private val nullableDeviceAddressWrapperAdapter: JsonAdapter<DeviceAddressWrapper?> =
            moshi.adapter<DeviceAddressWrapper?>(DeviceAddressWrapper::class.java, emptySet(),
            "deviceAddress")

    private val pushDeviceInfoDtoAdapter: JsonAdapter<PushDeviceInfoDto> =
            moshi.adapter<PushDeviceInfoDto>(PushDeviceInfoDto::class.java, emptySet(),
            "pushDeviceInfo")

    /**
     * Capacity 47 is the exact text length: 21 for the prefix, 25 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("RegisterPushDeviceRequest").append(')') }


    override fun fromJson(reader: JsonReader): RegisterPushDeviceRequest {
        // A missing or null deviceAddress leaves this null, and the request is still built.
        var deviceAddress: DeviceAddressWrapper? = null
        var pushDeviceInfo: PushDeviceInfoDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceAddress = nullableDeviceAddressWrapperAdapter.fromJson(reader)
                // pushDeviceInfo present but null fails here. If it is absent, the check after the
                // loop fails instead.
                1 -> pushDeviceInfo = pushDeviceInfoDtoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("pushDeviceInfo", "pushDeviceInfo",
                        reader)
                -1 -> {
                    // Any key outside options is consumed whole, so nested objects under unknown
                    // keys are skipped too.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RegisterPushDeviceRequest(
                deviceAddress = deviceAddress,
                pushDeviceInfo = pushDeviceInfo ?: throw
                        Util.missingProperty("pushDeviceInfo", "pushDeviceInfo",
                        reader)
                )
    }


    override fun toJson(writer: JsonWriter, value_: RegisterPushDeviceRequest?) {
        // Writing a null request throws rather than emitting JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceAddress")
        // A null address is written as JSON null, which the writer omits unless serializeNulls is
        // set.
        nullableDeviceAddressWrapperAdapter.toJson(writer, value_.deviceAddress)
        writer.name("pushDeviceInfo")
        pushDeviceInfoDtoAdapter.toJson(writer, value_.pushDeviceInfo)
        writer.endObject()
    }
}
