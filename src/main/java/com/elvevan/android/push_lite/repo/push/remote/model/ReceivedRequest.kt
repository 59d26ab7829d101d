/*
 * JSON body for reporting received messages: the wrapped device address and the received message
 * ids.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceivedRequest(
    val deviceAddress: DeviceAddressWrapper,
    val receivedMessageId: List<String>
)
