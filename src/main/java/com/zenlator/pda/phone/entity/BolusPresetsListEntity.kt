/*
 * Wraps a nullable list of bolus presets; null and empty stay distinct.
 */
package com.zenlator.pda.phone.entity

data class BolusPresetsListEntity(
    var records: List<BolusPresetsEntity>?
)
