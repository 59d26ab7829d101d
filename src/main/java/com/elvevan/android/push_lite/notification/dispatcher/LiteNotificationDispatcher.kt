/*
 * Turns incoming push payloads into notification objects and hands them to the settings manager's
 * event handler, always on the main thread. Bundles and message lists are mapped on an IO
 * coroutine scope. The isUseFullContentForAutoDraw setting decides which of the two paths delivers
 * anything. Hide requests skip mapping.
 */
package com.elvevan.android.push_lite.notification.dispatcher

import android.content.Context
import android.os.Bundle
import android.os.Handler

import com.elvevan.android.push_lite.event.SettingsManager
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper
import com.elvevan.android.push_lite.notification.mapper.PushMessagesToNotificationMapper
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class LiteNotificationDispatcher(
    private val context: Context,
    private val pushSettingsManager: SettingsManager,
    private val bundleMapper: BundleToNotificationMapper,
    private val pushMessagesMapper: PushMessagesToNotificationMapper,
    private val configuration: Configuration
) : NotificationDispatcher {

    /**
     * SupervisorJob keeps one failed mapping from cancelling the scope, so later pushes still
     * launch.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun processRemoteMessage(bundle: Bundle) {
        ioScope.launch {
            val pushNotification = bundleMapper.map(bundle)
            // A missing key, or any text other than "true" (case ignored), counts as false: "TRUE"
            // gives true, "yes" gives false.
            val isItShortPush = (bundle.getString("onlyPush")?.toBoolean() ?: false)
            // With full-content drawing on, only bundles flagged onlyPush reach the handler; with
            // it off, every bundle does.
            if (configuration.isUseFullContentForAutoDraw && !isItShortPush) {
                Logger.d("UseFullContentForAutodraw is enabled. Short push don't draw.")
            } else {
                launch(Dispatchers.Main) {
                    pushSettingsManager.libEventHandler.onNewPushMessage(pushNotification)
                }
            }
        }
    }

    override fun processLongPushMessage(pushMessages: List<PushMessage>) {
        if (configuration.isUseFullContentForAutoDraw) {
            ioScope.launch {
                // Messages are mapped in list order on IO. Each delivery is its own main-thread
                // coroutine, one handler call per message.
                pushMessages.forEach { pushMessage ->
                    val pushNotification = pushMessagesMapper.map(pushMessage)
                    launch(Dispatchers.Main) {
                        pushSettingsManager.libEventHandler.onNewPushMessage(pushNotification)
                    }
                }
            }
        } else {
            Logger.d("UseFullContentForAutodraw is disabled. Long push don't draw.")
        }
    }

    override fun hideByAction(pushAction: PushAction) {
        // The call is posted rather than made directly, so the handler runs later on the main
        // thread even when called from it.
        Handler(context.mainLooper).post {
            pushSettingsManager.libEventHandler.onHidePushMessageByAction(pushAction.messageId)
        }
    }
}
