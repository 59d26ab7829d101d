/*
 * Instance-based wait dialog, shown as a fragment dialog with the dialog_wait_v2 layout and a
 * 60000 ms default timeout. show uses the current activity when the given one is null or
 * finishing, closes any dialog still showing, and queues the same cancel and timeout messages. A
 * timeout closes the dialog, shows a toast and posts on "dialogTimeout", but never touches the
 * pump. Each instance keeps its own dialog reference and handler.
 */
package com.zenlator.pda.widget.dialog

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.utils.ActivityUtil
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.toast

class WaitDialogV2{

    var dialog: MessageDialog? = null

    var contentTip: String? = null

    val DIALOGE_CANCEL = 1
    val DIALOGE_TIMEOUT = 2


    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                DIALOGE_CANCEL -> {
                    // This only allows the user to cancel from now on; it does not close the
                    // dialog.
                    dialog?.setCancelable(true)
                }
                DIALOGE_TIMEOUT -> {
                    LogUtils.data("Dialog超时")
                    dismiss()
                    contentTip?.let { toast(it, PdaApplication.getInstance(), 0) }

                    LiveEventBus.get<Boolean>("dialogTimeout").post(true)

                }
            }
        }
    }

    fun show(
        context: FragmentActivity?,
        content: String,
        isNeedTimeOutTip: Boolean = true,
        timeoutTime: Long = 60000L
    ) {
        handler.removeMessages(DIALOGE_CANCEL)
        handler.removeMessages(DIALOGE_TIMEOUT)

        var ctx = context

        // 传入的上下文不可用时改用当前界面
        if (context==null  || ctx?.isFinishing == true ) {
            LogUtils.error("等待弹框上下文 ：${context?.isFinishing}" )
            ctx = ActivityUtil.getInstance().getCurrentActivity() as? FragmentActivity
        }

        // Reached when the fallback activity is also missing, is not a FragmentActivity, or is
        // finishing. Timers were already cleared above.
        if (ctx== null || ctx.isFinishing) {
            LogUtils.error("等待弹框上下文2" )
            return
        }

        contentTip = PdaApplication.getInstance().getString(R.string.content_contect_error)
        // Any dialog still showing from an earlier call is closed before the reference is
        // replaced.
        if (dialog?.showsDialog==true) dialog?.dismissAllowingStateLoss2()


        dialog = MessageDialog.DateBuilder()
            .setContentView(R.layout.dialog_wait_v2)
            .setCancelable(false)
            .setAlpha(1f)
            .setAutoDismiss(false)
            .setGravity(Gravity.CENTER)
            .build() as MessageDialog?

        dialog?.setWrapConent()

        // When the dialog reports its dismissal, this drops the reference and both pending
        // messages, whichever path closed it.
        dialog?.setOnDialogDissmissListener {
            this@WaitDialogV2.dialog = null

            handler.removeMessages(DIALOGE_CANCEL)
            handler.removeMessages(DIALOGE_TIMEOUT)
        }

        dialog?.showAllowingStateLoss(ctx.supportFragmentManager, "wait")

        if (isNeedTimeOutTip) {
            // With the defaults, cancel is enabled at 10000 ms and the timeout fires at 60000 ms.
            handler.sendEmptyMessageDelayed(DIALOGE_CANCEL, 10 * 1000)
            handler.sendEmptyMessageDelayed(DIALOGE_TIMEOUT, timeoutTime)
        }

    }

    fun dismiss() {
        dialog?.dismissAllowingStateLoss2()
        handler.removeMessages(DIALOGE_CANCEL)
        handler.removeMessages(DIALOGE_TIMEOUT)

    }
}
