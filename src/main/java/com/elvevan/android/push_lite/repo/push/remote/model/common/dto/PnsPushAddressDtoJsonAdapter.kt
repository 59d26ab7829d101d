/*
 * Reads and writes PnsPushAddressDto as a JSON object with two required string fields, pns and
 * pnsPushAddress, using one shared Moshi String adapter for both. Reading loops over the names,
 * matches each one by its position in the options list and skips unknown names, so a repeated name
 * overwrites the earlier value. A null value throws as soon as it is read, and a field that never
 * appears throws after the object closes. Writing rejects a null DTO and always emits pns before
 * pnsPushAddress.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PnsPushAddressDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PnsPushAddressDto>() {
  /**
   * Order matters here: selectName returns 0 for pns and 1 for pnsPushAddress, and these indexes
   * match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pns", "pnsPushAddress")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pns")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PnsPushAddressDto").append(')') }

  override fun fromJson(reader: JsonReader): PnsPushAddressDto {
    var _reader: JsonReader = reader
    var pns: String? = null
    var pnsPushAddress: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          pns = stringAdapter.fromJson(_reader)
          if (pns == null) {
            throw Util.unexpectedNull("pns", "pns", _reader)
          }
        }
        1 -> {
          pnsPushAddress = stringAdapter.fromJson(_reader)
          if (pnsPushAddress == null) {
            throw Util.unexpectedNull("pnsPushAddress", "pnsPushAddress", _reader)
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
    return PnsPushAddressDto(
      pns = pns ?: throw Util.missingProperty("pns", "pns", _reader),
      pnsPushAddress = pnsPushAddress ?: throw Util.missingProperty("pnsPushAddress",
          "pnsPushAddress", _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PnsPushAddressDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pns")
    stringAdapter.toJson(writer, value_.pns)
    writer.name("pnsPushAddress")
    stringAdapter.toJson(writer, value_.pnsPushAddress)
    writer.endObject()
  }
}
