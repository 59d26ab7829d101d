/*
 * Handles a tap on a push notification without showing any UI. onCreate and onNewIntent each run
 * processIntent and then finish. processIntent reads a PushAction parcelable stored under "action"
 * in the activity's intent and hands it to PushBroadcastReceiver.hideMessage together with the
 * configured permissions prefix.
 */
package com.elvevan.android.push_lite

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.preventer.CrashPreventer
import com.elvevan.android.push_lite.repo.config.Configuration

import javax.inject.Inject

internal class NotificationHandlingActivity: Activity(){

    @Inject lateinit var configuration: Configuration
    @Inject lateinit var crashPreventer: CrashPreventer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before processIntent, because it reads the lateinit fields
        // configuration and crashPreventer.
        DaggerInjector.getOrCreateLibComponent(this).inject(this)
        processIntent()
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        processIntent()
        finish()
    }

    private fun processIntent() {
        crashPreventer.wrap {
            // A missing intent, missing extras or no "action" entry ends the wrapped block
            // quietly, so finish still runs.
            val action = intent?.extras?.getParcelable<PushAction>("action") ?: return@wrap
            PushBroadcastReceiver.hideMessage(applicationContext, configuration.permissionsPrefix, action)
        }
    }
}
