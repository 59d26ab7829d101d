/*
 * Extension helpers for a glucose and insulin pump app that round and format numbers, convert
 * glucose units, parse and format dates, map trend and level pairs to icons, and turn throwables
 * into messages. Most number formatters build a new DecimalFormat on each call from
 * LanguageManager's selected locale, so the decimal separator follows the chosen language. Most
 * date helpers build a new SimpleDateFormat per call and use the device time zone unless they set
 * UTC or a given zone. Float comparisons all read the shared tolerance diff. formatterBasel also
 * reads PumpManager state, and toBaseGlucoseValue reads UnitManager's current unit.
 */
package com.zenlator.pda.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.Keep
import com.zenlator.pda.R
import com.zenlator.pda.entity.CgmModel
import com.zenlator.pda.entity.CgmModel.GlucoseLevel
import com.zenlator.pda.entity.CgmModel.GlucoseTrend
import com.zenlator.pda.entity.contants.ModeEntity
import com.zenlator.pda.manager.LanguageManager
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.UnitManager
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeoutException
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Shared tolerance for isZero, greater, equalsFloat and less. It is a mutable top-level var, so
 * changing it at runtime changes all four comparisons at once.
 */
var diff = 0.000001f

fun getRuPhone(phone: String) = "7$phone"


/**
 * 胰岛素/血糖 校准到步进值的倍数
 * @param step 步进值 0.05U 0.1U
 */
@Keep
fun Float.adjustToStep(step: Float): Float {
    // A step of zero, a negative step or NaN fails step > 0, so the value is returned as is and
    // there is no division by zero.
    return if (!(step > 0)) this else {
        // Floor snaps down to the step below rather than to the nearest one: 1.27 with step 0.05
        // gives 25.4, floor 25, so the result is about 1.25.
        val multiple = floor(this / step)
        val result = multiple * step
        result.toFloat()
    }
}

/**
 * 处理血糖低于2或高于25 显示为 LO HI
 */
@Keep
fun Float.toGlucoseStringWithLowAndHigh(context: Resources): String {
    // The bounds are asymmetric: exactly 2.0 already counts as low, but exactly 25.0 is still
    // shown as a number.
    return if (this <= 2.0f) {
        context.getString(R.string.content_glucose_Low)
    } else if (this > 25.0f) {
        context.getString(R.string.content_glucose_high)
    } else {
        // Float.toString always uses '.' and prints full float precision, so 5.5f shows as "5.5"
        // whatever language is selected.
        this.toString()
    }
}

/**
 * 血糖低于等于2或高于25 返回 1，否则返回 0
 */
@Keep
fun Float.toGlucoseInt(context: Resources): Int {
    // Uses the same bounds as toGlucoseStringWithLowAndHigh, so 1 here means that function would
    // show a label instead of a number.
    return if (this <= 2.0f) {
        1
    } else if (this > 25.0f) {
        1
    } else {
        0
    }
}

/**
 * 将字符串中的非数字字符替换为 '0'
 */
fun String.replaceNonDigitsWithZero(): String {
    // Works one character at a time and keeps the length, so "12a4" becomes "1204". Only ASCII
    // digits are kept.
    return this.map { if (it !in '0'..'9') '0' else it }.joinToString("")
}

/**
 * An empty array gives true, because all() holds on no elements.
 */
fun ByteArray.isAllFF(): Boolean {
    return this.all { it == 0xFF.toByte() }
}

/**
 * An empty array gives false, because any() finds no element.
 */
fun ByteArray.notAllZero(): Boolean {
    return this.any { it != 0x00.toByte() }
}

fun ByteArray.toDate(): Date {

    var data: ByteArray = this
    // Reads the year as two little-endian unsigned bytes, so data[0]=232 and data[1]=7 give
    // 7*256+232 = 2024. Indexes 0 to 6 are read, so an array shorter than 7 bytes throws
    // ArrayIndexOutOfBoundsException.
    val year: Int = (java.lang.Byte.toUnsignedInt(data[1]) * 256 + java.lang.Byte.toUnsignedInt(data[0]))

    val month: Int = java.lang.Byte.toUnsignedInt(data[2])
    val day: Int = java.lang.Byte.toUnsignedInt(data[3])

    val hour: Int = java.lang.Byte.toUnsignedInt(data[4])
    val min: Int = java.lang.Byte.toUnsignedInt(data[5])
    val s: Int = java.lang.Byte.toUnsignedInt(data[6])

    LogUtils.data("年份 ：" + year)

    // Calendar.getInstance starts from the current moment in the device time zone. The fields set
    // below are read as local time, and the millisecond field keeps whatever the current moment
    // had.
    val ca = Calendar.getInstance()
    ca[Calendar.YEAR] = year
    // The month byte is 1-based, but Calendar.MONTH is 0-based, hence the subtraction.
    ca[Calendar.MONTH] = month - 1
    ca[Calendar.DATE] = day
    ca[Calendar.HOUR_OF_DAY] = hour
    ca[Calendar.MINUTE] = min
    ca[Calendar.SECOND] = s
    val date = ca.time
    LogUtils.data("AidexX开始时间 ：" + date)

    return date

}

