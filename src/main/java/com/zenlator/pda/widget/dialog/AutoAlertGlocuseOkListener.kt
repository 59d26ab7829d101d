/*
 * Runs the optional ok callback, then dismisses the captured MessageDialog rather than the clicked
 * baseDialog.
 */
package com.zenlator.pda.widget.dialog

import android.view.View

class AutoAlertGlocuseOkListener(
    private val ok: (() -> Unit)?,
    private val dialog: MessageDialog?
) : BaseFragDialog.OnListener {
    override fun onClick(baseDialog: BaseFragDialog?, view: View?) {
        // Skipped when ok is null; the dismiss below still runs.
        ok?.invoke()
        dialog?.dismissAllowingStateLoss2()
    }
}
