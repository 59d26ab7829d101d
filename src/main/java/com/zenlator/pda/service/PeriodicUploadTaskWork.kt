/*
 * Schedules, cancels and runs a repeating background upload through WorkManager. start enqueues a
 * 15-minute periodic request under the unique WORK_NAME, tagged WORK_TAG. stop cancels that same
 * unique name. Each run of doWork passes the upload to the shared UploadTaskExecutor with
 * isAutoUpload set.
 */
package com.zenlator.pda.service

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenlator.pda.utils.LogUtils
import java.util.concurrent.TimeUnit

/**
 * 周期性定时任务（周期 15 分钟）
 */
class PeriodicUploadTaskWork(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    private val executor = UploadTaskExecutor.instance

    companion object {
        const val WORK_NAME = "periodicUploadTaskWork"
        const val WORK_TAG = "taskPeriodicBackgroundUploadTag"

        // 启动周期任务（幂等：重复入队会保留已有任务，不会产生多个）
        fun start(context: Context, ) {
            // 周期最小为 15 分钟
            val request = PeriodicWorkRequestBuilder<PeriodicUploadTaskWork>(15, TimeUnit.MINUTES).addTag(WORK_TAG).build()

            // KEEP means calling start while the work is already scheduled leaves the existing
            // schedule and its timing in place, and the new request is dropped.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)

            LogUtils.data("开启15分钟周期性定时任务")
        }

        // 停止周期任务
        fun stop(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
            LogUtils.data("停止15分钟周期性定时任务")
        }
    }

    override fun doWork(): Result {
        LogUtils.data("定时任务执行::PeriodicUploadTaskWork(15分钟)")
        executor.execute(applicationContext, isAutoUpload = true)
        // The upload result is not inspected, so a run that returns normally never asks
        // WorkManager for a retry.
        return Result.success()
    }
}
