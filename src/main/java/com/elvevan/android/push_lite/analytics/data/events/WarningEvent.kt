/*
 * An analytics event whose level starts as Warning; the level stays mutable.
 */
package com.elvevan.android.push_lite.analytics.data.events

class WarningEvent : AnalyticsEvent() {
    override var level: EventLevel? = EventLevel.Warning
}
