/*
 * Dismisses the dialog passed to onClick; nothing happens when it is null.
 */
package com.zenlator.pda.widget.dialog

import android.view.View

class CalbrationCancelListener : BaseFragDialog.OnListener {
    override fun onClick(dialog: BaseFragDialog?, view: View?) {
        dialog?.dismiss()
    }
}
