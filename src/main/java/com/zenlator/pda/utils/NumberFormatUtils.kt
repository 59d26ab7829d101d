package com.zenlator.pda.utils

import com.zenlator.pda.manager.LanguageManager
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * 数字格式化工具类，用于统一项目中的数值显示格式
 */
object NumberFormatUtils {

    /**
     * 格式化为三位小数，如果参数为 null 则返回 "0"
     * 使用四舍五入（HALF_UP）
     */
    fun formatDecimal3(value: Double?): String {
        // Null always yields "0", whatever the pattern, so this is not "0.000".
        return if (value == null) "0" else formatDecimal(value, "0.000")
    }

    /**
     * 格式化为两位小数，如果参数为 null 则返回 "0"
     * 使用四舍五入（HALF_UP）
     */
    fun formatDecimal2(value: Double?): String {
        return if (value == null) "0" else formatDecimal(value, "0.00")
    }

    /**
     * 格式化为一位小数，如果参数为 null 则返回 "0"
     * 使用四舍五入（HALF_UP）
     */
    fun formatDecimal1(value: Double?): String {
        return if (value == null) "0" else formatDecimal(value, "0.0")
    }

    /**
     * 格式化为整数（无小数），如果参数为 null 则返回 "0"
     * 使用四舍五入（HALF_UP）
     */
    fun formatDecimal0(value: Double?): String {
        return if (value == null) "0" else formatDecimal(value, "0")
    }

    /**
     * 格式化为最多三位小数（去除末尾0），如果参数为 null 则返回 "0"
     * 使用四舍五入（HALF_UP）
     */
    fun formatDecimalMax3(value: Double?): String {
        // A '0' integer part keeps the leading zero for values below 1. For example, 0.25 with
        // "0.##" gives "0.25".
        return if (value == null) "0" else formatDecimal(value, "0.###")
    }

    /**
     * 格式化为最多两位小数（去除末尾0），如果参数为 null 则返回 "0"
     * 使用四舍五入（HALF_UP）
     */
    fun formatDecimalMax2(value: Double?): String {
        return if (value == null) "0" else formatDecimal(value, "0.##")
    }

    /**
     * 格式化为最多一位小数（去除末尾0），如果参数为 null 则返回 "0"
     * 使用四舍五入（HALF_UP）
     */
    fun formatDecimalMax1(value: Double?): String {
        return if (value == null) "0" else formatDecimal(value, "0.#")
    }

    /**
     * 使用指定模式和四舍五入（HALF_UP）格式化数值
     * @param value 要格式化的数值
     * @param pattern DecimalFormat 的格式模式（如 "0.000", "0.00", "0.0", "0.###", "0.##", "0.#" 等）
     * @return 格式化后的字符串
     */
    private fun formatDecimal(value: Double, pattern: String): String {
        // The separator symbols follow the selected language, so output may not parse back with a
        // '.' decimal point.
        val symbols = DecimalFormatSymbols(LanguageManager.getSelectDecimalFormatSymbols())
        val df = DecimalFormat(pattern, symbols)
        // DecimalFormat defaults to HALF_EVEN. With HALF_UP, 0.125 with "0.00" gives "0.13"
        // instead of "0.12".
        df.roundingMode = RoundingMode.HALF_UP
        return df.format(value)
    }

    /**
     * 便捷方法：格式化 Float 类型为指定模式
     */
    fun formatFloat(value: Float?, pattern: String): String {
        // Widening keeps the float's binary error. For example, 1.005f is stored as 1.00499999...,
        // so "0.00" gives "1.00".
        return if (value == null) "0" else formatDecimal(value.toDouble(), pattern)
    }

    /**
     * 便捷方法：格式化 Float 类型为一位小数
     */
    fun formatFloat1(value: Float?): String {
        return if (value == null) "0" else formatDecimal(value.toDouble(), "0.0")
    }

    /**
     * 便捷方法：格式化 Float 类型为两位小数
     */
    fun formatFloat2(value: Float?): String {
        return if (value == null) "0" else formatDecimal(value.toDouble(), "0.00")
    }
}
