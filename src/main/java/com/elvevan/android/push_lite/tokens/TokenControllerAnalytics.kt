/*
 * Gathers an exception event's identifying context from configuration, local preferences and the
 * running app, and passes it to the event manager in one call.
 */
package com.elvevan.android.push_lite.tokens

import android.content.Context
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.getSystemInfo
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.utils.CommonUtils

/**
 * Token failures happen before registration, so they go out with the ids known locally.
 */
internal object TokenControllerAnalytics {

    fun prepAnalyticsAndSend(
        analyticsEventManager: EventManager,
        event: ExceptionEvent,
        configuration: Configuration,
        pushRepo: PushRepo,
        context: Context
    ) {
        // The package name sent is the app's package with configuration.appPackagePostfix
        // appended, e.g. "com.example" plus ".dev" gives "com.example.dev"; the device id is read
        // from local preferences.
        analyticsEventManager.transferExceptionEventUnderRegistration(
            exception = event,
            providerUid = configuration.providerUid,
            deviceUid = pushRepo.localPreferences.deviceUuid,
            packageName = CommonUtils.getPackageName(context) + configuration.appPackagePostfix,
            systemInfo = context.getSystemInfo(configuration = configuration)
        )
    }
}
