/*
 * Dismisses the MessageDialog given at construction, not the clicked dialog; null is ignored.
 */
package com.zenlator.pda.widget.dialog

import android.view.View

class BolusDetailCloseListener(
    private val dialog: MessageDialog?
) : BaseFragDialog.OnListener {
    override fun onClick(baseDialog: BaseFragDialog?, view: View?) {
        dialog?.dismiss()
    }
}
