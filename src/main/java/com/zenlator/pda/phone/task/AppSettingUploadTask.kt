/*
 * Cron task that uploads app settings through AppPumpManager only while the persisted flag
 * appSettingUploadStateUpdate is true. The flag is not cleared here, so the upload repeats each
 * run until it is reset elsewhere.
 */
package com.zenlator.pda.phone.task

import com.zenlator.pda.cron.task.ICronTask
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils

class AppSettingUploadTask : ICronTask {
    override fun task() {
        val needUpload = SaveUtils.getBoolean("appSettingUploadStateUpdate", false)
        if (needUpload) {
            LogUtils.data("定时检测")
            AppPumpManager.getInstance().uploadAppSetting()
        }
    }
}
