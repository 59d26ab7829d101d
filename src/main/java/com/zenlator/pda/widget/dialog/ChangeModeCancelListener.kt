/*
 * Closes the dialog passed to onClick and runs no callback; null is ignored.
 */
package com.zenlator.pda.widget.dialog

import android.view.View

class ChangeModeCancelListener : BaseFragDialog.OnListener {
    override fun onClick(dialog: BaseFragDialog?, view: View?) {
        dialog?.dismiss()
    }
}
