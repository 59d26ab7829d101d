/*
 * Analytics event carrying a message and parameters, defaulting to Info level.
 */
package com.elvevan.android.push_lite.analytics.data.events

class MessageEvent(
    val message: String,
    val params: Array<String> = emptyArray(),
) : AnalyticsEvent() {
    override var level: EventLevel? = EventLevel.Info
}
