package com.elvevan.android.push_lite.preventer

import com.elvevan.android.push_lite.analytics.manager.EventManager

class CrashPreventerLite(
    analyticsEventManager: EventManager
) : CrashPreventerDefault(analyticsEventManager) {

    // Created once, wrapping the default handler that was set at construction time
    override val crashHandler: Thread.UncaughtExceptionHandler =
        PushLiteUncaughtExceptionHandler(
            Thread.getDefaultUncaughtExceptionHandler(),
            analyticsEventManager
        )

    /**
     * A default handler set after construction is bypassed here, and repeating this call never
     * makes the handler wrap itself.
     */
    override fun enablePushLiteUncaughtExceptionHandler() {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }
}
