/*
 * Shows a bottom-aligned dialog holding one TimeWheelView and hands its selected position to
 * onCallback when OK is pressed. Setup follows the sleep-time dialog: the bottom margin clears the
 * navigation bar, the wheel is seeded from beginPosition, and cancel dismisses without calling
 * back.
 */
package com.zenlator.pda.widget.wheelview.custom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.zenlator.pda.R
import com.zenlator.pda.utils.UtilHelper

object BottomTimeSelectDialog {
    fun show(context: Context, beginPosition: Int, onCallback: (position: Int) -> Unit) {
        val dialog = CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_bottom_time) {
            override fun onBind(d: CustomDialog?, v: View) {
                val navigationBarHeight = UtilHelper.getNavigationBarHeight(context)
                val layoutParams = v.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.bottomMargin = navigationBarHeight
                }
                val begin = v.findViewById<TimeWheelView>(R.id.rate_begin)
                // beginPosition is passed straight to the wheel with no range check here.
                begin.initView(context, beginPosition)

                v.findViewById<View>(R.id.txt_ok).setOnClickListener {
                    // Unlike the two-wheel dialog, any position is accepted, and the callback runs
                    // before dismiss is requested.
                    onCallback(begin.getPosition())
                    d?.dismiss()
                }
                v.findViewById<View>(R.id.txt_cancel).setOnClickListener {
                    d?.dismiss()
                }


            }
        }).setMaskColor(ContextCompat.getColor(context, R.color.black60))
            .setFullScreen(false)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setCancelable(true)
            .setAnimResId(R.anim.show_up, R.anim.dismiss_down)
        dialog.show()
    }
}