/**
 *  根据 mg/dl 或 mmol/l 进行血糖单位转换
 *  这里 转换成 mmol/l
 */
@Keep
fun Float.toBaseGlucoseValue(): Float {
    // The result depends on the global unit setting at call time: under mg/dL, 180f becomes 10f,
    // and under mmol/L the value passes through unchanged.
    return when (UnitManager.getGlucoseUnit()) {
        UnitManager.GlucoseUnit.MMOL_PER_L -> this
        UnitManager.GlucoseUnit.MG_PER_DL -> this / 18f
    }
}

fun String.toSafeFloat(): Float {
    return try {
        // Replacing the comma first lets "1,5" parse as 1.5. A string with both separators, such
        // as "1,234.5", becomes "1.234.5" and fails.
        this.replace(",", ".").toFloat()
    } catch (e: Exception) {
        e.printStackTrace()
        // Any parse failure, including an empty string, yields 0f instead of throwing, so callers
        // cannot tell "0" from bad input.
        0f
    }
}

fun Float.toSafeFloatString(): String {
    return this.toString().replace(",", ".")
}

fun String.toSafeFloatString(): String {
    return this.replace(",", ".")
}


fun String.isNumber(): Boolean {
    return try {
        // Accepts anything Double.valueOf accepts after the comma swap, such as "1e3", "NaN" or
        // text with surrounding spaces. Only NumberFormatException is caught.
        java.lang.Double.valueOf(this.replace(",", "."))
        true
    } catch (e: NumberFormatException) {
        false
    }
}


/**
 * 通用错误提示
 */
@SuppressLint("RestrictedApi")
fun connectErrorToast(context: Context) {
    // Shows the shared connection error string through toast with the short duration.
    toast(context.getString(R.string.content_contect_error), context)
}

fun Long.DateMMAndSs(): String {
    // The receiver is a count of seconds. Whole hours and leftover minutes are padded and joined
    // without a separator: 3725 gives hh=1, mm=2 and "0102". Seconds are dropped.
    val hh = this / 3600

    val mm = (this) % 3600 / 60

    val result = StringBuffer()
    result.append(if (hh < 10) "0$hh" else hh.toString() + "")
    result.append(if (mm < 10) "0$mm" else mm.toString() + "")
    return result.toString()
}


// 格式化基础率显示（带单位），为零且不满足条件时显示 --
fun Float.formatterBasel(context: Context?): String {
    // A null context gives the placeholder without touching PumpManager.
    if (context == null) {
        LogUtils.data("context null")
        return "--"
    }
    val basel = this.toString()
    // A non-zero rate always shows with its unit. A zero rate shows as "0" plus the unit only when
    // the pump reports a work state and mBaselSortSelectItem is non-zero; otherwise it shows "--".
    // For example 0.5f gives "0.5" followed by the unit text.
    if ((PumpManager.get().hasWorkState() && PumpManager.get().mBaselSortSelectItem != 0) || !this.isZero()) {
        return if (!basel.contains(".")) {//是否有小数点
            this.To3Num() + context.getString(R.string.unit_uhr)
        } else {
            this.To3Num() + context.getString(R.string.unit_uhr)
        }
    }
    return "--"
}


// 定义一个扩展函数，用于判断一个浮点数是否接近于零
fun Float.isZero(): Boolean {
    // With diff at 0.000001, both 0.0000005f and -0.0000005f count as zero.
    return Math.abs(this - 0) < diff  // 计算浮点数与零的差值的绝对值，并与diff进行比较
}

// 定义一个扩展函数，用于判断浮点数自身是否比另一个浮点数大
fun Float.greater(value: Float): Boolean {
    // True only when the receiver exceeds value by more than diff, so 1.0000005f is not greater
    // than 1f.
    return this > value + diff
}

/**
 * A symmetric tolerance test; NaN on either side always gives false.
 */
fun Float.equalsFloat(value: Float): Boolean {
    return Math.abs(this - value) < diff
}

/**
 * A plain function, not an extension: true when self is below value by more than diff.
 */
