/*
 * Collects unrelated helpers in one singleton: navigation-bar height lookup, soft-keyboard show
 * and hide, date and duration formatting, MAC address parsing and checking, version trimming, and
 * a decay curve. The methods keep no mutable state. The IOB constants feed only percentRemaining,
 * and the formatDateTime variants build their text through formatTime.
 */
package com.zenlator.pda.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.util.Date
import java.util.TimeZone
import kotlin.math.cos
import kotlin.math.pow

object UtilHelper {

    const val DEFAULT_PATTERN = "yyyy-MM-dd HH:mm"


    fun getNavigationBarHeight(context: Context):Int{
        val resources = context.resources
        // Looks up the platform dimension by name; it returns 0 when the resource does not exist,
        // and the method then returns 0.
        val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
             resources.getDimensionPixelSize(resourceId)
        } else 0
    }


    /**
     * Curve parameters used only by percentRemaining.
     */
    val IOB_A: Double = -0.995
    val IOB_B: Double = 0.04
    val IOB_C: Double = 0.84

    val IOB_ACOS_A: Double = 3.04155

    /**
     * 格式化时间
     */
    fun formatDateTime(date: Date?): String {
        if (date == null) {
            return ""
        }
        // Formats in the device's default zone and locale, unlike parseToUTCDateTime.
        val dateFormat: DateFormat = SimpleDateFormat(DEFAULT_PATTERN)
        return dateFormat.format(date)
    }

    fun parseToUTCDateTime(date: Date): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Forces GMT+0 and includes seconds, so 08:30:15 in a GMT+8 default zone prints as
        // 00:30:15.
        dateFormat.timeZone = TimeZone.getTimeZone("GMT+00:00")
        return dateFormat.format(date)
    }

    /**
     * Returns a 0-based half-hour index from 0 to 47, one less than TimeUtils.getHalfHourSegment
     * for the same time; 13:40 gives 27.
     */
    fun getCurrentTimeIndex(): Int {
        val now = LocalTime.now()
        val hour = now.hour
        val minute = now.minute
        return hour * 2 + if (minute >= 30) 1 else 0
    }

    fun reverse1(str: String):String {
        return str
    }

    fun pumpVersion(version: String): String {
        if(!version.isBlank()){
            val t = version.split(".")
            if(t.size==4){
                return t[0]+"."+t[1]+"."+t[2]
            }
        }
        return version
    }

    /**
     * 隐藏键盘
     *
     * @param activity Activity
     */
    fun hideInput(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val v = activity.window.peekDecorView()
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * 显示键盘
     *
     * @param editText EditText
     * @param activity Activity
     */
    fun showInput(editText: EditText, activity: Activity) {
        // The view must hold focus before showSoftInput, or the keyboard has nothing to attach to.
        editText.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }


    fun percentRemaining(t: Double, tau: Double): Double {
        // Fraction remaining as a cosine of (t / tau)^C, scaled so t = 0 gives 1 and t = tau gives
        // about 0.04 (the cosine there is about IOB_A, which leaves exactly IOB_B). Any t past tau
        // gives 0. tau must be positive, and a negative t makes pow return NaN.
        return if (t <= tau) {
            (1.0 - IOB_B) / (1.0 - IOB_A) * cos(IOB_ACOS_A * (t / tau).pow(IOB_C)) + (IOB_B - IOB_A) / (1.0 - IOB_A)
        } else {
            0.0
        }

    }



   fun getMacBytes(mac: String): ByteArray {
        val macByteArray = ByteArray(6)
        // Each colon-separated part is parsed as hex, so "AA:..." gives 0xAA stored as byte -86.
        // More than six parts throws an index error, fewer leave trailing zero bytes, and a
        // non-hex part throws NumberFormatException.
        val hex = mac.split(":".toRegex()).toTypedArray()
        for (i in hex.indices) {
            macByteArray[i] = Integer.parseInt(hex[i], 16).toByte()
        }
        return macByteArray
    }

    fun formatDateTime(mss: Int): String {
        // Input is a count of seconds; whole days are folded into the hour figure, so 90061 gives
        // hours 25, minutes 1 and seconds 1 and prints "25:01:01".
        val days = mss / (60 * 60 * 24)
        val hours_a = (mss % (60 * 60 * 24)) / (60 * 60)
        var hours = days * 24 + hours_a
        val minutes = (mss % (60 * 60)) / 60
        val seconds = mss % 60

        var DateTimes: String? = null
        if (days > 0) {
            DateTimes = (UtilHelper.formatTime(hours) + ":"
                    + UtilHelper.formatTime(minutes) + ":" + UtilHelper.formatTime(seconds))
        } else if (hours > 0) {
            DateTimes = (UtilHelper.formatTime(hours) + ":"
                    + UtilHelper.formatTime(minutes) + ":" + UtilHelper.formatTime(seconds))
        } else if (minutes > 0) {
            DateTimes = (UtilHelper.formatTime(minutes) + ":"
                    + UtilHelper.formatTime(seconds))
        } else {
            DateTimes = "00:" + UtilHelper.formatTime(seconds)
        }
        return DateTimes
    }

    fun formatDateTime3(mss: Int): String {
        val days = mss / (60 * 60 * 24)
        val hours_a = (mss % (60 * 60 * 24)) / (60 * 60)
        var hours = days * 24 + hours_a
        val minutes = (mss % (60 * 60)) / 60
        val seconds = mss % 60

        var DateTimes: String? = null
        // Only minutes within the hour and seconds are shown, so 3725 prints "02:05".
        DateTimes = (
                UtilHelper.formatTime(minutes) + ":" + UtilHelper.formatTime(seconds))
        return DateTimes
    }

    fun formatDateTime2(mss: Int): String {
        val days = mss / (60 * 60 * 24)
        val hours_a = (mss % (60 * 60 * 24)) / (60 * 60)
        var hours = days * 24 + hours_a
        val minutes = (mss % (60 * 60)) / 60
        val seconds = mss % 60

        var DateTimes: String? = null
        // Always prints hours, minutes and seconds, with days folded into hours: 3725 gives
        // "01:02:05".
        DateTimes = UtilHelper.formatTime(hours) + ":" + (UtilHelper.formatTime(minutes) + ":"
                + UtilHelper.formatTime(seconds))
        return DateTimes
    }

    fun formatTime(ss: Int): String {
        var DateTime: String? = null
        // Pads single-digit values with one leading zero; 10 and above are printed as they are.
        if (ss < 10) {
            DateTime = "0" + ss
        } else {
            DateTime = "" + ss
        }
        return DateTime
    }

    fun isValidAndroidMacAddress(macAddress: String): Boolean {
        // 检查是否为空
        if (TextUtils.isEmpty(macAddress)) {
            return false
        }

        // 定义正则表达式
        val androidMacPattern = "^([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}$"

        // 使用正则表达式匹配 MAC 地址
        return macAddress.matches(androidMacPattern.toRegex())
    }
}
