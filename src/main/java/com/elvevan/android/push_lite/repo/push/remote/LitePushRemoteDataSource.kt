/*
 * Suspending calls that each return a Result. The two mark calls take prefixed ids that may belong
 * to several servers, and return a list of Results, each holding a list of ids. The two sync calls
 * target a single serverId and take a nullable session key and sync token.
 */
package com.elvevan.android.push_lite.repo.push.remote

import android.content.Context
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.repo.push.remote.model.SendMessageResponse
import com.elvevan.android.push_lite.repo.push.remote.model.register.DeviceAddressResponse
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesResponse
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesWithEnrichmentResponse

/**
 * The push server's calls. Message ids come as "<serverId>:<messageId>" and go to their server.
 */
internal interface LitePushRemoteDataSource {

    suspend fun register(context: Context, pushToken: String): Result<DeviceAddressResponse>

    suspend fun markMessagesAsRead(readMessages: Set<String>): List<Result<List<String>>>

    suspend fun getMessages(sessionKey: String?, syncToken: String?, serverId: String): Result<SyncMessagesResponse>

    /**
     * Location comes as strings: latitude, longitude and the geo message id, and any of them may
     * be null.
     */
    suspend fun getMessagesWithEnrichment(
        sessionKey: String?,
        syncToken: String?,
        serverId: String,
        geoMessageId: String?,
        latitude: String?,
        longitude: String?
    ): Result<SyncMessagesWithEnrichmentResponse>

    suspend fun markMessagesAsReceived(receivedMessages: Set<String>): List<Result<List<String>>>

    /**
     * pnsName names the push service the push came through.
     */
    suspend fun markPushAsReceived(serverMessageId: String, serverId: String, pnsName: String): Result<Unit>

    /**
     * The device address may be null.
     */
    suspend fun resetCounterSync(deviceAddress: String?): Result<Unit>

    suspend fun sendMessage(content: String, isSystem: Boolean): Result<SendMessageResponse>
}
