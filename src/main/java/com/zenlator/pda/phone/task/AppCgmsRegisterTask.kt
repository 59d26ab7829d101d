/*
 * Cron task that asks AppCgmsManager to register the CGM device, but only when the network is
 * available and AppPumpManager holds a non-empty user ID.
 */
package com.zenlator.pda.phone.task

import android.text.TextUtils
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.cron.task.ICronTask
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.NetworkUtil
import unnamed.AppCgmsManager

/**
 * 注册CGM设备
 */
class AppCgmsRegisterTask : ICronTask {

    override fun task() {
        if (!NetworkUtil.isNetworkAvailable(PdaApplication.getInstance())) {
            return
        }
        val userId = AppPumpManager.getInstance().userID
        // TextUtils.isEmpty is true for null as well as "", so a user who is not signed in skips
        // registration.
        if (TextUtils.isEmpty(userId)) {
            return
        }
        AppCgmsManager.getInstance().register()
    }
}