fun less(self: Float, value: Float): Boolean {
    return self + diff < value
}

fun Date.isTime235959(): Boolean {
    val calendar = Calendar.getInstance()
    calendar.time = this

    // Fields are read in the device time zone, and milliseconds are ignored, so 23:59:59.999 also
    // matches.
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minute = calendar.get(Calendar.MINUTE)
    val second = calendar.get(Calendar.SECOND)

    return hour == 23 && minute == 59 && second == 59
}

/**
 * Same split as DateMMAndSs but joined with ':', so 3725 seconds gives "01:02". Hours are not
 * wrapped at 24, so 90000 gives "25:00".
 */
fun Long.DateMMAndSS(): String {
    val hh = this / 3600
    val mm = (this) % 3600 / 60


    val result = StringBuffer()
    result.append(if (hh < 10) "0$hh" else hh.toString() + "").append(":")
    result.append(if (mm < 10) "0$mm" else mm.toString() + "")
    return result.toString()
}


fun dateToWeek(date: Date, context: Context): String {
    // 返回 星期几 字符串
    val weekDays = context.resources.getStringArray(R.array.weeks)
    val cal = Calendar.getInstance()
    cal.time = date
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so w runs from 0 to 6. R.array.weeks
    // therefore needs seven entries, starting with Sunday.
    var w = cal[Calendar.DAY_OF_WEEK] - 1
    if (w < 0) {
        w = 0
    }

    return weekDays[w]
}

fun Date.dateToWeek2(): String {
    // 返回 星期几 字符串
    val weekDays = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
    val cal = Calendar.getInstance()
    cal.time = this
    var w = cal[Calendar.DAY_OF_WEEK] - 1
    if (w < 0) {
        w = 0
    }

    return weekDays[w]
}

/**
 * Sets the view background rather than an image. Rising and falling trends of the same speed share
 * one icon, and the glucose level picks the colour set: HIGH gives yellow, LOW gives red, and any
 * other level gives blue.
 */
fun CgmModel.ToSetTrend2(image: FrameLayout) {
    var resur = R.drawable.unknow_blue

    LogUtils.debug("ToSetTrend glucoseTrend :${glucoseTrend}")

    var getArrowType = glucoseTrend
    when (getArrowType) {
        GlucoseTrend.SUPER_FAST_UP, GlucoseTrend.SUPER_FAST_DOWN -> {
            resur = when (glucoseLevel) {
                GlucoseLevel.HIGH -> {
                    R.drawable.super_trends_yellow
                }

                GlucoseLevel.LOW -> {
                    R.drawable.super_trends_red
                }

                else -> {
                    R.drawable.super_trends_blue
                }
            }
        }

        GlucoseTrend.FAST_UP, GlucoseTrend.FAST_DOWN -> {
            resur = when (glucoseLevel) {
                GlucoseLevel.HIGH -> {
                    R.drawable.trends_fast_yellow
                }

                GlucoseLevel.LOW -> {
                    R.drawable.trends_fast_red
                }

                else -> {
                    R.drawable.trends_fast_blue
                }
            }
        }

        GlucoseTrend.UP, GlucoseTrend.DOWN -> {
            resur = when (glucoseLevel) {
                GlucoseLevel.HIGH -> {
                    R.drawable.trend_yellow
                }

                GlucoseLevel.LOW -> {
                    R.drawable.trend_red
                }

                else -> {
                    R.drawable.trend_blue
                }
            }
        }

        GlucoseTrend.STEADY  //-
        -> {
            resur = when (glucoseLevel) {
                GlucoseLevel.HIGH -> {
                    R.drawable.trend_eq_yellow
                }

                GlucoseLevel.LOW -> {
                    R.drawable.trend_eq_red
                }

                else -> {
                    R.drawable.trend_eq_blue
                }
            }
        }

        // Without a trend, the unknown icon set is still coloured by level, and the view stays
        // visible.
        null -> {
            resur = when (glucoseLevel) {
                GlucoseLevel.HIGH -> {
                    R.drawable.unknow_yellow
                }

                GlucoseLevel.LOW -> {
                    R.drawable.unknow_red
                }

                else -> {
                    R.drawable.unknow_blue
                }
            }
        }
    }
    image.setBackgroundResource(resur)
}


/**
 * The view is made visible first, and only the null branch hides it again.
 * Unlike ToSetTrend2, UP and DOWN get different icons here.
 */
