/*
 * Cron task that uploads bolus presets through AppPumpManager only while the persisted flag
 * bolusPresetUploadStateUpdate is true. This task never clears the flag, so the upload repeats
 * each run until it is reset elsewhere.
 */
package com.zenlator.pda.phone.task

import com.zenlator.pda.cron.task.ICronTask
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils

class AppBolusPresetUploadTask : ICronTask {

    override fun task() {
        val needUpload = SaveUtils.getBoolean("bolusPresetUploadStateUpdate", false)
        if (needUpload) {
            LogUtils.data("定时检测")
            AppPumpManager.getInstance().uploadBolusPresets()
        }
    }

}
