/*
 * Invokes the optional ok callback, then dismisses the captured MessageDialog via
 * dismissAllowingStateLoss2.
 */
package com.zenlator.pda.widget.dialog

import android.view.View

class ShowOkListener(
    private val ok: (() -> Unit)?,
    private val dialog: MessageDialog?
) : BaseFragDialog.OnListener {
    override fun onClick(baseDialog: BaseFragDialog?, view: View?) {
        // Skipped when null; the dismiss below still happens.
        ok?.invoke()
        dialog?.dismissAllowingStateLoss2()
    }
}
