/*
 * Shows a centered, non-cancelable low-glucose notice with a given message, a button label and the
 * current time. The built dialog is kept in a field so that dismiss() can close it later.
 */
package com.zenlator.pda.widget.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.zenlator.pda.R
import com.zenlator.pda.utils.TimeUtils
import java.util.Date

class LowGlucoseMessageDialog {
    var dialog: MessageDialog? = null

    fun dismiss() {
        dialog?.dismissAllowingStateLoss2()
    }

    fun show(
        context: FragmentActivity?,
        text: String,
        okContent: String,
        ok: (() -> Unit)? = null,
    ) {
        if (context == null) {
            return
        }

        // Each call replaces the field, so dismiss() only reaches the most recently shown dialog.
        dialog = MessageDialog.DateBuilder()
            .setContentView(R.layout.dialog_message_notify)
            .setCancelable(false)
            .setAlpha(1f)
            .setAutoDismiss(false)
            .setGravity(Gravity.CENTER)
            .build()
        dialog
            ?.setText(R.id.tv_content, text)
            ?.setText(R.id.bt_ok, okContent)
            ?.setText(R.id.txt_alert_time,TimeUtils.formatYYYYMMDDHHmm(Date()))
            ?.setListener(R.id.bt_ok) { dialog, v ->
                ok?.invoke()
                dialog?.dismiss()
            }
            ?.showAllowingStateLoss(context.supportFragmentManager, "lowGlucose")
    }
}
