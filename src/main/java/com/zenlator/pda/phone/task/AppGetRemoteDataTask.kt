/*
 * Cron task that requests pump history and then event history from AppPumpManager on every run,
 * with no network, login or flag check.
 */
package com.zenlator.pda.phone.task

import com.zenlator.pda.cron.task.ICronTask
import com.zenlator.pda.phone.manager.AppPumpManager

class AppGetRemoteDataTask : ICronTask {

    override fun task() {
        AppPumpManager.getInstance().getPumpHistory()
        AppPumpManager.getInstance().getEventHistory()
    }

}
