/*
 * Retries device registration in the background. schedule enqueues one unique periodic request
 * that runs only on a connected network, and each run asks AuthController to register the device.
 * cancel removes the work by its tag. Dependencies are injected when the worker is constructed, so
 * doWork can use them directly.
 */
package com.elvevan.android.push_x.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_x.auth.AuthController
import com.elvevan.android.push_x.local.PreferenceXStore
import di.ComponentHolder
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PeriodicLoginWorker(context: Context, workerParameters: WorkerParameters)
    : Worker(context, workerParameters) {

    @Inject
    lateinit var authController: AuthController

    @Inject
    lateinit var preferenceXStore: PreferenceXStore

    init {
        // Injected in init because WorkManager builds the worker itself through this constructor,
        // so the fields must be filled here before doWork reads authController.
        ComponentHolder.createLibComponent(context).injectPeriodicLoginWorker(this)
    }

    override fun doWork(): Result {
        Logger.d("Periodic job is working...")
        // Each run tries the login again and always reports success; a successful login cancels
        // this periodic work.
        authController.registerDevice()
        return Result.success()
    }

    companion object {

        private const val LOGIN_WORK_TAG = "periodic_login"
        private const val PERIOD_WORK_IN_MINUTES = 20L

        fun schedule(context: Context) {
            Logger.d("Start periodic job")

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // The initial delay equals the period, so the first retry comes about 20 minutes after
            // scheduling, not at once. 20 minutes is above WorkManager's 15-minute minimum period.
            val workerRequest =
                PeriodicWorkRequestBuilder<PeriodicLoginWorker>(
                    PERIOD_WORK_IN_MINUTES,
                    TimeUnit.MINUTES
                )
                    .setInitialDelay(
                        PERIOD_WORK_IN_MINUTES,
                        TimeUnit.MINUTES
                    ).setConstraints(constraints)
                    .addTag(LOGIN_WORK_TAG)
                    .build()

            // The unique name is the class name and the policy is KEEP, so calling schedule again
            // while the work is enqueued leaves the existing schedule and its timing as they are,
            // instead of restarting the 20-minute delay.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    PeriodicLoginWorker::class.java.name,
                    ExistingPeriodicWorkPolicy.KEEP,
                    workerRequest
                )
        }

        fun cancel(context: Context) {
            Logger.d("Stop periodic job")
            // Cancels by tag rather than by the unique name; both identify the request built in
            // schedule, because that request carries LOGIN_WORK_TAG.
            WorkManager.getInstance(context).cancelAllWorkByTag(LOGIN_WORK_TAG)
        }
    }
}
