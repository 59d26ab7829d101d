/*
 * Parses and writes SyncMessagesResponse, where every field is optional: fromJson assigns
 * whichever of the five keys appear, skips unknown ones, and builds the response with null for
 * anything not seen. Values go through four adapters built once from Moshi, two of them for list
 * types assembled with Types.newParameterizedType. toJson emits the five keys in the order of the
 * options table.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.sync

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.PushMessageDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
internal class SyncMessagesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SyncMessagesResponse>() {
    /**
     * Indices 0 to 4 of this table pick the branches in fromJson, so names and branches must stay
     * in the same order; the singular pushMessage and readMessageId are the wire keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "needYetAnotherRequest", "nextSyncToken", "pushMessage", "readMessageId", "needSessionKey"
    )
    /**
     * javaObjectType asks for the boxed Boolean type rather than the primitive, matching the
     * nullable property; one adapter serves both needYetAnotherRequest and needSessionKey.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "needYetAnotherRequest")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nextSyncToken")
    private val nullableListOfPushMessageDtoAdapter: JsonAdapter<List<PushMessageDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PushMessageDto::class.java),
            emptySet(),
            "pushMessages"
        )
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "readMessageIds")

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("SyncMessagesResponse").append(')') }

    override fun fromJson(reader: JsonReader): SyncMessagesResponse {
        var needYetAnotherRequest: Boolean? = null
        var nextSyncToken: String? = null
        var pushMessages: List<PushMessageDto>? = null
        var readMessageIds: List<String>? = null
        var needSessionKey: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> needYetAnotherRequest = nullableBooleanAdapter.fromJson(reader)
                1 -> nextSyncToken = nullableStringAdapter.fromJson(reader)
                // A null list and a missing key both yield null, so callers cannot tell them
                // apart.
                2 -> pushMessages = nullableListOfPushMessageDtoAdapter.fromJson(reader)
                3 -> readMessageIds = nullableListOfStringAdapter.fromJson(reader)
                4 -> needSessionKey = nullableBooleanAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // endObject consumes the closing brace, leaving the reader positioned after this object
        // for any enclosing read.
        reader.endObject()
        return SyncMessagesResponse(
            needYetAnotherRequest = needYetAnotherRequest,
            nextSyncToken = nextSyncToken,
            pushMessages = pushMessages,
            readMessageIds = readMessageIds,
            needSessionKey = needSessionKey,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SyncMessagesResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Each key is named even when its value is null; whether the name survives alongside a
        // null depends on the writer's serializeNulls setting.
        writer.name("needYetAnotherRequest")
        nullableBooleanAdapter.toJson(writer, value_.needYetAnotherRequest)
        writer.name("nextSyncToken")
        nullableStringAdapter.toJson(writer, value_.nextSyncToken)
        writer.name("pushMessage")
        nullableListOfPushMessageDtoAdapter.toJson(writer, value_.pushMessages)
        writer.name("readMessageId")
        nullableListOfStringAdapter.toJson(writer, value_.readMessageIds)
        writer.name("needSessionKey")
        nullableBooleanAdapter.toJson(writer, value_.needSessionKey)
        writer.endObject()
    }
}
