/*
 * A Moshi request body that carries only the device address, with a generated adapter rather than
 * reflection.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.sync

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ResetCounterSyncRequest(
    val deviceAddress: DeviceAddressWrapper
)
