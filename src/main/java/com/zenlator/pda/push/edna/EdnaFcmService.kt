/*
 * Extends the push library's FCM service so that each callback first runs the library's own
 * handling and then writes a debug log line, adding no behavior of its own.
 */
package com.zenlator.pda.push.edna

import com.elvevan.android.push_lite.fcm.FcmPushService
import com.google.firebase.messaging.RemoteMessage
import com.zenlator.pda.utils.LogUtils

class EdnaFcmService : FcmPushService() {
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        LogUtils.debug("fcm onMessageReceived:" + message.notification + " data:" +message.data)
        // Only messages carrying a notification payload log a title and body; data-only messages
        // log just the first line.
        if (message.notification!=null){
            val title = message.notification?.title
            val body = message.notification?.body
            LogUtils.debug("title :$title , body:$body")
        }

    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        LogUtils.debug("fcm onNewToken:$token")
    }

    override fun onSendError(msg: String, e: Exception) {
        super.onSendError(msg, e)
        LogUtils.debug("fcm onSendError:$msg")
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.debug("fcm onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.debug("fcm onDestroy")
    }

}
