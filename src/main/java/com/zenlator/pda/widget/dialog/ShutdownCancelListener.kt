/*
 * Dismisses the clicked dialog without any callback; a null dialog is ignored.
 */
package com.zenlator.pda.widget.dialog

import android.view.View

class ShutdownCancelListener : BaseFragDialog.OnListener {
    override fun onClick(dialog: BaseFragDialog?, view: View?) {
        dialog?.dismiss()
    }
}
