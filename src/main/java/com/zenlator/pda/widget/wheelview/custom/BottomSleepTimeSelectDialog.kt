/*
 * Shows a bottom-aligned DialogX CustomDialog with two SleepTimeWheelView wheels for picking a
 * begin and an end slot, and reports both positions to the caller on confirm. The dialog is
 * configured through chained setters before show is called. onBind sets up the content view, seeds
 * each wheel from the given positions, and wires the OK and cancel buttons.
 */
package com.zenlator.pda.widget.wheelview.custom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.zenlator.pda.R
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.UtilHelper

object BottomSleepTimeSelectDialog {
    fun show(
        context: Context,
        beginPosition: Int,
        endPosition: Int,
        onCallback: (begin: Int, end: Int) -> Unit
    ) {
        val dialog = CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_bottom_sleep) {
            override fun onBind(d: CustomDialog?, v: View) {
                val navigationBarHeight = UtilHelper.getNavigationBarHeight(context)
                val layoutParams = v.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    // Lifts the dialog content above the navigation bar; this only happens when
                    // the root's layout params support margins.
                    layoutParams.bottomMargin = navigationBarHeight
                }

                val begin = v.findViewById<SleepTimeWheelView>(R.id.rate_begin)
                val end = v.findViewById<SleepTimeWheelView>(R.id.rate_end)
                // initView must run on both wheels before the OK handler reads position, because
                // position reads from the binding that initView creates.
                begin.initView(context, beginPosition)
                end.initView(context, endPosition)

                v.findViewById<View>(R.id.txt_ok).setOnClickListener {
                    LogUtils.data("begin :" + begin.position + ",end :" + end.position)
                    // Equal begin and end values keep the dialog open with no callback; for
                    // example, 10 and 10 does nothing, and only distinct values reach onCallback.
                    if (begin.position == end.position) {
                        return@setOnClickListener
                    }
                    onCallback(begin.position, end.position)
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
