/*
 * Shows the same timestamped one-button notice as MessageNotifyDialog.show but keeps the built
 * dialog in a field, so the owner can close it later through dismiss.
 */
package com.zenlator.pda.widget.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zenlator.pda.R
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.widget.dialog.BaseFragDialog.OnListener
import java.util.Date

class MessageNotifyV2Dialog {
    /**
     * A later show overwrites this, leaving dismiss able to reach only the newest dialog.
     */
    var notifyDialog: BaseFragDialog? = null
    fun show(context: FragmentActivity?, text: String, ok: (() -> Unit)? = null) {
        if (context == null) {
            return
        }
        notifyDialog = MessageDialog.DateBuilder()
            .setContentView(R.layout.dialog_message_notify)
            .setCancelable(false)
            .setAlpha(1.0f)
            .setAutoDismiss(false)
            .setGravity(Gravity.CENTER)
            .build()
            .setText(R.id.tv_content, text)
            .setText(R.id.txt_alert_time, TimeUtils.formatYYYYMMDDHHmm(Date()))
            .setListener(R.id.bt_ok, object : OnListener {
                override fun onClick(dialog: BaseFragDialog?, view: View?) {
                    ok?.invoke()
                    dialog?.dismiss()
                }
            })
        notifyDialog?.showAllowingStateLoss(context.supportFragmentManager, "d5")
    }
    /**
     * Does nothing if show never built a dialog; the reference is kept after dismissal.
     */
    fun dismiss() {
        notifyDialog?.dismiss()
    }
}
