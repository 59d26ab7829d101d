package com.elvevan.android.push_lite

import android.app.Application
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.fcm.FcmPushService
import di.ComponentHolder
import org.robolectric.RuntimeEnvironment

/** The application of a new app process, as the push SDK (engine and push_x) finds it on a device. */
fun newPushProcess(): Application {
    val app = RuntimeEnvironment.getApplication()
    // Android names the main process after the package; Robolectric leaves the name unset.
    app.applicationInfo.processName = app.packageName
    WorkManagerTestInitHelper.initializeTestWorkManager(
        app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
    )
    // The SDK keeps its components and the FCM token for the process; each test is a new process.
    // push_x (whose receiver gets the SDK's broadcasts) keeps its own.
    for (holder in listOf(DaggerInjector, ComponentHolder)) {
        for (name in listOf("libComponent", "pushComponent")) {
            holder::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
    FcmPushService.newToken = ""
    return app
}
