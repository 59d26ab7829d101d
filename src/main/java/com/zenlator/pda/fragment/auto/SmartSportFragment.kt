/*
 * Shows a countdown for the automatic sport session stored in ObjectBox's mode, and closes the
 * host activity when the session ends or 40 seconds after attach. A one-second CountDownTimer is
 * started in onAttach and cancelled in onDetach. Its ticks update the view through the nullable
 * _binding, so ticks that run when no view is bound skip the UI. The exit button asks for
 * confirmation and sends setSportTarget(0, 0, 0) to the pump. The pump's reply on the
 * "MessagePump" bus then either dismisses the wait dialog on failure or finishes the activity.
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
import com.zenlator.pda.databinding.FrgSmartSportBinding
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.UtilHelper
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.WaitDialog
import java.util.Date

class SmartSportFragment : BaseFragment() {

    private var _binding: FrgSmartSportBinding? = null
    // This property is only valid between onViewCreated and
    // onDestroyView.
    private val binding get() = _binding!!

    var countDownTimer: CountDownTimer? = null
    val mMainHandler = Handler(Looper.getMainLooper())
    override fun getLayoutResId(): Int {
        return R.layout.frg_smart_sport
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The mode is read once at attach, and every tick uses this same reference.
        var mode = ObjectBox.getInstance().getMode()
        mInitTime = Date().time
        // A duration of Long.MAX_VALUE keeps the timer ticking every second until onDetach cancels
        // it, so onFinish is left empty.
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(p0: Long) {
                if (isAdded)
                mMainHandler.post {
                    var curDate = Date().time
                    // The live countdown applies only when autoOpen is 0, a start time exists and
                    // autoState is 2. Every other case falls back to the 40-second exit rule.
                    if (mode!!.autoOpen == 0 && mode!!.startTimeAutoSportMin != null) when (mode!!.autoState) {
                        2 -> {
                            // Worked example: with sumAutoSportMin = 30 and 600 s elapsed, 600000
                            // < 1800000, so reminTime = 1800 − 600 = 1200 seconds. The percent is
                            // then (1200*60)/(30*60) = 40, using integer division.
                            if (mode!!.startTimeAutoSportMin != null && curDate - mode!!.startTimeAutoSportMin!!.time < (mode!!.sumAutoSportMin * 60 * 1000)) {
                                //운동시간이 아직 남아있다면
                                //남은시간을 계산한다.
                                var reminTime = (mode!!.sumAutoSportMin * 60 + (mode!!.startTimeAutoSportMin!!.time / 1000) - curDate / 1000).toInt()
                                LogUtils.data("reminTime : " + reminTime)
                                _binding?.txtRemainTime?.text = UtilHelper.formatDateTime2(reminTime)
                                _binding?.sportTime?.percent = ((reminTime * 60) / (mode!!.sumAutoSportMin * 60))
                                // When one second is left, the activity is closed.
                                if (reminTime == 1) {
                                    activity?.finish()
                                }
                            }
                            //운동시간이 끝났고 40초가 지났으면 종료시킨다.
                            var remain = (curDate / 1000 - (mode!!.startTimeAutoSportMin!!.time / 1000) - (mode!!.sumAutoSportMin * 60))
                            LogUtils.data("remain : " + remain)
                            if (remain >= 0 && Date().time - mInitTime >= 40 * 1000) {
                                activity?.finish()
                            }
                        }
                        else -> {
                            if (Date().time - mInitTime >= 40 * 1000) {
                                activity?.finish()
                            }
                        }
                    } else {
                        if (Date().time - mInitTime >= 40 * 1000) {
                            activity?.finish()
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
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgSmartSportBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * mInitTime is the attach timestamp in milliseconds that all 40-second exit checks measure
     * from. It is set in onAttach.
     */
    var mInitTime = 0L
    override fun initView(view: View) {
        var mode = ObjectBox.getInstance().getMode()
        // Totals over 60 minutes are split into hours and minutes. For example, 90 gives 1 h 30
        // min using format2, and 120 gives 2 h using the hour-only format. Exactly 60 still uses
        // the minutes format.
        if (mode!!.sumAutoSportMin > 60) {
            var hour = (mode!!.sumAutoSportMin / 60)
            var min = mode!!.sumAutoSportMin % 60
            if (min == 0)
                binding.txtRemainSum.text = String.format(
                    getString(R.string.content_sport_time_format),
                    hour
                )
            else
                binding.txtRemainSum.text = String.format(
                    getString(R.string.content_sport_time_format2),
                    hour, min
                )
        } else
            binding.txtRemainSum.text =
                String.format(getString(R.string.content_sport_time), mode!!.sumAutoSportMin)

        binding.ivClose.setOnClickListener {
            activity?.finish()
        }
        var curDate = Date().time
        // The same remaining-time math as onTick fills the display right away, instead of leaving
        // it empty until the first tick.
        if (mode!!.autoOpen == 0) when (mode!!.autoState) {
            2 -> {
                if (mode!!.startTimeAutoSportMin != null && curDate - mode!!.startTimeAutoSportMin!!.time < (mode!!.sumAutoSportMin * 60 * 1000)) {
                    //운동시간이 아직 남아있다면
                    //남은시간을 계산한다.
                    var reminTime = (mode!!.sumAutoSportMin * 60 + (mode!!.startTimeAutoSportMin!!.time / 1000) - curDate / 1000).toInt()
                    LogUtils.data("reminTime : " + reminTime)
                    binding.txtRemainTime?.text = UtilHelper.formatDateTime2(reminTime)
                    binding.sportTime?.percent = ((reminTime * 60) / (mode!!.sumAutoSportMin * 60))
                }
            }
        }

        binding.ivExitSport.setOnClickListener {
            MessageSubmitDialog.show(
                activity as AppCompatActivity,
                getString2(R.string.title_smartmode),
                getString2(R.string.content_sportmode_close)
            )
            {
                // The wait dialog stays up until a failure message for operations 1–3 dismisses
                // it, or until operation 8966 finishes the activity.
                WaitDialog.show(activity, getString2(R.string.txt_connect_pump))
                PumpManager.get().pumpModel?.controller?.setSportTarget(0.0f, 0.0f, 0);
            }
        }

    }

    override fun initData() {
        // The observer is registered with the fragment as lifecycle owner. Updates are re-posted
        // to the main looper before they touch dialogs or the activity.
        LiveEventBus.get("MessagePump", BleMessage::class.java).observe(
            this, {
                LogUtils.data("Pump operation " + it.operation)
                mMainHandler.post {
                    when (it.operation) {
                        1, 2, 3 -> {
                            if (!it.isSuccess) {
                                context?.let { it1 ->
                                    toast(getString2(R.string.content_contect_error), it1, 0)
                                }
                                WaitDialog.dismiss()
                            }
                        }
                        // Operation 8966 requests the current auto mode from the pump and then
                        // closes the screen.
                        8966 -> {
                            PumpManager.get().pumpModel?.controller?.getAutoMode()
                            activity?.finish()
                        }
                    }
                }
            }
        )

    }

    /**
     * Clearing _binding releases the view. Later timer ticks then find it null and skip their UI
     * updates.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
