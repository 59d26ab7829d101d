package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage

/**
 * The message id gets the server id as prefix, "<serverId>:<messageId>", as the library keeps
 * message ids of several servers apart.
 */
fun PushMessageDto.toPushMessage(serverId: String): PushMessage = PushMessage(
    fullMessage = fullMessage,
    messageId = "$serverId:$messageId",
    read = read,
    secured = secured,
    sentAt = sentAt.millis,
    sessionKey = sessionKey,
    shortMessage = shortMessage,
    pushAttributes = pushAttributes
)
