/*
 * Shows a bottom-aligned, cancelable CustomDialog with a dimmed mask that hosts a
 * BaseSingleRateView. Show reports the float from getRateValue, and showSelect passes its integer
 * in as a float and reports getPosition. In both, the OK button runs the callback and then
 * dismisses, while cancel only dismisses.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.zenlator.pda.R

object PumpSingleBottomDialog {
    fun show(
        context: Context,
        type: Int,
        value: Float,
        title: String,
        onCallback: (Float) -> Unit
    ) {
        CustomDialog.show(object : OnBindView<CustomDialog?>(R.layout.dialog_pump_select_single) {
            override fun onBind(dialog: CustomDialog?, v: View) {
                val baseView = v.findViewById<BaseSingleRateView>(R.id.rate_view)
                // The type is set before initView runs, and initView also receives it as an
                // argument.
                baseView.type = type
                val txtTitle = v.findViewById<TextView>(R.id.txt_title)
                txtTitle.text = title
                baseView.initView(context, value, type)
                val txtOk = v.findViewById<View>(R.id.txt_ok)
                txtOk.setOnClickListener {
                    // The callback runs before dismissal, so it reads the view while the dialog is
                    // still open.
                    onCallback.invoke(baseView.getRateValue())
                    dialog?.dismiss()
                }
                v.findViewById<View>(R.id.txt_cancel).setOnClickListener {
                    dialog?.dismiss()
                }
            }
        })
            .setMaskColor(ContextCompat.getColor(context, R.color.black60))
            .setFullScreen(false)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setCancelable(true)
            .setAnimResId(R.anim.show_up, R.anim.dismiss_down)
            .show()
    }

    fun showSelect(
        context: Context,
        type: Int,
        value: Int,
        title: String,
        onCallback: (Int) -> Unit
    ){
        CustomDialog.show(object : OnBindView<CustomDialog?>(R.layout.dialog_pump_select_single) {
            override fun onBind(dialog: CustomDialog?, v: View) {
                val baseView = v.findViewById<BaseSingleRateView>(R.id.rate_view)
                baseView.type=type ?:0
                val txtTitle = v.findViewById<TextView>(R.id.txt_title)
                txtTitle.text = title
                // The integer starting value is turned into a float because initView takes one.
                baseView.initView(context, value.toFloat(),type ?:0)
                val txtOk = v.findViewById<View>(R.id.txt_ok)
                txtOk.setOnClickListener {
                    // This variant returns the selected position instead of a rate value.
                    onCallback.invoke(baseView.getPosition())
                    dialog?.dismiss()
                }
                v.findViewById<View>(R.id.txt_cancel).setOnClickListener {
                    dialog?.dismiss()
                }
            }
        })
            .setMaskColor(ContextCompat.getColor(context, R.color.black60))
            .setFullScreen(false)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setCancelable(true)
            .setAnimResId(R.anim.show_up, R.anim.dismiss_down)
            .show()
    }

}
