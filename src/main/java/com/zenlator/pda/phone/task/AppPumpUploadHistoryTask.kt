/*
 * Cron task that, when the network is available, uploads pump history and then pump events through
 * AppPumpManager. It makes no login or flag check of its own.
 */
package com.zenlator.pda.phone.task

import com.zenlator.pda.PdaApplication
import com.zenlator.pda.cron.task.ICronTask
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.NetworkUtil

class AppPumpUploadHistoryTask : ICronTask {

    override fun task() {
        if (!NetworkUtil.isNetworkAvailable(PdaApplication.getInstance())) {
            return
        }
        AppPumpManager.getInstance().uploadHistory()
        AppPumpManager.getInstance().uploadEvent()
    }

}
