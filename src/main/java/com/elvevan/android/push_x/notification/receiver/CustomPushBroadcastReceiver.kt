/*
 * Receives push library broadcasts and routes them. Address changes go to the settings manager's
 * event handler and then trigger device registration. Short pushes with an onlyPush key and
 * hide-by-action events go to the notification dispatcher. Errors and read message ids are only
 * logged. The injected fields are filled at the start of onReceive, so any callback reached
 * through that path can use them.
 */
package com.elvevan.android.push_x.notification.receiver

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elvevan.android.push_lite.PushBroadcastReceiver
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_x.auth.AuthController
import com.elvevan.android.push_x.local.PreferenceXStore
import com.elvevan.android.push_x.notification.dispatcher.PushXNotificationDispatcher
import di.ComponentHolder
import app.inject.event.PushXSettingsManager
import javax.inject.Inject

class CustomPushBroadcastReceiver : PushBroadcastReceiver() {

    @Inject
    lateinit var authController: AuthController

    @Inject
    lateinit var pushSettingsManager: PushXSettingsManager

    @Inject
    lateinit var preferenceXStore: PreferenceXStore

    @Inject
    internal lateinit var notificationDispatcher: PushXNotificationDispatcher

    override fun onStatusChanged(context: Context, newReceiverId: String) {}

    override fun onDeviceAddressProblems(context: Context, errorCode: String) {}

    override fun onReceive(context: Context, intent: Intent) {
        // Runs before super.onReceive so the lateinit fields are set before any callback reached
        // from it reads them; reading an unset lateinit field throws
        // UninitializedPropertyAccessException.
        ComponentHolder.createPushComponent(context).injectReceiver(this)
        super.onReceive(context, intent)
    }

    override fun onDeviceAddressChanged(context: Context, newDeviceAddress: String) {
        pushSettingsManager.eventHandler
            .onDeviceAddressChanged(newDeviceAddress, preferenceXStore.deviceUuid)
        // The subscriber is logged in again with the new address, after the handler has been told it.
        authController.registerDevice()
    }

    override fun messagesWereRead(messageIds: List<String>) {
        Logger.d("messageIds = $messageIds")
    }

    override fun onError(context: Context, errorCode: String) {
        Logger.e(CustomPushBroadcastReceiver::class.java.simpleName, errorCode)
    }

    override fun onHideByAction(pushAction: PushAction) {
        notificationDispatcher.hideByAction(pushAction)
    }

    override fun onShortPushReceived(
        context: Context,
        messageId: String?,
        text: String?,
        parameters: Bundle
    ) {
        // Only bundles that contain the onlyPush key, whatever its value, are dispatched;
        // messageId and text are not used, and other short pushes are dropped here.
        if (parameters.containsKey("onlyPush")) {
            notificationDispatcher.processRemoteMessage(parameters)
        }
    }
}
