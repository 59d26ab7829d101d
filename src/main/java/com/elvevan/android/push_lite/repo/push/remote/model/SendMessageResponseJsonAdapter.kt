/*
 * Converts SendMessageResponse to and from a JSON object with a "messageId" string and a nested
 * "sentAt" value, which is parsed by whatever adapter Moshi resolves for SentAtDto. fromJson
 * accepts the keys in any order and ignores extra keys, but both keys must be present and non-null
 * before the response is built. toJson writes both keys in that order and throws on a null value;
 * callers that need null support wrap the adapter with nullSafe().
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.SentAtDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendMessageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendMessageResponse>() {
    /**
     * The order fixes the selectName results: 0 is messageId and 1 is sentAt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("messageId", "sentAt")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "messageId")

    private val sentAtDtoAdapter: JsonAdapter<SentAtDto> =
        moshi.adapter(SentAtDto::class.java, emptySet(), "sentAt")

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("SendMessageResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): SendMessageResponse {
        var messageId: String? = null
        var sentAt: SentAtDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    messageId = stringAdapter.fromJson(reader)
                    if (messageId == null) {
                        throw Util.unexpectedNull("messageId", "messageId", reader)
                    }
                }

                1 -> {
                    // The delegate adapter consumes the whole nested value, leaving the reader at
                    // the next key of this object.
                    sentAt = sentAtDtoAdapter.fromJson(reader)
                    if (sentAt == null) {
                        throw Util.unexpectedNull("sentAt", "sentAt", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the required checks run, so a missing messageId or
        // sentAt is reported only after the entire object has been read.
        reader.endObject()
        val result = SendMessageResponse(
            messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
            sentAt = sentAt ?: throw Util.missingProperty("sentAt", "sentAt", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: SendMessageResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messageId")
        stringAdapter.toJson(writer, value_.messageId)
        writer.name("sentAt")
        sentAtDtoAdapter.toJson(writer, value_.sentAt)
        writer.endObject()
    }
}
