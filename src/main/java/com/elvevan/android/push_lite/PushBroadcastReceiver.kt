/*
 * Carries library events to the app as broadcasts. The companion's send helpers build the action
 * from the prefix and an event name, limit delivery to the app's package and fill extras under the
 * EXTRA_ keys. onReceive reads the event name back from the action and calls the matching handler.
 * A sender and the receiver must use the same event name and extra key for each case, and the
 * receiver reads each extra with the type the sender wrote, so changing one side alone silently
 * drops the value.
 */
package com.elvevan.android.push_lite

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage

/**
 * The library reports to the app by broadcasts within the app's package, with actions
 * "<permissionsPrefix>.push.<EVENT>". A subclass registered for them gets one call per event.
 */
abstract class PushBroadcastReceiver : BroadcastReceiver() {

    abstract fun onStatusChanged(context: Context, newReceiverId: String)

    abstract fun onDeviceAddressChanged(context: Context, newDeviceAddress: String)

    abstract fun onDeviceAddressProblems(context: Context, errorCode: String)

    abstract fun messagesWereRead(messageIds: List<String>)

    abstract fun onError(context: Context, errorCode: String)

    abstract fun onHideByAction(pushAction: PushAction)

    abstract fun onShortPushReceived(context: Context, messageId: String?, text: String?, parameters: Bundle)

    open fun onSaveMessages(context: Context, messages: List<PushMessage>) {}

    override fun onReceive(context: Context, intent: Intent) {
        // Only the text after the last dot is matched, so the prefix is not checked:
        // "p.push.ERROR" and a bare "ERROR" both reach the ERROR branch. A null action or an
        // unknown name matches no branch and the intent is ignored.
        when (intent.action?.substringAfterLast('.')) {
            // A missing address extra skips the callback entirely rather than passing an empty
            // string; NEW_RECEIVER_ID behaves the same way.
            DEVICE_ADDRESS_UPDATED ->
                intent.getStringExtra(EXTRA_DEVICE_ADDRESS)?.let { onDeviceAddressChanged(context, it) }
            NEW_RECEIVER_ID ->
                intent.getStringExtra(EXTRA_PUSH_RECEIVER)?.let { onStatusChanged(context, it) }
            DEVICE_ADDRESS_UPDATE_FAILED ->
                onDeviceAddressProblems(context, intent.getStringExtra(EXTRA_ERROR) ?: "")
            // A missing id list becomes an empty list, so the handler still runs even when no ids
            // were sent.
            MESSAGES_READ ->
                messagesWereRead(intent.getStringArrayListExtra(EXTRA_MESSAGE_IDS) ?: emptyList())
            // sendError accepts a null errorStr; that arrives here as a missing extra and is
            // passed on as an empty string.
            ERROR ->
                onError(context, intent.getStringExtra(EXTRA_ERROR) ?: "")
            // messageId and text stay nullable for the handler; a missing parameters bundle is
            // replaced by an empty Bundle.
            NEW_PUSH_MESSAGE -> onShortPushReceived(
                context,
                intent.getStringExtra(EXTRA_MESSAGE_ID),
                intent.getStringExtra(EXTRA_TEXT),
                intent.getBundleExtra(EXTRA_PARAMETERS) ?: Bundle()
            )
            // If the PushAction extra is absent, onHideByAction is not called.
            HIDE_MESSAGE ->
                intent.getParcelableExtra<PushAction>(EXTRA_ACTION)?.let { onHideByAction(it) }
            // onSaveMessages has an empty default, so a subclass that does not override it ignores
            // delivered messages.
            SAVE_MESSAGES ->
                intent.getParcelableArrayListExtra<PushMessage>(EXTRA_MESSAGES)?.let { onSaveMessages(context, it) }
        }
    }

    companion object {
        const val DEVICE_ADDRESS_UPDATED = "DEVICE_ADDRESS_UPDATED"
        const val NEW_RECEIVER_ID = "NEW_RECEIVER_ID"
        const val DEVICE_ADDRESS_UPDATE_FAILED = "DEVICE_ADDRESS_UPDATE_FAILED"
        const val MESSAGES_READ = "MESSAGES_READ"
        const val ERROR = "ERROR"
        const val NEW_PUSH_MESSAGE = "NEW_PUSH_MESSAGE"
        const val HIDE_MESSAGE = "HIDE_MESSAGE"
        const val SAVE_MESSAGES = "SAVE_MESSAGES"

        const val EXTRA_DEVICE_ADDRESS = "deviceAddress"
        const val EXTRA_PUSH_RECEIVER = "pushReceiver"
        const val EXTRA_ERROR = "error"
        const val EXTRA_MESSAGE_IDS = "messageIds"
        const val EXTRA_MESSAGE_ID = "messageId"
        const val EXTRA_TEXT = "text"
        const val EXTRA_PARAMETERS = "parameters"
        const val EXTRA_ACTION = "action"
        const val EXTRA_MESSAGES = "messages"

        fun sendDeviceAddressUpdated(context: Context, permissionsPrefix: String, deviceAddress: String) =
            send(context, permissionsPrefix, DEVICE_ADDRESS_UPDATED) { putExtra(EXTRA_DEVICE_ADDRESS, deviceAddress) }

        fun sendNewReceiverId(context: Context, permissionsPrefix: String, pushReceiver: String) =
            send(context, permissionsPrefix, NEW_RECEIVER_ID) { putExtra(EXTRA_PUSH_RECEIVER, pushReceiver) }

        fun sendDeviceAddressUpdateFailed(context: Context, permissionsPrefix: String, errorStr: String) =
            send(context, permissionsPrefix, DEVICE_ADDRESS_UPDATE_FAILED) { putExtra(EXTRA_ERROR, errorStr) }

        /**
         * The list is copied into an ArrayList because putStringArrayListExtra needs that type;
         * onReceive reads it back with getStringArrayListExtra.
         */
        fun messagesWereRead(context: Context, permissionsPrefix: String, messageIds: List<String>) =
            send(context, permissionsPrefix, MESSAGES_READ) { putStringArrayListExtra(EXTRA_MESSAGE_IDS, ArrayList(messageIds)) }

        fun sendError(context: Context, permissionsPrefix: String, errorStr: String?) =
            send(context, permissionsPrefix, ERROR) { putExtra(EXTRA_ERROR, errorStr) }

        fun sendNewPushMessage(context: Context, permissionsPrefix: String, messageId: String, text: String?, parameters: Bundle) =
            send(context, permissionsPrefix, NEW_PUSH_MESSAGE) {
                putExtra(EXTRA_MESSAGE_ID, messageId)
                putExtra(EXTRA_TEXT, text)
                putExtra(EXTRA_PARAMETERS, parameters)
            }

        fun hideMessage(context: Context, permissionsPrefix: String, pushAction: PushAction) =
            send(context, permissionsPrefix, HIDE_MESSAGE) { putExtra(EXTRA_ACTION, pushAction) }

        /**
         * Hands messages fetched from the server to the app.
         */
        fun saveMessages(context: Context, permissionsPrefix: String, messages: ArrayList<PushMessage>) =
            send(context, permissionsPrefix, SAVE_MESSAGES) { putParcelableArrayListExtra(EXTRA_MESSAGES, messages) }

        private fun send(context: Context, permissionsPrefix: String, event: String, extras: Intent.() -> Unit) {
            // With prefix "p" and event ERROR the action is "p.push.ERROR", whose last segment
            // onReceive matches; extras are applied after the action and package are set.
            context.sendBroadcast(Intent("$permissionsPrefix.push.$event").setPackage(context.packageName).apply(extras))
        }
    }
}
