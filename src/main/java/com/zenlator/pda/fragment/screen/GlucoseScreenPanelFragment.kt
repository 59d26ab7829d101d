/*
 * Shows the current reading from a continuous glucose monitor: the value, unit, colour by level,
 * trend arrow and label, minutes since the reading, and sensor time left. The panel is refreshed
 * from three places: on resume, on a one-minute timer, and when the "MESSAGE_CGMS" bus reports a
 * successful operation 1. Each refresh goes through initMode, which reads the shared model from
 * CgmManager and then calls the helper methods in a fixed order. Later helpers overwrite the text,
 * colour, size and visibility set by earlier ones. The binding exists only between onViewCreated
 * and onDestroyView, so every refresh first checks that it is present.
 */
package com.zenlator.pda.fragment.screen

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.core.content.ContextCompat

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.databinding.LayoutScreenGlucoseBinding
import com.zenlator.pda.entity.CgmModel
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.ToSetTrend
import com.zenlator.pda.utils.toGlucoseStringWithLowAndHigh
import com.zenlator.pda.utils.toGlucoseValue

class GlucoseScreenPanelFragment: BaseFragment() {

    private var _binding: LayoutScreenGlucoseBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView; code that can run outside that
     * window checks _binding first.
     */
    private val binding get() = _binding!!

    /**
     * A new timer is created on each attach and cancelled in onDetach, so at most one timer from
     * this fragment runs while it is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        LogUtils.data("INJECT onAttach")

        // Refreshes the panel once a minute
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 60000) {
            override fun onTick(millisUntilFinished: Long) {
                // Once the fragment is detached, activity is null and the tick does nothing;
                // initMode also returns early if there is no view yet.
                activity?.runOnUiThread { initMode() }
            }

            // The total duration is Long.MAX_VALUE ms, so the timer is in practice stopped only by
            // cancel in onDetach.
            override fun onFinish() {

            }
        }

        countDownTimer?.start()
    }

    //此回调调用时，Fragment从Activity中移除
    override fun onDetach() {
        super.onDetach()

        LogUtils.data("INJECT onDetach")
        // Nulling the field after cancel lets the next onAttach start a fresh timer and stops
        // anything from restarting this one.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Lives from onAttach to onDetach, which spans view creation and destruction, so its ticks can
     * arrive when there is no binding.
     */
    var countDownTimer: CountDownTimer? = null

