package com.elvevan.android.push_lite.analytics.data.events

/**
 * [string] is the environment name sent to the server.
 */
enum class EventEnvironment(val string: String) {
    Production("production")
}
