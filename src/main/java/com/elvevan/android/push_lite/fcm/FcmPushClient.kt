/*
 * Supplies the FCM push token and sends acknowledgements through Firebase Messaging. getToken
 * first returns the token cached in FcmPushService's companion. When that cache is empty, it
 * suspends on a Firebase token request that TokenCompletedListener completes, and that listener
 * also stores the token back into the cache.
 */
package com.elvevan.android.push_lite.fcm

import android.content.Context
import android.text.TextUtils

import com.elvevan.android.push_lite.PushClient
import com.elvevan.android.push_lite.exception.InvalidTokenException
import com.elvevan.android.push_lite.exception.NonCriticalTokenException
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.utils.getStringResourceByName
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage

import java.util.UUID

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Push client backed by Firebase Cloud Messaging.
 */
class FcmPushClient(context: Context) : PushClient() {

    override val pns: String
        get() = GOOGLE_PUSH_NOTIFICATION_SERVICE

    /**
     * Read once at construction from the string resource named "gcm_defaultSenderId". It serves
     * both as senderId and as the upstream address for acks.
     */
    private val fcmSenderId: String = context.getStringResourceByName("gcm_defaultSenderId")

    @Throws(InvalidTokenException::class, NonCriticalTokenException::class)
    override suspend fun getToken(context: Context): String {
        // The cache is empty until onNewToken or an earlier successful fetch has filled it.
        val pushToken = FcmPushService.newToken
        return if (TextUtils.isEmpty(pushToken)) {
            requestTokenSuspend()
        } else {
            pushToken
        }
    }

    private suspend fun requestTokenSuspend(): String {
        // runCatching only covers getting the Firebase instance and attaching the listener. A
        // failed fetch arrives later through TokenCompletedListener instead.
        return suspendCancellableCoroutine<String> { cont ->
            runCatching {
                FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenCompletedListener(cont))
            }.onFailure { e ->
                cont.resumeWithException(InvalidTokenException(e))
            }
        }
    }

    override fun sendAck(context: Context, messageId: String?) {
        Logger.d("Send ack to FCM for messageId = %s", messageId)
        // Upstream message to "<senderId>@gcm.googleapis.com". A message id "42" becomes "ack42",
        // and a null id is replaced by a random UUID so the message still gets a unique id.
        FirebaseMessaging.getInstance().send(
                RemoteMessage.Builder("$fcmSenderId@gcm.googleapis.com")
                        .setMessageId(
                                messageId?.let { "ack$it" } ?: UUID.randomUUID().toString()
                        )
                        .addData("processed", "true")
                        .build()
        )
        Logger.d("Ack to FCM for messageId = %s is sent", messageId)
    }

    override val senderId: String
        get() = fcmSenderId

    override val libVersion: String
        get() = "3.12.1"

    companion object {
        const val GOOGLE_PUSH_NOTIFICATION_SERVICE = "gcm"
    }
}
