/*
 * Shows a bottom sheet that asks for a password before account deletion, with an eye icon that
 * toggles whether the typed text is masked. Confirm passes any non-empty text to ok and closes the
 * sheet. Cancel just closes it.
 */
package com.zenlator.pda.widget.dialog

import android.annotation.SuppressLint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.zenlator.pda.R
import com.zenlator.pda.databinding.DialogPsdBottomBinding
import com.zenlator.pda.utils.LogUtils

class MessageDeleteAccountDialog {
    private var binding: DialogPsdBottomBinding? = null

    @SuppressLint("PrivateResource")
    fun show(context: AppCompatActivity, ok: ((psd: String) -> Unit)?) {
        val dialog = MessagePsdBaseDialog.DateBuilder()
            .setContentView(R.layout.dialog_delete_account)
            .setCancelable(true)
            .setAlpha(1f)
            .setAutoDismiss(false)
            .setGravity(Gravity.BOTTOM)
            .setAnimation(R.style.BottomAnimStyle)
            .build()
        // This flag is local to each show() call and captured by the toggle listener, so every new
        // sheet starts at false and its first tap reveals the text.
        var isVisiblePass = false
        dialog
            .setListener(
                R.id.iv_psd_change
            ) { dialog, v ->
                isVisiblePass = !isVisiblePass
                LogUtils.debug("clikckcccc")
                // The selected flag drives the icon's state, and swapping the transformation
                // method reveals or masks the same text without changing it. After two taps,
                // isVisiblePass is false again and the field is masked.
                if (isVisiblePass) {
                    dialog?.getView()?.findViewById<ImageView>(R.id.iv_psd_change)?.isSelected = true;
                    //开启密码可见状态是去的数据
                    var mEtEditText = dialog?.getView()?.findViewById<EditText>(R.id.et_wifi_psd)
                    mEtEditText?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    dialog?.getView()?.findViewById<ImageView>(R.id.iv_psd_change)?.isSelected = false;
                    var mEtEditText = dialog?.getView()?.findViewById<EditText>(R.id.et_wifi_psd)
                    mEtEditText?.transformationMethod =
                        PasswordTransformationMethod.getInstance()//*******密文*******
                }
            }

            .setListener(R.id.bt_ok) { dialog, v ->
                val et = dialog!!.getView(R.id.et_wifi_psd) as EditText
                // There is no minimum length here: a single character is enough to dismiss the
                // sheet and call ok.
                if (et.text.length == 0) {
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
