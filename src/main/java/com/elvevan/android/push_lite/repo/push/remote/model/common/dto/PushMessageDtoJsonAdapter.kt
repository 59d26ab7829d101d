/*
 * Converts PushMessageDto to and from a JSON object with Moshi. On construction it asks the Moshi
 * instance for one delegate adapter per property type, and both methods reuse those adapters.
 * fromJson reads keys in any order into nullable locals, then checks the required ones before it
 * builds the DTO. toJson writes the eight properties back in a fixed order.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PushMessageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PushMessageDto>() {
  /**
   * Key order sets what selectName returns: 0 for fullMessage up to 7 for pushAttributes, and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fullMessage",
      "messageId", "read", "secured", "sentAt", "sessionKey", "shortMessage",
      "pushAttributes")

  /**
   * Shared by fullMessage and sessionKey.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "fullMessage")

  /**
   * Shared by messageId and shortMessage, whose JSON nulls are rejected in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "messageId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "read")

  private val sentAtDtoAdapter: JsonAdapter<SentAtDto> = moshi.adapter(SentAtDto::class.java,
      emptySet(), "sentAt")

  /**
   * Types builds the Map<String, String> type, which a plain class literal cannot express.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          String::class.java), emptySet(), "pushAttributes")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PushMessageDto").append(')') }

  /**
   * A required key given as JSON null throws unexpectedNull at once, while a required key that
   * never appears throws missingProperty after the object closes; for example, {"messageId":null}
   * fails on that first key.
   */
  override fun fromJson(reader: JsonReader): PushMessageDto {
    var fullMessage: String? = null
    var messageId: String? = null
    var read: Boolean? = null
    var secured: Boolean? = null
    var sentAt: SentAtDto? = null
    var sessionKey: String? = null
    var shortMessage: String? = null
    var pushAttributes: Map<String, String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites its local, so the last occurrence wins.
      when (reader.selectName(options)) {
        // Optional fields accept JSON null and stay null when absent.
        0 -> fullMessage = nullableStringAdapter.fromJson(reader)
        1 -> messageId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("messageId", "messageId", reader)
        2 -> read = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("read", "read", reader)
        3 -> secured = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("secured", "secured", reader)
        4 -> sentAt = sentAtDtoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("sentAt", "sentAt", reader)
        5 -> sessionKey = nullableStringAdapter.fromJson(reader)
        6 -> shortMessage = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("shortMessage", "shortMessage", reader)
        7 -> pushAttributes = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so the next
          // loop pass starts at a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushMessageDto(
        fullMessage = fullMessage,
        messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
        read = read ?: throw Util.missingProperty("read", "read", reader),
        secured = secured ?: throw Util.missingProperty("secured", "secured", reader),
        sentAt = sentAt ?: throw Util.missingProperty("sentAt", "sentAt", reader),
        sessionKey = sessionKey,
        shortMessage = shortMessage ?: throw Util.missingProperty("shortMessage", "shortMessage",
            reader),
        pushAttributes = pushAttributes
        )
  }

  /**
   * A null DTO is refused; wrapping this adapter with nullSafe() handles null values.
   */
  override fun toJson(writer: JsonWriter, value_: PushMessageDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable values go through the nullable adapters, so whether a null property appears as null
    // or is left out depends on the writer's null settings.
    writer.beginObject()
    writer.name("fullMessage")
    nullableStringAdapter.toJson(writer, value_.fullMessage)
    writer.name("messageId")
    stringAdapter.toJson(writer, value_.messageId)
    writer.name("read")
    booleanAdapter.toJson(writer, value_.read)
    writer.name("secured")
    booleanAdapter.toJson(writer, value_.secured)
    writer.name("sentAt")
    sentAtDtoAdapter.toJson(writer, value_.sentAt)
    writer.name("sessionKey")
    nullableStringAdapter.toJson(writer, value_.sessionKey)
    writer.name("shortMessage")
    stringAdapter.toJson(writer, value_.shortMessage)
    writer.name("pushAttributes")
    nullableMapOfStringStringAdapter.toJson(writer, value_.pushAttributes)
    writer.endObject()
  }
}
