/*
 * Shows two bottom-sheet date pickers built on the haibin CalendarView inside an AlertDialog:
 * showSingle returns one day and show returns a start and an end date. Each method inflates its
 * own layout, styles the dialog window as a bottom sheet, keeps a month title in step with the
 * paged month, and limits choices to the span set by setRange, which ends at today. Results leave
 * only through the callbacks when OK is pressed, and Cancel just dismisses. Every call builds a
 * fresh dialog, so nothing is shared between calls.
 */
package com.zenlator.pda.widget.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.haibin.calendarview.CalendarView
import com.zenlator.pda.R
import com.zenlator.pda.databinding.DialogCalendarBinding
import com.zenlator.pda.databinding.DialogCalendarSingleBinding
import com.zenlator.pda.manager.LanguageManager
import com.zenlator.pda.utils.LogUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarSelectDialog {

    /**
     * Shows a single-day picker. onSelected gets the chosen day as a Date when OK is pressed, and
     * the dialog closes after that callback or on Cancel.
     */
    fun showSingle(context: AppCompatActivity, onSelected: (Date) -> Unit) {
        val binding = DialogCalendarSingleBinding.inflate(LayoutInflater.from(context))
        // The MyDialog style, bottom gravity, transparent background and slide animation together
        // make the dialog look like a bottom sheet.
        val dialog = AlertDialog.Builder(context, R.style.MyDialog).create()
        dialog.setView(binding.root)
        dialog.window?.attributes?.gravity = Gravity.BOTTOM
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.attributes?.windowAnimations = R.style.BottomAnimStyle

        //初始化
        binding.btCancel.setOnClickListener { dialog.dismiss() }

        // The title pattern comes from the current language unit, while month names follow
        // Locale.getDefault().
        val datePatternYYYYMM = LanguageManager.languageUnitByIndex().datePatternYYYYMM

        //设置日历
        val calendar = Calendar.getInstance()
        // The library's month is 1-based and java.util.Calendar's is 0-based, hence the -1:
        // curMonth 3 becomes MONTH 2, which is March.
        calendar.set(binding.calendarView.curYear, binding.calendarView.curMonth - 1, 1)
        var sdf = SimpleDateFormat(datePatternYYYYMM, Locale.getDefault())
        binding.tvMonth.text = sdf.format(calendar.time)

        // Rewrites the title each time the user pages to another month, using the same 1-based to
        // 0-based conversion.
        binding.calendarView.setOnMonthChangeListener { year, month ->
            val calendar = Calendar.getInstance()
            calendar.set(year, month - 1, 1)
            var sdf = SimpleDateFormat(datePatternYYYYMM, Locale.getDefault())
            binding.tvMonth.text = sdf.format(calendar.time)
        }

        // Days before the start of 2020 or after today cannot be chosen.
        binding.calendarView.setRange(
            2020,
            1,
            1,
            binding.calendarView.curYear,
            binding.calendarView.curMonth,
            binding.calendarView.curDay
        )

        val date = Calendar.getInstance()
        // Starts as today's year, month and day rather than null, so OK has a value even if the
        // user never taps a day; a tap replaces it in onCalendarSelect.
        var selectedCalendar: com.haibin.calendarview.Calendar? = null
        selectedCalendar = com.haibin.calendarview.Calendar()
        selectedCalendar.year = date.get(Calendar.YEAR)
        selectedCalendar.month = (date.get(Calendar.MONTH) + 1)
        selectedCalendar.day = date.get(Calendar.DAY_OF_MONTH)

        binding.calendarView.scrollToCurrent()
        binding.calendarView.setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {

            }

            override fun onCalendarSelect(
                calendar: com.haibin.calendarview.Calendar,
                isClick: Boolean
            ) {
                selectedCalendar = calendar

            }

        })

        binding.btOk.setOnClickListener {
            if (selectedCalendar != null) {
                val startDate = Date()
                // The returned Date is built from the library calendar's timeInMillis.
                startDate.time = selectedCalendar!!.timeInMillis
                onSelected(startDate)
                dialog.dismiss()
            }

        }

        dialog.show()
        // After show(), the decor padding is cleared and the layout is set to -1 (MATCH_PARENT) by
        // -2 (WRAP_CONTENT), so the sheet spans the full screen width.
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog.window?.setLayout(-1, -2)
    }

    /**
     * Shows a range picker with quick 7, 14 and 30 day buttons. onSelected gets midnight at the
     * start of the first chosen day and midnight after the last one. onSelectedPosition is called
     * instead when position is non-zero.
     */
    fun show(
        context: AppCompatActivity,
        onSelectedPosition: (Int) -> Unit,
        onSelected: (Date, Date) -> Unit
    ) {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // timeNextZero is the midnight that starts tomorrow, and every quick range is measured
        // back from it.
        val timeNextZero = calendar.timeInMillis

        val dateToday = Date(timeNextZero)
        // Subtracting whole days from tomorrow's midnight gives ranges that include today. If
        // today is the 10th, timeNextZero is the 11th at 00:00 and dateLastWeek is the 4th at
        // 00:00, so the week button covers the 4th through the 10th, which is seven days.
        val dateLastWeek = Date(timeNextZero - (1000L * 60 * 60 * 24 * 7))
        val dateLast14days = Date(timeNextZero - (1000L * 60 * 60 * 24 * 14))
        // The month option is a fixed 30 days, not a calendar month.
        val dateLastMonth = Date(timeNextZero - (1000L * 60 * 60 * 24 * 30))
        var position = 0

        val binding = DialogCalendarBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context, R.style.MyDialog).create()
        dialog.setView(binding.root)
        dialog.window?.attributes?.gravity = Gravity.BOTTOM
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.attributes?.windowAnimations = R.style.BottomAnimStyle

        //初始化
        binding.rgSwitch.setOnCheckedChangeListener { _, checkedId ->


            // Today, the last day of every quick range (dateToday is the midnight after it).
            val date = Calendar.getInstance()
            // One millisecond before tomorrow's midnight is 23:59:59.999 today, so its fields read
            // as today's date.
            date.time = Date(timeNextZero - 1)

            // Each quick button only moves the view's selection. The start comes from the matching
            // precomputed Date and the end is always today.
            if (checkedId == R.id.btn_0) {
                val days = Calendar.getInstance()
                days.time = dateLastWeek

                LogUtils.data("days : " + days.get(Calendar.YEAR) + " ,month " + (days.get(Calendar.MONTH) + 1) + ",year " + days.get(Calendar.DAY_OF_MONTH))
                LogUtils.data("days : " + date.get(Calendar.YEAR) + " ,month " + (date.get(Calendar.MONTH) + 1) + ",year " + date.get(Calendar.DAY_OF_MONTH))

                // The library takes a year, a 1-based month and a day, hence the +1 on
                // Calendar.MONTH.
                binding.calendarView.setSelectStartCalendar(
                    days.get(Calendar.YEAR),
                    days.get(Calendar.MONTH) + 1,
                    days.get(Calendar.DAY_OF_MONTH)
                )
                binding.calendarView.setSelectEndCalendar(
                    date.get(Calendar.YEAR),
                    date.get(Calendar.MONTH) + 1,
                    date.get(Calendar.DAY_OF_MONTH)
                )

            } else if (checkedId == R.id.btn_1) {

                val days = Calendar.getInstance()
                days.time = dateLast14days

                binding.calendarView.setSelectStartCalendar(
                    days.get(Calendar.YEAR),
                    days.get(Calendar.MONTH) + 1,
                    days.get(Calendar.DAY_OF_MONTH)
                )
                binding.calendarView.setSelectEndCalendar(
                    date.get(Calendar.YEAR),
                    date.get(Calendar.MONTH) + 1,
                    date.get(Calendar.DAY_OF_MONTH)
                )

            } else if (checkedId == R.id.btn_2) {
                val days = Calendar.getInstance()
                days.time = dateLastMonth

                binding.calendarView.setSelectStartCalendar(
                    days.get(Calendar.YEAR),
                    days.get(Calendar.MONTH) + 1,
                    days.get(Calendar.DAY_OF_MONTH)
                )
                binding.calendarView.setSelectEndCalendar(
                    date.get(Calendar.YEAR),
                    date.get(Calendar.MONTH) + 1,
                    date.get(Calendar.DAY_OF_MONTH)
                )


            }


        }

        binding.btCancel.setOnClickListener { dialog.dismiss() }

        // Range mode makes the view track a start and an end, which OK later reads through
        // selectCalendarRange.
        binding.calendarView.setSelectRangeMode()
        val datePatternYYYYMM = LanguageManager.languageUnitByIndex().datePatternYYYYMM

        //设置日历
        val calendar2 = Calendar.getInstance()
        calendar2.set(binding.calendarView.curYear, binding.calendarView.curMonth - 1, 1)
        var sdf = SimpleDateFormat(datePatternYYYYMM, Locale.getDefault())
        binding.tvMonth.text = sdf.format(calendar2.time)

        // Limits how many days a range may cover to between 1 and 90. A pick outside that limit
        // reaches onSelectOutOfRange below.
        binding.calendarView.setSelectRange(1, 90)


        binding.calendarView.setOnCalendarRangeSelectListener(object :
            CalendarView.OnCalendarRangeSelectListener {


            override fun onCalendarSelectOutOfRange(calendar: com.haibin.calendarview.Calendar?) {

            }

            override fun onSelectOutOfRange(
                calendar: com.haibin.calendarview.Calendar?,
                isOutOfMinRange: Boolean
            ) {
                // The user is told about the day limit through a message dialog, and the listener
                // leaves the selection as it is.
                MessageNotifyDialog.show(
                    context,
                    context.getString(R.string.date_limit_select)
                )
            }

            override fun onCalendarRangeSelect(
                calendar: com.haibin.calendarview.Calendar?,
                isEnd: Boolean
            ) {

            }


        })

        binding.calendarView.setRange(
            2020,
            1,
            1,
            binding.calendarView.curYear,
            binding.calendarView.curMonth,
            binding.calendarView.curDay
        )

        binding.calendarView.scrollToCurrent()
        binding.calendarView.setOnMonthChangeListener { year, month ->
            val calendar = Calendar.getInstance()
            calendar.set(year, month - 1, 1)
            var sdf = SimpleDateFormat(datePatternYYYYMM, Locale.getDefault())
            binding.tvMonth.text = sdf.format(calendar.time)
        }



        binding.btOk.setOnClickListener {

            //添加日期选择方式0 是通过日期选择， 1，2，3是通过快捷选择
            if (position != 0) {
                onSelectedPosition(position)
                dialog.dismiss()
            } else {
                // The first and last entries are taken as the range ends. Fewer than two entries
                // means the range is not complete yet.
                val calendarList = binding.calendarView.selectCalendarRange
                if (calendarList.size > 1) {

//获取起始日期的具体时间
                    val day1 = Calendar.getInstance()
                    // The time fields are cleared first so startDate is exactly midnight at the
                    // start of the first chosen day.
                    day1.set(Calendar.HOUR_OF_DAY, 0)
                    day1.set(Calendar.MINUTE, 0)
                    day1.set(Calendar.SECOND, 0)
                    day1.set(Calendar.MILLISECOND, 0)
                    day1.set(Calendar.YEAR, calendarList[0].year)
                    day1.set(Calendar.MONTH, calendarList[0].month - 1)
                    day1.set(Calendar.DAY_OF_MONTH, calendarList[0].day)

                    val startDate = Date()
                    startDate.time = day1.timeInMillis


//获取截止日期的具体时间

                    day1.set(Calendar.YEAR, calendarList[calendarList.size - 1].year)
                    day1.set(Calendar.MONTH, calendarList[calendarList.size - 1].month - 1)
                    // day1 is reused with its zeroed time, and one day past the last chosen day is
                    // set so endDate is an exclusive bound. The lenient Calendar rolls over, so a
                    // range ending on 31 January gives 1 February at 00:00.
                    day1.set(Calendar.DAY_OF_MONTH, calendarList[calendarList.size - 1].day + 1)


                    val endDate = Date()
                    endDate.time = day1.timeInMillis


                    onSelected(startDate, endDate)
                    dialog.dismiss()
                } else {
                    val toastText: String
                    // With no day selected, the toast asks for a start. With only a start
                    // selected, it asks for an end.
                    if (binding.calendarView.selectedCalendar == null) {
                        toastText = context.getString(R.string.calendar_select_begin)
                    } else {
                        toastText = context.getString(R.string.calendar_select_end)
                    }
                    Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show()
                }

            }
        }



        dialog.show()
        // This is the same full-width sizing as in showSingle, applied once the dialog is shown.
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog.window?.setLayout(-1, -2)
    }

}
