/*
 * Shows a centered dialog whose two buttons send system power actions through the hosting
 * activity. The bt_ok button starts the reboot action with its extra values, and the bt_cancel
 * button starts the shutdown-request action. Each button then dismisses the dialog itself.
 */
package com.zenlator.pda.widget

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenlator.pda.R
import com.zenlator.pda.widget.dialog.BaseFragDialog
import com.zenlator.pda.widget.dialog.MessageDialog

object MessageSystemDialog {

    /**
     * These action strings go straight into an Intent, and startActivity throws
     * ActivityNotFoundException when nothing on the device handles them.
     */
    val ACTION_REQUEST_SHUTDOWN: String = "com.android.internal.intent.action.REQUEST_SHUTDOWN"
    val ACTION_REBOOT: String = "android.intent.action.REBOOT"

    fun show(context: AppCompatActivity) {
        val dialog = MessageDialog.DateBuilder()
            .setContentView(R.layout.dialog_message_system)
            .setCancelable(true)
            .setAlpha(1f)
            .setAutoDismiss(false)
            .setGravity(Gravity.CENTER)
            .build() as MessageDialog

        dialog.apply {
            setListener(R.id.bt_ok, object : BaseFragDialog.OnListener {
                override fun onClick(dialog: BaseFragDialog?, view: View?) {
                    // Reboot the device through the system reboot action
                    val intent = Intent(ACTION_REBOOT)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("nowait", 1)
                    intent.putExtra("interval", 1)
                    intent.putExtra("window", 0)

                    context.startActivity(intent)
                    // Dismiss runs after startActivity, so if startActivity throws, the dialog
                    // stays shown.
                    dialog?.dismiss()
                }
            }).setListener(R.id.bt_cancel,
                object : BaseFragDialog.OnListener {
                    // Despite its id, this button does not simply close the dialog: it requests a
                    // shutdown and only then dismisses.
                    override fun onClick(dialog: BaseFragDialog?, view: View?) {

                        val intent = Intent(ACTION_REQUEST_SHUTDOWN)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                        dialog?.dismiss()
                    }
                })

        }.showAllowingStateLoss(context.supportFragmentManager, "System")


    }
}
