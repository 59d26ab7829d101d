/*
 * Clears isSyncingHistory and dismisses the WaitDialog, then schedules a single retry of
 * checkAndSyncFirstHistory through mMainHandler.
 */
package com.zenlator.pda.activity

import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.widget.dialog.WaitDialog

internal class SyncFinishedRetryLaterAgain(private val activity: MainActivity) {
    fun run() {
        if (activity.isFinishing) {
            return
        }

        activity.isSyncingHistory = false
        WaitDialog.dismiss()
        // The retry runs after 5000 ms and only if the activity is still alive and
        // "appNeedGetHistory" is stored as true; a missing value counts as false.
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
