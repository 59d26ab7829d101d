/*
 * Sends the device's push-related requests to the push servers and returns each server reply as a
 * Result. Every call builds a request object, picks a URL from NetworkConfiguration (the primary
 * server, or one chosen by server id), and hands both to PushLiteApi. Except for register and
 * resetCounterSync, each call reads the device address from PreferenceStore and throws if none is
 * stored, so an address must already be saved there. The read and received calls take
 * "serverId:messageId" strings, group them by server, and send one request per server, returning
 * one Result per group.
 */
package com.elvevan.android.push_lite.repo.push.remote

import android.content.Context

import com.elvevan.android.push_lite.exception.PushServerErrorException
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.repo.push.arch.map
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore
import com.elvevan.android.push_lite.repo.push.remote.api.PushLiteApi
import com.elvevan.android.push_lite.repo.push.remote.model.MarkMessageAsReadRequest
import com.elvevan.android.push_lite.repo.push.remote.model.PushReceivedRequest
import com.elvevan.android.push_lite.repo.push.remote.model.ReceivedRequest
import com.elvevan.android.push_lite.repo.push.remote.model.SendMessageRequest
import com.elvevan.android.push_lite.repo.push.remote.model.SendMessageResponse
import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.toDto
import com.elvevan.android.push_lite.repo.push.remote.model.domain.buildPushDeviceInfo
import com.elvevan.android.push_lite.repo.push.remote.model.register.DeviceAddressResponse
import com.elvevan.android.push_lite.repo.push.remote.model.register.RegisterPushDeviceRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.ResetCounterSyncRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesResponse
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesWithEnrichmentRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesWithEnrichmentResponse
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import java.util.concurrent.ExecutionException

/**
 * Builds and sends the requests; PushLiteApi does the HTTP transport, and NetworkConfiguration
 * turns server codes into base URLs.
 */
