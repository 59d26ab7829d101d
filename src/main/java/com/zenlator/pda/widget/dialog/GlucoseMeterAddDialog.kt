/*
 * Shows a bottom sheet for adding a glucose meter, where the user either types an entry into the
 * et_wifi_psd field and confirms, or taps the scan icon to open the scan screen. Auto-dismiss is
 * off, so each button handler decides for itself whether to close the sheet. Confirm hands the
 * typed text to ok only after it passes a length check.
 */
package com.zenlator.pda.widget.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.view.Gravity
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseActivity
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.databinding.DialogPsdBottomBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.permission.PermissionListener

class GlucoseMeterAddDialog {
    private var binding: DialogPsdBottomBinding? = null

    @SuppressLint("PrivateResource")
    fun show(context: AppCompatActivity, title: String, ok: ((psd: String) -> Unit)?) {
        val dialog = MessagePsdBaseDialog.DateBuilder()
            .setContentView(R.layout.dialog_add_glucose_meter)
            .setCancelable(true)
            .setAlpha(1f)
            .setAutoDismiss(false)
            .setGravity(Gravity.BOTTOM)
            .setAnimation(R.style.BottomAnimStyle)
            .build()
        dialog.setText(R.id.txt_title, title)
        dialog
            .setListener(
                R.id.iv_meter_scan
            ) { dialog, v ->
                (context as BaseActivity).checkMyPermission(object :
                    PermissionListener(PermissionListener.PHOTO) {
                    override fun onPermissionClick() {
                        val intent = Intent(context, BaseFragmentActivity::class.java)
                        intent.putExtra("frgType",Constants.FRAG_BASE_SCAN)
                        context.startActivity(intent)
                        dialog?.dismiss()
                    }
                })
            }
            .setListener(R.id.bt_ok) { dialog, v ->
                val et = dialog!!.getView(R.id.et_wifi_psd) as EditText
                if (et.text.length == 0) {
                    return@setListener
                }
                // Input shorter than 6 characters returns without dismissing. For example, with 5
                // characters typed the sheet stays open for correction and ok is not called.
                if (et.text.length < 6) {
                    return@setListener
                }
                dialog.dismiss()
                ok?.invoke(et.text.toString())
            }
            .setListener(R.id.bt_cancel) { dialog, v ->
                dialog?.dismiss()
            }
            .showAllowingStateLoss(context.supportFragmentManager, "d2")
    }
}
