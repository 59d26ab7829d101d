/*
 * Calls the optional cancel callback, then dismisses the captured MessageDialog with
 * dismissAllowingStateLoss2; the onClick argument is unused.
 */
package com.zenlator.pda.widget.dialog

import android.view.View

class ShowAutoCancelListener(
    private val cancel: (() -> Unit)?,
    private val dialog: MessageDialog?
) : BaseFragDialog.OnListener {
    override fun onClick(baseDialog: BaseFragDialog?, view: View?) {
        // A null cancel is skipped, so the dialog still closes.
        cancel?.invoke()
        dialog?.dismissAllowingStateLoss2()
    }
}
