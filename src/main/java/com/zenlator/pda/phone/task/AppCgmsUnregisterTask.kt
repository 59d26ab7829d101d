/*
 * Cron task that unregisters the CGM device through AppCgmsManager. It runs only when the network
 * is available, the user ID is non-empty and the persisted flag cgmsUnRegisterUploadStateUpload is
 * true, checked in that order.
 */
package com.zenlator.pda.phone.task

import android.text.TextUtils
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.cron.task.ICronTask
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.NetworkUtil
import com.zenlator.pda.utils.SaveUtils
import unnamed.AppCgmsManager

/**
 * 反注册CGM设备
 */
class AppCgmsUnregisterTask : ICronTask {

    override fun task() {
        if (!NetworkUtil.isNetworkAvailable(PdaApplication.getInstance())) {
            return
        }
        val userId = AppPumpManager.getInstance().userID
        if (TextUtils.isEmpty(userId)) {
            return
        }
        // This task leaves the flag unchanged, so the unregister call repeats on each run while
        // the flag stays true.
        val needUpload = SaveUtils.getBoolean("cgmsUnRegisterUploadStateUpload", false)
        if (needUpload) {
            AppCgmsManager.getInstance().unRegister()
        }
    }
}
