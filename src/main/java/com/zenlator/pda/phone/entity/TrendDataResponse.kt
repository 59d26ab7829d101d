/*
 * Immutable holder of seven nullable Float figures, compared by value.
 */
package com.zenlator.pda.phone.entity

data class TrendDataResponse(
    val estimatedHbA1c: Float?,
    val avgGlucose: Float?,
    val hpt: Float?,
    val mpt: Float?,
    val lpt: Float?,
    val insulinSum: Float?,
    val bolusRate: Float?
)
