/*
 * Shows a bottom-aligned, cancelable DialogX popup with one glucose reading, its time and the
 * current glucose unit. All view setup happens in onBind. There the bottom padding is widened by
 * the system navigation bar height, and the OK text dismisses the popup.
 */
package com.zenlator.pda.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.zenlator.pda.R
import com.zenlator.pda.manager.UnitManager

class GlucoseMeterAlertDialog {

    @SuppressLint("PrivateResource")
    fun show(context: Context, value:String,dateTime:String) {
        val dialog = CustomDialog.show(object :
            OnBindView<CustomDialog?>(R.layout.dialog_glucose_meter_alert) {
            override fun onBind(dialog: CustomDialog?, v: View) {
                // getIdentifier returns 0 when the platform has no such dimen, so
                // navigationBarHeight stays 0 and the padding is unchanged. Otherwise, a 48 px bar
                // turns 16 px of bottom padding into 64 px.
                val resourceId =
                    context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                var navigationBarHeight = 0
                if (resourceId > 0) {
                    navigationBarHeight = context.resources.getDimensionPixelSize(resourceId)
                }
                v.setPadding(
                    v.paddingLeft, v.paddingTop, v.paddingRight,
                    v.paddingBottom + navigationBarHeight
                )

                var txt_glucose_value: TextView = v.findViewById<TextView>(R.id.txt_glucose_value)
                var txt_glucose_time: TextView = v.findViewById<TextView>(R.id.txt_glucose_time)
                var txt_glucose_unit: TextView = v.findViewById<TextView>(R.id.txt_glucose_unit)
                txt_glucose_value.text = value;
                // value is shown exactly as passed, with no conversion, beside whatever unit
                // UnitManager reports.
                txt_glucose_unit.text = UnitManager.glucoseUnit()
                txt_glucose_time.text = dateTime;
                v.findViewById<View>(R.id.txt_ok).setOnClickListener {
                    dialog?.dismiss()
                }
            }
        })
            .setMaskColor(ContextCompat.getColor(context, R.color.black60))
            .setFullScreen(false)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setCancelable(true)
            .setAnimResId(R.anim.show_up, R.anim.dismiss_down);
        dialog.show()
    }
}
