/*
 * Routes incoming push data bundles in one of two ways: a bundle flagged for shutdown becomes a
 * hide request, and any other bundle is mapped into a new notification. It also reports a user's
 * notification action to a server and then hides that message. Mapping and network work run on a
 * shared IO coroutine scope. Every call into the lib event handler happens on the main thread.
 * Errors are sent to analytics as handled exception events, and long push messages are only
 * logged.
 */
package com.elvevan.android.push_x.notification.dispatcher

import android.content.Context
import android.os.Bundle
import android.os.Handler
import app.inject.event.PushXSettingsManager
import app.pushx.event.PushXExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher
import com.elvevan.android.push_lite.notification.entity.ActionType
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage
import com.elvevan.android.push_x.network.PushActionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PushXNotificationDispatcher(
    private val context: Context,
    private val settingsManager: PushXSettingsManager,
    private val eventSender:PushActionRepository,
    private val mapper:BundleToNotificationMapper,
    private val analyticsEventManager: EventManager
):NotificationDispatcher {


    /**
     * The event is marked handled, and the caller's function name goes both into the mechanism
     * type and into the data map.
     */
    private fun reportException(e:Exception,functionName:String){
            analyticsEventManager.transferExceptionEvent(
                PushXExceptionEvent(e).apply {
                    mechanism = Mechanism(
                        handled =true,
                        type =functionName,
                        data = mapOf(
                            "class" to "NotificationXDispatcher",
                            "function" to functionName
                        )
                    )
                }
            )
    }


    /**
     * SupervisorJob stops one failed child coroutine from cancelling the scope, so later messages
     * can still launch on it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun processRemoteMessage(bundle: Bundle) {
        // String?.toBoolean() is true only for "true" in any letter case, so a missing key, "yes"
        // or "1" all give false and take the normal path.
        val shouldHideNotification = bundle.getString(SHUTDOWN_KEY).toBoolean()
        Logger.d("needHide: $shouldHideNotification")
        if (shouldHideNotification) {
            try {
                // A missing id throws here and is caught below, so it is reported and logged and
                // no hide callback runs.
                val idToShutdown =  bundle.getString(ID_TO_SHUTDOWN_KEY)
                    ?: throw IllegalArgumentException("Should pass hidden notification id with $SHUTDOWN_KEY flag")
                Logger.d("idToShutdown: $idToShutdown")

                // Handler posting to the main looper puts the callback on the main thread,
                // matching the other callbacks.
                Handler(context.mainLooper).post {
                    settingsManager.getLibEventHandler().onHidePushMessageByAction(
                        idToShutdown
                    )
                }

            } catch (exc: IllegalArgumentException) {
                reportException(exc,"processRemoteMessage")
                Logger.e("Not valid shutdown id: ${bundle.getString(ID_TO_SHUTDOWN_KEY)}")
            }
        } else {
            scope.launch {
                val notif = mapper.map(bundle)
                // The bundle is mapped on IO, and only the callback switches to Main.
                withContext(Dispatchers.Main) {
                    settingsManager.getLibEventHandler().onNewPushMessage(notification = notif)
                }
            }
        }

    }

    override fun processLongPushMessage(pushMessages: List<PushMessage>) {
        Logger.d("Push X does not support long push messages")
    }

    override fun hideByAction(pushAction: PushAction) {


        // The enum name of this type is what is sent as the action string, e.g. "Button" or
        // "DeepLink".
        val actionType = when (pushAction) {
            is PushAction.ButtonAction -> ActionType.Button
            is PushAction.DeepLinkAction -> ActionType.DeepLink
        }
        scope.launch {

            eventSender.sendPushAction(
                serverMessageId = pushAction.messageId,
                action = actionType.name,
                actionTitle = pushAction.title
            ).also {
                // A failed send is only reported; it does not stop the hide below.
                if (it is Result.Fail) {
                    IllegalStateException(it.cause).apply {
                        reportException(this,"hideByAction")
                        Logger.e(this,"error sending event")
                    }
                }
            }
            // This launch starts only after sendPushAction returns, so the message is hidden
            // whether the send succeeded or failed.
            launch(Dispatchers.Main) {
                settingsManager.getLibEventHandler().onHidePushMessageByAction(pushAction.messageId)
            }
        }
    }

    companion object {
        /**
         * These are the bundle keys read by processRemoteMessage.
         */
        private const val SHUTDOWN_KEY = "shutdownNotification"
        private const val ID_TO_SHUTDOWN_KEY = "idToShutdown"
    }
}
