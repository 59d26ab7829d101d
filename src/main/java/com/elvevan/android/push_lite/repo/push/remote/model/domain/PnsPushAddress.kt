package com.elvevan.android.push_lite.repo.push.remote.model.domain

/**
 * The token a push service ([pns]) gave this device.
 */
data class PnsPushAddress(val pns: String, val pnsPushAddress: String)
