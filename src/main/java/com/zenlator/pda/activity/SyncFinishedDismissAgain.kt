/*
 * Ends a history sync by clearing isSyncingHistory and dismissing the WaitDialog.
 */
package com.zenlator.pda.activity

import com.zenlator.pda.widget.dialog.WaitDialog

internal class SyncFinishedDismissAgain(private val activity: MainActivity) {
    fun run() {
        // When the activity is finishing, both the flag and the dialog are left untouched.
        if (activity.isFinishing) {
            return
        }

        activity.isSyncingHistory = false
        WaitDialog.dismiss()
    }
}
