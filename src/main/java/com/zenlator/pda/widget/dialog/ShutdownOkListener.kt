/*
 * Runs ok, then dismisses the clicked dialog if one was passed.
 */
package com.zenlator.pda.widget.dialog

import android.view.View

class ShutdownOkListener(
    private val ok: () -> Unit
) : BaseFragDialog.OnListener {
    override fun onClick(dialog: BaseFragDialog?, view: View?) {
        // If ok throws, the dismiss below is not reached.
        ok.invoke()
        dialog?.dismiss()
    }
}
