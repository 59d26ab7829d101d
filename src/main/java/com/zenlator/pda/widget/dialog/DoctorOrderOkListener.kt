package com.zenlator.pda.widget.dialog

import android.view.View

class DoctorOrderOkListener(
    private val ok: () -> Unit
) : BaseFragDialog.OnListener {
    /**
     * Clears the shared showOrder flag after ok runs, before the dismiss.
     */
    override fun onClick(dialog: BaseFragDialog?, view: View?) {
        ok.invoke()
        MessageSubmitDialog.showOrder = false
        dialog?.dismiss()
    }
}
