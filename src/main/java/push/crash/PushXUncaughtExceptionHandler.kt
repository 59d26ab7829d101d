/*
 * Checks each uncaught exception for push_x frames. If any are found, it reports the exception to
 * analytics when an event manager is set and logs it. Otherwise it passes the exception to the
 * previous handler it wraps. Until setEventManager is called, push_x crashes are only logged.
 */
package push.crash

import android.util.Log
import com.elvevan.android.push_lite.analytics.data.events.EventLevel
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager

class PushXUncaughtExceptionHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    private var analyticsEventManager: EventManager? = null

    fun setEventManager(eventManager: EventManager) {
        this.analyticsEventManager = eventManager
    }

    fun isEventManagerSet(): Boolean =
        analyticsEventManager != null

    override fun uncaughtException(t: Thread, e: Throwable) {


        // Frames from the exception and its direct cause are combined, so a push_x frame one level
        // down still counts; deeper causes are not examined.
        val stackTraceList = mutableListOf<StackTraceElement>()
        stackTraceList.addAll(e.stackTrace.asList())
        stackTraceList.addAll(e.cause?.stackTrace?.asList() ?: emptyList())

        val crashedInPush =
            stackTraceList.any { "com.elvevan.android.push_x.*".toRegex().containsMatchIn(it.className) }


        // A push_x crash is not forwarded, so the wrapped default handler never receives it.
        if (crashedInPush) {
            analyticsEventManager?.let {
                Log.d("CrashPreventerX", "send event to analytics")
                val exceptionEvent = ExceptionEvent(RuntimeException(e))
                exceptionEvent.level = EventLevel.Error
                exceptionEvent.mechanism =
                    Mechanism(true, "generic", "PushXUncaughtExceptionHandler", true)
                it.transferExceptionEvent(exceptionEvent)
            }
            Log.d("CrashPreventerX", "msg", e)
        } else {
            defaultHandler?.uncaughtException(t, e)
        }
    }
}
