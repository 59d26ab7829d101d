/*
 * Installs a PushXUncaughtExceptionHandler as the process-wide default handler, wrapping whichever
 * default handler existed when this object was built, and gives it the analytics event manager
 * first.
 */
package push.crash

import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.preventer.CrashPreventerDefault

class PushXCrashPreventer(
    analyticsEventManager: EventManager
) : CrashPreventerDefault(analyticsEventManager) {


    override val crashHandler: PushXUncaughtExceptionHandler =
        PushXUncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler())

    override fun enablePushLiteUncaughtExceptionHandler() {
        crashHandler.setEventManager(analyticsEventManager)
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }
}
