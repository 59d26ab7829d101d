/*
 * Converts PushReceivedRequest to and from a JSON object with the keys deviceAddress, lib and
 * serverMessageId. The Kotlin property deviceAddressWrapper is mapped to the JSON key
 * deviceAddress in both directions. fromJson accepts the keys in any order, skips unknown keys and
 * requires all three keys to be present and non-null. toJson writes all three keys in a fixed
 * order.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PushReceivedRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushReceivedRequest>() {

  /**
   * Index 0, 1 or 2 from selectName selects the matching branch in fromJson, so reordering these
   * names breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceAddress", "lib",
      "serverMessageId")

  /**
   * The string passed last only names the property in error messages.
   */
  private val deviceAddressWrapperAdapter: JsonAdapter<DeviceAddressWrapper> =
      moshi.adapter<DeviceAddressWrapper>(DeviceAddressWrapper::class.java, emptySet(),
      "deviceAddressWrapper")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "lib")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "serverMessageId")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PushReceivedRequest").append(')') }

  override fun fromJson(reader: JsonReader): PushReceivedRequest {
    var deviceAddressWrapper: DeviceAddressWrapper? = null
    var lib: String? = null
    var serverMessageId: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Errors report the Kotlin property name first and the JSON key second, which is why the
          // two names differ here.
          deviceAddressWrapper = deviceAddressWrapperAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("deviceAddressWrapper", "deviceAddress", reader)
        }
        1 -> {
          lib = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lib", "lib", reader)
        }
        2 -> {
          // A present JSON array, even an empty one, is accepted; only null or an absent key
          // fails.
          serverMessageId = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("serverMessageId", "serverMessageId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // For input such as {"lib":"x","extra":{"k":1},...}, the name extra and its whole nested
          // value are skipped, keeping the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each property is checked in order, so the first missing key is the one reported even if
    // several are absent.
    return PushReceivedRequest(
        deviceAddressWrapper = deviceAddressWrapper ?: throw
            Util.missingProperty("deviceAddressWrapper", "deviceAddress", reader),
        lib = lib ?: throw Util.missingProperty("lib", "lib", reader),
        serverMessageId = serverMessageId ?: throw
            Util.missingProperty("serverMessageId", "serverMessageId", reader)
    )
  }

  /**
   * Null is rejected outright; nullSafe() is the way to allow a null request.
   */
  override fun toJson(writer: JsonWriter, value_: PushReceivedRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The JSON key is written as deviceAddress, not the property name, so output from toJson can
    // be read back by option 0 in fromJson.
    writer.name("deviceAddress")
    deviceAddressWrapperAdapter.toJson(writer, value_.deviceAddressWrapper)
    writer.name("lib")
    stringAdapter.toJson(writer, value_.lib)
    writer.name("serverMessageId")
    listOfStringAdapter.toJson(writer, value_.serverMessageId)
    writer.endObject()
  }
}
