/*
 * Retrofit suspend methods, all POST with a JSON body. The URL is given per call through @Url;
 * Retrofit resolves it against the base URL, or uses it as is when it is absolute. The Result
 * return types are not Retrofit's own, so Retrofit needs a call adapter for them, such as
 * ResultCallAdapter. Most calls return Result<Unit>, so only success or failure matters and no
 * response content is used.
 */
package com.elvevan.android.push_lite.repo.push.remote.api

import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.repo.push.remote.model.MarkMessageAsReadRequest
import com.elvevan.android.push_lite.repo.push.remote.model.PushReceivedRequest
import com.elvevan.android.push_lite.repo.push.remote.model.ReceivedRequest
import com.elvevan.android.push_lite.repo.push.remote.model.SendMessageRequest
import com.elvevan.android.push_lite.repo.push.remote.model.SendMessageResponse
import com.elvevan.android.push_lite.repo.push.remote.model.register.DeviceAddressResponse
import com.elvevan.android.push_lite.repo.push.remote.model.register.RegisterPushDeviceRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.ResetCounterSyncRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesResponse
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesWithEnrichmentRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesWithEnrichmentResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Calls of the push server; callers pass the full URL, as servers differ per message.
 */
internal interface PushLiteApi {

    @POST
    suspend fun register(@Url url: String, @Body request: RegisterPushDeviceRequest): Result<DeviceAddressResponse>

    @POST
    suspend fun markMessagesAsRead(@Url url: String, @Body request: MarkMessageAsReadRequest): Result<Unit>

    /**
     * Returns messages for the one server the URL points to.
     */
    @POST
    suspend fun getMessages(@Url url: String, @Body request: SyncMessagesRequest): Result<SyncMessagesResponse>

    /**
     * Same sync as getMessages, but the request carries enrichment data and has its own response
     * type.
     */
    @POST
    suspend fun getMessagesWithEnrichment(
        @Url url: String,
        @Body request: SyncMessagesWithEnrichmentRequest
    ): Result<SyncMessagesWithEnrichmentResponse>

    @POST
    suspend fun markMessagesAsReceived(@Url url: String, @Body request: ReceivedRequest): Result<Unit>

    /**
     * The body lists server message ids together with the push service name under lib.
     */
    @POST
    suspend fun markPushAsReceived(@Url url: String, @Body request: PushReceivedRequest): Result<Unit>

    @POST
    suspend fun resetCounterSync(@Url url: String, @Body request: ResetCounterSyncRequest): Result<Unit>

    /**
     * The only call here besides register and the syncs that returns data: the new message's id
     * and its sent time.
     */
    @POST
    suspend fun sendMessage(@Url url: String, @Body request: SendMessageRequest): Result<SendMessageResponse>
}
