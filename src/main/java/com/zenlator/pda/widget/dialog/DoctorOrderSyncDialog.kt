/*
 * Pushes a doctor order to the pump and to local storage while a centered dialog shows progress.
 * showDoctorOrder opens the dialog and sends any basal profile to the pump controller. It then
 * waits on the "MessageAll" bus until operation 9218 arrives, stores the basals and calls
 * progress. progress saves auto-mode settings and bolus presets, then schedules the dialog's
 * bolus, auto and dismiss steps through the main-thread handler. The caller receives 2 when the
 * sequence finishes, and 3 when no controller exists or a pump operation fails.
 */
package com.zenlator.pda.widget.dialog

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.entity.PreSetEntity
import com.zenlator.pda.entity.contants.ModeEntity
import com.zenlator.pda.entity.jiantang.DoctorOrderDetailEntity
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.toast

class DoctorOrderSyncDialog {
    /**
     * These are message codes for mMainHandler; progress posts them with delays so the dialog
     * moves through its sections in order.
     */
    val MSG_SHOW_BASEL = 1
    val MSG_SHOW_BOLUS = 2
    val MSG_SHOW_AUTO = 3
    val MSG_DIALOG_DISMISS = 4

    var dialog: MessageDoctorOrderDialog? = null
    /**
     * The callback receives 2 after the timed dismiss and 3 on failure. It is kept as a field so
     * the handler and the bus observer can reach it after showDoctorOrder returns.
     */
    var callback: ((Int) -> Unit)? = null
    var mDoctorOrderEntity: DoctorOrderDetailEntity? = null

    /**
     * The handler is bound to the main looper, so the delayed dialog updates run on the UI thread
     * whatever thread posts them.
     */
    val mMainHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_SHOW_BASEL -> {
                    dialog?.showBasel()
                }

                MSG_SHOW_BOLUS -> {
                    dialog?.showBolus()
                }

                MSG_SHOW_AUTO -> {
                    dialog?.showAuto()
                }

