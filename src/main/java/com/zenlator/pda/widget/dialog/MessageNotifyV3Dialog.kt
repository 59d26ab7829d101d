package com.zenlator.pda.widget.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zenlator.pda.R
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.widget.dialog.BaseFragDialog.OnListener

/**
 * Message notification dialog V3 with both OK and Cancel buttons
 */
class MessageNotifyV3Dialog {
    /**
     * Cleared when the dialog closes, whether by a button or by dismiss().
     */
    var notifyDialog: BaseFragDialog? = null

    fun show(context: FragmentActivity?, text: String, ok: (() -> Unit)? = null) {
        if (context == null) {
            return
        }
        notifyDialog = MessageDialog.DateBuilder()
            .setContentView(R.layout.dialog_message_notify_v3)
            .setCancelable(false)
            .setAlpha(1.0f)
            .setAutoDismiss(false)
            .setGravity(Gravity.CENTER)
            .build()
            .setText(R.id.tv_content, text)
            .setListener(R.id.bt_ok, object : OnListener {
                override fun onClick(dialog: BaseFragDialog?, view: View?) {
                    LogUtils.debug("MessageNotifyV3Dialog: bt_ok clicked")
                    ok?.invoke()
                    dialog?.dismiss()
                }
            })
            .setListener(R.id.bt_cancel, object : OnListener {
                // Cancel closes the dialog without invoking any callback.
                override fun onClick(dialog: BaseFragDialog?, view: View?) {
                    LogUtils.debug("MessageNotifyV3Dialog: bt_cancel clicked")
                    dialog?.dismiss()
                }
            })
        // Registered before showing, so the reference is dropped however the dialog closes. It
        // clears the field only while it still holds this dialog, not a newer one from a later show.
        val shownDialog = notifyDialog
        notifyDialog?.setOnDialogDissmissListener(object : BaseFragDialog.OnDialogDissmissListener {
            override fun onDissmiss() {
                LogUtils.debug("MessageNotifyV3Dialog: dialog dismissed")
                if (notifyDialog === shownDialog) notifyDialog = null
            }
        })
        notifyDialog?.showAllowingStateLoss(context.supportFragmentManager, "d5")
    }

    fun dismiss() {
        notifyDialog?.dismiss()
        // Cleared here as well, so the field is null at once instead of waiting for the listener.
        notifyDialog = null
    }
}
