/*
 * Builds and shows centered, non-cancelable message dialogs from several layouts, one function per
 * kind: two confirm/cancel prompts, a timestamped notice with a single OK button, and a glucose
 * readout compared with an entered reference. Each function configures a MessageDialog and fills
 * its text views by id. It then attaches button listeners that run the caller's callback and close
 * the dialog, and shows it under the tag "d5".
 */
package com.zenlator.pda.widget.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zenlator.pda.R
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.utils.toGlucoseFormatter
import com.zenlator.pda.utils.toGlucoseValue
import com.zenlator.pda.widget.dialog.BaseFragDialog.OnListener
import java.util.Date

object MessageNotifyDialog {
    fun showSubmit(
        context: FragmentActivity?,
        content: String,
        okContent: String,
        cancelContent: String,
        onClick: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
    ) {
        // Built with cancelable and auto-dismiss both off; the listeners below dismiss the dialog
        // explicitly after their callback.
        val dialog: MessageDialog = MessageDialog.DateBuilder()
            .setContentView(R.layout.dialog_message_notify_submit)
            .setCancelable(false)
            .setAlpha(1.0f)
            .setAutoDismiss(false)
            .setGravity(Gravity.CENTER)
            .build()
        dialog.setText(R.id.bt_ok, okContent)
        dialog.setText(R.id.bt_cancel, cancelContent)
        dialog.setText(R.id.tv_content, content)
        // The caller's callback runs before dismiss, so it executes while the dialog is still
        // showing; a null callback just closes the dialog.
        dialog.setListener(R.id.bt_ok, object : OnListener {
            override fun onClick(dialog: BaseFragDialog?, view: View?) {
                onClick?.invoke()
                dialog?.dismiss()
            }
        })
        dialog.setListener(R.id.bt_cancel, object : OnListener {
            override fun onClick(dialog: BaseFragDialog?, view: View?) {
                onCancel?.invoke()
                dialog?.dismiss()
            }
        })
        // A null context makes the !! throw NullPointerException here, whereas show and showAuto
        // return early instead.
        dialog.showAllowingStateLoss(context!!.supportFragmentManager, "d5")
    }

    /**
     * Same flow as showSubmit, differing only in the pump layout it inflates.
     */
    fun showChangePump(
        context: FragmentActivity?,
        content: String,
        okContent: String,
        cancelContent: String,
        onClick: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
    ) {
        val dialog: MessageDialog = MessageDialog.DateBuilder()
            .setContentView(R.layout.dialog_message_pump_submit)
            .setCancelable(false)
            .setAlpha(1.0f)
            .setAutoDismiss(false)
            .setGravity(Gravity.CENTER)
            .build()
        dialog.setText(R.id.bt_ok, okContent)
        dialog.setText(R.id.bt_cancel, cancelContent)
        dialog.setText(R.id.tv_content, content)
        dialog.setListener(R.id.bt_ok, object : OnListener {
            override fun onClick(dialog: BaseFragDialog?, view: View?) {
                onClick?.invoke()
                dialog?.dismiss()
            }
        })
        dialog.setListener(R.id.bt_cancel, object : OnListener {
            override fun onClick(dialog: BaseFragDialog?, view: View?) {
                onCancel?.invoke()
                dialog?.dismiss()
            }
        })
        // As in showSubmit, context must be non-null.
        dialog.showAllowingStateLoss(context!!.supportFragmentManager, "d5")
    }

    fun show(context: FragmentActivity?, text: String, ok: (() -> Unit)? = null) {

        // A missing activity means nothing is shown and ok is never called.
        if (context == null) {
            return
        }

        val dialog: MessageDialog = MessageDialog.DateBuilder()
            .setContentView(R.layout.dialog_message_notify)
            .setCancelable(false)
            .setAlpha(1.0f)
            .setAutoDismiss(false)
            .setGravity(Gravity.CENTER)
            .build()
        dialog.setText(R.id.tv_content, text)
        // The time is taken from Date() when the dialog is built, not when the user taps OK.
        dialog.setText(R.id.txt_alert_time, TimeUtils.formatYYYYMMDDHHmm(Date()))
        dialog.setListener(R.id.bt_ok, object : OnListener {
            override fun onClick(dialog: BaseFragDialog?, view: View?) {
                ok?.invoke()
                dialog?.dismiss()
            }


        })
        dialog.showAllowingStateLoss(context.supportFragmentManager, "d5")
    }

    /**
     * Shows a single-button readout: no callback is taken, and OK only dismisses.
     */
    fun showAuto(context: FragmentActivity?, glucose: Float, inputGlucose: Float) {

        if (context == null) {
            return
        }

        val dialog: MessageDialog = MessageDialog.DateBuilder()
            .setContentView(R.layout.dialog_auto_notify)
            .setCancelable(false)
            .setAlpha(1.0f)
            .setAutoDismiss(false)
            .setGravity(Gravity.CENTER)
            .build()
        // The unit label comes from UnitManager, while both numbers pass through toGlucoseValue
        // and toGlucoseFormatter.
        dialog.setText(R.id.txt_glucose_unit, UnitManager.glucoseUnit())
        dialog.setText(R.id.txt_glucose, glucose.toGlucoseValue().toGlucoseFormatter().toString())
        // The tolerance is 35% of the raw input before conversion: for inputGlucose 10.0 the text
        // reads the label, the converted 10.0, " ± " and the converted 3.5, then "（35%）".
        dialog.setText(
            R.id.txt_input_refere,
            context.getString(R.string.content_auto_label) + " " + inputGlucose.toGlucoseValue().toGlucoseFormatter() + " ± " + (inputGlucose * 0.35f).toGlucoseValue().toGlucoseFormatter() + "（35%）"
        )
        dialog.setListener(R.id.bt_ok, object : OnListener {
            override fun onClick(dialog: BaseFragDialog?, view: View?) {
                dialog?.dismiss()
            }
        })
        dialog.showAllowingStateLoss(context.supportFragmentManager, "d5")
    }

}
