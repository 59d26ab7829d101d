/*
 * Parses notification fields that arrive as strings: a JSON array of buttons, a "#" hex color and
 * a bracketed vibration pattern. Each parser returns a fallback instead of throwing (an empty
 * list, or -1 for color). Parse failures are reported to the given EventManager as handled
 * ExceptionEvents tagged with the function name. A null action or color string returns the
 * fallback without reporting anything.
 */
@file:JvmName("NotificationParserKt")

package com.elvevan.android.push_lite.utils

import android.graphics.Color
import android.text.TextUtils
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.notification.entity.PushAction
import org.json.JSONArray
import org.json.JSONException

/**
 * Parse Array of Buttons from JSON String
 */
fun parseActions(SERVER_MESSAGE_ID: String, actions: String?, analyticsEventManager: EventManager): List<PushAction.ButtonAction> {
    val actionList = mutableListOf<PushAction.ButtonAction>()
    actions?.let {
        try {
            // Each element must be an object with string "title" and "action" fields. If any
            // element fails, the elements parsed before it stay in the returned list. For example,
            // if the second of three elements lacks "title", only the first is returned.
            val json = JSONArray(it)
            val length = json.length()
            for (i in 0 until length) {
                val jsonObject = json.getJSONObject(i)
                val title = jsonObject.getString("title")
                val action = jsonObject.getString("action")
                val notificationAction = PushAction.ButtonAction(
                                            SERVER_MESSAGE_ID,
                                            action,
                                            title
                )
                actionList.add(notificationAction)
            }
        } catch (ex: JSONException) {
            ex.sendAnalytics("parseActions", analyticsEventManager)
            Logger.e("Parsing actions failed: ${ex.message}")
        }
    }
    return actionList
}

/**
 * Parse Color from Hex(#) String
 */
fun parseColor(color: String?, analyticsEventManager: EventManager) : Int {
    color?.let {
        if (it.firstOrNull() == '#') {
            val resultColor = it.takeLast(it.length - 1)
            // Pre-check: after "#" there must be 1 to 6 hex digits, so "#FF0000" passes and an
            // 8-digit "#80FF0000" silently returns -1. A value like "#FFF" passes this check, but
            // Color.parseColor accepts only 6 or 8 digits, so it throws and the failure is
            // reported.
            if (resultColor.length <= 6 && resultColor.isNotEmpty() && resultColor.toLongOrNull(16) != null) {
                return try {
                    Color.parseColor(color)
                } catch (e: IllegalArgumentException) {
                    Exception("parseColor invalid with value $color").sendAnalytics("parseColor", analyticsEventManager)
                    -1
                }
            }
        }
    }
    //-1 means not set color
    return -1
}

/**
 * Parse Vibration Array from String(JSONArray format)
 */
fun parseVibration(vibroString: String, analyticsEventManager: EventManager): List<Long> {
    // For example, "[100, 200]" splits and trims to "100" and "200" and returns [100, 200]. "[]"
    // yields one empty string, which fails validation and is reported. isDigitsOnly rejects signs,
    // so negative or decimal values also fail.
    if (vibroString.firstOrNull() == '[' && vibroString.lastOrNull() == ']') {
        val stringValues = vibroString.substring(1, vibroString.length - 1)
                .splitToSequence(",").map { it.trim() }

        val isValidVibro = stringValues
                .toList()
                .takeIf { it.isNotEmpty() }?.all { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }

        if (isValidVibro != null && isValidVibro) {
            return stringValues.map { it.toLong() }.toList()
        }
    }
    Exception("vibroString invalid with value $vibroString").sendAnalytics("parseVibration", analyticsEventManager)
    return emptyList()
}

/**
 * Wraps the exception in an ExceptionEvent whose mechanism is marked as handled, uses funName as
 * its type, and hands the event to the EventManager.
 */
private fun Exception.sendAnalytics(funName: String, analyticsEventManager: EventManager) {
    val event = ExceptionEvent(this)
    event.mechanism = Mechanism(
        handled = true,
        type = funName,
        description = "NotificationParser exception",
        data = mapOf("class" to "class not presented", "function" to funName)
    )
    analyticsEventManager.transferExceptionEvent(event)
}
