/*
 * Persists analytics events as serialized strings in a private SharedPreferences file keyed by
 * event id. It hands them back in one batch that also empties the file. Saving and draining are
 * synchronized on the instance, so a save cannot land between the read and the clear.
 */
package com.elvevan.android.push_lite.analytics.local

import android.content.Context
import android.content.SharedPreferences
import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent

internal class EventLocalStoreDefault(
        context: Context,
        private val eventLocalMapper: EventLocalMapper
) :
        EventLocalStore {

    private val eventSharedPreferences: SharedPreferences =
        context.getSharedPreferences(
                "com.elvevan.android.push_lite.analytics.local.EventLocalStoreDefault",
                Context.MODE_PRIVATE
        )

    @Synchronized
    override fun saveEvent(event: AnalyticsEvent) {
        // A second event with the same id overwrites the first.
        eventSharedPreferences.edit()
                .putString(event.eventId, eventLocalMapper.toSerializedString(event))
                .apply()
    }

    @Synchronized
    override fun getAndRemoveSavedEvents(): List<AnalyticsEvent> {
        val eventList = mutableListOf<AnalyticsEvent>()
        // Values that are not strings, or that the mapper turns into null, are skipped here but
        // are still erased by the clear below.
        eventSharedPreferences.all.forEach { entry ->
            if (entry.value is String) {
                eventLocalMapper.fromSerializedString(entry.value as String)
                        ?.let { eventList.add(it) }
            }
        }
        eventSharedPreferences.edit().clear().apply()
        return eventList
    }
    
    override fun removeSavedEventById(eventId: String) {
        eventSharedPreferences.edit()
            .remove(eventId)
            .apply()
    }
}
