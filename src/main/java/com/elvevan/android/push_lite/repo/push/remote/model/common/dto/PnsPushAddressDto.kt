package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.elvevan.android.push_lite.repo.push.remote.model.domain.PnsPushAddress

/**
 * Copies both fields one to one from the domain model.
 */
internal fun PnsPushAddress.toDto() = PnsPushAddressDto(
    pns = this.pns,
    pnsPushAddress = this.pnsPushAddress,
)
