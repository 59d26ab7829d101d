/*
 * Cron task that registers the pump device through AppPumpManager when the flag
 * pumpRegisterUploadStateUpload is true.
 */
package com.zenlator.pda.phone.task

import android.text.TextUtils
import com.zenlator.pda.cron.task.ICronTask
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils

class AppPumpRegisterTask : ICronTask {

    override fun task() {
        val needUpload = SaveUtils.getBoolean("pumpRegisterUploadStateUpload", false)
        LogUtils.data("泵体设备检查是否上传needUpload :$needUpload")
        // A null or empty pump device ID also triggers registration, even while the flag is false.
        if (needUpload || TextUtils.isEmpty(AppPumpManager.getInstance().getPumpDeviceId())) {
            AppPumpManager.getInstance().register()
        }
    }
}
