package com.elvevan.android.push_lite.event

import android.content.Context
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.notification.entity.PushNotification

/**
 * Receives the library's events. By default a new push is drawn as a notification and a push
 * hidden by an action is removed; subclasses add their own handling.
 */
open class EventHandler(private val context: Context) {

    open fun onDeviceAddressChanged(newDeviceAddress: String, deviceUid: String) {}

    open fun onNewPushMessage(notification: PushNotification) {
        DaggerInjector.getOrCreatePushComponent(context).newPushMessageNotifier().notify(notification)
    }

    open fun onHidePushMessageByAction(messageId: String) {
        DaggerInjector.getOrCreatePushComponent(context).newPushMessageNotifier().cancel(messageId)
    }
}
