/*
 * Handles uncaught exceptions by checking the stack traces to decide whether a crash involves the
 * SDK's own classes. Other crashes go to the handler that was installed before. SDK crashes are
 * reported as error-level exception events and logged, and are not passed on.
 */
package com.elvevan.android.push_lite.preventer

import android.util.Log
import com.elvevan.android.push_lite.analytics.data.events.EventLevel
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager

class PushLiteUncaughtExceptionHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
    private val analyticsEventManager: EventManager
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        val stackTraceList = arrayListOf<StackTraceElement>()
        stackTraceList.addAll(e.stackTrace.asList())
        // Only the direct cause's frames are merged in, so deeper causes in the chain are not
        // inspected.
        val causeStackTraceList = e.cause?.stackTrace?.asList() ?: listOf()
        stackTraceList.addAll(causeStackTraceList)

        // Crashes whose stack touches SDK classes are reported instead of passed on
        val isSdkCrash = stackTraceList.any {
            Regex("com.elvevan.android.push_lite.*").containsMatchIn(it.className)
        }
        if (!isSdkCrash) {
            // If there is no previous handler, a non-SDK crash goes no further than this.
            defaultHandler?.uncaughtException(t, e)
        } else {

            // The crash is wrapped in a RuntimeException before reporting, and the event's level
            // and mechanism are then set by hand.
            val exceptionEvent = ExceptionEvent(RuntimeException(e))
            exceptionEvent.level = EventLevel.Error
            exceptionEvent.mechanism =
                Mechanism(true, "generic", "PushLiteUncaughtExceptionHandler", true)

            analyticsEventManager.transferExceptionEvent(exceptionEvent)

            Log.d("CrashPreventer", "msg", e)
        }
    }
}
