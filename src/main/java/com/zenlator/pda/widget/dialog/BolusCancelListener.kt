/*
 * Dismisses whichever dialog reports the click; a null dialog is ignored.
 */
package com.zenlator.pda.widget.dialog

import android.view.View

class BolusCancelListener : BaseFragDialog.OnListener {
    override fun onClick(dialog: BaseFragDialog?, view: View?) {
        dialog?.dismiss()
    }
}
