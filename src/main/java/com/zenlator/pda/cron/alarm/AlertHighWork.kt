/*
 * Runs one round of the high-priority alert through AlertManager and then schedules itself again
 * after 14 seconds as a new one-time WorkManager request tagged "3". The result is a repeating
 * chain that ends once this work is stopped. Each round first takes a partial wake lock for the
 * same 14 seconds, so the device stays awake until the next round is due.
 */
package com.zenlator.pda.cron.alarm

import android.content.Context
import android.os.PowerManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenlator.api.utils.LogUtils
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.manager.AlertManager
import java.util.concurrent.TimeUnit

class AlertHighWork(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        LogUtils.debug("定时报警")
        if (applicationContext != null) {
            val mPowerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
            val mWakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LED")
            // The lock is acquired with a timeout and no release call is made, so it expires by
            // itself after 14 s.
            mWakeLock?.acquire(14*1000L)
            LogUtils.debug("高优先级唤起休眠")
        }
        AlertManager.instance().highAlert(applicationContext, true)
        // isStopped becomes true once WorkManager has stopped this work; skipping the enqueue then
        // ends the chain, although this round's alert has already fired.
        if (!isStopped) {
            val scanWorker: OneTimeWorkRequest = OneTimeWorkRequest.Builder(AlertHighWork::class.java)
                .setInitialDelay(14, TimeUnit.SECONDS)
                .addTag("3")
                .build()
            WorkManager.getInstance(PdaApplication.getInstance()).enqueue(scanWorker)
        } else {
            LogUtils.debug("高优先级报警已被取消，不再创建新任务")
        }
        return Result.success()
    }
}
