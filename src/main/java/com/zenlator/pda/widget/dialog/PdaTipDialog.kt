/*
 * Shows a centered, auto-dismissing tip with an icon chosen from its type and the given text,
 * logging the text first. The TipDialog is built from layout_pda_tip, filled through txt_info and
 * iv_type, then committed to the activity's fragment manager under tag "d1".
 */
package com.zenlator.pda.widget.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.zenlator.pda.R
import com.zenlator.pda.utils.LogUtils

object PdaTipDialog {
    enum class TYPE {
        NONE, SUCCESS, WARNING, ERROR
    }

    fun show(activity: FragmentActivity?, type:TYPE, content:String){
        LogUtils.data("TipDialog :" + content)
        // Only ERROR gets the error icon; SUCCESS, NONE and WARNING all map to ic_dialog_succ, so
        // WARNING shows the success icon.
        val res = when (type) {
            TYPE.SUCCESS -> {
                R.drawable.ic_dialog_succ
            }
            TYPE.ERROR -> {
                R.drawable.ic_dialog_error
            }
            else -> {
                R.drawable.ic_dialog_succ
            }
        }
        val tipDialog = TipDialog.DateBuilder()
            .setContentView(R.layout.layout_pda_tip)
            .setCancelable(true)
            .setAlpha(1f)
            .setAutoDismiss(true)
            .setGravity(Gravity.CENTER)
            .build() as TipDialog
        tipDialog.setText(R.id.txt_info, content)
            .setImageUrl(R.id.iv_type, res)
            .showAllowingStateLoss(activity!!.supportFragmentManager, "d1")
    }
}
