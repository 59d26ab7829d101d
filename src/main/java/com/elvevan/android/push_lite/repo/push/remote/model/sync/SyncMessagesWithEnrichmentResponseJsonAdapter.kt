/*
 * Converts SyncMessagesWithEnrichmentResponse to and from JSON with Moshi. The constructor
 * resolves adapters for Boolean, String and the two list types once, and fromJson and toJson share
 * them. Every field is nullable, so fromJson throws neither for an absent key nor for a null one;
 * an absent key leaves its field null. toJson writes the five fields in a fixed order using the
 * singular list key names.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.sync

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.PushMessageDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SyncMessagesWithEnrichmentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyncMessagesWithEnrichmentResponse>() {
    /**
     * Positions 0 to 4 here are the branch numbers in fromJson. Reordering this list without
     * changing the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("needYetAnotherRequest",
            "nextSyncToken", "pushMessage", "readMessageId", "needSessionKey")

    /**
     * This Boolean adapter is shared by needYetAnotherRequest and needSessionKey.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.java, emptySet(), "needYetAnotherRequest")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "nextSyncToken")

    /**
     * The element type is built with Types.newParameterizedType because generic type arguments are
     * erased at runtime, so a plain class literal could not carry PushMessageDto.
     */
    private val nullableListOfPushMessageDtoAdapter: JsonAdapter<List<PushMessageDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PushMessageDto::class.java),
            emptySet(), "pushMessages")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "readMessageIds")

    override fun toString(): String = buildString(56) {
            append("GeneratedJsonAdapter(").append("SyncMessagesWithEnrichmentResponse").append(')') }

    /**
     * No field here is required, so unlike the request adapter there are no unexpectedNull or
     * missingProperty checks.
     */
    override fun fromJson(reader: JsonReader): SyncMessagesWithEnrichmentResponse {
        var needYetAnotherRequest: Boolean? = null
        var nextSyncToken: String? = null
        var pushMessages: List<PushMessageDto>? = null
        var readMessageIds: List<String>? = null
        var needSessionKey: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> needYetAnotherRequest = this.nullableBooleanAdapter.fromJson(reader)
                1 -> nextSyncToken = this.nullableStringAdapter.fromJson(reader)
                2 -> pushMessages = this.nullableListOfPushMessageDtoAdapter.fromJson(reader)
                3 -> readMessageIds = this.nullableListOfStringAdapter.fromJson(reader)
                4 -> needSessionKey = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Any key not in options is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object containing only nextSyncToken "t" yields nextSyncToken "t" and
        // the other four fields null.
        return SyncMessagesWithEnrichmentResponse(
                needYetAnotherRequest = needYetAnotherRequest,
                nextSyncToken = nextSyncToken,
                pushMessages = pushMessages,
                readMessageIds = readMessageIds,
                needSessionKey = needSessionKey
                )
            }

    override fun toJson(writer: JsonWriter,
            value_: SyncMessagesWithEnrichmentResponse?) {
        // As on the request side, a null value is rejected unless the adapter is wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("needYetAnotherRequest")
        this.nullableBooleanAdapter.toJson(writer, value_.needYetAnotherRequest)
        writer.name("nextSyncToken")
        this.nullableStringAdapter.toJson(writer, value_.nextSyncToken)
        // The property pushMessages is written under the singular key pushMessage, and
        // readMessageIds under readMessageId, matching the names fromJson looks for.
        writer.name("pushMessage")
        this.nullableListOfPushMessageDtoAdapter.toJson(writer, value_.pushMessages)
        writer.name("readMessageId")
        this.nullableListOfStringAdapter.toJson(writer, value_.readMessageIds)
        writer.name("needSessionKey")
        this.nullableBooleanAdapter.toJson(writer, value_.needSessionKey)
        writer.endObject()
            }
        }
