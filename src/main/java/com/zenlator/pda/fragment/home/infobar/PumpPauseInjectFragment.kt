/*
 * Shows how long the pump has been paused and offers a Continue button that resumes injection.
 * onAttach reuses the pause start saved in the ObjectBox mode, or saves the current time in
 * seconds if none is saved. It then starts a one-second timer that writes the elapsed time into
 * txtPumpCurrent whenever a binding exists. Confirming Continue sets hasConnectBle, asks the
 * controller for RUNNING and reads the mode back. The MessageAll observer undoes that wait on a
 * link failure.
 */
package com.zenlator.pda.fragment.home.infobar

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.activity.ScreenActivity
import com.zenlator.pda.databinding.FrgPumpPauseInjectBinding
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.emum.PumpRunState
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.UtilHelper
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.WaitDialog

import java.util.Date

//暂停注射
class PumpPauseInjectFragment : BaseFragment() {
    private var _binding: FrgPumpPauseInjectBinding? = null

    /**
     * Throws if read before onViewCreated or after onDestroyView, so timer ticks go through
     * _binding with safe calls instead.
     */
    private val binding get() = _binding!!


    /**
     * Created in onAttach and cancelled by whichever of onDestroy or onDetach runs first; the
     * later call finds it null.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Captured in initView so the pumpAd observer can skip button updates on ScreenActivity.
     */
    var isScreeActivity = false


    override fun getLayoutResId(): Int = R.layout.frg_pump_pause_inject

    override fun initData() {
    }

    /**
     * The timer starts before any view exists; early ticks find _binding null and change nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val mode = ObjectBox.getInstance().mode
        // Zero means no pause start is stored. Reusing a stored value keeps the elapsed time
        // counting from the first pause across reattachments.
        val beginTime = if (mode.baselStopTime != 0L) {
            mode.baselStopTime
        } else {
            Date().time / 1000
        }
        // Writes only when nothing was stored, so an existing pause start is never overwritten.
        if (mode.baselStopTime == 0L) {
            mode.baselStopTime = beginTime
            ObjectBox.getInstance().upDateMode(mode)
        }
        //add count time
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            // With Long.MAX_VALUE as the length, onFinish is never reached in practice; the timer
            // runs until cancelled.
            override fun onTick(millisUntilFinished: Long) {
                activity?.let { activity ->
                    activity.runOnUiThread {
                        // Both values are in seconds, e.g. now 1000 and begin 940 give 60 elapsed
                        // seconds to format.
                        _binding?.txtPumpCurrent?.text = UtilHelper.formatDateTime(
                            (Date().time / 1000 - beginTime).toInt()
                        )
                    }
                }
            }

            override fun onFinish() {
            }
        }
        countDownTimer?.start()

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // From here until onDestroyView, binding is usable.
        _binding = FrgPumpPauseInjectBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
        _binding?.txtPumpCurrent?.text = null
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun initView(view: View) {
        // Shown only outside ScreenActivity and only when the pump reports controller mode.
        binding.btnContinue.visibility = if (activity !is ScreenActivity && PumpManager.get().hasPumpControllerMode()) View.VISIBLE else View.GONE
        isScreeActivity = activity is ScreenActivity
        binding.btnContinue.setOnClickListener {
            if (activity is ScreenActivity) return@setOnClickListener
            // In this file, the wait dialog is dismissed only by a failed 0x01–0x03 message in the
            // MessageAll observer.
            MessageSubmitDialog.showContinueInject(
                activity as AppCompatActivity,
                ok = {
					hasConnectBle=true
                    PdaApplication.hasRunPump = true
                    PumpManager.get().pumpModel?.controller?.setMode(PumpRunState.RUNNING.value)
                    PumpManager.get().pumpModel?.controller?.getMode()//get after setting
                    activity?.apply {
                        WaitDialog.show(activity as AppCompatActivity, getString(R.string.pump_setting))
                    }
                })

        }

        // Bound to the fragment's own lifecycle, and re-evaluates the Continue button on each
        // pumpAd event.
        LiveEventBus.get("pumpAd", PumpEntity::class.java).observe(this) {
            if (!isScreeActivity) activity?.runOnUiThread {
                binding.btnContinue?.let {
                    // Hides Continue while hasPumpConnectPower is set or the pump lacks controller mode.
                    it.visibility = if (PdaApplication.hasPumpConnectPower || !PumpManager.get().hasPumpControllerMode()) View.GONE else View.VISIBLE
                }
            }
        }

        // A failure on operations 0x01–0x03 counts only while hasConnectBle is set. Clearing it
        // afterwards shows the toast once per request.
        LiveEventBus.get("MessageAll", BleMessage::class.java).observe(this) {
            LogUtils.data("Pump operation ${it.operation}")
            activity?.runOnUiThread {
                when (it.operation) {
                    0x01,0x02,0x03 -> {
                        if (!it.isSuccess&&hasConnectBle) {
                            WaitDialog.dismiss()
                            //fail
                            context?.let { context ->
                                toast(
                                    getString2
                                        (R.string.content_contect_error),
                                    context,
                                    Toast.LENGTH_SHORT
                                )
                            }
                            hasConnectBle = false
                        }
                    }
                }


            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the view binding so the fragment holds no view past the view's lifetime.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
		if(countDownTimer!=null){
        countDownTimer?.cancel()
        countDownTimer = null}
    }

}
