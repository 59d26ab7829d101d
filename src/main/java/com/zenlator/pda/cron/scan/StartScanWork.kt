/*
 * Works with StopScanWork as a loop of one-time requests. This worker starts the BLE scan on
 * PdaBleAdapter3 and enqueues StopScanWork 10 seconds later; that worker then enqueues this one
 * again. The result is alternating 10-second scan and idle windows, all tagged "30".
 */
package com.zenlator.pda.cron.scan

import android.content.Context
import android.os.PowerManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.ble.PdaBleAdapter3
import java.util.concurrent.TimeUnit

class StartScanWork(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        if (applicationContext != null) {
            val mPowerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
            val mWakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LED")
            // The 10-second timeout matches the scan window, so the lock lasts until StopScanWork
            // is due.
            mWakeLock?.acquire(10*1000L)
        }
        (PdaBleAdapter3.getInstance() as PdaBleAdapter3).startScan()
        var scanWorker: OneTimeWorkRequest = OneTimeWorkRequest.Builder(StopScanWork::class.java)
            .setInitialDelay(10, TimeUnit.SECONDS)
            .addTag("30")
            .build()
        WorkManager.getInstance(PdaApplication.getInstance()).enqueue(scanWorker)
        return Result.success()
    }
}
