/*
 * An ExceptionEvent for this app that overrides logger with a fixed name.
 */
package app.pushx.event

import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent

class PushXExceptionEvent(exception: Exception) : ExceptionEvent(exception) {
    override val logger = "logger.push_x"
}
