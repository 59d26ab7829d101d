/*
 * Converts SentAtDto to and from a JSON object that holds a single long under millis. fromJson
 * skips unknown keys, rejects a null millis at once and a missing one after the object ends;
 * toJson refuses a null DTO and writes only millis.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SentAtDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SentAtDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("millis")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "millis")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("SentAtDto").append(')') }

  override fun fromJson(reader: JsonReader): SentAtDto {
    var millis: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated millis key overwrites the earlier value.
        0 -> millis = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("millis", "millis", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"millis":5,"x":1} yields SentAtDto(millis = 5), while {} throws missingProperty.
    return SentAtDto(
        millis = millis ?: throw Util.missingProperty("millis", "millis", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: SentAtDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("millis")
    longAdapter.toJson(writer, value_.millis)
    writer.endObject()
  }
}
