package com.elvevan.android.push_lite.analytics.data.model

/**
 * [sendRemoteEvents] says whether the server wants analytics events from this device.
 */
data class DeviceSettingsModel(val sendRemoteEvents: Boolean)
