/*
 * Runs the required ok callback, then dismisses the dialog that was clicked.
 */
package com.zenlator.pda.widget.dialog

import android.view.View

class BolusOkListener(
    private val ok: () -> Unit
) : BaseFragDialog.OnListener {
    override fun onClick(dialog: BaseFragDialog?, view: View?) {
        // If ok throws, the dismiss below is never reached.
        ok.invoke()
        dialog?.dismiss()
    }
}
