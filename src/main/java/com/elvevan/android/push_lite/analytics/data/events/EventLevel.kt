package com.elvevan.android.push_lite.analytics.data.events

/**
 * [string] is the level name sent to the server.
 */
enum class EventLevel(val string: String) {
    Error("error"),
    Warning("warning"),
    Info("info")
}
