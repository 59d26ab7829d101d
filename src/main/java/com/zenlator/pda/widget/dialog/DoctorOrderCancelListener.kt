package com.zenlator.pda.widget.dialog

import android.view.View

class DoctorOrderCancelListener : BaseFragDialog.OnListener {
    /**
     * Clears isShowOrder after the dismiss, so both buttons leave it false.
     */
    override fun onClick(dialog: BaseFragDialog?, view: View?) {
        dialog?.dismiss()
        MessageSubmitDialog.isShowOrder = false
    }
}
