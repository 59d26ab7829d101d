/*
 * Shows the progress of an immediate or extended insulin bolus, refreshed every second from the
 * stored mode, and offers a button to stop it. onAttach starts an endless one-second timer. Each
 * tick reads the mode from ObjectBox and writes the delivered amount and remaining time into
 * txtPumpCurrent. The stop button sends an all-zero bolus profile and sets isCancelingBolus. BLE
 * replies observed through LiveEventBus then clear that flag, either on failure or on a successful
 * operation 9219. The binding exists only between onViewCreated and onDestroyView, and ticks do
 * nothing outside that window.
 */
package com.zenlator.pda.fragment.home.infobar

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.activity.ScreenActivity
import com.zenlator.pda.databinding.FrgPumpInjectBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.UtilHelper
import com.zenlator.pda.utils.isZero
import com.zenlator.pda.utils.To3Num0
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.WaitDialog
import java.util.Date
import java.util.Timer

/**
 * @Description 胰岛素推注
 */
class PumpInjectFragment : BaseFragment() {
    private var _binding: FrgPumpInjectBinding? = null
    private val binding get() = _binding!!

    var mRunTimer: Timer? = null
    var countDownTimer: CountDownTimer? = null
    /**
     * True from sending the stop request until a matching BLE reply arrives or the fragment
     * detaches; while it is false, replies do nothing.
     */
    var isCancelingBolus = false

    override fun initData() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.frg_pump_inject
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        countDownTimer =
            object : CountDownTimer(Long.MAX_VALUE, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    activity?.runOnUiThread {
                        if (_binding == null) return@runOnUiThread
                        // The mode is read fresh on every tick, so changes to the stored bolus
                        // show up within a second.
                        val mode = ObjectBox.getInstance().mode
                        var bolus: Float = mode.bolusRate
                        var bolusBeginTime: Long =
                            mode.bolusBeginTime
                        val bolusEndTime: Long =
                            mode.bolusEndTime
                        // All times here are compared in epoch seconds.
                        val curTime = Date().time / 1000

                        LogUtils.verbose("bolusEndTime :$bolusEndTime")
                        // A NaN or zero rate means no immediate bolus. If the bolus end time has
                        // passed, the extended-bolus display is shown instead; if the end time is
                        // still in the future, the text is cleared.
                        if (bolus.isNaN() || bolus.isZero()) {
                            LogUtils.data("bolus ：$bolus")

                            if (bolusEndTime < curTime) {
                                val extendsBeginTime: Long =
                                    mode.extendsBeginTime
                                val extendsTime: Int = mode.extendsTime
                                // Extended progress is linear: extendsNum 3, extendsTime 3600 and
                                // 1200 s elapsed show 3 × 1200 / 3600 = 1 U with
                                // formatDateTime(2400) remaining. The text is left unchanged when
                                // extendsTime is 0, when the extension has not started, or once
                                // lastTime turns negative.
                                if (extendsTime != 0 && curTime > extendsBeginTime) {
                                    val extendsNum: Float = mode.extendsNum
                                    var lastTime =
                                        extendsTime - (curTime - extendsBeginTime)
                                    if (lastTime < 0) {
                                        return@runOnUiThread
                                    }

                                    binding.txtPumpCurrent.text = (
                                        getString2(R.string.content_bolus_extends_) + "  " + getString2(
                                            R.string.unit_line
                                        ) + To3Num0(
                                            (curTime - extendsBeginTime) * extendsNum / extendsTime
                                        ) + " " + getString2(R.string.unit_u) + "   " + UtilHelper.formatDateTime(
                                            lastTime.toInt()
                                        )
                                        )
                                }
                            } else {
                                binding.txtPumpCurrent.text = null
                            }
                            return@runOnUiThread
                        }

                        // A nonzero rate whose end time has passed is handled like the branch
                        // above and shows extended-bolus progress, if there is any.
                        if (bolusEndTime < curTime) {
                            val extendsBeginTime: Long =
                                mode.extendsBeginTime
                            val extendsTime: Int = mode.extendsTime
                            if (extendsTime != 0 && curTime > extendsBeginTime) {
                                val extendsNum: Float = mode.extendsNum
                                var lastTime =
                                    extendsTime - (curTime - extendsBeginTime)
                                if (lastTime < 0)
                                    return@runOnUiThread
                                binding.txtPumpCurrent.text = (
                                    getString2(R.string.content_bolus_extends_) + "   " + getString2(R.string.unit_line) + To3Num0(
                                        (curTime - extendsBeginTime) * extendsNum / extendsTime
                                    ) + " " + getString2(R.string.unit_u) + "   " + UtilHelper.formatDateTime(lastTime.toInt())
                                    )

                            }
                            return@runOnUiThread
                        }

                        // For an active bolus, bolusRate is per hour, so delivered = rate ×
                        // elapsed seconds / 3600. For example, 6 U/h with 600 s elapsed shows 1 U,
                        // and an end 300 s away shows formatDateTime(300). A begin time in the
                        // future leaves the text unchanged.
                        var lastTime =
                            bolusEndTime - curTime

                        var addTime = curTime - bolusBeginTime
                        if (addTime < 0)
                            return@runOnUiThread
                        binding.txtPumpCurrent.text = (
                            getString2(R.string.content_bolus_now) + "   " + getString2(R.string.unit_line) + To3Num0(
                                bolus * addTime / 3600
                            ) + " " + getString2(R.string.unit_u) + "    " + UtilHelper.formatDateTime(lastTime.toInt())
                            )
                    }
                }

