/*
 * Turns the string extras of an Android Bundle into a PushNotification. It starts from
 * PushNotification.emptyPush() and fills it in three copy() stages: identity and texts first, then
 * icons, colors, deep link and buttons, then channel, vibration, sound and custom parameters.
 * Colors, buttons and vibration are parsed by shared utilities that also receive the EventManager.
 * An Exception thrown inside map is caught, reported through sendAnalytics and logged, and the
 * caller gets whatever stages finished before it. Extras whose keys are not in knownKeySet are
 * copied into customParams.
 */
package com.elvevan.android.push_lite.notification.mapper

import android.os.Bundle
import android.util.Log

import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.extentions.toModInt
import com.elvevan.android.push_lite.notification.entity.PushNotification
import com.elvevan.android.push_lite.utils.parseActions
import com.elvevan.android.push_lite.utils.parseColor
import com.elvevan.android.push_lite.utils.parseVibration

/**
 * Maps [Bundle] into [PushNotification]
 */

internal class BundleToNotificationMapper(private val analyticsEventManager: EventManager) :
    Mapper<Bundle, PushNotification> {
    /**
     * Keys of the expected Bundle extras; several of them, such as the session key, message id, ps
     * and onlyPush, are never read by map and only serve to keep those extras out of customParams.
     */
    companion object {
        const val EXTRA_PUSH_TITLE = "title"
        const val EXTRA_MESSAGE = "alert"
        const val EXTRA_THUMBNAIL_ICON_URL_KEY = "thumbnailIconUrl"
        const val EXTRA_LARGE_ICON_URL_KEY = "bigContentLogoURL"
        const val EXTRA_LOGO_ICON_URL_KEY = "logoURL"
        const val EXTRA_PUSH_BIG_TITLE = "bigContentTitle"
        const val EXTRA_PUSH_BIG_MESSAGE = "bigContentText"
        const val EXTRA_SERVER_MESSAGE_ID = "serverMessageId"
        const val EXTRA_CHL_SENT_AT = "chlSentAt"
        const val EXTRA_MESSAGE_ID = "messageId"
        const val EXTRA_NEW_MESSAGES_AVAILABLE = "newMessagesAvailable"
        const val EXTRA_LIGHTS = "lights"
        const val EXTRA_PS = "ps"
        const val EXTRA_SOUND = "sound"
        const val EXTRA_VIBRATE = "vibrate"
        const val EXTRA_SET_WHEN = "setWhen"
        const val EXTRA_DEEP_LINK = "deeplink"
        const val EXTRA_THUMBNAIL_ICON_COLOR = "thumbnailIconColor"
        const val EXTRA_ACTIONS = "actions"
        const val EXTRA_ACTION = "action"
        const val EXTRA_ONLY_PUSH = "onlyPush"
        const val EXTRA_SESSION_KEY = "sessionKey"
        const val EXTRA_CHANNEL_NAME = "NotificationChannel"
        const val EXTRA_ACTION_PARAMS = "action_params"
    }

    /**
     * Membership here only decides what is left out of customParams, since every field is read by
     * an explicit getString call; adding a key removes it from customParams even if map never
     * reads it.
     */
    private val knownKeySet = setOf(
        EXTRA_MESSAGE,
        EXTRA_SESSION_KEY,
        EXTRA_MESSAGE_ID,
        EXTRA_SERVER_MESSAGE_ID,
        EXTRA_NEW_MESSAGES_AVAILABLE,
        EXTRA_PS, EXTRA_CHL_SENT_AT,
        EXTRA_SOUND,
        EXTRA_DEEP_LINK,
        EXTRA_VIBRATE,
        EXTRA_THUMBNAIL_ICON_URL_KEY,
        EXTRA_LARGE_ICON_URL_KEY,
        EXTRA_ONLY_PUSH,
        EXTRA_LOGO_ICON_URL_KEY,
        EXTRA_PUSH_BIG_MESSAGE,
        EXTRA_CHANNEL_NAME,
        EXTRA_PUSH_BIG_TITLE,
        EXTRA_ACTIONS,
        EXTRA_LIGHTS,
        EXTRA_PUSH_TITLE,
        EXTRA_THUMBNAIL_ICON_COLOR
    )

    override suspend fun map(input: Bundle): PushNotification {
        // Starting from defaults means a failure at any stage still returns a notification that
        // carries the fields set by the stages that completed.
        var result = PushNotification.emptyPush()
        try {
            var pushTitle: String? = input.getString(EXTRA_PUSH_TITLE)
            var bigPushTitle = input.getString(EXTRA_PUSH_BIG_TITLE)
            // A missing server id becomes "0". A non-numeric value makes toLong throw
            // NumberFormatException before the first copy, so the caller receives emptyPush()
            // unchanged.
            val serverMessageId: String = (input.getString(EXTRA_SERVER_MESSAGE_ID) ?: "0")
            val id = serverMessageId.toLong().toModInt()
            // An absent alert becomes an empty string, while titles, big texts and the sent-at
            // value stay null when absent.
            val message: String = (input.getString(EXTRA_MESSAGE) ?: "")
            var bigMessage = input.getString(EXTRA_PUSH_BIG_MESSAGE)
            val chlSentAt = input.getString(EXTRA_CHL_SENT_AT)
            //all fields not passed to copy keep their emptyPush() values
            result = result.copy(
                id = id,
                serverMessageId = serverMessageId,
                title = pushTitle,
                bigTitle = bigPushTitle,
                message = message,
                bigMessage = bigMessage,
                serverSentAt = chlSentAt
            )
            val lights = input.getString(EXTRA_LIGHTS)
            val actions = input.getString(EXTRA_ACTIONS)
            val btnActions = parseActions(
                SERVER_MESSAGE_ID = serverMessageId,
                actions = actions,
                analyticsEventManager = analyticsEventManager
            )
            val deepLink = input.getString(EXTRA_DEEP_LINK)
            val thumbnailIconColor = input.getString(EXTRA_THUMBNAIL_ICON_COLOR)
            val thumbnailIconURL = input.getString(EXTRA_THUMBNAIL_ICON_URL_KEY)
            val logoIconURL = input.getString(EXTRA_LOGO_ICON_URL_KEY)
            val largeIconURL = input.getString(EXTRA_LARGE_ICON_URL_KEY)

            // The thumbnail color and the lights color both go through parseColor with the
            // EventManager, and either raw string may be null.
            val pushViewColor = parseColor(thumbnailIconColor, analyticsEventManager)
            result = result.copy(
                thumbnailIconURL = thumbnailIconURL,
                logoIconURL = logoIconURL,
                largeIconURL = largeIconURL,
                lightsColor = parseColor(lights, analyticsEventManager),
                pushViewColor = pushViewColor,
                deeplinkAction = deepLink,
                actions = btnActions
            )

            val vibrate = input.getString(EXTRA_VIBRATE)
            // parseVibration only runs for a non-empty string; null or "" gives an empty pattern.
            val vibrationPattern =
                if (!vibrate.isNullOrEmpty()) parseVibration(
                    vibrate,
                    analyticsEventManager
                )
                else listOf()

            val sound = input.getString(EXTRA_SOUND)
            // Keeps the text before the first dot: "ping.mp3" becomes "ping", "a.b.wav" becomes
            // "a", a name without a dot is kept whole, and null stays null.
            var soundFileName = sound?.substringBefore(".")

            // Both channel fields are read from the NotificationChannel extra and fall back to
            // "Default channel" when it is absent.
            val channelId = input.getString(EXTRA_CHANNEL_NAME) ?: "Default channel"
            val channelName = input.getString(EXTRA_CHANNEL_NAME) ?: "Default channel"

            // Every extra outside knownKeySet becomes a custom parameter. Bundle.getString returns
            // null for a non-String value, so such an extra is kept with a null value rather than
            // dropped.
            val keySet = input.keySet()
            val customParamsKeySet = keySet.subtract(knownKeySet)
            val customParams = mutableMapOf<String, String?>()
            customParamsKeySet.map {
                customParams.put(it, input.getString(it))
            }

            // This is the last stage, so if anything above threw, the channel, vibration, sound
            // and customParams keep their emptyPush() values.
            result = result.copy(
                channelId = channelId,
                channelName = channelName,
                vibrationPattern = vibrationPattern,
                soundFileName = soundFileName,
                customParams = customParams
            )

        } catch (e: Exception) {
            // The exception is reported as handled and logged, and the partly filled result is
            // still returned below.
            sendAnalytics(e, "BundleToNotificationMapper.map")
            Log.e("BundleNotifMapper", "parse exception${e.message}")
        }
        return result
    }

    /**
     * Wraps the exception in an ExceptionEvent marked handled, with funName as its type and the
     * class and function names as data, then hands it to the EventManager.
     */
    private fun sendAnalytics(e: Exception, funName: String) {
        val exceptionEvent = ExceptionEvent(e).apply {
            mechanism = Mechanism(
                handled = true,
                type = funName,
                description = "BundleNotificationMapper parse exception",
                data = mapOf(
                    "class" to "BundleToNotificationMapper",
                    "function" to funName
                )
            )
        }
        analyticsEventManager.transferExceptionEvent(exceptionEvent)
    }
}
