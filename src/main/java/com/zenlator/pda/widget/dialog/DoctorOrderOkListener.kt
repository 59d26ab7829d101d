package com.zenlator.pda.widget.dialog

import android.view.View

class DoctorOrderOkListener(
    private val ok: () -> Unit
) : BaseFragDialog.OnListener {
    /**
     * Clears the shared isShowOrder flag after ok runs, before the dismiss.
     */
    override fun onClick(dialog: BaseFragDialog?, view: View?) {
        ok.invoke()
        MessageSubmitDialog.isShowOrder = false
        dialog?.dismiss()
    }
}
