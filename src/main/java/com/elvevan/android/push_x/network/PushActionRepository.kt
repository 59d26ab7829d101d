/*
 * Reports a user's action on a push notification to the server by reading the stored device
 * address, building a PushActionDto and posting it to the pushAction endpoint under the primary
 * server URL. A missing device address and any exception thrown by the API call both come back as
 * Result.Fail, so callers only need to inspect the returned Result.
 */
package com.elvevan.android.push_x.network

import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_x.local.PreferenceXStore
import com.elvevan.android.push_x.notification.action.call.PushActionDto
import javax.inject.Inject

class PushActionRepository
@Inject
constructor(
    private val preferenceStore: PreferenceXStore,
    private val pushActionApi: PushActionApi,
    private val networkConfiguration: NetworkConfiguration,
) {

    suspend fun sendPushAction(
        serverMessageId: String,
        action: String,
        actionTitle: String? = null,
    ): Result<Unit> {
        // Checked first because PushActionDto needs a non-null deviceAddress, and with none stored
        // there is nothing to identify the device.
        val deviceAddress =
            preferenceStore.deviceAddress
                ?: return Result.Fail(
                    IllegalArgumentException("DeviceAddress must not be null for send click")
                )
        val request = PushActionDto(action, deviceAddress, serverMessageId, actionTitle)
        val url = "${networkConfiguration.primaryServerUrl}/service/messages/pushAction"
        return try {
            pushActionApi.pushAction(
                url,
                request,
            )
        } catch (e: Exception) {
            Result.Fail(e)
        }
    }
}
