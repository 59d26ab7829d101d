/*
 * Shows one non-cancelable prompt asking whether a new or the old sensor is fitted, passes the
 * choice to the current CGM model, and closes itself when Bluetooth results arrive. Because the
 * object is a singleton, `dialog`, `isShow`, `mShowTime` and `mTimeSubmitNewSensor` are shared by
 * every call. show() first checks the ten-second window after a set-new-sensor result, then
 * registers a LiveEventBus observer once per activity, then builds the CustomDialog if none
 * exists. A button press arms a 30-second CANCEL_DIALOG timeout on HANDLER before posting the wait
 * dialog and the newSensor call. handleBleMessage cancels that timeout, closes everything on a
 * set-new-sensor result, and on failures of operations 1 to 3 shows a toast.
 */
package com.zenlator.pda.widget.dialog

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import com.zenlator.blecomm.constant.AidexXOperation
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.manager.AlertManager
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.connectErrorToast
import java.util.Date
import kotlin.math.abs

object NewSensorDialog {

    /**
     * Message `what` used for the timeout; removeMessages with the same value cancels only that
     * pending timeout.
     */
    val CANCEL_DIALOG = 1
    /**
     * Epoch millis of the last set-new-sensor result, written in handleBleMessage; 0 until the
     * first result arrives.
     */
    var mTimeSubmitNewSensor: Long = 0

    /**
     * Main-looper handler that runs the wait dialog and the newSensor call on a later turn of the
     * main loop, after the click handler has returned.
     */
    val mMainHandler = Handler(Looper.getMainLooper())

    /**
     * Non-null from build until onDismiss clears it, so show() reuses one instance instead of
     * stacking dialogs.
     */
    var dialog : CustomDialog? = null

    /**
     * Held weakly so the singleton does not keep an activity alive; show() compares it by identity
     * to decide whether to register again.
     */
    private var eventActivity: java.lang.ref.WeakReference<FragmentActivity>? = null

