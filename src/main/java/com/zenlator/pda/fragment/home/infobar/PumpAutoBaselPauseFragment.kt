/*
 * Shows the time elapsed since the stored mode's autoBaselStopTime and decides whether the glucose
 * submit button is visible. onAttach starts a one-second repeating timer. Each tick records a stop
 * time if none is stored yet, then updates the views on the UI thread. onDetach and onDestroy both
 * cancel the timer. The views exist only between onViewCreated and onDestroyView, so each tick
 * checks _binding and skips its work when the view is gone.
 */
package com.zenlator.pda.fragment.home.infobar

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgPumpPauseAutoBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.UtilHelper
import java.util.Date

/**
 * @Description 自动模式下暂停
 */
class PumpAutoBaselPauseFragment : BaseFragment() {
    private var _binding: FrgPumpPauseAutoBinding? = null
    /**
     * Throws if read while _binding is null, so code that may run after onDestroyView reads
     * _binding directly.
     */
    private val binding get() = _binding!!

    var countDownTimer: CountDownTimer? = null

    override fun initData() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The mode is read once here, and every tick reuses the same object, so a stop time
        // written on the first tick is seen by later ticks.
        val mode = ObjectBox.getInstance().mode
        //自动停止泵使用模式的时间是不变的
        countDownTimer =
            object : CountDownTimer(Long.MAX_VALUE, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val autoBaselStopTime: Long =
                        if (mode.autoBaselStopTime != 0L) {
                            mode.autoBaselStopTime
                        } else {
                            val stopTime = Date().time / 1000
                            mode.autoBaselStopTime = stopTime
                            ObjectBox.getInstance()
                                .upDateMode(mode)
                            stopTime
                        }
                    activity?.runOnUiThread {
                        val binding = _binding ?: return@runOnUiThread
                        binding.txtPumpCurrent?.text =
                            UtilHelper.formatDateTime((Date().time / 1000 - autoBaselStopTime).toInt())
                        val value = PumpManager.get().pumpModel
                        if (value != null) {
                            if (value.mDateGlucoseSubmit != null) {
                                // The button is visible only when glucose was submitted less than
                                // 30 minutes (1,800,000 ms) ago and smart mode is running: a
                                // submission 10 minutes ago shows it, one 31 minutes ago hides it.
                                // With no pumpModel the visibility is left unchanged.
                                if (System.currentTimeMillis() - value.mDateGlucoseSubmit!!.time < 30 * 60 * 1000
                                    && PumpManager.get().smartModeRunStatus
                                ) {
                                    binding.btnSumbitGlucose?.visibility = View.VISIBLE
                                } else {
                                    binding.btnSumbitGlucose?.visibility = View.GONE
                                }
                            } else
                                binding.btnSumbitGlucose?.visibility = View.GONE
                        }
                    }
                }

                override fun onFinish() {
                }
            }
        countDownTimer?.start()
    }

    override fun getLayoutResId(): Int {
        return R.layout.frg_pump_pause_auto
    }

    override fun onDetach() {
        super.onDetach()
        // Reset text.
        _binding?.txtPumpCurrent?.text = null
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun initView(view: View) {
        binding.btnSumbitGlucose.setOnClickListener {
            Intent(Constants.FRAG_FUNCTION_INPUTGLUCOSE, 1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before calling super, so binding is already set for anything reached from the
        // base call.
        _binding = FrgPumpPauseAutoBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
