package com.elvevan.android.push_lite.analytics.local

import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent

/**
 * Turns events into the strings the local store keeps, and back.
 */
interface EventLocalMapper {

    fun toSerializedString(analyticsEvent: AnalyticsEvent): String?

    fun fromSerializedString(string: String): AnalyticsEvent?
}