internal class LitePushRemoteDataSourceImpl(
    context: Context,
    private val preferenceStore: PreferenceStore,
    private val pushApiLite: PushLiteApi,
    private val networkConfiguration: NetworkConfiguration,
    private val configuration: Configuration
) : LitePushRemoteDataSource {

    /**
     * Holds the application context rather than the passed one, so this instance does not keep a
     * shorter-lived Context alive; register still uses its own context parameter.
     */
    protected val context: Context = context.applicationContext

    override suspend fun register(
        context: Context,
        pushToken: String
    ): Result<DeviceAddressResponse> {
        Logger.d("Call register")
        // Read before the request is built; when no address is stored, the request gets null
        // instead of a wrapper.
        val oldDeviceAddress = preferenceStore.deviceAddress
        // Read once into a local variable because each read of the getter runs a new blocking
        // Firebase lookup; this keeps the stored value and the value sent the same.
        val installationId = Companion.installationId

        // Saved before the network call, so it stays in the store even if registration fails.
        preferenceStore.installationUid = installationId

        val url = networkConfiguration.primaryServerUrl + "/service/device/registerPushDevice"

        return pushApiLite.register(
            url,
            RegisterPushDeviceRequest(
                oldDeviceAddress?.let {
                    DeviceAddressWrapper(it)
                },
                buildPushDeviceInfo(
                    context = context,
                    appPackagePostfix = configuration.appPackagePostfix,
                    pushToken = pushToken,
                    deviceUid = preferenceStore.deviceUuid,
                    installationUid = installationId,
                    providerUid = configuration.providerUid
                ).toDto()
            )
        )
    }

    override suspend fun markMessagesAsRead(readMessages: Set<String>): List<Result<List<String>>> {
        Logger.d("Call markMessagesAsRead readSet: %s", readMessages)
        val messagesGroupByServerId = HashMap<String, MutableList<String>>()
        // Without a server list, nothing is split or checked: every id is sent as-is under the
        // single key "null".
        if (networkConfiguration.getServerList() != null) {
            for (value in readMessages) {
                // Splits on ":" and drops trailing empty pieces, e.g. "srv1:abc" becomes ["srv1",
                // "abc"], so data[0] is the server id.
                val data = value.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Ids whose prefix is not a valid server id are left out, with no Result for them.
                if (networkConfiguration.isServerIdValid(data[0])) {
                    val list = messagesGroupByServerId.getOrPut(data[0],
                            { ArrayList() } )
                    // Removes every "srv1:" occurrence, so "srv1:abc" is stored as "abc".
                    list.add(value.replace(data[0] + ":", ""))
                    messagesGroupByServerId[data[0]] = list
                }
            }
        } else {
            messagesGroupByServerId["null"] =
                    ArrayList(readMessages)
        }
        val resultList = ArrayList<Result<List<String>>>()
        for (server in messagesGroupByServerId.keys) {
            val url = networkConfiguration.getServerUrlByCode(server) + "/service/messages/read"
            val messages = messagesGroupByServerId[server]
            if (messages == null) {
                resultList.add(Result.Fail(Exception("readMessages is null")))
                continue
            }
            // checkGetDeviceAddress throws instead of returning a Fail, so a missing address ends
            // the whole loop and discards Results already collected.
            val request = MarkMessageAsReadRequest(DeviceAddressWrapper(checkGetDeviceAddress()), messages)
            val result = pushApiLite.markMessagesAsRead(url, request)
            // On success the Result carries the ids without their server prefix, unlike
            // markMessagesAsReceived, which adds the prefix back.
            resultList.add(result.map { messages })
        }
        Logger.d("Finish markMessagesAsRead")
        return resultList
    }

    override suspend fun getMessages(
        sessionKey: String?,
        syncToken: String?,
        serverId: String
    ): Result<SyncMessagesResponse> {
        Logger.d("Call getMessages sessionKey = $sessionKey, " +
                "syncToken = $syncToken, serverId = $serverId")
        // Asks for at most BATCH_SIZE messages; a null sessionKey or syncToken is passed through
        // unchanged.
        val request = SyncMessagesRequest(
            BATCH_SIZE,
            DeviceAddressWrapper(checkGetDeviceAddress()),
            sessionKey,
            syncToken)
        val url = networkConfiguration.getServerUrlByCode(serverId) + "/service/messages/sync"
        return pushApiLite.getMessages(url, request)
    }

    override suspend fun getMessagesWithEnrichment(
        sessionKey: String?,
        syncToken: String?,
        serverId: String,
        geoMessageId: String?,
        latitude: String?,
        longitude: String?
    ): Result<SyncMessagesWithEnrichmentResponse> {
        Logger.d("Call getMessagesWithEnrichment sessionKey = $sessionKey, " +
                "syncToken = $syncToken, serverId = $serverId, geoMessageId = $geoMessageId, " +
                "latitude = $latitude, longitude = $longitude")
        // Same sync request as getMessages, plus the caller's latitude and longitude strings;
        // geoMessageId is only logged and is not sent.
        val request = SyncMessagesWithEnrichmentRequest(
            BATCH_SIZE,
            DeviceAddressWrapper(checkGetDeviceAddress()),
            latitude,
            longitude,
            sessionKey,
            syncToken)
        val url =
                networkConfiguration.getServerUrlByCode(serverId) + "/service/messages/syncWithEnrichment"
        return pushApiLite.getMessagesWithEnrichment(url, request)
    }

    override suspend fun markMessagesAsReceived(
        receivedMessages: Set<String>
    ): List<Result<List<String>>> {
        Logger.d("Call markMessagesAsReceived receivedSet: %s", receivedMessages)
        val messagesGroupByServerId = HashMap<String, MutableList<String>>()
        if (networkConfiguration.getServerList() != null) {
            for (value in receivedMessages) {
                // Unlike markMessagesAsRead, this keeps trailing empty pieces, so "srv1:" gives
                // ["srv1", ""] and an empty id is sent.
                val data = value.split(":").toTypedArray()
                if (networkConfiguration.isServerIdValid(data[0])) {
                    val list = messagesGroupByServerId.getOrPut(data[0],
                            {ArrayList()})
                    list.add(value.replace(data[0] + ":", ""))
                    messagesGroupByServerId[data[0]] = list
                }
            }
        } else {
            messagesGroupByServerId["null"] =
                    ArrayList(receivedMessages)
        }
        val resultList = ArrayList<Result<List<String>>>()
        for (entry in messagesGroupByServerId.entries) {
            val request = ReceivedRequest(DeviceAddressWrapper(checkGetDeviceAddress()), entry.value)
            val url =
                networkConfiguration.getServerUrlByCode(entry.key) + "/service/messages/received"
            // On success each id gets its server prefix back, e.g. "abc" under "srv1" becomes
            // "srv1:abc"; without a server list the prefix is "null:".
            when (val result = pushApiLite.markMessagesAsReceived(url, request)) {
                is Result.Success -> {
                    resultList.add(Result.Success(entry.value.map { entry.key + ":" + it }))
                }
                is Result.Fail -> {
                    // Passes on only the cause, so the Fail has the list type this method returns.
                    resultList.add(Result.Fail(result.cause))
                }
            }
        }
        Logger.d("Finish markMessagesAsReceived")
        return resultList
    }

    override suspend fun markPushAsReceived(
        serverMessageId: String,
        serverId: String,
        pnsName: String
    ): Result<Unit> {
        Logger.d("Call markPushAsReceived for serverMessageId: $serverMessageId " +
                "serverId: $serverId pns: $pnsName")
        // The push-received request takes a list, so the single id is wrapped in a one-element
        // list.
        val messagePushReceivedList = ArrayList<String>()
        messagePushReceivedList.add(serverMessageId)
        val request = PushReceivedRequest(
            DeviceAddressWrapper(checkGetDeviceAddress()),
            pnsName,
            messagePushReceivedList
        )
        // Unlike the batch methods, the server id comes from the caller and is not checked with
        // isServerIdValid.
        val url = networkConfiguration.getServerUrlByCode(serverId) +
                "/service/messages/pushReceived"
        return pushApiLite.markPushAsReceived(url, request)
    }

    override suspend fun resetCounterSync(deviceAddress: String?): Result<Unit> {
        Logger.d("Call resetCounterSync")
        // Takes the address as a parameter instead of from the store; a null address gives a Fail
        // without a network call, not an exception.
        return if (deviceAddress != null) {
            val url = networkConfiguration.primaryServerUrl +
                    "/service/messages/resetNewMessageCounter"
            pushApiLite.resetCounterSync(
                url,
                ResetCounterSyncRequest(
                    DeviceAddressWrapper(
                        deviceAddress
                    )
                )
            )
        } else {
            Logger.e("resetCounterSync", "deviceAddress == null")
            Result.Fail(NullPointerException("deviceAddress == null"))
        }
    }

    /**
     * Used by every request except register and resetCounterSync. The exception is not caught
     * here, so it leaves the calling suspend function instead of becoming a Result.Fail.
     */
    protected fun checkGetDeviceAddress(): String {
        return preferenceStore.deviceAddress ?: run {
            Logger.e("Empty deviceAddress")
            throw PushServerErrorException("DEVICE_ADDRESS_INVALID")
        }
    }

    override suspend fun sendMessage(
        content: String,
        isSystem: Boolean
    ): Result<SendMessageResponse> {
        // The message content goes into the debug log in full.
        Logger.d("Call sendMessage content = " + content + " isSystem = " + isSystem)
        // Always sent to the primary server, whatever server ids the messages came from.
        val url = networkConfiguration.primaryServerUrl + "/service/inbox/send"
        return pushApiLite.sendMessage(
            url, SendMessageRequest(
                DeviceAddressWrapper(checkGetDeviceAddress()), content, isSystem
            )
        )
    }

    companion object {

        /**
         * The batch limit sent with both sync requests.
         */
        private const val BATCH_SIZE = 100

        /**
         * Blocks the calling thread until Firebase returns the installation id. Tasks.await throws
         * IllegalStateException on the main thread, and failures surface as ExecutionException or
         * InterruptedException.
         */
        val installationId: String
            @Throws(
                InterruptedException::class,
                ExecutionException::class)
            get() = Tasks.await(FirebaseInstallations.getInstance().id)
    }
}
