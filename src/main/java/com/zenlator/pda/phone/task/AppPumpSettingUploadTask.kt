/*
 * Cron task that uploads pump settings through AppPumpManager only while the persisted flag
 * pumpSettingUploadStateUpdate is true. This task does not clear the flag, so the upload repeats
 * each run until it is reset elsewhere.
 */
package com.zenlator.pda.phone.task

import com.zenlator.pda.cron.task.ICronTask
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils

/**
 * 上传泵体设置
 */
class AppPumpSettingUploadTask : ICronTask {

    override fun task() {
        val needUpload = SaveUtils.getBoolean("pumpSettingUploadStateUpdate", false)
        if (needUpload) {
            LogUtils.data("定时检测")
            AppPumpManager.getInstance().uploadPumpSettings()
        }
    }

}
