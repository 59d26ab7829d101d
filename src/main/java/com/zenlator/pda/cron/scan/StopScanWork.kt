/*
 * Ends the scan window opened by StartScanWork by calling stopScan on the shared PdaBleAdapter3.
 * It then schedules StartScanWork under the same tag "30", which closes the start/stop cycle.
 */
package com.zenlator.pda.cron.scan

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.ble.PdaBleAdapter3
import java.util.concurrent.TimeUnit

class StopScanWork(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        (PdaBleAdapter3.getInstance() as PdaBleAdapter3).stopScan()

        // This delay sets how long the adapter stays idle before the next scan starts.
        var scanWorker: OneTimeWorkRequest = OneTimeWorkRequest.Builder(StartScanWork::class.java)
            .setInitialDelay(10, TimeUnit.SECONDS)
            .addTag("30")
            .build()
        WorkManager.getInstance(PdaApplication.getInstance()).enqueue(scanWorker)
        return Result.success()
    }
}
