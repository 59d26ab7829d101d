/*
 * Shows a bottom-anchored password prompt and passes the typed text to the caller's ok callback.
 * show builds the dialog, sets its title and wires three click listeners: one toggles between
 * plain and masked text, one accepts the input and one closes the dialog. The plain-text state
 * lives in a local that the toggle listener captures, so each shown dialog starts masked. The
 * dialog closes only through the listeners' own dismiss calls, and ok runs only from the accept
 * path.
 */
package com.zenlator.pda.widget

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.zenlator.pda.R
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.widget.dialog.BaseFragDialog
import com.zenlator.pda.widget.dialog.MessageDialog
import com.zenlator.pda.widget.dialog.MessagePsdBaseDialog

object MessagePsdDialog {
    fun show(context: AppCompatActivity, title: String, ok: (psd: String) -> Unit) {
        // Starts false to match the masked field, and each toggle click flips it before the views
        // are updated.
        var isVisible = false
        val dialog = (MessagePsdBaseDialog.DateBuilder()
            .setContentView(R.layout.dialog_psd_bottom)
            .setCancelable(true)
            .setAlpha(1f)
            .setAutoDismiss(false)
            .setGravity(Gravity.BOTTOM)
            .setAnimation(R.style.BottomAnimStyle)
            .build() as MessageDialog).apply {
            setText(R.id.txt_title, title)

            setListener(R.id.iv_psd_change, object : BaseFragDialog.OnListener {
                override fun onClick(dialog: BaseFragDialog?, view: View?) {
                    isVisible = !isVisible
                    LogUtils.debug("clikckcccc")
                    // The icon's selected state and the field's transformation method are set
                    // together in each branch so the icon always matches what the field shows.
                    if (isVisible) {
                        dialog?.view?.findViewById<ImageView>(R.id.iv_psd_change)?.isSelected = true
                        dialog?.view?.findViewById<EditText>(R.id.et_wifi_psd)
                            ?.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                    } else {
                        dialog?.view?.findViewById<ImageView>(R.id.iv_psd_change)?.isSelected = false
                        dialog?.view?.findViewById<EditText>(R.id.et_wifi_psd)
                            ?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                }
            })
            setListener(R.id.bt_ok, object : BaseFragDialog.OnListener {
                override fun onClick(dialog: BaseFragDialog?, view: View?) {

                    val etPsdWifi = dialog!!.getView(R.id.et_wifi_psd) as EditText
                    // Input shorter than 8 characters is ignored and the dialog stays open; for
                    // example, 7 characters return here while 8 pass.
                    if (etPsdWifi.text.isEmpty() || etPsdWifi.text.length < 8) {
                        return
                    }
                    // The dialog is dismissed before ok runs, so the callback receives the text
                    // after the dismiss request.
                    dialog!!.dismiss()
                    ok(etPsdWifi.text.toString())
                }
            })
            setListener(R.id.bt_cancel, object : BaseFragDialog.OnListener {
                override fun onClick(dialog: BaseFragDialog?, view: View?) {

                    dialog?.dismiss()
                }
            })
        }.showAllowingStateLoss(context.supportFragmentManager, "d2")
    }
}
