/*
 * Shows a bottom-aligned, non-cancelable dialog holding a DateRateView seeded from value, together
 * with a title and OK and cancel buttons. OK passes the view's getRateValue string to onCallback
 * and then dismisses. Cancel only dismisses, so the callback does not run on that path.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.zenlator.pda.R
import com.zenlator.pda.utils.UtilHelper

object BottomSelectDateDialog {
    fun show(
        context: Context,
        value: String,
        title: String,
        onCallback: (rate: String) -> Unit
    ) {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_date_select) {
            override fun onBind(dialog: CustomDialog?, v: View) {
                // Lifts the dialog content above the navigation bar by that bar's height; if the
                // root's layout params are not margin params, the as? cast yields null and no
                // margin is set.
                val bottomMargin = UtilHelper.getNavigationBarHeight(context)
                val layoutParams = v.layoutParams
                (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = bottomMargin
                val baseView =
                    v.findViewById<DateRateView>(R.id.rate_view)
                val txtTitle = v.findViewById<TextView>(R.id.txt_title)
                baseView.initView(context,value)
                txtTitle.text = title
                v.findViewById<View>(R.id.txt_ok).setOnClickListener {
                    // The callback runs before dismiss, while the dialog is still shown.
                    onCallback.invoke(baseView.getRateValue())
                     if (dialog != null) {
                         dialog.dismiss()
                     }
                }
                v.findViewById<View>(R.id.txt_cancel).setOnClickListener {
                     if (dialog != null) {
                         dialog.dismiss()
                     }
                }
            }
        })
            .setMaskColor(ContextCompat.getColor(context, R.color.black60))
            .setFullScreen(false)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setCancelable(false)
            .setAnimResId(R.anim.show_up, R.anim.dismiss_down)
            .show()

    }
}
