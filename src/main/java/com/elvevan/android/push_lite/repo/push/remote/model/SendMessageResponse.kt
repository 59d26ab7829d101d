/*
 * Reply to sendMessage: the server's id for the new message and the time it was sent.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.SentAtDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendMessageResponse(
    val messageId: String,
    val sentAt: SentAtDto
)
