/*
 * Holds one push message as exchanged in JSON; fullMessage, sessionKey and pushAttributes may be
 * absent, the other properties must be present and non-null, and sentAt nests a SentAtDto.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi serializes this class through PushMessageDtoJsonAdapter,
 * using the Json names below.
 */
@JsonClass(generateAdapter = true)
data class PushMessageDto(@field:Json(name = "fullMessage") val fullMessage: String?,
                          @field:Json(name = "messageId") val messageId: String,
                          @field:Json(name = "read") val read: Boolean,
                          @field:Json(name = "secured") val secured: Boolean,
                          @field:Json(name = "sentAt") val sentAt: SentAtDto,
                          @field:Json(name = "sessionKey") val sessionKey: String?,
                          @field:Json(name = "shortMessage") val shortMessage: String,
                          @field:Json(name = "pushAttributes") val pushAttributes: Map<String, String>?) {

}
