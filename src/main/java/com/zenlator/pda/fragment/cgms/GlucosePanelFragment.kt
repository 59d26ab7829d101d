/*
 * Shows the home-screen glucose panel from the model held by CgmManager, refreshing when the
 * fragment resumes, every 60 seconds from a countdown timer, and on each LiveEventBus ad, CGM
 * status or glucose unit event. Every refresh goes through initMode, which takes one of two
 * branches by hasG7Model and then calls the helper methods that set value text, colors, trend
 * arrow, unit, reading age and remaining sensor time. The helpers write to the same views, so a
 * later call overwrites an earlier one, and the call order in initMode decides what is finally
 * shown. The binding exists only between onViewCreated and onDestroyView, and initMode returns at
 * once outside that window.
 */
package com.zenlator.pda.fragment.cgms

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.databinding.LayoutHomeGlucoseBinding
import com.zenlator.pda.entity.BroadcastEntity
import com.zenlator.pda.entity.CgmModel
import com.zenlator.pda.entity.CgmModel.GlucoseLevel
import com.zenlator.pda.entity.CgmModel.GlucoseTrend
import com.zenlator.pda.entity.CgmStatusEntity
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.utils.DensityUtils
import com.zenlator.pda.utils.ToSetTrend
import com.zenlator.pda.utils.toGlucoseStringWithLowAndHigh
import com.zenlator.pda.utils.toGlucoseValue
import com.zenlator.pda.utils.LogUtils

class GlucosePanelFragment : BaseFragment() {
    private var _binding: LayoutHomeGlucoseBinding? = null
    /**
     * The !! throws NullPointerException when read before onViewCreated or after onDestroyView, so
     * every path into the helpers goes through initMode's _binding check first.
     */
    private val binding get() = _binding!!
    override fun getLayoutResId(): Int {
        return R.layout.layout_home_glucose
    }

    override fun initView(view: View) {
    }

    override fun onResume() {
        super.onResume()
        // Redraws on each resume so the panel is current as soon as it is visible again, without
        // waiting for the next timer tick or event.
        if (isAdded) initMode()
    }