fun CgmModel.ToSetTrend(image: ImageView) {
    var resur = R.drawable.ic_t1  // 默认图标
    val getArrowType = glucoseTrend
    // Visibility is reset on every call, so a view hidden by an earlier call with a null trend
    // shows again when a trend arrives.
    image.visibility = View.VISIBLE

    // 处理血糖趋势逻辑
    when (getArrowType) {
        null -> {
            // 无趋势时隐藏图标
            image.visibility = View.GONE
            resur = when (glucoseLevel) {
                GlucoseLevel.HIGH -> R.drawable.ic_t1_h  // 高血糖
                GlucoseLevel.LOW -> R.drawable.ic_t1_l   // 低血糖
                else -> R.drawable.ic_t1                 // 正常血糖
            }
        }

        GlucoseTrend.STEADY -> {
            // 稳定趋势，根据血糖水平设置不同图标
            resur = when (glucoseLevel) {
                GlucoseLevel.HIGH -> R.drawable.ic_t1_h  // 高血糖
                GlucoseLevel.LOW -> R.drawable.ic_t1_l   // 低血糖
                else -> R.drawable.ic_t1                 // 正常血糖
            }
        }

        GlucoseTrend.SUPER_FAST_UP, GlucoseTrend.SUPER_FAST_DOWN -> {
            // 极速上升或下降，根据血糖水平设置不同图标
            resur = when (glucoseLevel) {
                GlucoseLevel.HIGH -> R.drawable.ic_t4_h  // 高血糖
                GlucoseLevel.LOW -> R.drawable.ic_t4_l   // 低血糖
                else -> R.drawable.ic_t4                 // 正常血糖
            }
        }

        GlucoseTrend.FAST_UP, GlucoseTrend.FAST_DOWN -> {
            // 快速上升或下降趋势，根据血糖水平设置不同图标
            resur = when (glucoseLevel) {
                GlucoseLevel.HIGH -> R.drawable.ic_t3_h  // 高血糖
                GlucoseLevel.LOW -> R.drawable.ic_t3_l   // 低血糖
                else -> R.drawable.ic_t3                 // 正常血糖
            }
        }

        GlucoseTrend.UP -> {
            // 上升趋势，根据血糖水平设置不同图标
            resur = when (glucoseLevel) {
                GlucoseLevel.HIGH -> R.drawable.ic_t5_h  // 上升趋势，高血糖
                GlucoseLevel.LOW -> R.drawable.ic_t5_l   // 上升趋势，低血糖
                else -> R.drawable.ic_t5                 // 正常血糖
            }
        }

        GlucoseTrend.DOWN -> {
            // 下降趋势，根据血糖水平设置不同图标
            resur = when (glucoseLevel) {
                GlucoseLevel.HIGH -> R.drawable.ic_t2_h  // 下降趋势，高血糖
                GlucoseLevel.LOW -> R.drawable.ic_t2_l   // 下降趋势，低血糖
                else -> R.drawable.ic_t2                 // 正常血糖
            }
        }
    }

    // 设置图标资源
    image.setImageResource(resur)
}


/**
 * Four buckets with upper bounds included in the weaker one: -59 gives 0, -60 and -65 give 1, -70
 * gives 2, and -80 or lower gives 3.
 */
fun Int.ToTypeRssi() = when {
    this > -60 -> 0
    this <= -60 && this > -70 -> 1
    this <= -70 && this > -80 -> 2
    else -> 3
}


/**
 * Pads a single digit to two characters: 7 gives "07", while 10 and above stay as they are.
 */
fun Int.ToDateNormal(): String {
    return if (this >= 10) {
        "$this"
    } else "0" + this
}

fun Int.formatPositionToTime(context: Context?): String {
    // A null context gives an empty string instead of calling TimeUtils.
    if (context == null) {
        return "";
    }
    return TimeUtils.formatPositionToTime(context, this)
}


//保留3位小数 不足补0
fun To3Num0(value: Float): String {
    // Always exactly three decimals, padded with zeros: 1.5f gives "1.500". Ties use the default
    // HALF_EVEN rounding.
    return DecimalFormat(
        "0.000",
        DecimalFormatSymbols(LanguageManager.getSelectDecimalFormatSymbols())
    ).format(value)
}

//保留几位小数 不足不补0
fun Float.To3Num(): String {
    // Values under 1 keep their leading zero (0.025f gives "0.025"). Trailing zeros are dropped
    // and rounding is HALF_EVEN.
    return DecimalFormat(
        "0.###",
        DecimalFormatSymbols(LanguageManager.getSelectDecimalFormatSymbols())
    ).format(this)
}

fun Float.To3NumEn(): String {
    // With '#' before the point, values under 1 lose their leading zero (0.5f gives ".5"), and the
    // separator is always '.' whatever language is selected.
    return DecimalFormat("#.###", (DecimalFormatSymbols(Locale.US))).format(this)
}

