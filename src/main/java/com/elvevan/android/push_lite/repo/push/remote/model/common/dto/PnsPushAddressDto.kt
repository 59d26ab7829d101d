/*
 * Defines the JSON shape of a PNS push address and copies the domain PnsPushAddress into it field
 * by field.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.elvevan.android.push_lite.repo.push.remote.model.domain.PnsPushAddress
import com.squareup.moshi.JsonClass

internal fun PnsPushAddress.toDto() = PnsPushAddressDto(
    pns = this.pns,
    pnsPushAddress = this.pnsPushAddress,
)

@JsonClass(generateAdapter = true)
data class PnsPushAddressDto(
    val pns: String,
    val pnsPushAddress: String
)
