/*
 * Settings screen that shows the system date, time, time zone and date-display unit, and lets the
 * user change the date or time through bottom-sheet pickers. The selected value is applied with
 * AlarmManager.setTime, and each accepted change is saved as a PdaEventEntity through
 * EventManager. Date and time changes are refused with a message dialog while PumpManager reports
 * a work state. The time-zone and display-unit rows open BaseFragmentActivity with different
 * INTENT_FROM_INDEX values. A "dateChange" bus event re-reads the clock into the rows. The view
 * binding exists only between onViewCreated and onDestroyView.
 */
package com.zenlator.pda.fragment.setting

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseActivity
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.databinding.FrgDateSettingBinding
import com.zenlator.pda.entity.PdaEventEntity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.event.INTENT_FROM_INDEX
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.EventManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.dateAndTime2
import com.zenlator.pda.utils.dateAndYMD
import com.zenlator.pda.utils.dateToHHmm
import com.zenlator.pda.utils.formatYYYYMMDDToDate
import com.zenlator.pda.utils.toSafeFloat
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.widget.BottomSelectDateDialog
import com.zenlator.pda.widget.BottomSelectTimeDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import java.util.Calendar
import java.util.Date

/**
 * 日期设置
 */
class DateSettingFragment : BaseFragment(), View.OnClickListener {

    /**
     * Throws via !! if read before onViewCreated binds the view or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    private var _binding: FrgDateSettingBinding? = null
    /**
     * Holds the date text shown in the date row and is passed back to the date picker as its
     * starting selection; initView sets it before any click can read it.
     */
    lateinit var currentDate: String

    override fun getLayoutResId(): Int {
        return R.layout.frg_date_setting
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound ahead of the super call so the binding is ready before anything else reads it.
        _binding = FrgDateSettingBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        currentDate = (dateAndYMD(Date()).toString())
        binding.settingSystemDate.setTextDesc(
            currentDate
        )
        setSystemTime()
        binding.settingSystemDate.setOnClickListener(this)
        binding.settingSystemTime.setOnClickListener(this)
        binding.settingSystemTimeZone.setOnClickListener(this)
        binding.settingDateDisplay.setOnClickListener(this)
        // Tied to this fragment's view lifecycle; a "dateChange" post refreshes both the date and
        // the time text from the clock.
        LiveEventBus.get("dateChange", Boolean::class.java).observe(viewLifecycleOwner) {
            currentDate = (dateAndYMD(Date()).toString())
            binding.settingSystemDate.setTextDesc(
                currentDate
            )
            setSystemTime()
        }
    }

    fun setSystemTime() {
        // Joins the host activity's AM/PM label and HH:mm text with a space; the cast requires the
        // host to be a BaseActivity.
        binding.settingSystemTime.setTextDesc((activity as BaseActivity).formatAmOrPm() + " " + (activity as BaseActivity).formatHHmm())
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        val mode = ObjectBox.getInstance().getMode()
        // DEFAULT_DATA_UNIT indexes the time_unit string array. The same value picks the 12 or 24
        // hour picker in onSingleClick, where 0 means 24 hour.
        val dateUnit = resources.getStringArray(R.array.time_unit)[mode.DEFAULT_DATA_UNIT]
        binding.settingDateDisplay.setTextDesc(dateUnit)
        // Read again on every resume, so a zone chosen in the activity opened from the time-zone
        // row shows up on return.
        binding.settingSystemTimeZone.setTextTime(TimeUtils.getCurrentTimeZoneString())
    }

    /**
     * 设置系统时间
     */
    fun setSysTime(hour: Int, minute: Int) {
        // content captures the clock before the change, while time is filled only after setTime
        // succeeds, so the event records both moments.
        val event = PdaEventEntity()
        event.event = 113
        event.content = Date().dateAndTime2()

        // Keeps today's date and replaces only the time. For example, hour 14 and minute 5 give
        // today at 14:05:00.000.
        val calendar: Calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val `when` = calendar.timeInMillis
        // Applied only while the epoch seconds fit in an Int. For an instant past that limit,
        // neither the clock change nor the event is saved.
        if (`when` / 1000 < Int.MAX_VALUE) {
            val alarmManager = activity?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.setTime(`when`)
            event.time = Date()
            EventManager.get().saveEvent(event)
        }
    }