fun String.toMinutes(): Int {
    // The input is "H.M" with '.' as the separator, so a string without exactly one dot throws
    // IllegalArgumentException, and a non-numeric part throws NumberFormatException from toInt.
    val parts = this.split(".")

    if (parts.size != 2) {
        throw IllegalArgumentException("Invalid time format, expected 'H.M'")
    }

    val hours = parts[0].toInt()
    // A single minute digit counts as tens, so "1.5" gives 60+50 = 110 and "1.05" gives 65.
    val minutes = if (parts[1].length == 1) parts[1].toInt() * 10 else parts[1].toInt()

    return hours * 60 + minutes
}


//保留几位小数 不足不补0
fun Float.To2Num(): String {
    // Up to two decimals with trailing zeros dropped: 2.5f gives "2.5" and 2f gives "2". Ties use
    // HALF_EVEN.
    return DecimalFormat(
        "0.##",
        DecimalFormatSymbols(LanguageManager.getSelectDecimalFormatSymbols())
    ).format(this)
}

fun Long.millisToIntSeconds(): Int {
    // Integer division truncates toward zero, so 1999 ms gives 1 second.
    return (this / 1000).toInt()
}


/**
 * 用于保留小数点后面一位的四舍五入
 */
fun To1Num(value: Float): String {

    // '#' after the point drops a trailing zero, so 2.04f gives "2" and not "2.0".
    val df: DecimalFormat = DecimalFormat(
        "0.#",
        DecimalFormatSymbols(LanguageManager.getSelectDecimalFormatSymbols())
    )
    // HALF_UP differs from the default HALF_EVEN used by To1Num(Double): 2.25f gives "2.3" here and
    // "2.2" there.
    df.roundingMode = RoundingMode.HALF_UP
    return df.format(value)
}

//保留 1 位小数(直接截取)
@Keep
fun Float.roundDownToOneDecimalPlace(): String {
    // Going through toString hands BigDecimal the short decimal text of the float, such as "2.19",
    // instead of its exact binary value.
    var temp = BigDecimal(this.toString())
    // DOWN truncates toward zero: 2.19f gives "2.1", -2.19f gives "-2.1", and 2f gives "2.0". The
    // output always uses '.'.
    temp = temp.setScale(1, RoundingMode.DOWN)
    return temp.toString()
}


fun To1Num2(value: Float): String {
    // Always one decimal, with HALF_EVEN rounding: 2f gives "2.0", and 2.25f gives "2.2" because
    // 2.25f is held exactly.
    return DecimalFormat(
        "0.0",
        DecimalFormatSymbols(LanguageManager.getSelectDecimalFormatSymbols())
    ).format(value)
}

//保留几位小数 不足不补0
fun To1Num(value: Double): String {
    // Default HALF_EVEN rounding applies, so 2.25 gives "2.2", unlike To1Num(Float).
    return DecimalFormat(
        "0.#",
        DecimalFormatSymbols(LanguageManager.getSelectDecimalFormatSymbols())
    ).format(value)
}

//不保留小数
fun Float.To0Num(): String {
    // No decimals, with HALF_EVEN rounding, so 2.5f gives "2" and 3.5f gives "4".
    return DecimalFormat(
        "0",
        DecimalFormatSymbols(LanguageManager.getSelectDecimalFormatSymbols())
    ).format(
        this
    )
}

//保留几位小数 不足不补0
fun Double.To3Num(): String {
    // Double twin of Float.To3Num, with the same pattern, separator choice and rounding.
    return DecimalFormat(
        "0.###",
        DecimalFormatSymbols(LanguageManager.getSelectDecimalFormatSymbols())
    ).format(this)
}

/**
 * 传入一个时间戳 返回一个 yyyy-MM-dd 的时间
 * 需要传入一个时间戳
 */
fun dateFormatYYYYMMDD(time: Long, pattern: String = "yyyy-MM-dd"): String {
    // SimpleDateFormat.format accepts a Long as epoch milliseconds, and the result is in the
    // device time zone.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(time)
}

