/*
 * Cron task that unregisters the pump device through AppPumpManager only while the persisted flag
 * pumpUnRegisterUploadStateUpload is true. This task leaves the flag set, so the call repeats each
 * run until it is reset elsewhere.
 */
package com.zenlator.pda.phone.task

import com.zenlator.pda.cron.task.ICronTask
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils

/**
 * 反注册泵体设备
 */
class AppPumpUnRegisterTask : ICronTask {

    override fun task() {
        val needUpload = SaveUtils.getBoolean("pumpUnRegisterUploadStateUpload", false)
        if (needUpload) {
            LogUtils.data("定时检测")
            AppPumpManager.getInstance().unRegister()
        }
    }

}
