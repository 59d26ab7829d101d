/*
 * Ends a history sync like the plain dismiss, then posts true on the "refreshHomeStatus"
 * LiveEventBus channel so its subscribers refresh the home status.
 */
package com.zenlator.pda.activity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.widget.dialog.WaitDialog

internal class SyncFinishedRefreshHome(private val activity: MainActivity) {
    fun run() {
        if (activity.isFinishing) {
            return
        }

        activity.isSyncingHistory = false
        WaitDialog.dismiss()
        LiveEventBus.get<Boolean>("refreshHomeStatus").post(true)
    }
}
