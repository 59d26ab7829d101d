@file:JvmName("NumberFormatUtilsKt")

package com.zenlator.pda.utils

// ==================== Double 类型扩展 ====================

/**
 * Double?.format3Decimals -> 三位小数（例如 1.239）
 * 使用四舍五入（HALF_UP）
 */
fun Double?.format3Decimals(): String = NumberFormatUtils.formatDecimal3(this)

/**
 * Double?.format2Decimals -> 两位小数（例如 1.23）
 * 使用四舍五入（HALF_UP）
 */
fun Double?.format2Decimals(): String = NumberFormatUtils.formatDecimal2(this)

/**
 * Double?.format1Decimal -> 一位小数 / 浮点展示（例如 1.2）
 * 使用四舍五入（HALF_UP）
 */
fun Double?.format1Decimal(): String = NumberFormatUtils.formatDecimal1(this)

/**
 * Double?.format0Decimal -> 整数显示（无小数）
 * 使用四舍五入（HALF_UP）
 */
fun Double?.format0Decimal(): String = NumberFormatUtils.formatDecimal0(this)

/**
 * Double?.formatMax3Decimals -> 最多三位小数（去除末尾0）
 * 例如：1.200 → "1.2"，1.239 → "1.239"
 * 使用四舍五入（HALF_UP）
 */
fun Double?.formatMax3Decimals(): String = NumberFormatUtils.formatDecimalMax3(this)

/**
 * Double?.formatMax2Decimals -> 最多两位小数（去除末尾0）
 * 例如：1.20 → "1.2"，1.23 → "1.23"
 * 使用四舍五入（HALF_UP）
 */
fun Double?.formatMax2Decimals(): String = NumberFormatUtils.formatDecimalMax2(this)

/**
 * Double?.formatMax1Decimal -> 最多一位小数（去除末尾0）
 * 例如：1.0 → "1"，1.2 → "1.2"
 * 使用四舍五入（HALF_UP）
 */
fun Double?.formatMax1Decimal(): String = NumberFormatUtils.formatDecimalMax1(this)

// ==================== Float 类型扩展 ====================

/**
 * Float?.format1Decimal -> 一位小数
 */
fun Float?.format1Decimal(): String = NumberFormatUtils.formatFloat1(this)

/**
 * Float?.format2Decimals -> 两位小数
 */
fun Float?.format2Decimals(): String = NumberFormatUtils.formatFloat2(this)
