/*
 * Remembers each incoming push by its server message id and, when the library reports that a
 * message was hidden by an action, hands the stored notification to onHidePushMessageListener
 * before dropping it.
 */
package com.zenlator.pda.push.edna

import android.content.Context
import com.elvevan.android.push_lite.notification.entity.PushNotification
import com.elvevan.android.push_x.notification.event.PushXEventHandler
import com.zenlator.api.utils.LogUtils

/**
 * 事件监听
 */
class NewPushMessageHandler(context: Context) : PushXEventHandler(context) {
    var onHidePushMessageListener: ((PushNotification) -> Unit)? = null
    private val messageMap = HashMap<String, PushNotification>()

    override fun onDeviceAddressChanged(newDeviceAddress: String, deviceUid: String) {
        LogUtils.debug("edna get address: $newDeviceAddress, Device UID: $deviceUid")
    }

    override fun onNewPushMessage(message: PushNotification) {
        LogUtils.debug("edna onNewPushMessage  message: $message")
        // A repeated id overwrites the earlier entry.
        messageMap[message.serverMessageId] = message
        super.onNewPushMessage(message)
    }

    override fun onHidePushMessageByAction(messageId: String) {
        LogUtils.debug("edna onHidePushMessageByAction  messageId: $messageId")
        val onHidePushMessageListener = onHidePushMessageListener
        // An unknown id or a null listener calls nothing; the entry is removed either way.
        messageMap.get(messageId)?.let { onHidePushMessageListener?.invoke(it) }
        messageMap.remove(messageId)
        super.onHidePushMessageByAction(messageId)
    }
}