    override fun onSingleClick(v: View) {
        when (v.id) {
            R.id.setting_date_display -> {
                val intent = Intent(activity, BaseFragmentActivity::class.java)
                intent.putExtra("frgType", Constants.FRAG_BASE_SELECT)
                // Index 6 opens the selection screen for the date display unit shown in
                // settingDateDisplay.
                intent.putExtra(INTENT_FROM_INDEX, 6)
                startActivity(intent)

            }

            R.id.setting_system_time -> {
                // Changing the time is refused while the pump is in a work state.
                if (PumpManager.get().hasWorkState()) {
                    MessageNotifyDialog.show(
                        activity as AppCompatActivity,
                        getString(R.string.content_inject_unsetting)
                    )
                } else {
                    val is24hFormart =
                        ObjectBox.getInstance().getMode().DEFAULT_DATA_UNIT == 0
                    // Both pickers start from the current HH:mm written as a float, so "09:30"
                    // becomes 9.30. Their callback returns "H:M" text, and "14:05" leads to
                    // setSysTime(14, 5).
                    if (!is24hFormart) {
                        //12小时制
                        BottomSelectTimeDialog.show12Time(
                            requireContext(),
                            11,
                            (dateToHHmm(Date())!!.replace(":", ".")).toSafeFloat(),
                            getString(R.string.title_time)
                        ) {
                            val times = it.split(":")
                            setSysTime(times[0].toInt(), times[1].toInt())
                            setSystemTime()
                        }
                    } else {
                        //24小时制
                        BottomSelectTimeDialog.show(
                            requireContext(),
                            11,
                            (dateToHHmm(Date())!!.replace(":", ".")).toSafeFloat(),
                            getString(R.string.title_time)
                        ) {
                            val times = it.split(":")
                            setSysTime(times[0].toInt(), times[1].toInt())
                            setSystemTime()
                        }

                    }
                }


            }

            R.id.setting_system_date -> {
                if (PumpManager.get().hasWorkState()) {
                    MessageNotifyDialog.show(
                        activity as AppCompatActivity,
                        getString(R.string.content_inject_unsetting)
                    )
                } else {
                    // The picker opens on currentDate. The callback returns the chosen date text
                    // in the format that formatYYYYMMDDToDate parses.
                    BottomSelectDateDialog.show(
                        requireContext(),
                        currentDate,
                        getString(R.string.title_time)
                    ) {
                        // The row shows the new date even when the range check below skips
                        // applying it.
                        currentDate = it
                        binding.settingSystemDate.setTextDesc(currentDate)
                        //更新系统时间:获取系统当前时间
                        val times =
                            dateToHHmm(Date())!!.split(":")
                        // The current hour and minute are added to the parsed date's millis, and
                        // seconds are dropped. For 09:30 the offset is 9*3600000 + 30*60000 =
                        // 34,200,000 ms. The largest offset, 23:59, still fits in Int arithmetic.
                        var `when` =
                            formatYYYYMMDDToDate(
                                currentDate
                            ).time + (times[0].toInt()) * 3600 * 1000 + times[1].toInt() * 60 * 1000

                        val event = PdaEventEntity()
                        event.event = 113
                        event.content = Date().dateAndTime2()
                        if (`when` / 1000 < Int.MAX_VALUE) {
                            val alarmManager =
                                activity?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            alarmManager.setTime(`when`)
                            event.time = Date()
                            EventManager.get().saveEvent(event)
                        }
                    }
                }
            }

            // Time-zone selection goes through the same select screen with index 8, and is refused
            // while the pump is in a work state.
            R.id.setting_system_timeZone -> {
                if (PumpManager.get().hasWorkState()) {
                    MessageNotifyDialog.show(
                        activity as AppCompatActivity,
                        getString(R.string.content_inject_timezone)
                    )
                } else {
                    val intent = Intent(activity, BaseFragmentActivity::class.java)
                    intent.putExtra("frgType", Constants.FRAG_BASE_SELECT)
                    intent.putExtra(INTENT_FROM_INDEX, 8)
                    startActivity(intent)
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not hold the destroyed view; this is why binding throws
        // afterwards.
        _binding = null
    }
}
