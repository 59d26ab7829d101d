/*
 * Builds a PushNotification from a server PushMessage, using the same three copy() stages over
 * emptyPush() as the Bundle mapper. Each field is looked up through getString, which prefers the
 * pushAttributes map and otherwise parses the fullMessage JSON, so a field may come from either
 * source. Only the message text can also fall back to shortMessage, and only when that JSON cannot
 * be parsed. An Exception inside map is caught, reported and logged, and the stages completed
 * before the failure are kept. Custom parameters come only from pushAttributes keys outside
 * knownKeySet.
 */
package com.elvevan.android.push_lite.notification.mapper

import android.util.Log

import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.extentions.toModInt
import com.elvevan.android.push_lite.notification.entity.PushNotification
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage
import com.elvevan.android.push_lite.utils.parseActions
import com.elvevan.android.push_lite.utils.parseColor
import com.elvevan.android.push_lite.utils.parseVibration

import org.json.JSONObject

/**
 * Maps [PushMessage] into [PushNotification]
 */

internal class PushMessagesToNotificationMapper(private val analyticsEventManager: EventManager) :
    Mapper<PushMessage, PushNotification> {
    /**
     * Keys are looked up both in pushAttributes and in the fullMessage JSON. The message text uses
     * pushNotificationText and the thumbnail URL uses thumbnailIconURL, which differ from the
     * Bundle mapper's keys.
     */
    companion object {
        const val PUSH_TITLE = "title"
        const val PUSH_MESSAGE = "pushNotificationText"
        const val THUMBNAIL_ICON_URL = "thumbnailIconURL"
        const val BIG_CONTENT_LOGO_URL = "bigContentLogoURL"
        const val LOGO_ICON_URL = "logoURL"
        const val PUSH_BIG_TITLE = "bigContentTitle"
        const val PUSH_BIG_MESSAGE = "bigContentText"
        const val LIGHTS = "lights"
        const val SOUND = "sound"
        const val VIBRATE = "vibrate"
        const val DEEP_LINK = "deeplink"
        const val THUMBNAIL_ICON_COLOR = "thumbnailIconColor"
        const val ACTIONS = "actions"
        const val CHANNEL_NAME = "NotificationChannel"
    }

    //all parameters not declared here go to customParams
    private val knownKeySet = setOf(
        PUSH_TITLE,
        PUSH_MESSAGE,
        PUSH_BIG_TITLE,
        PUSH_BIG_MESSAGE,
        THUMBNAIL_ICON_URL,
        BIG_CONTENT_LOGO_URL,
        LOGO_ICON_URL,
        LIGHTS,
        SOUND,
        VIBRATE,
        DEEP_LINK,
        THUMBNAIL_ICON_COLOR,
        ACTIONS,
        CHANNEL_NAME
    )

    /**
     * Maps [PushMessage] into [PushNotification]
     */
    override suspend fun map(input: PushMessage): PushNotification {
        //first we set default PushNotification values
        var result = PushNotification.emptyPush()

        try {
            val title = getString(input, PUSH_TITLE)

            //The getMessageString returns PUSH_MESSAGE from existing attributes or fullMessage,
            //if parsing fullMessage fails then we receive shortMessage from message object
            val message = getMessageString(input)

            val bigTitle = getString(input, PUSH_BIG_TITLE)
            val messageId = input.messageId
            // The numeric id is the part after the last colon: "srv:42" gives 42, and an id
            // without a colon is parsed whole. A non-numeric tail throws before the first copy, so
            // emptyPush() is returned unchanged.
            val id = messageId.split(":").last().toLong().toModInt()
            val bigMessage = getString(input, PUSH_BIG_MESSAGE)
            //all fields not passed to copy keep their emptyPush() values

            //set parameters
            result = result.copy(
                id = id,
                serverMessageId = messageId,
                title = title,
                message = message,
                bigTitle = bigTitle,
                bigMessage = bigMessage
            )

            val lights = getString(input, LIGHTS)
            val actions = getString(input, ACTIONS)
            val btnActions = parseActions(
                SERVER_MESSAGE_ID = messageId,
                actions = actions,
                analyticsEventManager = analyticsEventManager
            )
            val deepLink = getString(input, DEEP_LINK)
            val thumbnailIconColor = getString(input, THUMBNAIL_ICON_COLOR)
            val thumbnailIconURL = getString(input, THUMBNAIL_ICON_URL)
            val logoIconURL = getString(input, LOGO_ICON_URL)
            val largeIconURL = getString(input, BIG_CONTENT_LOGO_URL)

            // The thumbnail color and the lights color both go through parseColor, and either
            // value may be null when neither source holds it.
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

            val vibrate = getString(input, VIBRATE)
            // A null or empty vibrate value gives an empty pattern without calling parseVibration.
            val vibrationPattern =
                if (!vibrate.isNullOrEmpty()) parseVibration(
                    vibrate,
                    analyticsEventManager
                )
                else listOf()

            val sound = getString(input, SOUND)
            // Keeps the text before the first dot: "chime.wav" becomes "chime", and a name without
            // a dot is kept whole.
            val soundFileName = sound?.substringBefore(".")

            // Each getString call re-parses fullMessage when the attribute is missing, so this key
            // may be parsed twice. Absent from both sources, it defaults to "Default channel".
            val channelId = getString(input, CHANNEL_NAME) ?: ("Default channel")
            val channelName = getString(input, CHANNEL_NAME) ?: ("Default channel")

            //get all parameters, that are not declared in knownKeySet
            val pushAttributes = input.pushAttributes
            // Stays empty when pushAttributes is null or empty, and keys present only in
            // fullMessage never become custom parameters.
            val customParams = mutableMapOf<String, String?>()
            if (!pushAttributes.isNullOrEmpty()) {
                val customParamsKeySet = pushAttributes.keys.subtract(knownKeySet)
                customParamsKeySet.forEach {
                    // A key whose attribute value is null falls back through getString to the
                    // fullMessage JSON.
                    customParams[it] = getString(input, it)
                }
            }

            // This is the last stage, so a failure above leaves the channel, vibration, sound and
            // customParams at their emptyPush() values.
            result = result.copy(
                channelId = channelId,
                channelName = channelName,
                vibrationPattern = vibrationPattern,
                soundFileName = soundFileName,
                customParams = customParams
            )

        } catch (e: Exception) {
            // The exception is reported as handled and logged, and the result built so far is
            // still returned.
            sendAnalytics(e, "PushMessagesToNotificationMapper.map")
            Log.e("PushMsgNotifMapper", "parse exception ${e.message}")
        }
        return result
    }
    /**
     * An attribute value wins. Otherwise fullMessage is parsed anew on every call, and a null
     * fullMessage, invalid JSON or a missing key all yield null without any report.
     */
    private fun getString(pushMessage: PushMessage, key: String): String? {
        return pushMessage.pushAttributes?.get(key)
            ?: try {
                pushMessage.fullMessage?.let { parseFullMessage(key, it) }
            } catch (e: Exception) {
                null
            }
    }

    /**
     * This follows the same lookup as getString, but only a JSON parse failure is logged, reported
     * and answered with shortMessage. A null fullMessage, or valid JSON lacking the key, returns
     * null instead.
     */
    private fun getMessageString(pushMessage: PushMessage): String? {
        return pushMessage.pushAttributes?.get(PUSH_MESSAGE)
            ?: try {
                pushMessage.fullMessage?.let {parseFullMessage(PUSH_MESSAGE, it)}
            } catch (e: Exception) {
                val errorMsg = "Couldn't find the pushNotificationText parameter for auto-drawing. Using shortMessage instead."
                Log.d("PushMessagesTNMapper", errorMsg)
                sendAnalytics(Exception(errorMsg, e), "parseFullMessage()")
                pushMessage.shortMessage
            }
    }

    /**
     * JSONObject throws on text that is not a JSON object, and both callers catch that. getString
     * coerces a non-string value to text, so 5 becomes "5".
     */
    private fun parseFullMessage(key: String, message: String): String? {
        val jsonMsg = JSONObject(message)
        return if (jsonMsg.has(key))  jsonMsg.getString(key) else null
    }

    /**
     * Wraps the exception in an ExceptionEvent marked handled, with funName as its type and the
     * class and function names as data, then passes it to the EventManager.
     */
    private fun sendAnalytics(e: Exception, funName: String) {
        val exceptionEvent = ExceptionEvent(e).apply {
            mechanism = Mechanism(
                handled = true,
                type = funName,
                description = "PushMessageNotificationMapper parse exception",
                data = mapOf(
                    "class" to "PushMessagesToNotificationMapper",
                    "function" to funName
                )
            )
        }
        analyticsEventManager.transferExceptionEvent(exceptionEvent)
    }
}
