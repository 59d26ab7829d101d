/*
 * Exposes the deviceName and deviceModel values inherited from TokenBuilder through two plain
 * accessor methods.
 */
package com.elvevan.android.push_x.auth

import com.elvevan.android.push_lite.repo.push.remote.model.legacy.TokenBuilder

class DeviceInfo : TokenBuilder() {
    fun requireDeviceName(): String {
        return deviceName
    }

    fun requireDeviceModel(): String {
        return deviceModel
    }
}