    override fun getLayoutResId(): Int = R.layout.layout_screen_glucose


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is set before the superclass call, so any code that call triggers finds a
        // non-null _binding.
        _binding = LayoutScreenGlucoseBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
    }

    override fun onResume() {
        super.onResume()

        // Redraws as soon as the fragment is visible, instead of waiting up to a minute for the
        // next tick.
        initMode()
    }

    override fun initData() {
        // The observer is tied to the fragment's lifecycle, not the view's, so events can arrive
        // after onDestroyView; the guard in initMode covers this. Only a successful message with
        // operation 1 triggers a redraw.
        LiveEventBus.get("MESSAGE_CGMS", BleMessage::class.java).observe(this, {
            activity?.runOnUiThread {
                if (it.operation == 1 &&
                    it.isSuccess) {
                    initMode()
                }
            }
        })
    }

    /**
     * Does nothing when there is no model. Otherwise it splits on hasG7Model, then on
     * has15minData, then on the sensor state. Within each branch the order of helper calls decides
     * which text and colour win.
     */
    fun initMode() {
        // The timer and the bus can call this while the fragment is not added or has no view, so it
        // returns early in those cases.
        if (!isAdded || _binding == null) return

        val cgmModel = CgmManager.get().cgmModel

        if (cgmModel != null)
        {
            if (!cgmModel.hasG7Model())
            {
                // Without a status entity, the non-G7 path returns and leaves the panel as it was.
                val cgmEntity = cgmModel.cgmStatusEntity ?: return

                if (cgmModel.has15minData())
                {
                    glucoseUnit(cgmModel)

                    binding.txtCurrentGlucose.text = cgmEntity.glucose.toGlucoseStringWithLowAndHigh(resources)

                    var remainingTime = cgmModel.sensorRemainingTime?.toInt()

                    glucoseLevel(cgmModel,cgmEntity.glucose)

                    // toGlucoseDisplay runs after remainTime, so its text, size and unit
                    // visibility replace what remainTime set for an expired sensor.
                    remainTime(remainingTime,cgmModel.expired)

                    glucoseTrend(cgmModel)

                    toGlucoseDisplay(cgmEntity.glucose)

                    // This runs after all the helpers, so a non-zero state overrides the reading
                    // with white error-sized text. The unit, arrow and trend label are hidden. A
                    // non-zero state not listed below keeps the value text from toGlucoseDisplay
                    // but still gets the error styling.
                    if (cgmEntity.state != 0) {
                        binding.txtCurrentGlucose.textSize = (resources.getDimension(R.dimen.cgms_error) / resources.displayMetrics.scaledDensity)
                        binding.tvRising.visibility = View.GONE
                        binding.txtCurrentGlucose.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

                        when (cgmEntity.state) {
                            19 -> binding.txtCurrentGlucose.text = resources.getString(R.string.Sensor_error)
                            17 -> binding.txtCurrentGlucose.text = resources.getString(R.string.cgms_sensor_battery_low)
                            22 -> {
                                binding.txtCurrentGlucose.text = resources.getString(R.string.Sensor_insert_error)
                                // Only insert error 22 also clears the expiry line from view.
                                binding.tvExpired.visibility = View.GONE
                            }
                            6 -> {
                                binding.txtCurrentGlucose.text = resources.getString(R.string.sensor_expired)
                            }
                            21 -> {
                                binding.txtCurrentGlucose.text = resources.getString(R.string.Sensor_error)
                            }
                        }

                        // tvRising is styled as high even though it was hidden just above, so it
                        // looks that way if a later call makes it visible.
                        binding.tvRising.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGlucoseHigh))
                        binding.tvRising.setBackgroundResource(R.drawable.shape_glucose_high)
                        binding.bgGlucoeTrends.visibility = View.GONE
                        binding.txtUnitName.visibility = View.GONE

                        binding.timeTextView?.text = resources.getString(R.string.content_sensor)
                    }
                }
                else
                {
                    // No recent data: shows the empty placeholder and hides the unit and trend.
                    // remainTime can then still replace the placeholder with the expired message.
                    binding.timeTextView?.text = null
                    binding.txtCurrentGlucose.text = getString(R.string.content_empty)
                    binding.txtCurrentGlucose.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    binding.bgGlucoeTrends.visibility = View.GONE
                    binding.txtUnitName.visibility = View.GONE
                    binding.tvRising.visibility = View.GONE

                    val remainingTime = cgmModel.sensorRemainingTime?.toInt()

                    LogUtils.debug("是否过期 :" + cgmModel.expired + " ,remainingTime " + remainingTime)

                    remainTime(remainingTime,cgmModel.expired)
                }
            }
            else
            {
                // The G7 path takes state and glucose straight from the model, not from a status
                // entity, so it goes on even when cgmStatusEntity is null.
                val state = cgmModel.state
                val glucose = cgmModel.glucose

                LogUtils.data("state :" + state + ",glucose:" + glucose)

                if (cgmModel.has15minData())
                {
                    if ((state == 0))
                    {
                        val mg = glucose
                        binding.txtCurrentGlucose.text = mg.toGlucoseStringWithLowAndHigh(resources)
                        glucoseLevel(cgmModel, cgmModel.glucose)

                        glucoseTrend(cgmModel)

                        glucoseUnit(cgmModel)

                        toGlucoseDisplay(cgmModel.glucose)
                    } else {
                        binding.tvRising.visibility = View.GONE

                        binding.txtCurrentGlucose.textSize = (resources.getDimension(R.dimen.cgms_error) / resources.displayMetrics.scaledDensity)
                        // State 1 maps to the stabilising text, 2 to sensor error, 4 to insert
                        // error, and any other non-zero state to "--".
                        if (state == 1) {
                            binding.txtCurrentGlucose.text = resources.getString(R.string.transmitter_stableing)
                        } else if (state == 2) {
                            binding.txtCurrentGlucose.text = resources.getString(R.string.Sensor_error)
                        } else if (state == 4) {
                            binding.txtCurrentGlucose.text = resources.getString(R.string.Sensor_insert_error)
                        } else {
                            binding.txtCurrentGlucose.text = "--"
                        }

                        binding.txtCurrentGlucose.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        binding.bgGlucoeTrends.visibility = View.GONE
                        binding.txtUnitName.visibility = View.GONE

                        binding.timeTextView?.text = resources.getString(R.string.content_sensor)

                    }
                }
                else
                {
                    binding.timeTextView?.text = null
                    binding.txtCurrentGlucose.text = getString(R.string.content_empty)
                    binding.txtCurrentGlucose.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    binding.bgGlucoeTrends.visibility = View.GONE
                    binding.txtUnitName.visibility = View.GONE
                    binding.tvRising.visibility = View.GONE
                }

                // remainTime runs last on the G7 path, whatever branch came before it, so an
                // expired or non-positive remaining time replaces the reading or the error text.
                val remainingTime = cgmModel.sensorRemainingTime?.toInt()

                remainTime(remainingTime,cgmModel.expired)
            }
        }
    }

    fun glucoseTrend(cgmModel: CgmModel) {
        // Only the two upward fast trends turn the arrow 180 degrees; every other trend, null
        // included, resets it to 0. After that the view is passed to ToSetTrend.
        binding.bgGlucoeTrends.rotation = when (cgmModel.glucoseTrend) {
            CgmModel.GlucoseTrend.SUPER_FAST_UP,
            CgmModel.GlucoseTrend.FAST_UP -> 180f
            else -> 0f
        }
        binding.bgGlucoeTrends.visibility = View.VISIBLE
        cgmModel.ToSetTrend(binding.bgGlucoeTrends)

        // The label is made visible first and hidden again only for a null trend, which maps to an
        // empty string.
        binding.tvRising.visibility = View.VISIBLE
        binding.tvRising.text = when (cgmModel.glucoseTrend) {
            CgmModel.GlucoseTrend.SUPER_FAST_UP -> resources.getString(R.string.Rising_Fast)//上升很快
            CgmModel.GlucoseTrend.FAST_UP -> resources.getString(R.string.Rising)//上升
            CgmModel.GlucoseTrend.UP -> resources.getString(R.string.Rising_slow)//稍微上升
            CgmModel.GlucoseTrend.STEADY -> resources.getString(R.string.trend_normal)//水平
            CgmModel.GlucoseTrend.DOWN -> resources.getString(R.string.Falling_slow)//稍微下降
            CgmModel.GlucoseTrend.FAST_DOWN -> resources.getString(R.string.Falling)//下降
            CgmModel.GlucoseTrend.SUPER_FAST_DOWN -> resources.getString(R.string.Falling_Fast)//快速下降
            null -> {
                binding.tvRising.visibility = View.GONE
                ""
            }
        }
    }

    /**
     * Also writes the age line: null minutesAgo clears it, a value whose string form is exactly
     * "0" shows the "now" text, and any other value, e.g. 5, shows "5" followed by the min_ago
     * string.
     */
    fun glucoseUnit(model: CgmModel) {
        binding.txtUnitName.text = UnitManager.glucoseUnit(resources)
        binding.txtUnitName.visibility = View.VISIBLE

        val min = model.minutesAgo

        if (min == null) {
            binding.timeTextView?.text = null
        } else if (min.toString() == "0") {
            binding.timeTextView?.text = resources.getString(R.string.now)
        } else {
            binding.timeTextView?.text = min.toString() + resources.getString(R.string.min_ago)
        }
    }

    /**
     * The level picks matching colours for the value text, the trend label's background and the
     * label's text. For a level other than HIGH, NORMAL or LOW, the value turns color333,
     * setBackgroundResource(0) removes the label's background, and text colour 0 is fully
     * transparent.
     */
    fun glucoseLevel(cgmModel: CgmModel ,glucose:Float) {
        var glucoseLevel = cgmModel.glucoseLevel(glucose)

        binding.txtCurrentGlucose?.setTextColor(when (glucoseLevel) {
            CgmModel.GlucoseLevel.HIGH -> ContextCompat.getColor(requireContext(), R.color.colorGlucoseHigh)
            CgmModel.GlucoseLevel.NORMAL -> ContextCompat.getColor(requireContext(), R.color.colorGlucoseNormal)
            CgmModel.GlucoseLevel.LOW -> ContextCompat.getColor(requireContext(), R.color.colorGlucoseLow)
            else -> ContextCompat.getColor(requireContext(), R.color.color333)
        })

        binding.tvRising.setBackgroundResource( when (glucoseLevel) {
            CgmModel.GlucoseLevel.HIGH -> R.drawable.shape_glucose_high
            CgmModel.GlucoseLevel.NORMAL -> R.drawable.shape_glucose_normal
            CgmModel.GlucoseLevel.LOW -> R.drawable.shape_glucose_low
            else -> 0
        })

        binding.tvRising.setTextColor( when (glucoseLevel) {
            CgmModel.GlucoseLevel.HIGH -> ContextCompat.getColor(requireContext(), R.color.colorGlucoseHigh)
            CgmModel.GlucoseLevel.NORMAL -> ContextCompat.getColor(requireContext(), R.color.colorGlucoseNormal)
            CgmModel.GlucoseLevel.LOW -> ContextCompat.getColor(requireContext(), R.color.colorGlucoseLow)
            else -> 0
        })


    }

    /**
     * remainingTime is taken as seconds. If it is null, only the expiry line is cleared. If it is
     * zero or less, or the sensor is flagged expired, the panel switches to the expired view
     * whatever the remaining time.
     */
    fun remainTime(remainingTime: Int?, hasExpired: Boolean = false) {
        if (remainingTime == null) {
            binding.tvExpired.text = null
        } else {
            if (remainingTime <= 0 || hasExpired) {
                binding.timeTextView?.text = resources.getString(R.string.content_sensor)
                binding.tvExpired.text = null//(过期)
                binding.txtCurrentGlucose.text = resources.getString(R.string.sensor_expired)
                binding.txtCurrentGlucose.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.txtUnitName.visibility = View.GONE
                binding.bgGlucoeTrends.visibility = View.GONE
                binding.tvRising.visibility = View.GONE
                binding.txtCurrentGlucose.textSize = (resources.getDimension(R.dimen.cgms_error) / resources.displayMetrics.scaledDensity)
            } else if (remainingTime < 86400) {
                // Rounds to the nearest hour, ties to even, with a minimum of 1. For example 5400
                // s gives 1.5, which becomes 2; 1000 s gives 0.28, which becomes 0 and is shown as
                // 1; 86399 s shows as 24 hours.
                val remainingHours = Math.rint(remainingTime.toDouble() / 3600).toInt()
                binding.tvExpired.text = String.format(resources.getString(R.string.expiring_in_hour), if (remainingHours > 1) remainingHours else 1)
            } else {
                // Rounds up to whole days, so 86400 s shows 1 day and 90000 s (about 1.04 days)
                // shows 2 days.
                val remainingDays = Math.ceil(remainingTime.toDouble() / 86400).toInt()
                binding.tvExpired.text = String.format(resources.getString(R.string.expiring_in_days), remainingDays)
            }
        }
    }

    /**
     * The value shows the low label at 2 or below and the high label above 25; for example 2.0 is
     * low, 25.0 is formatted, and 25.1 is high. Values in range are converted with toGlucoseValue
     * and formatted with the current unit's formatter.
     */
    fun toGlucoseDisplay(mg: Float) {
        if (mg <= 2) {
            binding.txtCurrentGlucose.text = resources.getString(R.string.content_glucose_Low)
            // getDimension returns pixels and setTextSize(float) reads sp, so dividing by
            // scaledDensity turns the dimension back into sp.
            binding.txtCurrentGlucose.textSize = (resources.getDimension(R.dimen.cgms_error) / resources.displayMetrics.scaledDensity)
            binding.txtUnitName.visibility = View.GONE
            binding.tvRising.visibility = View.GONE
        } else if (mg > 25) {
            binding.txtCurrentGlucose.text = resources.getString(R.string.content_glucose_high)
            binding.txtCurrentGlucose.textSize = (resources.getDimension(R.dimen.cgms_error) / resources.displayMetrics.scaledDensity)
            binding.txtUnitName.visibility = View.GONE
            binding.tvRising.visibility = View.GONE
        } else {
            binding.txtCurrentGlucose.text = UnitManager.formatterUnitByIndex().format(mg.toGlucoseValue())
            binding.txtCurrentGlucose.textSize =
                (resources.getDimension(R.dimen.cgms_glucose_size) / resources.displayMetrics.scaledDensity)
            // Only the in-range case shows the unit again; it does not restore tvRising, which
            // glucoseTrend controls.
            binding.txtUnitName.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view and makes later timer or bus calls to
        // initMode return early.
        _binding = null
    }
}
