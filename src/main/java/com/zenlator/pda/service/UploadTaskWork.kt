/*
 * Runs one automatic upload and then enqueues a new one-time request for itself with a 300-second
 * delay. The work therefore repeats roughly every five minutes, plus run time, for as long as each
 * run reaches the enqueue.
 */
package com.zenlator.pda.service

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.utils.LogUtils
import java.util.concurrent.TimeUnit

/**
 * 执行上传后，延迟 300 秒再次入队自身，形成循环定时任务
 */
class UploadTaskWork(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    private val executor = UploadTaskExecutor.instance

    var mCountTask: Long = 0
    override fun doWork(): Result {
        LogUtils.data("定时任务执行::UploadTaskWork")
        executor.execute(applicationContext, isAutoUpload =true)
        mCountTask += 1

        val scanWorker = OneTimeWorkRequestBuilder<UploadTaskWork>()
            .setInitialDelay(300, TimeUnit.SECONDS)//设置延迟执行任务的时间
            .addTag("taskBackgroundUploadTag")
            .build()
        // This is a plain enqueue rather than unique work, so each call adds a separate request
        // under the same tag instead of replacing an existing one.
        WorkManager.getInstance(PdaApplication.getInstance()).enqueue(scanWorker)

        return Result.success()
    }

}
