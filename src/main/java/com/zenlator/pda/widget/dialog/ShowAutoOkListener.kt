/*
 * Calls the optional ok callback, then closes the captured MessageDialog through
 * dismissAllowingStateLoss2, ignoring baseDialog.
 */
package com.zenlator.pda.widget.dialog

import android.view.View

class ShowAutoOkListener(
        private val ok: (() -> Unit)?,
        private val dialog: MessageDialog?
) : BaseFragDialog.OnListener {
    override fun onClick(baseDialog: BaseFragDialog?, view: View?) {
        // The dismiss below runs even when ok is null.
        ok?.invoke()
        dialog?.dismissAllowingStateLoss2()
    }
}
