package com.elvevan.android.push_lite.analytics.local

import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent

/**
 * Events waiting to be sent, kept on the device.
 */
interface EventLocalStore {

    fun saveEvent(event: AnalyticsEvent)

    fun getAndRemoveSavedEvents(): List<AnalyticsEvent>

    fun removeSavedEventById(eventId: String)
}
