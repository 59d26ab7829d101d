/*
 * Converts DeviceAddressWrapper to and from a JSON object with one required string field,
 * deviceAddress, through Moshi. Reading walks the object's names, keeps the last deviceAddress
 * value seen, skips unknown names, and throws if the value is JSON null or the field never
 * appears. Writing always emits exactly that one field and rejects a null wrapper.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceAddressWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceAddressWrapper>() {
  /**
   * selectName returns 0 when a name matches deviceAddress and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceAddress")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceAddress")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DeviceAddressWrapper").append(')') }

  override fun fromJson(reader: JsonReader): DeviceAddressWrapper {
    var _reader: JsonReader = reader
    var deviceAddress: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          deviceAddress = stringAdapter.fromJson(_reader)
          if (deviceAddress == null) {
            // A field that is present with a null value fails here, before the missing-field check
            // that runs after the object closes.
            throw Util.unexpectedNull("deviceAddress", "deviceAddress", _reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return DeviceAddressWrapper(
      deviceAddress = deviceAddress ?: throw Util.missingProperty("deviceAddress", "deviceAddress",
          _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeviceAddressWrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceAddress")
    stringAdapter.toJson(writer, value_.deviceAddress)
    writer.endObject()
  }
}
