/*
 * Maps times to chart x values in hours: dateToX and secondToX count from TimeUtils.zeroOfDay of
 * the current time, xToSecond reverses that, and dateToPumpX counts from the start of the date's
 * own day.
 */
package com.zenlator.pda.widget.chart.utils

import com.zenlator.pda.utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.roundToLong

class XAxisUtils {
    companion object {
        fun dateToX(date: Date): Float {
            return secondToX(date.time / 1000)
        }

        fun dateToPumpX(date: Date): Float {
            try {

                val format = SimpleDateFormat("yyyyMMdd")
                // Formatting to a date-only pattern and parsing back yields that day's local
                // midnight, so 06:30 gives 6.5.
                val zeroTime = format.parse(format.format(date)).time
                val nowTime = date.time
                return (nowTime - zeroTime).toFloat() / (1000 * 60 * 60)
            } catch (e: Exception) {
                return 0f
            }

        }

        fun secondToX(second: Long): Float {
            return (second - TimeUtils.zeroOfDay(Date().time / 1000)).toFloat() / (60 * 60)
        }

        fun xToSecond(x: Float): Long {
            // Rounds to whole minutes: x = 1.5 becomes 90 minutes, or 5400 seconds, before the day
            // start is added.
            val second = (x * 60).roundToLong() * 60
            return TimeUtils.zeroOfDay(Date().time / 1000) + second
        }
    }


}