                // This is the final step of every progress path: it closes the dialog and reports
                // code 2.
                MSG_DIALOG_DISMISS -> {
                    dialog?.dismiss()
                    callback?.invoke(2)
                }
            }
        }
    }

    fun showDoctorOrder(
        context: FragmentActivity?,
        doctorOrderEntity: DoctorOrderDetailEntity?,
        callback: (Int) -> Unit
    ) {
        this.callback = callback
        mDoctorOrderEntity = doctorOrderEntity
        // With a null or finishing activity, only the callback and entity are stored, so the
        // callback is never invoked.
        if (context != null && !context.isFinishing) {
            dialog = MessageDoctorOrderDialog.DateBuilder()
                .setContentView(R.layout.dialog_doctor_order_sync)
                .setCancelable(false)
                .setAlpha(1f)
                .setAutoDismiss(false)
                .setGravity(Gravity.CENTER)
                .build() as MessageDoctorOrderDialog?
            dialog?.showAllowingStateLoss(context.supportFragmentManager, "d2")
            dialog?.setData(mDoctorOrderEntity)

            // An order with basal values goes through the pump first; without basals, progress
            // runs at once.
            if (mDoctorOrderEntity!!.basel != null&&mDoctorOrderEntity!!.basel!!.isNotEmpty()) {
                val pumpModel = PumpManager.get().pumpModel
                // If there is no pump controller, the dialog closes and 3 is reported before
                // anything is sent or stored.
                if (pumpModel?.controller == null) {
                    dialog?.dismiss()
                    callback(3)
                    return
                }
                // The same basal values go to the pump here and to the observer, so they can be
                // saved once the pump answers.
                pumpModel?.controller?.setBasalProfile(mDoctorOrderEntity!!.basel!!.toFloatArray())
                initEvents(context, mDoctorOrderEntity!!.basel!!.toFloatArray())

            } else {
                this.progress()
            }
        }
    }

    /**
     * The observer is bound to the activity lifecycle. Each call adds another observer, which
     * removes itself once the pump confirms the basals or an operation fails.
     */
    private fun initEvents(activity: FragmentActivity, basels: FloatArray) {
        val observable = LiveEventBus.get("MessageAll", BleMessage::class.java)
        observable.observe(activity, object : Observer<BleMessage> {
            override fun onChanged(message: BleMessage) {
                when (message.operation) {
                    // Operations 1 to 3 matter only when they fail; a success is ignored and the
                    // observer keeps waiting.
                    1,
                    2,
                    3 -> {
                        // On failure the observer removes itself first, so a later bus message
                        // cannot send 3 again. It then clears the wait dialog, shows a toast and
                        // closes the dialog.
                        if (!message.isSuccess) {
                            observable.removeObserver(this)
                            WaitDialog.dismiss()
                            toast(
                                activity.getString(R.string.content_contect_error),
                                activity,
                                0
                            )
                            dialog?.dismiss()
                            callback?.invoke(3)
                        }
                    }

                    // The observer is removed before progress runs, so a repeated 9218 message
                    // cannot save the basals or schedule the dialog steps a second time.
                    9218 -> {
                        observable.removeObserver(this)
                        LogUtils.error("更新医嘱基础率成功")
                        PumpManager.get().updateDoctorOrderBasel(activity, basels)
                        progress()
                    }

                    else -> {

                    }
                }
            }
        })
    }

    /**
     * Saves the order's auto-mode entries and bolus presets, then queues the dialog steps, with
     * all delays measured from this call.
     */
    fun progress() {
        // Auto-mode values are applied whether or not the order has boluses.
        mDoctorOrderEntity?.automode?.forEach {
            // The mode is read again for each entry and saved right after it, so each entry is
            // stored on its own.
            val mode: ModeEntity = ObjectBox.getInstance().mode
            if (it.type == 1) {//胰岛素敏感
                mode.DEFAULT_ADVANCE_INSULIN_SENSTIVITY = it.value
            } else if (it.type == 2) {  //胰岛素作用时间
                mode.DEFAULT_ADVANCE_INSULIN_TIME = it.value
            } else if (it.type == 3) {//日总量胰岛素上限
                // Type 3 goes to SaveUtils under dayInsulinSum as an Int, not to the mode entity.
                // Other types change nothing, though the mode is still saved.
                SaveUtils.put("dayInsulinSum", it.value.toInt())
            }
            ObjectBox.getInstance().upDateMode(mode)
        }
        // Timing depends on the order. With boluses and auto-mode entries: bolus at 1 s, auto at 2
        // s, dismiss at 4 s. With boluses only: bolus at 1 s, dismiss at 3 s. With no boluses:
        // auto at 1 s and dismiss at 3 s, even when there are no auto-mode entries.
        if (mDoctorOrderEntity!!.bolus != null && mDoctorOrderEntity!!.bolus!!.isNotEmpty()) {
            val list = arrayListOf<PreSetEntity>()
            for (data in mDoctorOrderEntity!!.bolus!!) {
                val preSetEntity = PreSetEntity()
                // Each bolus becomes a preset whose value is the dose as text. Types 1 to 4 choose
                // a name resource; any other type leaves the name unset.
                preSetEntity.value = data.dose.toString()
                if (data.type == 1) {//早餐
                    preSetEntity.name = PdaApplication.getInstance().getString(R.string.content_zaocan)
                } else if (data.type == 2) {
                    preSetEntity.name = PdaApplication.getInstance().getString(R.string.content_wucan)
                } else if (data.type == 3) {
                    preSetEntity.name = PdaApplication.getInstance().getString(R.string.content_wancan)
                } else if (data.type == 4) {
                    preSetEntity.name = PdaApplication.getInstance().getString(R.string.content_jican)
                }
                list.add(preSetEntity)
            }
            // The whole list built above is handed to updatePresetList in one call.
            ObjectBox.getInstance().updatePresetList(list)
            mMainHandler.sendEmptyMessageDelayed(MSG_SHOW_BOLUS, 1000)
            if (mDoctorOrderEntity!!.automode != null && mDoctorOrderEntity!!.automode!!.isNotEmpty()) {
                mMainHandler.sendEmptyMessageDelayed(MSG_SHOW_AUTO, 2000)
                mMainHandler.sendEmptyMessageDelayed(MSG_DIALOG_DISMISS, 4000)

            } else {
                mMainHandler.sendEmptyMessageDelayed(MSG_DIALOG_DISMISS, 3000)

            }
        } else {
            mMainHandler.sendEmptyMessageDelayed(MSG_SHOW_AUTO, 1000)
            mMainHandler.sendEmptyMessageDelayed(MSG_DIALOG_DISMISS, 3000)

        }

    }
}
