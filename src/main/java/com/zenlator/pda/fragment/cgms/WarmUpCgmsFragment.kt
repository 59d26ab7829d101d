/*
 * Shows a warm-up screen: a label whose trailing dots cycle every 480 ms, and a remaining-time
 * text in minutes. The time is copied from the shared Constants.mCgmRemainWarmUpTime value on
 * resume and on every second tick. It is also set from CGMS broadcast messages on the event bus,
 * which CgmParser parses. The timer runs from onAttach to onDetach, which is longer than the view
 * exists, so ticks reach the view only through the nullable _binding; the non-null binding
 * accessor works only between onViewCreated and onDestroyView.
 */
package com.zenlator.pda.fragment.cgms

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.blecomm.parser.CgmParser
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgCgmsWarmupBinding
import com.zenlator.pda.entity.BroadcastEntity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.utils.LogUtils

import java.util.Timer

import kotlin.math.roundToInt

class WarmUpCgmsFragment : BaseFragment() {
    private var _binding: FrgCgmsWarmupBinding? = null
    /**
     * Throws when no view is bound.
     */
    private val binding get() = _binding!!
    var mRunTimer: Timer? = null
    var countDownTimer: CountDownTimer? = null

    override fun getLayoutResId(): Int {
        return R.layout.frg_cgms_warmup
    }

    override fun onResume() {
        super.onResume()
        // Zero leaves the current text unchanged.
        if (Constants.mCgmRemainWarmUpTime != 0) {
            binding.txtRemainTime.text =
                Constants.mCgmRemainWarmUpTime.toString() + getString(R.string.unit_min)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LogUtils.data("INJECT onAttach")
        val warmText = context.getString(R.string.txt_warm_cgms)
        val content = mutableListOf(
            warmText,
            warmText + ".",
            warmText + "..",
            warmText + "..."
        )
        // Tick counter; the first tick shows index 1 (one dot), and every fourth tick shows the
        // bare label.
        var i = 0
        // Animates the trailing dots of the warm-up label
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 480) {
            override fun onTick(millisUntilFinished: Long) {
                activity?.runOnUiThread {
                    i++
                    var index = i % 4
                    _binding?.txtUnitName?.text = content[index]
                    // Runs on even ticks only, so the time is refreshed about every 960 ms.
                    if (i % 2 == 0 && Constants.mCgmRemainWarmUpTime != 0) {
                        _binding?.txtRemainTime?.text =
                            "${Constants.mCgmRemainWarmUpTime}${getString(R.string.unit_min)}"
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
        LogUtils.data("INJECT onDetach")
        // Stops the timer, which would otherwise keep ticking after detach because its
        // Long.MAX_VALUE duration never runs out.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super so the binding exists when the base implementation runs.
        _binding = FrgCgmsWarmupBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        LiveEventBus.get("MESSAGE_CGMS", BleMessage::class.java).observe(this) {
            activity?.runOnUiThread {
                // Only successful operation 1 messages are parsed, and only event type 4 with
                // positive data updates the text, rounded; for example, 12.6 becomes 13.
                if (it.operation == 1 && it.isSuccess) {
                    val entity = CgmParser.getBroadcast(it.data) as BroadcastEntity
                    val history = entity.cgmHistory!!
                    if (history.eventType == 4 && history.eventData != null && history.eventData!! > 0.0f) {
                        binding.txtRemainTime?.text =
                            "${history.eventData!!.roundToInt()}${getString(R.string.unit_min)}"
                    }
                }
            }
        }
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
