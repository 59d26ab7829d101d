/*
 * Runs the optional cancel callback, then closes the MessageDialog captured at construction via
 * dismissAllowingStateLoss2.
 */
package com.zenlator.pda.widget.dialog

import android.view.View

class ShowCancelListener(
    private val cancel: (() -> Unit)?,
    private val dialog: MessageDialog?
) : BaseFragDialog.OnListener {
    override fun onClick(baseDialog: BaseFragDialog?, view: View?) {
        // Null cancel is skipped; the dialog is still dismissed.
        cancel?.invoke()
        dialog?.dismissAllowingStateLoss2()
    }
}
