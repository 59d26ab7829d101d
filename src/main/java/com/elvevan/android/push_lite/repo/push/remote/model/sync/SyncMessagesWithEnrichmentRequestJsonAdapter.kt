/*
 * Converts SyncMessagesWithEnrichmentRequest to and from JSON with Moshi. The constructor gets one
 * adapter per field type from the given Moshi and keeps it, so every fromJson and toJson call
 * reuses the same adapters. fromJson reads keys in any order into local variables and builds the
 * object only after the JSON object closes. toJson writes the six fields in a fixed order under
 * the same key names.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.sync

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SyncMessagesWithEnrichmentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyncMessagesWithEnrichmentRequest>() {
    /**
     * Index order here must match the branches in fromJson: selectName returns 0 for batchSize
     * through 5 for syncToken, and -1 for a key not in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("batchSize", "deviceAddress",
            "latitude", "longitude", "sessionKey", "syncToken")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "batchSize")

    private val deviceAddressWrapperAdapter: JsonAdapter<DeviceAddressWrapper> =
            moshi.adapter(DeviceAddressWrapper::class.java, emptySet(), "deviceAddress")

    /**
     * This single nullable String adapter serves latitude, longitude, sessionKey and syncToken,
     * even though it is registered under the latitude name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "latitude")

    override fun toString(): String = buildString(55) {
            append("GeneratedJsonAdapter(").append("SyncMessagesWithEnrichmentRequest")
            append(')') }

    /**
     * Each field starts as null so that an absent key can be told apart from a present one. If a
     * key appears twice, its last value wins.
     */
    override fun fromJson(reader: JsonReader): SyncMessagesWithEnrichmentRequest {
        var batchSize: Int? = null
        var deviceAddress: DeviceAddressWrapper? = null
        var latitude: String? = null
        var longitude: String? = null
        var sessionKey: String? = null
        var syncToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null for batchSize fails at once with unexpectedNull,
                    // before the missing-property check below ever runs.
                    batchSize = this.intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("batchSize", "batchSize", reader)
                }
                1 -> {
                    deviceAddress = this.deviceAddressWrapperAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("deviceAddress", "deviceAddress", reader)
                }
                // The optional strings accept a JSON null and store it as null.
                2 -> latitude = this.nullableStringAdapter.fromJson(reader)
                3 -> longitude = this.nullableStringAdapter.fromJson(reader)
                4 -> sessionKey = this.nullableStringAdapter.fromJson(reader)
                5 -> syncToken = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field that never appeared throws missingProperty here. For example, an object
        // that has deviceAddress but no batchSize fails on batchSize, because that argument is
        // evaluated first.
        return SyncMessagesWithEnrichmentRequest(
                batchSize = batchSize ?: throw Util.missingProperty("batchSize", "batchSize",
                        reader),
                deviceAddress = deviceAddress ?: throw Util.missingProperty("deviceAddress",
                        "deviceAddress", reader),
                latitude = latitude,
                longitude = longitude,
                sessionKey = sessionKey,
                syncToken = syncToken
                )
            }

    override fun toJson(writer: JsonWriter,
            value_: SyncMessagesWithEnrichmentRequest?) {
        // A null value cannot be written directly; wrapping this adapter with nullSafe() is the
        // way to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same names listed in options, so fromJson can read toJson's
        // output back.
        writer.beginObject()
        writer.name("batchSize")
        this.intAdapter.toJson(writer, value_.batchSize)
        writer.name("deviceAddress")
        this.deviceAddressWrapperAdapter.toJson(writer, value_.deviceAddress)
        writer.name("latitude")
        this.nullableStringAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        this.nullableStringAdapter.toJson(writer, value_.longitude)
        writer.name("sessionKey")
        this.nullableStringAdapter.toJson(writer, value_.sessionKey)
        writer.name("syncToken")
        this.nullableStringAdapter.toJson(writer, value_.syncToken)
        writer.endObject()
            }
        }
