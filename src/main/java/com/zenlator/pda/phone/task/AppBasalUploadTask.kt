/*
 * Cron task that uploads basal settings through AppPumpManager only while the persisted flag
 * basalUploadStateUpdate is true. Nothing here clears the flag, so each run repeats the upload
 * until other code resets it.
 */
package com.zenlator.pda.phone.task

import com.zenlator.pda.cron.task.ICronTask
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils

class AppBasalUploadTask : ICronTask {

    override fun task() {
        val needUpload = SaveUtils.getBoolean("basalUploadStateUpdate", false)
        if (needUpload) {
            LogUtils.data("定时检测")
            AppPumpManager.getInstance().uploadBasalSettings()
        }
    }

}
