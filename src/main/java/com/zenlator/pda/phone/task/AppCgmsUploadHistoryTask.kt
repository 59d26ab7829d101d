/*
 * Cron task that uploads CGM history through AppCgmsManager whenever the network is available; it
 * checks no user ID or flag first.
 */
package com.zenlator.pda.phone.task

import com.zenlator.pda.PdaApplication
import com.zenlator.pda.cron.task.ICronTask
import com.zenlator.pda.utils.NetworkUtil
import unnamed.AppCgmsManager

/**
 * 上传CGM 历史
 */
class AppCgmsUploadHistoryTask : ICronTask {

    override fun task() {
        if (!NetworkUtil.isNetworkAvailable(PdaApplication.getInstance())) {
            return
        }
        AppCgmsManager.getInstance().uploadHistory()
    }
}
