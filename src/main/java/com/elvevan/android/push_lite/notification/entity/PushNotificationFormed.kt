/*
 * Holds a push in the shape used to build a notification. The images are loaded objects rather
 * than names: a ThumbnailImage for the small icon and Bitmaps in logoUrl and bigPictureUrl. It
 * also carries a priority for the notification and another for its channel.
 * mapFromPushNotification copies the texts, vibration, sound, actions, deep link, custom params
 * and channel from a PushNotification, renaming serverMessageId to messageId, pushViewColor to
 * thumbnailIconColor and lightsColor to lights.
 */
package com.elvevan.android.push_lite.notification.entity

import android.app.NotificationManager
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.elvevan.android.push_lite.image.entity.ThumbnailImage

/**
 * A push ready to be drawn: its images are loaded. A color of -1 means not set.
 */
data class PushNotificationFormed(
    val messageId: String,
    val title: String?,
    val message: String?,
    val bigTitle: String?,
    val bigMessage: String?,
    val thumbnailIcon: ThumbnailImage?,
    val thumbnailIconColor: Int,
    val logoUrl: Bitmap?,
    val bigPictureUrl: Bitmap?,
    val lights: Int,
    val vibration: List<Long>,
    val soundFileName: String?,
    val actions: List<PushAction.ButtonAction>,
    val deepLink: String?,
    val customParams: Map<String, String?>,
    val priority: Int,
    val channelId: String,
    val channelName: String,
    val channelPriority: Int
) {
    /**
     * The Int id of PushNotification is not carried over; messageId is the server id. Both
     * priorities start at the platform defaults, because PushNotification has no priority fields.
     */
    companion object {
        /**
         * Images are left empty; the caller loads them from the push's URLs.
         */
        fun mapFromPushNotification(pushNotification: PushNotification) = PushNotificationFormed(
            messageId = pushNotification.serverMessageId,
            title = pushNotification.title,
            message = pushNotification.message,
            bigTitle = pushNotification.bigTitle,
            bigMessage = pushNotification.bigMessage,
            thumbnailIcon = null,
            thumbnailIconColor = pushNotification.pushViewColor,
            logoUrl = null,
            bigPictureUrl = null,
            lights = pushNotification.lightsColor,
            vibration = pushNotification.vibrationPattern,
            soundFileName = pushNotification.soundFileName,
            actions = pushNotification.actions,
            deepLink = pushNotification.deeplinkAction,
            customParams = pushNotification.customParams,
            priority = NotificationCompat.PRIORITY_DEFAULT,
            channelId = pushNotification.channelId,
            channelName = pushNotification.channelName,
            channelPriority = NotificationManager.IMPORTANCE_DEFAULT
        )
    }
}
