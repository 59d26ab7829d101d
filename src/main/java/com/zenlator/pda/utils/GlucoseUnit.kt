/*
 * Extension helpers that convert glucose values held in mmol/L into the unit chosen in UnitManager
 * and back. For mg/dL the conversion multiplies by 18, and mmol/L values pass through unchanged.
 * The display helpers then format through UnitManager's formatters or cut mg/dL down to a whole
 * number.
 */
package com.zenlator.pda.utils

import android.content.res.Resources
import com.zenlator.pda.manager.UnitManager

/**
 * 转换为当前单位并按格式取值
 */
fun Float.toGlucoseValue(): Float {
    // The value is converted first and then round-tripped through the formatter's string, so the
    // returned Float keeps only the formatter's precision.
    return UnitManager.formatterUnitByIndex().format(this.toGlucoseValueSimple()).toSafeFloat()
}

/**
 * 转换为当前单位并按 ISF 格式取值
 */
fun Float.toIsfValue(): Float {
    return UnitManager.formatterUnitByIndex2().format(this.toGlucoseValueSimple()).toSafeFloat()
}

fun Float.toGlucoseValueSimple(): Float {
    return when (UnitManager.getGlucoseUnit()) {
        UnitManager.GlucoseUnit.MG_PER_DL -> (this * GlucoseConstants.GLUCOSE_CONVERSION_FACTOR)
        UnitManager.GlucoseUnit.MMOL_PER_L -> (this)
    }
}

fun toGlucoseValueStr(value: Float): String {
    return when (UnitManager.getGlucoseUnit()) {
        // mg/dL is truncated, not rounded: 5.55 mmol/L becomes 99.9 and is shown as "99".
        UnitManager.GlucoseUnit.MG_PER_DL -> (value * GlucoseConstants.GLUCOSE_CONVERSION_FACTOR).toInt().toString()
        UnitManager.GlucoseUnit.MMOL_PER_L -> (value).toString()
    }
}

fun Float.toGlucoseFormatter(): String {
    if (UnitManager.mmolUnit()) {
        return To1Num(this).toString()
    } else {
        return this.toInt().toString()
    }
}

fun Float.toISFFormat(): String {
    if (UnitManager.mmolUnit()) {
        return this.To2Num().toString()
    } else {
        return this.toInt().toString()
    }
}

fun Int.toGlucoseValueSimple(): Int {
    return when (UnitManager.getGlucoseUnit()) {
        UnitManager.GlucoseUnit.MG_PER_DL -> this * 18
        UnitManager.GlucoseUnit.MMOL_PER_L -> this
    }
}

/**
 * This is the inverse of toGlucoseValueSimple: 99 mg/dL becomes 5.5 mmol/L.
 */
fun Float.fromGlucoseValue(): Float {
    return when (UnitManager.getGlucoseUnit()) {
        UnitManager.GlucoseUnit.MG_PER_DL -> this / GlucoseConstants.GLUCOSE_CONVERSION_FACTOR
        UnitManager.GlucoseUnit.MMOL_PER_L -> this
    }
}

fun toGlucoseString(value: Float, res: Resources): String {
    return value.toGlucoseValue().toGlucoseFormatter()
}

fun toGlucoseStringWithUnit(value: Float, res: Resources): String {
    return value.toGlucoseValue().toGlucoseFormatter() + UnitManager.glucoseUnit()
}
