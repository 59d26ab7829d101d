/*
 * Converts MarkMessageAsReadRequest to and from a JSON object with the keys deviceAddress and
 * readMessageId. It delegates each value to an adapter obtained from the supplied Moshi instance.
 * fromJson reads the keys in any order, ignores unknown ones and requires both keys. toJson always
 * writes both keys in a fixed order.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MarkMessageAsReadRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarkMessageAsReadRequest>() {

  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceAddress",
      "readMessageId")

  private val deviceAddressWrapperAdapter: JsonAdapter<DeviceAddressWrapper> =
      moshi.adapter<DeviceAddressWrapper>(DeviceAddressWrapper::class.java, emptySet(),
      "deviceAddress")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "readMessageId")

  /**
   * The capacity of 46 is only a sizing hint for the builder, so a longer result still works.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MarkMessageAsReadRequest").append(')') }

  override fun fromJson(reader: JsonReader): MarkMessageAsReadRequest {
    var deviceAddress: DeviceAddressWrapper? = null
    var readMessageId: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options. A duplicate key overwrites the earlier
      // value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here with unexpectedNull. A key that is missing altogether
          // fails later with missingProperty.
          deviceAddress = deviceAddressWrapperAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("deviceAddress", "deviceAddress", reader)
        }
        1 -> {
          readMessageId = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("readMessageId", "readMessageId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both locals start as null, so either key that was never seen fails here, after the whole
    // object has been consumed.
    return MarkMessageAsReadRequest(
        deviceAddress = deviceAddress ?: throw Util.missingProperty("deviceAddress",
            "deviceAddress", reader),
        readMessageId = readMessageId ?: throw Util.missingProperty("readMessageId",
            "readMessageId", reader)
    )
  }

  /**
   * Null is rejected because no JSON shape is written for a null request. Callers that need null
   * must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: MarkMessageAsReadRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceAddress")
    deviceAddressWrapperAdapter.toJson(writer, value_.deviceAddress)
    writer.name("readMessageId")
    listOfStringAdapter.toJson(writer, value_.readMessageId)
    writer.endObject()
  }
}
