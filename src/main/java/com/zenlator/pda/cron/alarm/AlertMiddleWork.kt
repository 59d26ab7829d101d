/*
 * Repeats the middle-priority alert every 28 seconds. Each run calls AlertManager.middleAlert and
 * then enqueues a new one-time request for this same worker, tagged "2", unless WorkManager has
 * already stopped it.
 */
package com.zenlator.pda.cron.alarm

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenlator.api.utils.LogUtils
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.manager.AlertManager
import java.util.concurrent.TimeUnit

class AlertMiddleWork(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        // The alert fires before the isStopped check, so a run that is stopped partway still
        // alerts once but schedules no successor.
        AlertManager.instance().middleAlert(applicationContext, true)
        LogUtils.debug("中优先级报警")
        if (!isStopped) {
            val scanWorker: OneTimeWorkRequest = OneTimeWorkRequest.Builder(AlertMiddleWork::class.java)
                .setInitialDelay(28, TimeUnit.SECONDS)
                .addTag("2")
                .build()
            WorkManager.getInstance(PdaApplication.getInstance()).enqueue(scanWorker)
        } else {
            LogUtils.debug("中优先级报警已被取消，不再创建新任务")
        }
        return Result.success()
    }
}
