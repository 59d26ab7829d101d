package com.elvevan.android.push_lite.analytics.manager

import com.elvevan.android.push_lite.analytics.data.SystemInfo
import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.MessageEvent

/**
 * Collects the library's analytics events and sends them once the server's settings allow it.
 */
interface EventManager {

    fun manageSettings(
        providerUid: String,
        deviceUid: String,
        deviceAddress: String,
        packageName: String,
        systemInfo: SystemInfo
    )

    fun transferEvent(event: AnalyticsEvent)

    fun transferMessageEvent(event: MessageEvent)

    fun transferExceptionEvent(event: ExceptionEvent)

    /**
     * For failures before the device is registered: the settings are asked for with the known
     * ids first.
     */
    fun transferExceptionEventUnderRegistration(
        exception: ExceptionEvent,
        providerUid: String,
        deviceUid: String,
        packageName: String,
        systemInfo: SystemInfo
    )
}