    /**
     * Lives from onAttach to onDetach, which outlasts the view, so ticks can arrive while _binding
     * is null.
     */
    var mCountDownTimer: CountDownTimer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With Long.MAX_VALUE as the total, the timer does not realistically reach onFinish and
        // keeps ticking every 60000 ms; each tick posts initMode to the UI thread through the
        // activity and is skipped when activity is null.
        mCountDownTimer = object : CountDownTimer(Long.MAX_VALUE, 60 * 1000) {
            override fun onTick(millisUntilFinished: Long) {
                activity?.run {
                    runOnUiThread {
                        LogUtils.data("CGMS定时刷新")
                        initMode()
                    }
                }
            }

            override fun onFinish() {}
        }
        mCountDownTimer?.start()
    }

    override fun onDetach() {
        super.onDetach()
        // Cancelling stops further ticks, and clearing the field lets the next onAttach start a
        // fresh timer.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is set before the base class's onViewCreated runs, so anything that runs
        // during that call can already reach the views.
        _binding = LayoutHomeGlucoseBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * All three observers ignore their payload and only trigger a full redraw from CgmManager's
     * current model; passing the fragment as lifecycle owner ties each observer to the fragment's
     * lifecycle.
     */
    override fun initData() {
        //接收Ad toast
        LiveEventBus.get("cmgsAd", BroadcastEntity::class.java).observe(this) {
            initMode()

        }
        //接收CGMS消息
        LiveEventBus.get("cgmsBroadcast", CgmStatusEntity::class.java).observe(this) {
            initMode()

        }
        LiveEventBus.get("glucoseUnitChange", Boolean::class.java).observe(this) {
            initMode()

        }

    }


    /**
     * Only redraws from state already in CgmManager; an unattached fragment, a missing binding or
     * a null model returns without changing the views, so the last display stays.
     */
    fun initMode() {
        if (!isAdded || _binding == null) {
            return
        }
        val cgmModel = CgmManager.get().cgmModel ?: return

        // The non-G7 path reads the reading from cgmStatusEntity and returns silently when it is
        // null.
        if (!cgmModel.hasG7Model()) {
            val cgmStatusEntity = cgmModel.cgmStatusEntity ?: return
            // The error line is hidden first; the state check below or remainTime can show it
            // again.
            binding.txtSensorError.visibility = View.GONE
            if (cgmModel.has15minData()) {
                // toGlucoseDisplay further down rewrites this text, so the final value text comes
                // from it.
                binding.txtCurrentGlucose.text =
                    (cgmStatusEntity.glucose.toGlucoseStringWithLowAndHigh(resources))
                glucoseUnit(cgmModel)
                val remainingTime = cgmModel.sensorRemainingTime?.toInt()
                LogUtils.debug("是否过期 :${cgmModel.expired} ,remainingTime $remainingTime")
                glucoseLevel(cgmModel, cgmStatusEntity.glucose)
                remainTime(remainingTime, cgmModel.expired)
                glucoseTrend(cgmModel)
                toGlucoseDisplay(cgmStatusEntity.glucose)

                //判断传感器错误状态
                if (cgmStatusEntity.state != 0) {
                    binding.txtSensorError.visibility = View.VISIBLE
                    // px2sp turns the dimension's pixels into sp, which is the unit the
                    // single-argument textSize setter expects.
                    binding.txtCurrentGlucose.textSize =
                        DensityUtils.px2sp(getContext(), resources.getDimension(R.dimen.cgms_error))
                    binding.tvRising.visibility = View.GONE
                    binding.txtCurrentGlucose.setTextColor(ContextCompat.getColor(requireContext(),R.color.color333))
                    if (cgmStatusEntity.state == 19) {
                        binding.txtSensorError.text =
                            resources.getString(R.string.ble_state_sensor_error)
                    } else if (cgmStatusEntity.state == 17) {
                        binding.txtSensorError.text =
                            resources.getString(R.string.ble_state_sensor_batteryLow)
                    } else if (cgmStatusEntity.state == 22) {
                        binding.txtSensorError.text =
                            resources.getString(R.string.ble_state_sensor_replace)
                        binding.tvExpired.visibility = View.GONE
                    } else if (cgmStatusEntity.state == 6) {
                        binding.txtSensorError.text =
                            resources.getString(R.string.content_sensor) + " " + resources.getString(R.string.sensor_expired)
                    } else if (cgmStatusEntity.state == 21) {
                        binding.txtSensorError.text =
                            resources.getString(R.string.ble_state_sensor_error)
                    }
                    binding.tvRising.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorGlucoseHigh))
                    binding.tvRising.setBackgroundResource(R.drawable.shape_glucose_high)
                    binding.bgGlucoeTrends.visibility = View.GONE
                    binding.txtUnitName.visibility = View.GONE
                    // timeTextView is a nullable binding field, so these ?. calls do nothing when
                    // the inflated layout lacks that view.
                    binding.timeTextView?.text = resources.getString(R.string.content_sensor)
                }
            } else {
                // No reading within 15 minutes shows the empty placeholder; remainTime still runs
                // afterwards, so an expired sensor replaces the placeholder with the expired text.
                binding.timeTextView?.text = null
                binding.txtCurrentGlucose?.text = getString(R.string.content_empty)
                binding.txtCurrentGlucose.setTextColor(ContextCompat.getColor(requireContext(),R.color.color333))
                binding.bgGlucoeTrends.visibility = View.GONE
                binding.txtUnitName.visibility = View.GONE
                binding.tvRising.visibility = View.GONE
                val remainingTime = cgmModel.sensorRemainingTime?.toInt()
                LogUtils.debug("是否过期 :${cgmModel.expired} ,remainingTime $remainingTime")
                remainTime(remainingTime, cgmModel.expired)
            }
        } else {
            //G7状态展示
            val state = cgmModel.state
            val glucose = cgmModel.glucose
            LogUtils.data("state :$state,glucose:$glucose")
            binding.txtSensorError.visibility = View.GONE
            if (cgmModel.has15minData()) {
                // The nested checks map the state: 0 goes to the normal display in the else
                // branch, 1 shows stabilizing, 2 shows the sensor error, 4 shows the insert error
                // with the replace line, and null or any other value shows "--".
                if (cgmModel.state == null || cgmModel.state != 0) {
                    binding.txtCurrentGlucose.textSize =
                        DensityUtils.px2sp(getContext(), resources.getDimension(R.dimen.cgms_error))
                    binding.tvRising.visibility = View.GONE
                    if (cgmModel.state == null || cgmModel.state != 1) {
                        if (cgmModel.state == null || cgmModel.state != 2) {
                            if (cgmModel.state == null || cgmModel.state != 4) {
                                binding.txtCurrentGlucose.text = "--"
                            } else {
                                binding.txtSensorError.visibility = View.VISIBLE
                                binding.txtCurrentGlucose.text =
                                    resources.getString(R.string.Sensor_insert_error)
                                binding.txtSensorError.text =
                                    resources.getString(R.string.ble_state_sensor_replace)
                            }
                        } else {
                            binding.txtSensorError.visibility = View.VISIBLE
                            binding.txtSensorError.text =
                                resources.getString(R.string.ble_state_sensor_error)
                            binding.txtCurrentGlucose.text = resources.getString(R.string.Sensor_error)
                        }
                    } else {
                        binding.txtCurrentGlucose.text =
                            resources.getString(R.string.transmitter_stableing)
                    }
                    binding.txtCurrentGlucose.setTextColor(ContextCompat.getColor(requireContext(),R.color.color333))
                    binding.tvRising.visibility = View.GONE
                    binding.bgGlucoeTrends.visibility = View.GONE
                    binding.txtUnitName.visibility = View.GONE
                    binding.timeTextView?.text = resources.getString(R.string.content_sensor)
                } else {
                    binding.txtCurrentGlucose.text =
                        cgmModel.glucose.toGlucoseStringWithLowAndHigh(resources)
                    glucoseLevel(cgmModel, cgmModel.glucose)
                    glucoseTrend(cgmModel)
                    glucoseUnit(cgmModel)
                    toGlucoseDisplay(cgmModel.glucose)
                }
            } else {
                binding.timeTextView?.text = null
                binding.txtCurrentGlucose?.text = getString(R.string.content_empty)
                binding.txtCurrentGlucose.setTextColor(ContextCompat.getColor(requireContext(),R.color.color333))
                binding.bgGlucoeTrends.visibility = View.GONE
                binding.txtUnitName.visibility = View.GONE
                binding.tvRising.visibility = View.GONE
            }
            // Runs after both G7 branches, so an expired or zero remaining time overrides whatever
            // value, unit and trend were just drawn.
            val remainingTime = cgmModel.sensorRemainingTime?.toInt()
            remainTime(remainingTime, cgmModel.expired)
        }
    }


    /**
     * FAST_UP and SUPER_FAST_UP rotate the arrow view 180 degrees and every other trend resets it
     * to 0 before ToSetTrend applies the trend to it. The label when has no else arm, so a new
     * GlucoseTrend constant needs its own arm here; a null trend hides the label and leaves the
     * arrow visible at rotation 0.
     */
    fun glucoseTrend(cgmModel: CgmModel) {
        //g6 g7 宽泛处理
        binding.bgGlucoeTrends.rotation = when (cgmModel.glucoseTrend) {
            GlucoseTrend.FAST_UP -> 180f
            GlucoseTrend.SUPER_FAST_UP -> 180f
            else -> 0f
        }
        binding.bgGlucoeTrends.visibility = View.VISIBLE
        cgmModel.ToSetTrend(binding.bgGlucoeTrends)
        binding.tvRising.visibility = View.VISIBLE
        binding.tvRising.text = when (cgmModel.glucoseTrend) {
            GlucoseTrend.SUPER_FAST_UP -> resources.getString(R.string.Rising_Fast)
            GlucoseTrend.FAST_UP -> resources.getString(R.string.Rising)
            GlucoseTrend.UP -> resources.getString(R.string.Rising_slow)
            GlucoseTrend.STEADY -> resources.getString(R.string.trend_normal)
            GlucoseTrend.DOWN -> resources.getString(R.string.Falling_slow)
            GlucoseTrend.FAST_DOWN -> resources.getString(R.string.Falling)
            GlucoseTrend.SUPER_FAST_DOWN -> resources.getString(R.string.Falling_Fast)
            null -> {
                binding.tvRising.visibility = View.GONE
                ""
            }
        }
    }

    /**
     * A null minutesAgo clears the age text; 0 shows the "now" string; any other value is joined
     * directly to the min_ago string, so 5 gives "5" followed by that string with no space added.
     */
    fun glucoseUnit(model: CgmModel) {
        binding.txtUnitName.text = UnitManager.glucoseUnit()
        binding.txtUnitName.visibility = View.VISIBLE
        if (model.minutesAgo==null){
            binding.timeTextView?.text = null
        }else{
            if (model.minutesAgo.toString() == "0") {
                binding.timeTextView?.text = resources.getString(R.string.now)
            } else {
                binding.timeTextView?.text =
                    model.minutesAgo.toString() + resources.getString(R.string.min_ago)

            }
        }
    }

    /**
     * The level comes from the model for the given reading. HIGH, NORMAL and LOW each set the
     * value color, the label background shape and the label color; any other level gives the value
     * color333, removes the label background with resource 0 and passes 0 as the label color.
     */
    fun glucoseLevel(cgmModel: CgmModel, glucose: Float) {
        val glucoseLevel = cgmModel.glucoseLevel(glucose)
        binding.txtCurrentGlucose.let {
            it.setTextColor(
                when (glucoseLevel) {
                    GlucoseLevel.HIGH -> ContextCompat.getColor(
                        requireContext(),
                        R.color.colorGlucoseHigh
                    )

                    GlucoseLevel.NORMAL -> ContextCompat.getColor(
                        requireContext(),
                        R.color.colorGlucoseNormal
                    )

                    GlucoseLevel.LOW -> ContextCompat.getColor(
                        requireContext(),
                        R.color.colorGlucoseLow
                    )

                    else -> ContextCompat.getColor(requireContext(), R.color.color333)
                }
            )
        }

        binding.tvRising.setBackgroundResource(
            when (glucoseLevel) {
                GlucoseLevel.HIGH -> R.drawable.shape_glucose_high
                GlucoseLevel.NORMAL -> R.drawable.shape_glucose_normal
                GlucoseLevel.LOW -> R.drawable.shape_glucose_low
                else -> 0
            }
        )
        binding.tvRising.setTextColor(
            when (glucoseLevel) {
                GlucoseLevel.HIGH -> ContextCompat.getColor(
                    requireContext(),
                    R.color.colorGlucoseHigh
                )

                GlucoseLevel.NORMAL -> ContextCompat.getColor(
                    requireContext(),
                    R.color.colorGlucoseNormal
                )

                GlucoseLevel.LOW -> ContextCompat.getColor(
                    requireContext(),
                    R.color.colorGlucoseLow
                )

                else -> 0
            }
        )
    }

    /**
     * Remaining time is in seconds. Null only clears tvExpired. A positive value on an unexpired
     * sensor shows hours below 86400 seconds and days from then on; zero, a negative value or
     * hasExpired switches the whole panel to the expired display.
     */
    fun remainTime(remainingTime: Int?, hasExpired: Boolean = false) {
        val sensorRemainingTime = remainingTime
        if (sensorRemainingTime == null) {
            binding.tvExpired?.text = null
        } else {
            // 剩余时间单位为秒
            if (sensorRemainingTime > 0 && !hasExpired) {
                binding.txtSensorError.visibility = View.GONE
                binding.tvExpired.visibility = View.VISIBLE
                if (sensorRemainingTime < 86400) {
                    // The hours are rounded and then raised to at least 1: 7000 s gives 1.94,
                    // shown as 2 hours; 1200 s gives 0.33, rounded to 0 and shown as 1 hour.
                    val sensorRemainingTime2 = kotlin.math.round(sensorRemainingTime.toDouble() / 3600).toInt();
                    var pointHour = sensorRemainingTime2;
                    if (pointHour <= 1) pointHour = 1
                    binding.tvExpired.text =
                        String.format(resources.getString(R.string.expiring_in_hour), pointHour);
                } else {
                    // The days are rounded up: 90000 s gives about 1.04, shown as 2 days; exactly
                    // 86400 s shows 1 day.
                    binding.tvExpired.text =
                        String.format(
                            resources.getString(R.string.expiring_in_days),
                            kotlin.math.ceil(sensorRemainingTime.toDouble() / (3600 * 24)).toInt()
                        )
                }
                return
            } else {
                binding.txtSensorError.visibility = View.VISIBLE
                binding.txtSensorError.text =
                    resources.getString(R.string.content_sensor) + " " + resources.getString(R.string.sensor_expired)
                binding.timeTextView?.text = resources.getString(R.string.content_sensor)
                binding.tvExpired?.text = null
                binding.txtCurrentGlucose.text = resources.getString(R.string.sensor_expired)
                binding.txtCurrentGlucose.setTextColor(ContextCompat.getColor(requireContext(),R.color.color333))
                binding.txtUnitName.visibility = View.GONE
                binding.bgGlucoeTrends.visibility = View.GONE
                binding.tvRising.visibility = View.GONE
                // The value text now holds a short word rather than a number, so it takes the
                // smaller error font size, as the error paths in initMode do.
                binding.txtCurrentGlucose.textSize = DensityUtils.px2sp(
                    getContext(),
                    resources.getDimension(R.dimen.cgms_error)
                )
            }


        }
    }

    /**
     * The thresholds compare the raw reading before any unit conversion: 1.8 shows the low label
     * and 25.3 the high label, both in the smaller error font with unit and trend label hidden. A
     * reading from above 2 up to 25, such as 6.4, is converted with toGlucoseValue and formatted
     * with the formatter UnitManager gives.
     */
    fun toGlucoseDisplay(glucose: Float) {
        if (glucose <= 2) {
            binding.txtCurrentGlucose.text = resources.getString(R.string.content_glucose_Low)
            binding.txtCurrentGlucose.textSize =
                DensityUtils.px2sp(getContext(), resources.getDimension(R.dimen.cgms_error))
            binding.txtUnitName.visibility = View.GONE
            binding.tvRising.visibility = View.GONE
        } else if (glucose > 25) {
            binding.txtCurrentGlucose.text = resources.getString(R.string.content_glucose_high)
            binding.txtCurrentGlucose.textSize =
                DensityUtils.px2sp(getContext(), resources.getDimension(R.dimen.cgms_error))
            binding.txtUnitName.visibility = View.GONE
            binding.tvRising.visibility = View.GONE
        } else {
            binding.txtCurrentGlucose.text =
                UnitManager.formatterUnitByIndex().format(glucose.toGlucoseValue())

            // Sets the normal size explicitly in sp so a value shown after a low, high, error or
            // expired display no longer uses the shrunken size; this branch leaves the trend label
            // as glucoseTrend set it.
            binding.txtCurrentGlucose.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, DensityUtils.px2sp(
                    getContext(),
                    resources.getDimension(R.dimen.cgms_glucose_size)
                )
            );

            LogUtils.data("glucose textSize :" + DensityUtils.px2sp(getContext(), resources.getDimension(R.dimen.cgms_glucose_size)))
            binding.txtUnitName.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes later timer ticks or bus events hit initMode's early return
        // instead of touching destroyed views.
        _binding = null
    }
}