                override fun onFinish() {
                }
            }
        countDownTimer!!.start()
    }

    override fun onDetach() {
        // Dismisses any wait dialog left by the stop button; the flag is reset below, so no stop
        // request counts as pending after detach.
        WaitDialog.dismiss()

        super.onDetach()
        // Reset text.
        _binding?.txtPumpCurrent?.text = null
        countDownTimer?.cancel()

        countDownTimer = null
        isCancelingBolus = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgPumpInjectBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        // Stop is hidden on ScreenActivity and when the pump has no controller mode; the click
        // handler checks ScreenActivity again.
        binding.btnStop.visibility =
            if (activity is ScreenActivity || !PumpManager.get().hasPumpControllerMode()) View.GONE else View.VISIBLE
        binding.btnStop.setOnClickListener {
            if (activity is ScreenActivity) return@setOnClickListener
            MessageSubmitDialog.showCancelBolus(activity as AppCompatActivity) {
                // The fragment may have detached while the confirmation was open, in which case
                // nothing is sent; otherwise the all-zero profile is sent and the reply is handled
                // in the observer below.
                if (!isAdded) return@showCancelBolus
                WaitDialog.show(activity, getString(R.string.pump_setting))
                isCancelingBolus = true
                PumpManager.get().pumpModel?.controller?.setBolusProfile(
                    0.0F,
                    0.0F,
                    0.0F,
                    0
                )
            }
        }
        // Observed with the fragment as lifecycle owner, so delivery follows the fragment's
        // lifecycle rather than the view's.
        LiveEventBus.get("MessageAll", BleMessage::class.java).observe(this@PumpInjectFragment) {
            if (!isAdded) return@observe
            activity?.runOnUiThread {
                when (it.operation) {
                    // A failed reply for operation 1, 2 or 3 while a stop is pending ends the wait
                    // and hides the dialog.
                    1, 2, 3 -> {
                        if (!it.isSuccess && isCancelingBolus) {
                            isCancelingBolus = false
                            WaitDialog.dismiss()
                        }
                    }

                    // A successful 9219 reply while a stop is pending clears the flag and posts
                    // false on "bolusSet"; all other operations are ignored.
                    9219 -> {
                        if (it.isSuccess) {
                            if (isCancelingBolus) {
                                LogUtils.data("取消大剂量成功")
                                isCancelingBolus = false
                                LiveEventBus.get<Boolean>("bolusSet").post(false)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that timer ticks arriving after the view is gone return early.
        _binding = null
    }
}
