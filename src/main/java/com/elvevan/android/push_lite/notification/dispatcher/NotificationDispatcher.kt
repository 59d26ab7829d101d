/*
 * Three ways into the notification flow: a raw push payload as a Bundle, a batch of synced
 * PushMessages, and hiding a shown notification after a user action.
 */
package com.elvevan.android.push_lite.notification.dispatcher

import android.os.Bundle
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage

/**
 * Turns pushes into notifications and handles their actions.
 */
interface NotificationDispatcher {

    fun processRemoteMessage(bundle: Bundle)

    fun processLongPushMessage(pushMessages: List<PushMessage>)

    fun hideByAction(pushAction: PushAction)
}
