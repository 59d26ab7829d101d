/*
 * Turns a PushNotification into a posted system notification and cancels posted ones by id. notify
 * drops the empty push, then on a background IO scope loads the thumbnail, logo and big picture
 * into a PushNotificationFormed copy. It then switches to Main to have NotificationGenerator build
 * it and post it under the message id. cancel maps a string id through toModInt and cancels it on
 * the same NotificationManager.
 */
package com.elvevan.android.push_lite.notification.creator

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.elvevan.android.push_lite.extentions.toModInt
import com.elvevan.android.push_lite.image.ImageDownloaderRepo
import com.elvevan.android.push_lite.notification.NotificationGenerator
import com.elvevan.android.push_lite.notification.entity.PushNotification
import com.elvevan.android.push_lite.notification.entity.PushNotificationFormed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewPushMessageNotifier(
    private val context: Context,
    internal val notifyGenerator: NotificationGenerator,
    private val imageDownloaderRepo: ImageDownloaderRepo
) {
    /**
     * SupervisorJob keeps one failed download coroutine from cancelling the scope, so later notify
     * calls can still launch.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    internal val notificationManager = context.getSystemService(
        Context.NOTIFICATION_SERVICE
    ) as NotificationManager

    fun notify(message: PushNotification) {
        val notificationBuilder = NotificationCompat.Builder(context, message.channelId)
        if (message == PushNotification.emptyPush()) return
        // Images are loaded on IO, the notification is posted on Main
        ioScope.launch {
            val thumbnailIcon = imageDownloaderRepo.loadThumbnailIcon(message.thumbnailIconURL)
            val logoUrl = imageDownloaderRepo.loadBitmap(message.logoIconURL)
            val bigPicture = imageDownloaderRepo.loadBitmap(message.largeIconURL)
            // The three loads run one after another in this coroutine, so posting waits for all of
            // them.
            val messageWithBitmaps = PushNotificationFormed.mapFromPushNotification(message).copy(
                thumbnailIcon = thumbnailIcon,
                logoUrl = logoUrl,
                bigPictureUrl = bigPicture
            )

            withContext(Dispatchers.Main) {
                notificationManager.notify(
                    message.id,
                    notifyGenerator.generate(messageWithBitmaps, notificationBuilder)
                )
            }
        }
    }

    fun cancel(messageId: String) {
        // Ids may be plain numbers or colon-separated with the number last
        val msgId = try { messageId.toLong().toModInt() } catch (e: NumberFormatException) {
            // For "a:b:42" only "42" is parsed; a non-numeric last part still throws
            // NumberFormatException here.
            messageId.split(":").last().toLong().toModInt()
        }
        notificationManager.cancel(msgId)
    }
}
