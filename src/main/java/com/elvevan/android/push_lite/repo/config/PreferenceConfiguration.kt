/*
 * Reads the useDefaultDeviceUID flag from manifest meta-data once at construction and exposes it
 * as a read-only property.
 */
package com.elvevan.android.push_lite.repo.config

import android.content.Context

import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.utils.getMetaData

class PreferenceConfiguration(context: Context) {

    val isUsingDefaultDeviceUID: Boolean

    companion object {

        const val META_DEFAULT_DEVICE_UID = "com.pushserver.android.useDefaultDeviceUID"
    }

    init {
        val metaData = context.getMetaData()
        // Defaults to true, so default device UID generation stays on unless the key is set to
        // false.
        val isUsingDefaultDeviceUID = metaData.getBoolean(META_DEFAULT_DEVICE_UID, true)
        Logger.d("Enable default device UID generation = %s", isUsingDefaultDeviceUID)
        this.isUsingDefaultDeviceUID = isUsingDefaultDeviceUID
    }
}
