/*
 * Turns a PushNotificationFormed into a built Android Notification by filling in a
 * NotificationCompat.Builder supplied by the caller. generate first makes sure the notification
 * channel exists on Android 8.0 and later. It then sets the icon, texts, vibration, lights and
 * colour, adds one button per push action plus a tap intent for the body, picks a big-picture or
 * big-text style, and finishes with priority, sound and auto-cancel. Every tap route opens
 * NotificationHandlingActivity with a PushAction and the push's custom parameters, stacked on the
 * app's launcher activity when one exists.
 */
package com.elvevan.android.push_lite.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.elvevan.android.push_lite.NotificationHandlingActivity
import com.elvevan.android.push_lite.image.entity.ThumbnailImage
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.notification.entity.PushNotificationFormed
import com.elvevan.android.push_lite.utils.BundleTools
import kotlin.random.Random

class NotificationGenerator(
    private val context: Context
) {

    fun generate(
        pushNotification: PushNotificationFormed,
        notificationBuilder: NotificationCompat.Builder
    ): Notification {
        // Create the Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(pushNotification)
        }

        // Only the two known thumbnail kinds set a small icon; any other value, null included,
        // leaves whatever icon the builder already had.
        when (val icon = pushNotification.thumbnailIcon) {
            is ThumbnailImage.ThumbnailIconCompat -> notificationBuilder.setSmallIcon(icon.iconCompat)
            is ThumbnailImage.ThumbnailIconId -> notificationBuilder.setSmallIcon(icon.iconRes)
            else -> {

            }
        }
        // Vibration, lights and sound set on the builder take effect below Android 8.0, while from
        // 8.0 on the channel's settings govern them.
        notificationBuilder.setContentTitle(pushNotification.title)
            .setContentText(pushNotification.message)
            .setTicker(pushNotification.message)
            .setVibrate(pushNotification.vibration.toLongArray())

        // A value of -1 means no light colour; any other value is used as the ARGB colour,
        // blinking one second on and one second off.
        if (pushNotification.lights != -1) {
            notificationBuilder.setLights(
                pushNotification.lights,
                DEFAULT_LIGHTS_DELAY,
                DEFAULT_LIGHTS_DELAY
            )
        }

        // A value of -1 here likewise means no colour is set.
        if (pushNotification.thumbnailIconColor != -1) {
            notificationBuilder.setColor(pushNotification.thumbnailIconColor)
        }


        // Each action gets its own button, and tapping it passes that action, not the deep link,
        // to NotificationHandlingActivity.
        pushNotification.actions.forEach { action ->
            // set Click Action Intent
            val actionIntent =
                Intent(context, NotificationHandlingActivity::class.java).apply {
                    putExtra("action", action)
                    putExtra(
                        "action_params",
                        BundleTools.mapToBundle(pushNotification.customParams)
                    )
                }

            // This is null when the package has no launch activity, and is then left out.
            val launcherIntent = generateLauncherIntent()?.apply {
                putExtra("action", action)
                putExtra(
                    "action_params",
                    BundleTools.mapToBundle(pushNotification.customParams)
                )
            }

            // getActivities starts the intents as a back stack with the last one on top, so
            // NotificationHandlingActivity opens above the launcher activity. A random request
            // code almost always makes each PendingIntent distinct, so FLAG_UPDATE_CURRENT does
            // not overwrite the extras of another button's intent. FLAG_IMMUTABLE stops the
            // receiver from filling in the intents.
            val contentIntent = PendingIntent.getActivities(
                context,
                Random.nextInt(0, Int.MAX_VALUE),
                listOfNotNull(
                    launcherIntent,
                    actionIntent
                ).toTypedArray(),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val notificationAction = NotificationCompat.Action.Builder(
                android.R.drawable.ic_menu_send,
                action.title,
                contentIntent
            ).build()
            notificationBuilder.addAction(
                notificationAction
            )
        }

        // A tap on the notification body sends a DeepLinkAction built from the message id and deep
        // link, through the same two-intent stack the buttons use.
        val actionDeepLink: PushAction = PushAction.DeepLinkAction(
            messageId = pushNotification.messageId,
            deepLink = pushNotification.deepLink
        )
        // set onDeeplink Click Action Intent
        val deepLinkActivityIntent =
            Intent(context, NotificationHandlingActivity::class.java).apply {
                putExtra("action", actionDeepLink)
                putExtra("action_params", BundleTools.mapToBundle(pushNotification.customParams))
            }
        val launcherIntent = generateLauncherIntent()?.apply {
            putExtra("action", actionDeepLink)
            putExtra("action_params", BundleTools.mapToBundle(pushNotification.customParams))
        }
        val contentIntent: PendingIntent? =
            PendingIntent.getActivities(
                context,
                Random.nextInt(0, Int.MAX_VALUE),
                listOfNotNull(
                    launcherIntent,
                    deepLinkActivityIntent
                ).toTypedArray(),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        notificationBuilder.setContentIntent(contentIntent)


        // With a big picture, the large icon is the logo or, if there is none, the picture itself,
        // and bigLargeIcon(null) hides that icon while the notification is expanded. The expanded
        // title and summary fall back to the collapsed title and message.
        if (pushNotification.bigPictureUrl != null) {
            notificationBuilder.setLargeIcon(pushNotification.logoUrl ?: pushNotification.bigPictureUrl)
            NotificationCompat.BigPictureStyle()
                .bigPicture(pushNotification.bigPictureUrl)
                .bigLargeIcon(null as Bitmap?)
                .setBigContentTitle(pushNotification.bigTitle ?: pushNotification.title)
                .setSummaryText(pushNotification.bigMessage ?: pushNotification.message)
                .let { bigPictureStyle ->
                    return@let notificationBuilder.setStyle(bigPictureStyle)
                }
        } else {
            // Without a picture, the expanded view shows the big message, or the plain message if
            // there is none, as multi-line text.
            pushNotification.logoUrl?.let { notificationBuilder.setLargeIcon(it) }
            NotificationCompat.BigTextStyle().setBigContentTitle(
                pushNotification.bigTitle ?: pushNotification.title
            )
                .bigText(pushNotification.bigMessage ?: pushNotification.message)
                .let { bigTextStyle ->
                    return@let notificationBuilder.setStyle(bigTextStyle)
                }
        }

        // Priority matters only below Android 8.0; from then on the channel's importance decides.
        notificationBuilder
            .setPriority(pushNotification.priority)
            .setAutoCancel(true)
            .setSound(getSoundUri(pushNotification))
            .build()

        return notificationBuilder.build()
    }

    private fun generateLauncherIntent(): Intent? {
        return context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    private fun getSoundUri(pushNotification: PushNotificationFormed) = Uri.parse(
        ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + context.packageName + "/raw/" + pushNotification.soundFileName
    )

    private fun createNotificationChannel(pushNotification: PushNotificationFormed) {
        // Get the default notification manager
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Check if channel exists before configuring or creating it
        var channel = notificationManager.getNotificationChannel(pushNotification.channelId)
        // An existing channel is kept as found. The system lets later calls change little beyond
        // name and description, so lights, vibration and sound are set only when the channel is
        // first made.
        if (channel == null) {
            // Creating new channel
            channel = NotificationChannel(
                pushNotification.channelId,
                pushNotification.channelName,
                pushNotification.channelPriority
            )

            val audioAttribute = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            if (pushNotification.lights != -1) {
                channel.enableLights(true)
                channel.lightColor = pushNotification.lights
            }

            channel.enableVibration(true)
            val vibrationPatternArray = pushNotification.vibration.toLongArray()
            // An empty vibration list leaves the channel's default pattern in place, with
            // vibration still switched on.
            if (vibrationPatternArray.isNotEmpty()) {
                channel.vibrationPattern = vibrationPatternArray
            }
            channel.setSound(getSoundUri(pushNotification), audioAttribute)
        }
        // Register channel on notification manager
        notificationManager.createNotificationChannel(channel)
    }

    companion object {
        /**
         * On and off time, in milliseconds, for the notification light.
         */
        private const val DEFAULT_LIGHTS_DELAY = 1000
    }
}
