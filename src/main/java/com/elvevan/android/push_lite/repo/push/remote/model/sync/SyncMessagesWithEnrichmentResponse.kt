/*
 * Describes the JSON reply to a sync request, with every field nullable. The lists use the
 * singular JSON keys pushMessage and readMessageId for the plural Kotlin properties.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.sync

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.PushMessageDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SyncMessagesWithEnrichmentResponse(

    @Json(name = "needYetAnotherRequest")
    val needYetAnotherRequest: Boolean?,

    @Json(name = "nextSyncToken")
    val nextSyncToken: String?,

    @Json(name = "pushMessage")
    val pushMessages: List<PushMessageDto>?,

    @Json(name = "readMessageId")
    val readMessageIds: List<String>?,

    @Json(name = "needSessionKey")
    val needSessionKey: Boolean?
)
