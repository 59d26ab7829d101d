/*
 * Reads and writes DeviceAddressResponse JSON with Moshi. The reader keeps one local per known key
 * and builds the response only after the whole object is consumed. It then checks the required
 * address. Nested values go to the adapters taken from the Moshi instance at construction.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.register

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeviceAddressResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceAddressResponse>() {
    /**
     * Index order must match the when branches in fromJson: 0 is deviceAddress, 1 is devicePubKey.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceAddress", "devicePubKey")

    private val deviceAddressWrapperAdapter: JsonAdapter<DeviceAddressWrapper> =
            moshi.adapter<DeviceAddressWrapper>(DeviceAddressWrapper::class.java, emptySet(),
            "deviceAddressWrapper")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "devicePubKey")

    /**
     * Capacity 43 is the exact length: 21 for the prefix, 21 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("DeviceAddressResponse").append(')') }

    override fun fromJson(reader: JsonReader): DeviceAddressResponse {
        // These stay null until their key is seen. A repeated key overwrites the earlier value, so
        // the last one wins.
        var deviceAddressWrapper: DeviceAddressWrapper? = null
        var devicePubKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here throws unexpectedNull, while a missing key is
                // reported later as missingProperty.
                0 -> deviceAddressWrapper = deviceAddressWrapperAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("deviceAddressWrapper", "deviceAddress", reader)
                1 -> devicePubKey = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys (selectName gives -1) are skipped with their values, so extra
                    // server fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceAddressResponse(
                deviceAddressWrapper = deviceAddressWrapper ?: throw Util.missingProperty("deviceAddressWrapper",
                "deviceAddress", reader),
                devicePubKey = devicePubKey
                )
    }


    override fun toJson(writer: JsonWriter, value_: DeviceAddressResponse?) {
        // A null value is refused here. Callers needing null support must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceAddress")
        deviceAddressWrapperAdapter.toJson(writer, value_.deviceAddressWrapper)
        // A null key becomes a JSON null, which the writer drops along with the name unless
        // serializeNulls is on.
        writer.name("devicePubKey")
        nullableStringAdapter.toJson(writer, value_.devicePubKey)
        writer.endObject()
    }
}
