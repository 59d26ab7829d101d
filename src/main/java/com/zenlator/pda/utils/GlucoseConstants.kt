/*
 * Conversion factors between mmol/L and mg/dL glucose; the second is 1/18.
 */
package com.zenlator.pda.utils

object GlucoseConstants {
    /**
     * 血糖转化因子
     */
    const val GLUCOSE_CONVERSION_FACTOR = 18.0f

    /**
     * 反向血糖转化因子
     */
    const val GLUCOSE_CONVERSION_FACTOR_REVERSE = 0.055555556f
}
