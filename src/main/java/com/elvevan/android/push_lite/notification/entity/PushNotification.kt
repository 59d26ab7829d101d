/*
 * Holds one parsed push with every field a notification may use: texts, image sources, colors,
 * deep link, buttons, channel, vibration, sound and custom parameters. emptyPush gives a blank
 * instance.
 */
package com.elvevan.android.push_lite.notification.entity

/**
 * A push as read from its payload; image fields still hold URLs or drawable names. A color of -1
 * means not set.
 */
data class PushNotification(
    val id: Int,
    val serverMessageId: String,
    val title: String?,
    val message: String?,
    val bigTitle: String?,
    val bigMessage: String?,
    val serverSentAt: String?,
    val thumbnailIconURL: String?,
    val logoIconURL: String?,
    val largeIconURL: String?,
    val lightsColor: Int,
    val pushViewColor: Int,
    val deeplinkAction: String?,
    val actions: List<PushAction.ButtonAction>,
    val channelId: String,
    val channelName: String,
    val vibrationPattern: List<Long>,
    val soundFileName: String?,
    val customParams: Map<String, String?>
) {
    companion object {
        /**
         * Id 0 and an empty server id. The message is an empty string rather than null, while the
         * other texts are null. Both colors are -1, meaning not set, the lists and map are empty,
         * and the channel id and name are both "Default channel".
         */
        fun emptyPush() = PushNotification(
            id = 0,
            serverMessageId = "",
            title = null,
            message = "",
            bigTitle = null,
            bigMessage = null,
            serverSentAt = null,
            thumbnailIconURL = null,
            logoIconURL = null,
            largeIconURL = null,
            lightsColor = -1,
            pushViewColor = -1,
            deeplinkAction = null,
            actions = emptyList(),
            channelId = "Default channel",
            channelName = "Default channel",
            vibrationPattern = emptyList(),
            soundFileName = null,
            customParams = emptyMap()
        )
    }
}
