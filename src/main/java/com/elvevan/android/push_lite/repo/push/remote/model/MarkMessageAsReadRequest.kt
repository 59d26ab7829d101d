/*
 * JSON body for marking messages as read: the wrapped device address and the list of read message
 * ids.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarkMessageAsReadRequest(
    val deviceAddress: DeviceAddressWrapper,
    val readMessageId: List<String>
)
