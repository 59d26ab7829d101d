/*
 * Invokes ok first, then dismisses the clicked dialog when one is given.
 */
package com.zenlator.pda.widget.dialog

import android.view.View

class CalbrationOkListener(
    private val ok: () -> Unit
) : BaseFragDialog.OnListener {
    override fun onClick(dialog: BaseFragDialog?, view: View?) {
        // An exception from ok leaves the dialog undismissed.
        ok.invoke()
        dialog?.dismiss()
    }
}
