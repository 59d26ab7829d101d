/*
 * Runs the low-priority alert through AlertManager and re-enqueues itself under tag "1", forming a
 * repeating chain that continues as long as the running work has not been stopped.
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

class AlertLowWork(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        LogUtils.debug("低优先级报警执行")
        AlertManager.instance().lowAlert(applicationContext, true)
        if (!isStopped) {
            val scanWorker: OneTimeWorkRequest = OneTimeWorkRequest.Builder(AlertLowWork::class.java)
                .setInitialDelay(30*60, TimeUnit.SECONDS)
                .addTag("1")
                .build()
            WorkManager.getInstance(PdaApplication.getInstance()).enqueue(scanWorker)
        } else {
            LogUtils.debug("低优先级报警已被取消，不再创建新任务")
        }
        return Result.success()
    }
}