    // Timeout fallback: closes the wait dialog and this dialog
    val HANDLER = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            WaitDialog.dismiss()
            dialog?.setCancelable(true)
            dialog?.dismiss()
        }
    }

    /**
     * Set by the dialog lifecycle callbacks; failure toasts in handleBleMessage appear only while
     * this is true.
     */
    var isShow = false

    /**
     * Epoch seconds when the dialog was last made visible, compared with 5 * 60 in
     * handleBleMessage.
     */
    var mShowTime: Long = 0
    fun show(context: FragmentActivity?, showWaitDialog: () -> Unit) {
        if(context == null){
            return
        }
        // Skip if a new sensor was submitted within the last 10 seconds
        val currentTime = System.currentTimeMillis()
        // abs also skips when the clock is under ten seconds behind the stored time; for example,
        // a result stored at 1000 and a call at 8000 give 7000 < 10000, so nothing is shown.
        if(abs(currentTime - mTimeSubmitNewSensor) < 10 * 1000) {
            return
        }

        // Registers once per activity, including when the dialog already exists. The observer is
        // bound to this activity's lifecycle.
        if (eventActivity?.get() !== context) {
            eventActivity = java.lang.ref.WeakReference(context)
            initEvent(context)
        }
        // The alert calls run only when a dialog is built, not when an existing one is shown
        // again.
        if(dialog == null) {
            AlertManager.instance().normalAlert(context)
            PumpAlertManager.newSensor(context, true)
            dialog = CustomDialog.show(
                object : OnBindView<CustomDialog>(R.layout.dialog_sensor_new) {
                    override fun onBind(dialog: CustomDialog?, v: View) {
                        v.findViewById<View>(R.id.bt_ok).setOnClickListener {
                            LogUtils.data("点击新传感器按钮")
                            val cgmModel = CgmManager.get().cgmModel
                            // With no model the dialog just closes, and the let block below does
                            // nothing.
                            if (cgmModel == null) {
                                dialog?.dismiss()
                            }
                            cgmModel?.let{
                                    // Only the main device sends the command; any other device
                                    // shows a message instead and stops further new-sensor prompts
                                    // through canShowNewSensor.
                                    if (cgmModel.isMainDevice) {
                                        // Removing before sending restarts the 30-second window on
                                        // repeated taps instead of queuing several timeouts.
                                        HANDLER.removeMessages(CANCEL_DIALOG)
                                        HANDLER.sendEmptyMessageDelayed(CANCEL_DIALOG, 30 * 1000)
                                        LogUtils.data("正在确认新传感器")
                                        mMainHandler.post {
                                            showWaitDialog()
                                            cgmModel.newSensor(true)
                                        }
                                    } else {
                                        MessageNotifyDialog.show(
                                            context,
                                            context.getString(R.string.content_change_primary)
                                        )
                                        dialog?.dismiss()
                                        cgmModel.canShowNewSensor = false
                                    }
                                }
                        }
                        v.findViewById<View>(R.id.bt_cancel).setOnClickListener {
                            LogUtils.data("点击旧传感器按钮")
                            val cgmModel = CgmManager.get().cgmModel
                            if (cgmModel == null) {
                                dialog?.dismiss()
                            }
                            cgmModel?.let{
                                    if (cgmModel.isMainDevice) {
                                        LogUtils.data("正在确认旧传感器")
                                        HANDLER.removeMessages(CANCEL_DIALOG)
                                        HANDLER.sendEmptyMessageDelayed(CANCEL_DIALOG, 30 * 1000)
                                        mMainHandler.post {
                                            showWaitDialog()
                                            cgmModel.newSensor(false)

                                        }
                                    } else {
                                        MessageNotifyDialog.show(
                                            context as AppCompatActivity,
                                            context.getString(R.string.content_change_primary)
                                        )
                                        dialog?.dismiss()
                                        cgmModel.canShowNewSensor = false
                                    }
                                }
                        }
                    }
                }).
                setAlign(CustomDialog.ALIGN.CENTER).setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog?>() {
                    override fun onDismiss(dialogx: CustomDialog?) {
                        super.onDismiss(dialog)
                        isShow = false
                        // Clearing the reference lets the next show() build a fresh dialog.
                        this@NewSensorDialog.dialog = null
                        // Pairs with the newSensor(context, true) call made when the dialog was
                        // built.
                        PumpAlertManager.newSensor(context, false)
                    }

                    override fun onShow(dialog: CustomDialog?) {
                        super.onShow(dialog)
                        isShow = true
                    }
                }).setAlign(CustomDialog.ALIGN.CENTER).setCancelable(false)
        }
        // mShowTime is set only when a hidden dialog becomes visible, so the five-minute check
        // measures from the latest appearance.
        if (dialog?.isShow == false) {
            mShowTime = Date().time / 1000
            dialog?.show()
        }
    }

    /**
     * Cancels the timeout first, so a pending message cannot later close a newer dialog.
     */
    fun dismiss() {
        LogUtils.data("dialog dismiss")
        HANDLER.removeMessages(CANCEL_DIALOG)
        if (dialog != null) {
            WaitDialog.dismiss()
            dialog?.dismiss()
        }
    }

    fun initEvent(activity: FragmentActivity) {
        // Observing with the activity as lifecycle owner ties delivery to that activity; handling
        // is moved onto its UI thread.
        LiveEventBus.get("MessageAll", BleMessage::class.java).observe(activity, {
            activity.runOnUiThread { handleBleMessage(it, activity) }
        })
    }

    private fun handleBleMessage(bleMessage: BleMessage, activity: FragmentActivity) {
        // Operations 1, 2 and 3 are handled identically: success is ignored, and failure hides the
        // wait dialog and shows a toast if the prompt is visible.
        when (bleMessage.operation) {
            1 -> {
                if (bleMessage.isSuccess) {
                } else {
                    WaitDialog.dismiss()
                    if (isShow) {
                        connectErrorToast(activity)
                        // For example, shown at second 1000 with a failure at 1400: 400 > 300, so
                        // the prompt closes; a failure at 1200 leaves it open.
                        if (Date().time / 1000 - mShowTime > 5 * 60) {
                            dialog?.dismiss()
                        }
                    }
                }
            }
            2 -> {
                if (bleMessage.isSuccess) {
                } else {
                    WaitDialog.dismiss()
                    if (isShow) {
                        connectErrorToast(activity)
                        if (Date().time / 1000 - mShowTime > 5 * 60) {
                            dialog?.dismiss()
                        }
                    }
                }
            }
            3 -> {
                if (bleMessage.isSuccess) {
                } else {
                    WaitDialog.dismiss()
                    if (isShow) {
                        connectErrorToast(activity)
                        if (Date().time / 1000 - mShowTime > 5 * 60) {
                            dialog?.dismiss()
                        }
                    }
                }
            }
            // Handled whatever isSuccess says: the time is recorded, which starts the ten-second
            // block in show(), and the timeout and both dialogs are closed.
            AidexXOperation.SET_NEW_SENSOR, 11 -> {
                mTimeSubmitNewSensor = System.currentTimeMillis()
                HANDLER.removeMessages(CANCEL_DIALOG)
                WaitDialog.dismiss()
                dialog?.dismiss()
            }
        }
    }
}
