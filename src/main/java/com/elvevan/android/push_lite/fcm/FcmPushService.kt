/*
 * Firebase's entry point for token refreshes and incoming messages. A changed token is cached in
 * the companion's newToken, where FcmPushClient reads it, and then registration is scheduled
 * through RegistrationWorker. An incoming message is checked against the configured sender id, and
 * its data is then handed to PushSenderWorker as a Bundle. proxyConfiguration is set in onCreate,
 * which runs before these callbacks.
 */
package com.elvevan.android.push_lite.fcm

import android.text.TextUtils

import com.elvevan.android.push_lite.PushClient
import com.elvevan.android.push_lite.PushSenderWorker
import com.elvevan.android.push_lite.RegistrationWorker
import com.elvevan.android.push_lite.fcm.FcmPushClient.Companion.GOOGLE_PUSH_NOTIFICATION_SERVICE
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.proxy.LiteProxyConfiguration
import com.elvevan.android.push_lite.repo.config.proxy.ProxyConfiguration
import com.elvevan.android.push_lite.utils.BundleTools
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives FCM tokens and messages and hands them to the library.
 */
open class FcmPushService : FirebaseMessagingService() {

    private var proxyConfiguration: ProxyConfiguration? = null

    override fun onCreate() {
        super.onCreate()
        // Created here because applicationContext is only ready once the service has been created.
        proxyConfiguration = LiteProxyConfiguration(applicationContext)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.d("On new token call: %s", token)
        // Empty tokens and a repeat of the cached token are ignored, so the same token is not
        // registered twice. The cache is updated before registration is scheduled.
        if (!TextUtils.isEmpty(token)) {
            if (token != newToken) {
                Logger.d("On FCM token refresh: %s", token)
                newToken = token
                RegistrationWorker.register(this, GOOGLE_PUSH_NOTIFICATION_SERVICE to token)
            }
        }
    }

    override fun onSendError(msgId: String, exception: Exception) {
        super.onSendError(msgId, exception)
    }

    /**
     * Called when message is received.
     *
     * @param message Object representing the message received from FCM.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        Logger.d("Message received from FCM: %s", message.toString())
        Logger.d("Sending push received (to server and FCM)")
        val senderId = message.from
        // If no push client is configured for "gcm", the message is dropped without any
        // processing.
        val fcmPushClient = fcmPushClient
        if (fcmPushClient == null) {
            return
        }
        val senderIdConfig = fcmPushClient.senderId
        // A null configured sender id accepts any sender; otherwise message.from must match
        // exactly. Example: a configured "123" with a message from "456" is logged and dropped.
        if (senderIdConfig != null && senderIdConfig != senderId) {
            Logger.d("Push is send via FCM from other client: %s", senderId)
            return
        }

        val payload = message.data
        val bundle = BundleTools.dataToBundle(payload)
        PushSenderWorker.onNewPush(this, GOOGLE_PUSH_NOTIFICATION_SERVICE, bundle)
    }

    private val fcmPushClient: PushClient?
        get() = proxyConfiguration?.getPushClient(GOOGLE_PUSH_NOTIFICATION_SERVICE)

    companion object {
        // Held only in memory for the process. After a restart it is empty again, and getToken
        // falls back to asking Firebase.
        var newToken = ""
    }
}
