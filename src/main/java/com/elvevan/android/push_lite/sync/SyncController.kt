/*
 * Pulls pending push messages from the remote API page by page, using a sync token saved per
 * server, and hands new messages and read notices to the app through broadcasts. doForceSync and
 * doSync pick the server id, falling back to the primary server. They then choose the plain or the
 * enrichment loop from a configuration flag; the enrichment loop also sends the current location
 * and a geo message id. After every successful page both loops save the next token and move the
 * returned ids from the waiting store into the processed store. While the waiting store still
 * yields an id, they remove it and run the whole sync again.
 */
package com.elvevan.android.push_lite.sync

import android.content.Context

import com.elvevan.android.push_lite.IPushController
import com.elvevan.android.push_lite.PushBroadcastReceiver
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.exception.MetaConfigurationException
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage
import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.toPushMessage

/**
 * waitingPushIdsStorage holds ids still expected from the server and drives the rerun at the end
 * of each sync, while pushProcessedIdsStorage collects the ids of every message a page returned.
 */
class SyncController(
    private val pushRepo: PushRepo,
    private val configuration: Configuration,
    private val networkConfiguration: NetworkConfiguration,
    private val pushController: IPushController,
    private val waitingPushIdsStorage: IdsStorage,
    private val pushProcessedIdsStorage: IdsStorage,
    private val analyticsEventManager: EventManager,
    private val applicationContext: Context
) : ISyncController {

    /**
     * Reads the stored session key instead of taking one, always targets the primary server and
     * sends no geo message id; it throws MetaConfigurationException when no primary server is
     * configured.
     */
    override suspend fun doForceSync() {
        val sessionKey = pushRepo.getLocalPreferences().getLastSessionKey()
        val serverId = networkConfiguration.primaryServerId
            ?: throw MetaConfigurationException("Primary server not found in com.pushserver.android.serverIdList")

        Logger.d("Run sync with serverId = $serverId, sessionKey = null")
        if (configuration.isEnableMessagesEnrichment) {
            syncWithEnrichment(sessionKey, serverId, null)
        } else {
            sync(sessionKey, serverId)
        }
    }

    /**
     * A non-null serverIdData wins over the primary server; geoMessageId only reaches the
     * enrichment path, and the plain sync drops it.
     */
    override suspend fun doSync(sessionKey: String?, serverIdData: String?, geoMessageId: String?) {
        val serverId = serverIdData ?: run {
            networkConfiguration.primaryServerId
                ?: throw MetaConfigurationException("Primary server not found in com.pushserver.android.serverIdList")
        }

        Logger.d("Run sync with serverId = $serverId, sessionKey = $sessionKey")
        if (configuration.isEnableMessagesEnrichment) {
            syncWithEnrichment(sessionKey, serverId, geoMessageId)
        } else {
            sync(sessionKey, serverId)
        }
    }

    /**
     * Each pass fetches one page; a Fail reports analytics and ends the loop, while a Success
     * keeps looping only when needYetAnotherRequest is true.
     */
    override suspend fun sync(sessionKey: String?, serverId: String) {
        Logger.d("Sync: sessionKey = $sessionKey serverId = $serverId")

        var syncInProgress = true
        // Tokens are stored per server id, so different servers keep separate positions in the
        // message stream.
        var syncToken: String? = pushRepo.getLocalPreferences().getSyncToken(serverId)

        while (syncInProgress) {

            Logger.d("Sync one step: sessionKey = $sessionKey syncToken = $syncToken serverId = $serverId")
            val api = pushRepo.getRemoteApi()

            val result = api.getMessages(sessionKey, syncToken, serverId)
                .also { Logger.d("syncOneStep received: $it") }

            if (result is Result.Success) {
                val pushMessages = result.value
                    .pushMessages?.map { it.toPushMessage(serverId) }
                // A null message list skips this step, and an empty one returns early inside
                // storeReceivedMessages.
                pushMessages?.let { storeReceivedMessages(pushMessages) }

            } else if (result is Result.Fail) {
                sendAnalytics(Exception(result.cause), "sync")
                Logger.d("doSync: has no more messages")
                syncInProgress = false
            }

            if (result is Result.Success) {
                result.value.readMessageIds?.let {
                    storeReadMessages(it)
                }
                // A missing flag counts as false, so a response without it ends the loop instead
                // of repeating the request.
                syncInProgress = result.value.needYetAnotherRequest ?: false

                if (syncInProgress) {
                    Logger.d("doSync: has more messages")
                }

                result.value.nextSyncToken?.let {
                    // The literal text "null" is treated as no token, so the previous token stays
                    // in memory and in preferences and is sent again on the next request.
                    if (it != "null") {
                        syncToken = it
                        pushRepo.getLocalPreferences().setSyncToken(syncToken, serverId)
                    }
                }

                // Save ids of processed push
                val responseIds = LinkedHashSet<String>()
                // Only the last colon-separated part of each raw id is kept: "x:y:42" becomes
                // "42", and an id without a colon stays whole; the LinkedHashSet drops duplicates
                // and keeps response order.
                result.value.pushMessages?.forEach { responseIds.add(it.messageId.split(":").last()) }
                pushProcessedIdsStorage.addIdsSet(responseIds)

                // Clean storage
                waitingPushIdsStorage.removeIds(responseIds)
            }
            Logger.d("doSync: step finished")
        }

        // Repeat while ids are still waiting in storage
        val nextId = waitingPushIdsStorage.nextId
        // The id is removed before the recursive call, so every rerun shrinks the waiting store by
        // at least one id; each rerun adds a stack frame and starts from the token saved by the
        // previous run.
        if (nextId.isNotEmpty()) {
            Logger.d("doSync: repeat by waiting in storage (nextId = $nextId)")
            waitingPushIdsStorage.removeId(nextId)
            sync(sessionKey, serverId)
        }
    }

    /**
     * Runs the same page loop as sync, but reads the location afresh on every pass, sends
     * geoMessageId with every page and reports failures under "syncWithEnrichment".
     */
    override suspend fun syncWithEnrichment(sessionKey: String?, serverId: String, geoMessageId: String?) {
        Logger.d("SyncWithEnrichment: sessionKey = $sessionKey serverId = $serverId")

        var syncInProgress = true
        var syncToken: String? = pushRepo.getLocalPreferences().getSyncToken(serverId)

        while (syncInProgress) {

            var longitude: String? = null
            var latitude: String? = null

            // When there is no provider or no location, both coordinates go out as null; otherwise
            // they are the Double values turned into text.
            pushController.locationProvider?.getLocation()?.let { location ->
                longitude = location.longitude.toString()
                latitude = location.latitude.toString()
            }

            Logger.d(
                "Sync one step with enrichment:" +
                        " sessionKey = $sessionKey syncToken = $syncToken serverId = $serverId" +
                        " geoMessageId = $geoMessageId longitude = $longitude latitude = $latitude"
            )
            val api = pushRepo.getRemoteApi()

            val result = api.getMessagesWithEnrichment(
                sessionKey, syncToken, serverId,
                geoMessageId, latitude, longitude
            )
                .also { Logger.d("syncOneStep received: $it") }

            if (result is Result.Success) {
                val pushMessages = result.value
                    .pushMessages?.map { it.toPushMessage(serverId) }
                pushMessages?.let { storeReceivedMessages(pushMessages) }

            } else if (result is Result.Fail) {
                Logger.d("doSync: has no more messages")
                sendAnalytics(Exception(result.cause), "syncWithEnrichment")
                syncInProgress = false
            }

            if (result is Result.Success) {
                result.value.readMessageIds?.let {
                    storeReadMessages(it)
                }
                result.value.nextSyncToken
                syncInProgress = result.value.needYetAnotherRequest ?: false

                if (syncInProgress) {
                    Logger.d("doSync: has more messages")
                }

                result.value.nextSyncToken?.let {
                    if (it != "null") {
                        syncToken = it
                        pushRepo.getLocalPreferences().setSyncToken(syncToken, serverId)
                    }
                }

                // Save ids of processed push
                val responseIds = LinkedHashSet<String>()
                result.value.pushMessages?.forEach { responseIds.add(it.messageId.split(":").last()) }
                pushProcessedIdsStorage.addIdsSet(responseIds)

                // Clean storage
                waitingPushIdsStorage.removeIds(responseIds)
            }
            Logger.d("doSync: step finished")
        }

        // Repeat while ids are still waiting in storage
        val nextId = waitingPushIdsStorage.nextId
        if (nextId.isNotEmpty()) {
            Logger.d("doSyncWithEnv: repeat by waiting in storage (nextId = $nextId)")
            waitingPushIdsStorage.removeId(nextId)
            syncWithEnrichment(sessionKey, serverId, geoMessageId)
        }
    }

    /**
     * Broadcasts only messages whose ids are not already among the stored received ids, then
     * stores every id of this batch. It then acknowledges the whole stored set, not just this
     * batch, so ids left by earlier failed acknowledgments are sent again. Example: stored {a} and
     * batch [a, b] broadcasts only b, stores {a, b}, and sends both a and b for acknowledgment.
     */
    private suspend fun storeReceivedMessages(receivedMessages: List<PushMessage>) {
        if (receivedMessages.isEmpty()) return
        Logger.d("Received message ids count: [${receivedMessages.size}] ")

        val messageIds = receivedMessages.map { it.messageId }.toHashSet()
        // Broadcast messages
        val receivedMessagesInStorage = pushRepo.getLocalPreferences().getReceivedMessageIds()
        // The list is copied before filtering, so the caller's list is not changed, and it is
        // spread into an ArrayList for the broadcast call.
        receivedMessages
            .toMutableList()
            .apply { removeAll { receivedMessagesInStorage.contains(it.messageId) } }
            .takeIf { it.isNotEmpty() }
            ?.let { PushBroadcastReceiver.saveMessages(applicationContext, configuration.permissionsPrefix, arrayListOf(*it.toTypedArray())) }

        pushRepo.getLocalPreferences().addReceivedMessageIds(messageIds)

        val api = pushRepo.getRemoteApi()
        val results = api.markMessagesAsReceived(pushRepo.getLocalPreferences().getReceivedMessageIds())

        for (result in results) {
            // Each Success removes only the ids it returns; a Fail leaves its ids stored, so they
            // are sent again at the next acknowledgment.
            when (result) {
                is Result.Fail -> {
                    sendAnalytics(Exception(result.cause), "markMessagesAsReceived")
                }
                is Result.Success -> {
                    pushRepo.getLocalPreferences().removeReceivedMessages(
                        result.value.toSet()
                    )
                }
            }
        }
    }

    /**
     * A non-empty list clears all unread-message state in preferences, not only the listed ids,
     * and then broadcasts the listed ids; an empty list does nothing.
     */
    private fun storeReadMessages(readMessageIds: List<String>) {
        if (readMessageIds.isNotEmpty()) {
            pushRepo.getLocalPreferences().removeUnreadMessages()
            Logger.d("Read message ids: $readMessageIds")
            PushBroadcastReceiver.messagesWereRead(applicationContext, configuration.permissionsPrefix, arrayListOf(*readMessageIds.toTypedArray()))
        }
    }

    /**
     * Wraps a failure as a handled exception event, and funName goes into both the mechanism type
     * and its data map, so each event names the step that failed.
     */
    private fun sendAnalytics(e: Exception, funName: String) {
        val event = ExceptionEvent(e).apply {
            mechanism = Mechanism(
                handled = true,
                type = funName,
                description = "Message receive handling failed",
                data = mapOf("class" to "SyncController", "function" to funName)
            )
        }
        analyticsEventManager.transferExceptionEvent(event)
    }
}
