/*
 * Ends a history sync and schedules one later retry of checkAndSyncFirstHistory on the activity's
 * main handler.
 */
package com.zenlator.pda.activity

import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.widget.dialog.WaitDialog

internal class SyncFinishedRetryLaterMore(private val activity: MainActivity) {
    fun run() {
        if (activity.isFinishing) {
            return
        }

        activity.isSyncingHistory = false
        WaitDialog.dismiss()
        // After 5000 ms the retry runs only while the activity is not finishing and the persisted
        // "appNeedGetHistory" flag is true, which defaults to false when unset.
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
