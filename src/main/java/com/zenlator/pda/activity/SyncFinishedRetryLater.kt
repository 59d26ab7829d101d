/*
 * Ends a history sync, then schedules one retry through MainActivity.checkAndSyncFirstHistory on
 * the activity's main handler.
 */
package com.zenlator.pda.activity

import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.widget.dialog.WaitDialog

internal class SyncFinishedRetryLater(private val activity: MainActivity) {
    fun run() {
        if (activity.isFinishing) {
            return
        }

        activity.isSyncingHistory = false
        WaitDialog.dismiss()
        // After 5000 ms it checks again that the activity is not finishing and that the saved
        // "appNeedGetHistory" flag (default false) is still true, because either may change during
        // the wait.
        activity.mMainHandler.postDelayed({
            if (!activity.isFinishing && SaveUtils.getBoolean(
                    "appNeedGetHistory",
                    false
                )
            ) {
                activity.checkAndSyncFirstHistory()
            }
        }, 5000L)
    }
}
