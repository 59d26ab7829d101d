/*
 * Shows a bottom confirmation sheet about pausing infusion on low glucose, after logging its title
 * and content. showLowGlucosePauseInject first plays an alert through AlertManager, then fills
 * show() with fixed strings and no image. The cancel button calls CgmManager's
 * recoverLowGlucoseAlertOption before its callback and closing.
 */
package com.zenlator.pda.widget.dialog

import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.zenlator.pda.R
import com.zenlator.pda.manager.AlertManager
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.utils.LogUtils

class LowGlucosePauseDialog {
    var dialog: MessageDialog? = null

    fun showLowGlucosePauseInject(context: AppCompatActivity, ok:(() -> Unit)) {
        AlertManager.instance().normalAlert(context)
        // Passing 0 as res hides iv_pic, and cancel is null, so declining only runs the CgmManager
        // step and then closes.
        show(
            context,
            context.getString(R.string.content_low_glucose_pause),
            0,
            context.getString(R.string.alarm_cgms_low_glucose_pause),
            context.getString(R.string.btn_yes),
            context.getString(R.string.btn_no),
            ok,
            null
        )
    }

    fun dismiss() {
        dialog?.dismissAllowingStateLoss2()
    }

    fun show(
        context: FragmentActivity?,
        content: CharSequence,
        res: Int,
        title: String,
        txtOk: String,
        txtCancel: String,
        ok: (() -> Unit)?,
        cancel: (() -> Unit)?,
    ) {
        // Nothing is logged or shown when the activity is null or already finishing.
        if (null == context || context.isFinishing) {
            return
        }

        LogUtils.data("=============确认弹框=================")
        LogUtils.data("title=$title")
        LogUtils.data("content=$content")

        dialog = MessageDialog.DateBuilder()
            .setContentView(R.layout.dialog_message_confirm)
            .setCancelable(false)
            .setAlpha(1f)
            .setAutoDismiss(false)
            .setGravity(Gravity.BOTTOM)
            .setAnimation(R.style.BottomAnimStyle)
            .build()
        dialog
            ?.setText(R.id.tv_content, content)
            ?.setText(R.id.txt_title, title)
            ?.setText(R.id.bt_ok, txtOk)
            ?.setText(R.id.bt_cancel, txtCancel)
            ?.setImageUrl(R.id.iv_pic, res)
            ?.setVisibility(R.id.iv_pic, res != 0)
            ?.setListener(R.id.bt_ok) { dialog, v ->
                ok?.invoke()
            }
            ?.setListener(R.id.bt_cancel) { dialogx, view ->
                LogUtils.data("取消低血糖自动暂停输注")
                CgmManager.get().recoverLowGlucoseAlertOption()
                cancel?.invoke()
                // This dismisses through the class field, which holds the dialog from the latest
                // show(), because the lambda's own argument is named dialogx.
                dialog?.dismissAllowingStateLoss2()
            }
            ?.showAllowingStateLoss(context.supportFragmentManager, "d2")
    }
}
