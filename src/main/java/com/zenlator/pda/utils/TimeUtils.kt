/*
 * Holds time-zone selection and date and time formatting helpers, all inside TimeUtils' companion
 * object so callers use them statically. The chosen zone is stored as an index into mTimeZoneList
 * under "systemTimeZone", with 19 (Asia/Shanghai) as the default. getCurTimeZone caches that zone
 * in mCurTimeZone on first use. setSelectTimeZone replaces the cache, notifies PumpManager and
 * applies the zone device-wide through AlarmManager, and factoryTimeZone reapplies the stored
 * zone. The formatters read ObjectBox's mode, where DEFAULT_DATA_UNIT == 0 means 24-hour output
 * and any other value means 12-hour output with AM/PM, and some take their patterns from the
 * current LanguageManager unit.
 */
package com.zenlator.pda.utils

import android.app.AlarmManager
import android.content.Context
import com.zenlator.pda.R
import com.zenlator.pda.manager.LanguageManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimeUtils {

    companion object {
        /**
         * oneDay, oneHour and oneMin are in seconds, the names ending in Sss are the same spans in
         * milliseconds, and dayHour is hours per day.
         */
        const val oneDay = 86400
        const val oneHour = 3600
        const val oneHourSss = 3600000
        const val oneMin = 60
        const val oneMinSss = 60000
        const val dayHour = 24

    /**
     * Holds the selected zone once resolved; it stays null until getCurTimeZone or
     * setSelectTimeZone fills it.
     */
    var mCurTimeZone: TimeZone? = null
    val TIME_30MIN = 30 * 60 * 1000 // 30min

    val YEAR_2000 = 946656000000L
    /**
     * A saved "systemTimeZone" value is a position in this array, so reordering or inserting
     * entries changes which zone an existing saved value selects; a saved position outside 0..25
     * throws ArrayIndexOutOfBoundsException wherever it is used as an index.
     */
    val mTimeZoneList = arrayOf(
        "Pacific/Pago_Pago",
        "Pacific/Honolulu",
        "America/Anchorage",
        "America/Los_Angeles",
        "America/Denver",
        "America/Chicago",
        "America/New_York",
        "America/Antigua",
        "America/Buenos_Aires",
        "Atlantic/South_Georgia",
        "Atlantic/Azores",
        "Europe/London",
        "Europe/Paris",
        "Europe/Athens",
        "Europe/Moscow",
        "Asia/Dubai",
        "Asia/Karachi",
        "Asia/Dhaka",
        "Asia/Bangkok",
        "Asia/Shanghai",
        "Asia/Tokyo",
        "Australia/Brisbane",
        "Pacific/Guadalcanal",
        "Pacific/Nauru",
        "Pacific/Tongatapu",
        "Pacific/Kiritimati"
    )

    /**
     * Storage is read only on the first call; afterwards the cached zone is returned even if the
     * saved position changes, unless setSelectTimeZone replaces it.
     */
    fun getCurTimeZone(): TimeZone {
        if (mCurTimeZone == null) {
            mCurTimeZone = TimeZone.getTimeZone(
                mTimeZoneList[SaveUtils.getInt(
                    "systemTimeZone",
                    19
                )]
            )
        }
        return mCurTimeZone!!
    }

    fun getCurrentTimeZonePosition(): Int {
        // Reads the saved position directly instead of the cache, so it can differ from
        // getCurTimeZone after setSelectTimeZone if the new position has not been saved.
        return SaveUtils.getInt("systemTimeZone", 19)
    }

    fun getCurrentTimeZoneString(): String {
        // Resolves a fresh TimeZone from the saved position on every call, bypassing mCurTimeZone.
        return TimeZone.getTimeZone(
            mTimeZoneList[SaveUtils.getInt(
                "systemTimeZone",
                19
            )]
        ).displayName
    }

    /**
     * The daylight-saving shift in effect right now, in seconds: the full offset at the current
     * instant minus the standard offset, for example 3600 for Europe/London in summer and 0 for
     * Asia/Shanghai.
     */
    fun getDstOffsetSec(timeZone: TimeZone): Int {
        val cur = System.currentTimeMillis()
        val offset = timeZone.getOffset(cur)
        return (offset - timeZone.rawOffset) / 1000
    }

    /**
     * Returns the epoch second of local midnight for the given epoch second, using the default
     * zone's standard offset. With tz = 28800 and second = 100000: (128800 / 86400) * 86400 -
     * 28800 = 57600.
     */
    fun zeroOfDay(second: Long): Long {
        val tz = timeZoneOffsetSeconds()
        val oneDay = 24 * 3600L
        return (second + tz) / oneDay * oneDay - tz
    }


    /**
     * The cache is updated before PumpManager.changeUTC runs, so anything that calls
     * getCurTimeZone during that call already sees the new zone; the system zone is set last.
     */
    fun setSelectTimeZone(context: Context, position: Int) {
        mCurTimeZone = TimeZone.getTimeZone(mTimeZoneList[position])
        PumpManager.get().changeUTC()
        setTimeZone(context, mCurTimeZone!!.id)
    }

    /**
     * Does nothing without a context; otherwise applies the zone at the saved position
     * (Asia/Shanghai if none is saved) without touching mCurTimeZone.
     */
    fun factoryTimeZone(context: Context?){
        if(context==null){
            return
        }
        val pos = SaveUtils.getInt("systemTimeZone", 19)
        val timeZone = TimeZone.getTimeZone(mTimeZoneList[pos])
        PumpManager.get().changeUTC()
        setTimeZone(context, timeZone!!.id)
        LogUtils.data("出厂设置时区："+timeZone.id)
    }

    fun setTimeZone(context: Context, timeZoneId: String) {
        // Changing the device time zone through AlarmManager needs the platform's time-zone
        // permission; the call fails without it.
        val alarmManager = context.getSystemService(AlarmManager::class.java)
        alarmManager.setTimeZone(timeZoneId)
    }


    /**
     * Standard offset of the device's default zone, not the cached selection, with daylight saving
     * left out.
     */
    fun timeZoneOffsetSeconds(): Long {
        val tz = TimeZone.getDefault()
        return tz.rawOffset / 1000L
    }

    fun getTimeZoneString(timeZone: TimeZone): String {
        val calendar = Calendar.getInstance()
        // The "ZZZZ" output for the current moment is placed before the zone's display name,
        // separated by a space.
        val formatSimpleDate = FormatSimpleDate("ZZZZ")
        formatSimpleDate.timeZone = timeZone
        return formatSimpleDate.format(calendar.time) + " " + timeZone.displayName
    }

    fun getDecimalSeparator(): String {
        // Separator for the device locale, for example "." for English and "," for German.
        val decimalFormatSymbols = DecimalFormatSymbols(Locale.getDefault())
       return decimalFormatSymbols.decimalSeparator.toString() + ""
    }




        /***
         * 获取日期分段
         */
        fun getHalfHourSegment(date: Date): Int {
            // Maps the time of day in the default zone to a 1-based half-hour slot from 1 to 48;
            // 13:40 gives 13 * 2 + 40 / 30 + 1 = 28.
            val calendar = Calendar.getInstance()
            calendar.time = date
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            return hour * 2 + minute / 30 + 1
        }

        fun formatYYYYMMDDHHmm(date: Date?): String {
            if (date == null) {
                return ""
            }

            // The pattern depends on the active language unit, so field order and separators
            // follow the chosen language.
            val pattern = LanguageManager.languageUnitByIndex().datePatternYMDHM
            val sdf = SimpleDateFormat(
                pattern, Locale.getDefault()
            )
            return sdf.format(date)
        }


        fun formatHHmm(): String {
            val pattern: String
            // In 12-hour mode the "hh:mm" pattern carries no AM/PM marker; formatAmOrPm supplies
            // it separately.
            val is24hFormart = ObjectBox.getInstance().getMode().DEFAULT_DATA_UNIT == 0
            pattern = if (is24hFormart) {
                "HH:mm"
            } else {
                "hh:mm"
            }
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            return sdf.format(Date())
        }

        fun formatAmOrPm(context: Context): String {
            val is24hFormart = ObjectBox.getInstance().getMode().DEFAULT_DATA_UNIT == 0

            if(!is24hFormart) {
                // Uses the current moment in the default zone; returns an empty string in 24-hour
                // mode so callers can always append the result.
                val c: Calendar = Calendar.getInstance()
                if (c.get(Calendar.AM_PM) == Calendar.PM) {
                    return context.getString(R.string.unit_pm)
                } else {
                    return context.getString(R.string.unit_am)
                }
            }else{
                return ""
            }
        }

        fun formatMMddHHmm(): String {
            val is24hFormart = ObjectBox.getInstance().getMode().DEFAULT_DATA_UNIT == 0
            // Both patterns come from the language unit; the 12-hour one is the variant whose name
            // ends in "a".
            if(is24hFormart) {
                val sdf = SimpleDateFormat(
                    LanguageManager.languageUnitByIndex().datePatternMMdd,
                    Locale.getDefault()
                )
                return sdf.format(Date())
            }else{
                val sdf = SimpleDateFormat(
                    LanguageManager.languageUnitByIndex().datePatternMMdda,
                    Locale.getDefault()
                )
                return sdf.format(Date())
            }
        }

        fun formatHHmmss(date: Date?): String {
            if (date == null) {
                return ""
            }

            val pattern: String
            val is24hFormart = ObjectBox.getInstance().getMode().DEFAULT_DATA_UNIT == 0

            // Unlike formatHHmm, the 12-hour pattern here includes the AM/PM marker.
            pattern = if (is24hFormart) {
                "HH:mm:ss"
            } else {
                "hh:mm:ss a"
            }
            val sdf = SimpleDateFormat(
                pattern, Locale.getDefault()
            )
            return sdf.format(date)
        }

        fun pumpformatHHmmss(date: Date?): String {
            if (date == null) {
                return ""
            }

            val pattern: String
            val is24hFormart = ObjectBox.getInstance().getMode().DEFAULT_DATA_UNIT == 0
            pattern = if (is24hFormart) {
                "HH:mm:ss"
            } else {
                "hh:mm:ss a"
            }
            val sdf = SimpleDateFormat(
                pattern
            )
            // Formats in GMT+0 whatever the device zone is, so a Date built from a zone-neutral
            // count prints the same on every device; this formatter uses the default locale.
            sdf.timeZone = TimeZone.getTimeZone("GMT+00:00")
            return sdf.format(date)
        }

        fun formatHHmm(seconds: Long): String {
            val now = LocalDateTime.now()
            val startOfDay = now.toLocalDate().atStartOfDay()
            // Adds a seconds-of-day offset to today's local midnight; values of 86400 or more roll
            // into the next day, but only the time is printed, so 90000 prints 01:00.
            val datetime = startOfDay.plusSeconds(seconds)

            val is24hFormart = ObjectBox.getInstance().getMode().DEFAULT_DATA_UNIT == 0
            val pattern = if (is24hFormart) "HH:mm" else "hh:mm a"
            val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(pattern)
                .withLocale(Locale.getDefault())

            return datetime.format(formatter)
        }

        fun formatPositionToTime(context: Context, position: Int?): String {
            if(position==null){
                return ""
            }
            // A position counts half hours from midnight: 27 gives hour 13 and an odd remainder,
            // so 24-hour mode prints "13:30" and 12-hour mode prints "01:30" followed by the PM
            // string.
            var hour = position / 2
            val mins = position % 2
            val is24hFormart = ObjectBox.getInstance().getMode().DEFAULT_DATA_UNIT == 0
            if(is24hFormart) {
                // In 24-hour mode position 48 prints "24:00".
                return (if (hour >= 10) hour else "0$hour").toString() + ":" + if (mins%2 != 0) "30" else "00"
            }else{
                var pm = ""
                if(hour>=12){
                    // In 12-hour mode, position 48 (end of day) is shown as 12:00 AM, and hour 12
                    // stays 12 with the PM string.
                    if(hour==24){
                        return "12:00 " + context.getString(R.string.unit_am)
                    }
                    if(hour>12){
                        hour -= 12
                    }
                    pm = context.getString(R.string.unit_pm)
                    return (if (hour >= 10) hour else "0$hour").toString() + ":" + (if (mins % 2 != 0) "30" else "00") +" "+ pm
                }else{
                    pm = context.getString(R.string.unit_am)
                    // Midnight and 00:30 are shown as 12:00 and 12:30 with the AM string rather
                    // than 00.
                    if(hour==0&&mins%2==0){
                        return "12:00 $pm"
                    }
                    if(hour==0&&mins%2==1){
                        return "12:30 $pm"
                    }
                    return (if (hour >= 10) hour else "0$hour").toString() + ":" + (if (mins % 2 != 0) "30" else "00") +" "+ pm

                }
            }
        }

        /**
         * Like formatPositionToTime but shows only the hour, with the AM or PM string placed
         * first; mins is read only when the hour is 0 in 12-hour mode.
         */
        fun formatHourToTime(context: Context, hour: Int?,mins:Int): String {
            if(hour==null){
                return ""
            }
            val is24hFormart = ObjectBox.getInstance().getMode().DEFAULT_DATA_UNIT == 0
            var hour = hour
            if(is24hFormart) {
                // 24-hour mode returns just the two-digit hour, for example "07", and ignores
                // mins.
                return (if (hour >= 10) hour else "0$hour").toString()
            }else{
                var pm = ""
                if(hour>=12){
                    if(hour==24){
                        return context.getString(R.string.unit_am) + " 12"
                    }
                    if(hour>12){
                        hour -= 12
                    }
                    pm = context.getString(R.string.unit_pm)
                    return "$pm "+ (if (hour >= 10) hour else "0$hour").toString()
                }else{
                    pm = context.getString(R.string.unit_am)
                    // Only hour 0 shows minutes, as 12:00 or 12:30 depending on whether mins is
                    // even or odd.
                    if(hour==0&&mins%2==0){
                        return "$pm 12:00"
                    }
                    if(hour==0&&mins%2==1){
                        return "$pm 12:30"
                    }
                    return "$pm "+ (if (hour >= 10) hour else "0$hour").toString()

                }
            }
        }
    }
}
