/*
 * Keeps one app-wide wait dialog open at a time, with a main-thread timer running against it. show
 * replaces any open dialog and clears old timers. It then queues two messages: one lets the user
 * cancel after 10 s, and one ends the wait at timeoutTime. On timeout the dialog closes, a fixed
 * error text is toasted and true is posted on "dialogTimeout". The pump is disconnected only when
 * deviceType is 1.
 */
package com.zenlator.pda.widget.dialog

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.toast

object WaitDialog {
    var dialog: com.kongzue.dialogx.dialogs.WaitDialog? = null

    var contentTip: String? = null

    /**
     * Read only when the timeout fires, and every show resets it to 0.
     */
    var deviceType = 0 // 1 泵

    val DIALOGE_CANCEL = 1
    val DIALOGE_TIMEOUT = 2

    /**
     * Bound to the main looper, so both timer messages act on the dialog from the UI thread.
     */
    val handler: Handler =
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    DIALOGE_CANCEL -> {
                        dialog?.setCancelable(true)
                    }
                    DIALOGE_TIMEOUT -> {
                        LogUtils.data("Dialog超时")
                        // This also removes any pending DIALOGE_CANCEL, so a timeout shorter than
                        // 10 s prevents cancel from ever being enabled.
                        dismiss()
                        contentTip?.let { toast(it, PdaApplication.getInstance(), 0) }
                        LiveEventBus.get<Boolean>("dialogTimeout").post(true)

                        if (deviceType==1) {
                            LogUtils.data("超时断开连接")
                            PumpManager.get().pumpModel?.controller?.disconnect()
                        }

                    }
                }
            }
        }


    /**
     * 泵操作等待弹框，超时后断开泵连接
     */
    fun showPump(context: FragmentActivity?, content: String) {
        // Set after show, which resets it, so that a timeout of this wait disconnects the pump.
        show(context, content)
        deviceType = 1
    }


    fun show(
        context: FragmentActivity?,
        content: String,
        isNeedTimeOutTip: Boolean = true,
        timeoutTime: Long = 30000L
    ) {
        // Timers are cleared before the context check, so even a call that returns early cancels
        // the earlier dialog's timeout.
        handler.removeMessages(DIALOGE_CANCEL)
        handler.removeMessages(DIALOGE_TIMEOUT)
        deviceType = 0

        if (context == null || context.isFinishing) return
        // The timeout toast always uses this fixed resource string, not the content passed in.
        contentTip = PdaApplication.getInstance().getString(R.string.content_contect_error)
        if (dialog?.isShow ?: false) dialog?.doDismiss()
        dialog = com.kongzue.dialogx.dialogs.WaitDialog.show(content)
            .setCustomView(object : OnBindView<com.kongzue.dialogx.dialogs.WaitDialog>(R.layout.dialog_wait) {
                override fun onBind(dialog: com.kongzue.dialogx.dialogs.WaitDialog?, v: View?) {
                    val txtInfo = dialog?.dialogImpl?.txtInfo
                    txtInfo?.setTextSize(20f)
                }
            })
            .setCancelable(false)
            .setDialogLifecycleCallback(object : DialogLifecycleCallback<com.kongzue.dialogx.dialogs.WaitDialog>() {
                override fun onShow(dialog: com.kongzue.dialogx.dialogs.WaitDialog) {
                }

                override fun onDismiss(dialogX: com.kongzue.dialogx.dialogs.WaitDialog) {
                    // A replaced dialog can report its dismissal after the new one is stored. This
                    // check stops that late callback from nulling the new dialog and cancelling
                    // its timers.
                    if (this@WaitDialog.dialog !== dialogX) return
                    this@WaitDialog.dialog = null
                    handler.removeMessages(DIALOGE_CANCEL)
                    handler.removeMessages(DIALOGE_TIMEOUT)
                }
            })

        if (isNeedTimeOutTip) {
            // With the defaults, cancel becomes possible at 10000 ms and the timeout fires at
            // 30000 ms.
            handler.sendEmptyMessageDelayed(DIALOGE_CANCEL, 10 * 1000)
            handler.sendEmptyMessageDelayed(DIALOGE_TIMEOUT, timeoutTime)
        }

    }

    fun dismiss() {
        LogUtils.data("弹框消失")
        com.kongzue.dialogx.dialogs.WaitDialog.dismiss()
        handler.removeMessages(DIALOGE_CANCEL)
        handler.removeMessages(DIALOGE_TIMEOUT)

    }

}
