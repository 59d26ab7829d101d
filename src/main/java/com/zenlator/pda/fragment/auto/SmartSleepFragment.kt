/*
 * Shows how long the pump's automatic sleep mode has been running and lets the user end it. A
 * timer started in onAttach ticks every second and reads the stored mode from ObjectBox. While
 * sleep mode is active, the timer shows the elapsed time. Otherwise, it may close the activity.
 * initView records when the view was set up and wires the close and exit buttons. Exiting calls
 * cancelSleep, which sends zeroed sleep targets to the pump. initData listens for pump replies: a
 * failure dismisses the wait dialog, and operation 8965 resets the stored mode and finishes the
 * activity.
 */
package com.zenlator.pda.fragment.auto

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgSmartSleepBinding
import com.zenlator.pda.entity.emum.PumpAutoModeState
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.UtilHelper
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.WaitDialog
import java.util.Date

class SmartSleepFragment : BaseFragment() {

    private var _binding: FrgSmartSleepBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; any access outside that window throws
     * because of the !! operator.
     */
    private val binding get() = _binding!!
    var countDownTimer: CountDownTimer? = null

    /**
     * Set in initView; the timer uses it for a 30-second grace period before it may close the
     * page.
     */
    var mTimeInit: Long = 0
    val mMainHandler = Handler(Looper.getMainLooper())
    override fun getLayoutResId(): Int {
        return R.layout.frg_smart_sleep
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val mode = ObjectBox.getInstance().mode
        // Cleared again in onDestroy, so the flag is true for as long as this fragment exists.
        PumpManager.get().hasSleepPage = true
        val startTime = mode.startTimeAutoSleepMin
        LogUtils.data("开始时间:$startTime 是否睡眠计划：${mode.isOpenAutoSportPlan}")
        // Because the duration is Long.MAX_VALUE, the timer keeps ticking every second until
        // onDetach cancels it, so onFinish is left empty.
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (!isAdded) return
                mMainHandler.post {
                    val curDate = Date().time
                    if (mode.autoOpen == 0 && mode.autoState == PumpAutoModeState.AUTO_SLEEP.state && mode.startTimeAutoSleepMin != null) {
                        // Whole seconds elapsed since sleep started; for example, a start of
                        // 10:00:00 and a current time of 10:01:30 give 90.
                        val remainSec = ((curDate / 1000) - (mode.startTimeAutoSleepMin!!.time / 1000)).toInt()
                        // A negative value, meaning the start lies in the future, leaves the text
                        // unchanged. _binding is read null-safely because the timer outlives the
                        // view.
                        if (remainSec >= 0) _binding?.run {
                            txtRemainTime?.let {
                                txtRemainTime.text = UtilHelper.formatDateTime2(remainSec)
                            }
                        }
                    } else {
                        // Reached when sleep mode is not active. The page closes only if the plan
                        // flag is set and more than 30 seconds have passed since initView; at 20
                        // seconds nothing happens.
                        if (mode.isOpenAutoSportPlan && System.currentTimeMillis() - mTimeInit > 30 * 1000) {

                            LogUtils.data(
                                "睡眠计划关闭 :${mode.startTimeAutoSleepMin}, mode.autoState :${mode.autoState},time :${
                                    System.currentTimeMillis() - mTimeInit
                                }"
                            )
                            activity?.finish()
                        } else {
                            return@post;
                        }
                    }
                }
            }

            override fun onFinish() {

            }

        }
        countDownTimer?.start()
    }

    override fun onDetach() {
        super.onDetach()
        // Stops the ticks so no further posts reach a detached fragment.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgSmartSleepBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        // Starting point for the timer's 30-second grace check.
        mTimeInit = System.currentTimeMillis()
        val mode = ObjectBox.getInstance().mode
        if (mode.isOpenAutoSportPlan) {
            binding.txtRemainSum.text = getString(R.string.content_sleepplan_running)
        } else {
            binding.txtRemainSum.text = getString(R.string.content_sleep_running)
        }
        binding.ivClose.setOnClickListener {
            activity?.finish()
        }
        binding.ivExitSport.setOnClickListener {
            // After the user confirms, a wait dialog is shown and the cancel is sent. The dialog
            // is dismissed in initData when operation 1, 2 or 3 fails, or it goes away when
            // operation 8965 finishes the activity.
            MessageSubmitDialog.show(activity as AppCompatActivity,
                getString2(R.string.title_smartmode),
                if (mode.isOpenAutoSportPlan) getString2(R.string.content_sleepplan_close) else getString2(R.string.content_sleepmode_close)
            ) {
                WaitDialog.show(activity, getString2(R.string.txt_connect_pump))
                cancelSleep()
            }
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        PumpManager.get().hasSleepPage = false
    }

    fun cancelSleep() {
        // Sends zero for both targets along with a 48-entry array of zeros.
        val sleeps = IntArray(48) { 0 }
        PumpManager.get().pumpModel?.controller?.setSleepTarget(0f, 0f, sleeps)
    }


    override fun initData() {
        LiveEventBus
            .get("MessagePump", BleMessage::class.java)
            .observe(this) {
                LogUtils.data("Pump operation ${it.operation}")
                mMainHandler.post {
                    when (it.operation) {
                        1, 2, 3 -> {
                            // For these operations, only a failure is handled here; a successful
                            // reply does nothing.
                            if (!it.isSuccess) {
                                context?.let { con ->
                                    toast(getString2(R.string.content_contect_error), con, 0)
                                }
                                WaitDialog.dismiss()
                            }
                        }

                        8965 -> {
                            // Asks the pump for its auto mode, stores the mode as normal with the
                            // plan switched off, notifies listeners, and then closes the page.
                            PumpManager.get().pumpModel?.controller?.getAutoMode()
                            val mode = ObjectBox.getInstance().mode
                            mode.autoState = PumpAutoModeState.AUTO_NORMAL.state
                            mode.isOpenAutoSportPlan = false
                            ObjectBox.getInstance().upDateMode(mode)
                            PumpManager.get().notifyAutoModeStatus(true)
                            activity?.finish()

                        }
                    }
                }
            }
    }
}