@SuppressLint("SimpleDateFormat")
@Keep
fun dateAndYMD(date: Date, pattern: String = "yyyy-MM-dd"): String {
    // Formats in the device time zone and default locale. The pattern can be overridden.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}


/**
 * 传入一个 时间  返回一个 yyyy-MM 的时间
 * 需要传入一个时间
 */
@SuppressLint("SimpleDateFormat")
fun Date.dateAndYM(pattern: String = "yyyy-MM"): String {
    // Same as dateAndYMD with a year-month default, for use as an extension.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
}

/**
 * 传入一个 时间  按当前语言的日期格式返回
 * 需要传入一个时间
 */
@SuppressLint("SimpleDateFormat")
fun Date.dateAndYMD2(): String {
    // The layout comes from the pattern held by the language unit LanguageManager currently
    // selects, so the same date can print differently after a language change.
    return LanguageManager.languageUnitByIndex().datePattern.format(this)
}


/**
 * 传入一个 yyyy-MM-dd HH:mm:ss 的String 返回一个 Date
 * 需要传入一个时间
 */
@SuppressLint("SimpleDateFormat")
fun String.dateAndYMDSS(pattern: String = "yyyy-MM-dd HH:mm:ss"): Date {
    // Reads the text as device local time. Text that does not match the pattern makes parse throw
    // ParseException.
    return SimpleDateFormat(
        pattern,
        Locale.getDefault()
    ).parse(this )
}


//转UTC
@SuppressLint("SimpleDateFormat")
@Keep
fun String.parseToUTCDateTime(pattern: String = "yyyy-MM-dd HH:mm:ss"): Date {
    // The text is read as UTC wall-clock time, so "00:00:00" on a given day becomes midnight UTC,
    // whatever the device zone.
    val sdf = SimpleDateFormat(pattern)
    sdf.timeZone = TimeZone.getTimeZone("GMT+00:00")
    return sdf.parse(this)
}

@SuppressLint("SimpleDateFormat")
fun Date.parseToUTCDateTime(pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
    // The reverse of the String version: prints the instant as UTC wall-clock time.
    val sdf = SimpleDateFormat(pattern)
    sdf.timeZone = TimeZone.getTimeZone("GMT+00:00")
    return sdf.format(this)
}

@SuppressLint("SimpleDateFormat")
fun convertToUTCDate(text: String, pattern: String = "yyyy-MM-dd"): Date {
    // Like the String version of parseToUTCDateTime, but takes the text as a parameter and
    // defaults to a date-only pattern, which gives midnight UTC.
    val sdf = SimpleDateFormat(pattern)
    sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"))
    return sdf.parse(text)
}

@SuppressLint("SimpleDateFormat")
fun String.convertToUTCDate3(pattern: String = "yyyy-MM-dd HH:mm:ss"): Date {
    // An extension twin of parseToUTCDateTime with the same pattern and UTC zone.
    // getCurrentTimeUTC relies on it.
    val sdf = SimpleDateFormat(pattern)
    sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"))
    return sdf.parse(this)
}

@SuppressLint("SimpleDateFormat")
fun getCurrentTimeUTC(date: Date): Long {
    // Prints the date as local wall-clock time, then reads that text back as UTC. The result is
    // the local clock reading taken as if it were UTC: 08:00 on a device at UTC+8 becomes 08:00
    // UTC, which is 8 hours later than the real instant. Milliseconds are lost.
    return date.dateAndTime2()?.convertToUTCDate3()?.time!!
}

/**
 * 传入一个 yyyy-MM-dd 的String 返回一个 yyyy-MM-dd 的时间
 * 需要传入一个时间
 */
@SuppressLint("SimpleDateFormat")
fun formatYYYYMMDDToDate(text: String, pattern: String = "yyyy-MM-dd"): Date {
    // Same local parse as dateAndYMDSS, taking the text as a parameter and using a date-only
    // default.
    return SimpleDateFormat(
        pattern,
        Locale.getDefault()
    ).parse(text)
}

@SuppressLint("SimpleDateFormat")
fun dateToHHmm(date: Date, pattern: String = "HH:mm"): String {
    // 24-hour clock in the device time zone.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}

@SuppressLint("SimpleDateFormat")
@Keep
fun Date.appTime(pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
    // The default pattern has no zone, so the output can only be read back correctly in the same
    // device zone.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
}

@SuppressLint("SimpleDateFormat")
@Keep
fun Date.dateAndTimeS(pattern: String = "yyyy-MM-dd HH:mm:ssZ"): String {
    // 'Z' adds the numeric offset, such as "+0800", so String.appCreateTime can parse the text
    // back to the same instant.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
}

@SuppressLint("SimpleDateFormat")
@Keep
fun String.appTime(pattern: String = "yyyy-MM-dd HH:mm:ss"): Date? {
    // Parses with the default locale and device zone, and throws ParseException on a mismatch.
    return SimpleDateFormat(pattern).parse(this)
}

@SuppressLint("SimpleDateFormat")
@Keep
fun String.appCreateTime(pattern: String = "yyyy-MM-dd HH:mm:ssZ"): Date? {
    // The text must end with a numeric offset such as "+0800", or parse throws ParseException.
    return SimpleDateFormat(pattern).parse(this)
}


//2024-01-19 20:11:24
@SuppressLint("SimpleDateFormat")
fun Date.dateAndTime2(pattern: String = "yyyy-MM-dd HH:mm:ss"): String? {
    // getSelectDecimalFormatSymbols here serves as the Locale for SimpleDateFormat, so digits and
    // symbols follow the selected language, while the zone stays the device default.
    return SimpleDateFormat(
        pattern,
        LanguageManager.getSelectDecimalFormatSymbols()
    ).format(this)
}

@SuppressLint("SimpleDateFormat")
fun dateToYYYYDDMM(date: Date, pattern: String = "yyyy-MM-dd"): String {
    // The default pattern puts the month before the day ("yyyy-MM-dd") and uses the device zone.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}

@SuppressLint("SimpleDateFormat")
fun String.dateAndTime3(pattern: String = "yyyy-MM-dd"): Date? {
    // Date-only parse in the device zone, giving local midnight.
    return SimpleDateFormat(
        pattern,
        Locale.getDefault()
    ).parse(this)
}


@SuppressLint("SimpleDateFormat")
fun String.dateAndTime2(pattern: String = "yyyy-MM-dd HH:mm:ss"): Date? {
    // Parses in the device zone. getCurrentTimeUTC uses the Date overload of this name, not this
    // one.
    return SimpleDateFormat(pattern, Locale.getDefault()).parse(this)
}



@SuppressLint("SimpleDateFormat")
fun String.parseToLocalDate(pattern: String = "yyyy-MM-dd HH:mm:ss"): Date? {
    // Same behaviour as String.dateAndTime2, kept under a second name.
    return SimpleDateFormat(pattern, Locale.getDefault()).parse(this)

}


/**
 * Logs the raw rate before rounding and the result after.
 */
fun toNomalBaseRate(rate: Float?): Float {
    LogUtils.data("begin $rate")
    //基础率取 0.025 的倍数
    return if (rate != null) {
        (Math.round(rate / 0.025f) * 0.025f).run {
            LogUtils.data("end $this")
            this
        }
    } else {
        0f
    }
}


@SuppressLint("SimpleDateFormat")
@Keep
fun Date.adjustToCurrentTimeZone(originTimeZoneId: String?): Date {
    // 如果传入的时区为空或为空字符串，直接返回原始日期
    if (originTimeZoneId.isNullOrEmpty()) {
        return this
    }

    return try {
        // 按原始时区格式化当前日期
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // TimeZone.getTimeZone gives GMT for an ID it does not know, so a bad ID is treated as UTC
        // instead of failing.
        sdf.timeZone = TimeZone.getTimeZone(originTimeZoneId)
        val dateStr = sdf.format(this)

        // Reading the same wall-clock text in the device zone keeps the clock reading but moves
        // the instant. With origin "UTC" and a UTC+8 device, 12:00 UTC comes back as 12:00 local,
        // which is 04:00 UTC. Milliseconds are dropped.
        sdf.timeZone = TimeZone.getDefault()
        val result = sdf.parse(dateStr)

        // 如果解析成功直接返回新日期，否则返回原始日期
        result ?: this
    } catch (e: Exception) {
        // 发生异常时返回原始日期
        this
    }
}


/**
 * 传入生成一个基础数据数组
 */
@Keep
fun ModeEntity.toArrays(
    context: Context
): FloatArray {
    // Eight slots in a fixed order. Slots 0 and 5 are always 0, and slots 2 and 4 both hold
    // DEFAULT_LOW_MED.
    val defUnits = FloatArray(8).apply {
        this[0] = 0f
        // The hour value is turned into seconds, so 12 becomes 43200. When the flag is off, the
        // slot is 0.
        this[1] =
            if (DEFAULT_AUTO_STOP) DEFAULT_AUTO_STOP_VALUE * 60f * 60f else 0f
        this[2] = DEFAULT_LOW_MED
        this[3] = if (DEFAULT_BIGNUM_FAST) DEFAULT_BIGNUM_ADD else 0f
        this[4] = DEFAULT_LOW_MED
        this[5] = 0f
        this[6] = PUMP_BASERATE_MAX
        this[7] = DEFAULT_BIGNUM_MAX
    }
    LogUtils.data("设置 : ${defUnits.contentToString()}")
    return defUnits
}

@SuppressLint("SimpleDateFormat")
@Keep
fun dateYMD(date: Date, pattern: String = "yyyy/MM/dd"): String? {
    // Slash-separated date in the device zone and default locale.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}

@SuppressLint("SimpleDateFormat")
fun Date.dateYearHourMinute(pattern: String = "yyyy-MM-dd HH:mm a"): String? {
    // The 'a' marker is added after a 24-hour HH, so an evening time prints as "18:22" followed by
    // the locale's PM text.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
}

@SuppressLint("SimpleDateFormat")
@Keep
fun Date.dateYearHourMinuteS(pattern: String = "yyyy-MM-dd HH:mm:ss"): String? {
    // Full date and time with seconds, in the device zone.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
}


//10-20 18:22
@SuppressLint("SimpleDateFormat")
@Keep
fun Date.dateHourMinute(pattern: String = "MM-dd HH:mm"): String? {
    // Month, day, hours and minutes only, with no year, in the device zone.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
}

//18:22
@SuppressLint("SimpleDateFormat")
@Keep
fun Date.HourMinute(pattern: String = "HH:mm"): String? {
    // Hours and minutes on a 24-hour clock, in the device zone.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
}


//10-20 18:22
@SuppressLint("SimpleDateFormat")
@Keep
fun Long.dateHourMinute(pattern: String = "MM-dd HH:mm"): String {
    // Formats epoch milliseconds directly, as dateFormatYYYYMMDD does, in the device zone.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)!!
}

//处理吐丝
fun toast(msg: Any, context: Context, duration: Int = Toast.LENGTH_SHORT): Toast {

    // Any object is accepted and shown through toString. The toast is shown before it is returned,
    // so the caller gets a live instance it can cancel.
    val ts = Toast.makeText(context, msg.toString(), duration).apply {
        show()
    }
    return ts
}

// 兼容旧接口，pointNo 参数不再生效
@Deprecated(
    message = "请使用 NumberFormatUtils.formatDecimal2() 或 Double.format2Decimals() 替代，以支持俄语小数分隔符",
    replaceWith = ReplaceWith("this.format2Decimals()")
)
fun Double.keepPoint(pointNo: String = "%.2f"): String {
    // pointNo is ignored. The output is whatever NumberFormatUtils.formatDecimal2 produces.
    return NumberFormatUtils.formatDecimal2(this)
}

@Keep
@Deprecated(
    message = "请使用 NumberFormatUtils.formatDecimal1() 或 Double.format1Decimal() 替代，以支持俄语小数分隔符",
    replaceWith = ReplaceWith("this.format1Decimal()")
)
fun Double.keepPointOne(pointNo: String = "%.1f"): String {
    // pointNo is ignored. The output comes from NumberFormatUtils.formatDecimal1.
    return NumberFormatUtils.formatDecimal1(this)
}

fun Throwable.getCode(): Int {
    var code: Int

    val errorCode = "-1"
    try {
        code = errorCode.toInt()
    } catch (e: Exception) {
        code = -1
    }

    return code
}

fun Throwable.getMsg(): String {
    // Fixed Chinese texts are used instead of string resources, so they do not follow the selected
    // language. In the fallback branch a null message appears as the text "null".
    val errorMsg: String = when (this) {
        is UnknownHostException -> {
            "当前无网络，请检查你的网络设置"
        }

        is SocketTimeoutException, is TimeoutException, is TimeoutCancellationException -> {
            "连接超时,请稍后再试"
        }

        is ConnectException -> {
            "网络不给力，请稍候重试！"
        }

        else -> {
            "请求失败，请稍后再试${this.message}"
        }
    }
    return errorMsg
}

/**
 * mmol/L 转换为 mg/dL
 * @return mg/dL 值
 */
fun Float.toMgPerDl(): Float {
    // 5.5 mmol/L gives 99 mg/dL.
    return this * 18f
}

/**
 * mg/dL 转换为 mmol/L
 * @return mmol/L 值
 */
fun Float.toMmolPerL(): Float {
    // The factor is 1/18 as a float, so 180 mg/dL gives about 10 mmol/L.
    return this * 0.055555556f
}

/**
 * mmol/L 转换为 mg/dL 并四舍五入
 * @return mg/dL 值（整数）
 */
fun Float.toMgPerDlRounded(): Float {
    // roundToInt rounds half up: 5.53 mmol/L gives 99.54 and then 100 mg/dL.
    return (this * 18f).roundToInt().toFloat()
}

/**
 * mg/dL 转换为 mmol/L 并四舍五入
 * @return mmol/L 值（整数）
 */
fun Float.toMmolPerLRounded(): Float {
    // The rounding is to a whole mmol/L: 100 mg/dL gives about 5.56 and then 6.
    return (this * 0.055555556f).roundToInt().toFloat()
}
