package com.zenlator.pda.widget.dialog

import android.view.View

class DoctorOrderCancelListener : BaseFragDialog.OnListener {
    /**
     * Clears showOrder after the dismiss, so both buttons leave it false.
     */
    override fun onClick(dialog: BaseFragDialog?, view: View?) {
        dialog?.dismiss()
        MessageSubmitDialog.showOrder = false
    }
}
