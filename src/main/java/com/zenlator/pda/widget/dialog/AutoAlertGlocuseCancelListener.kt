/*
 * On click, dismisses the MessageDialog captured at construction rather than the baseDialog
 * argument; a null dialog does nothing.
 */
package com.zenlator.pda.widget.dialog

import android.view.View

class AutoAlertGlocuseCancelListener(
    private val dialog: MessageDialog?
) : BaseFragDialog.OnListener {
    override fun onClick(baseDialog: BaseFragDialog?, view: View?) {
        dialog?.dismissAllowingStateLoss2()
    }
}
