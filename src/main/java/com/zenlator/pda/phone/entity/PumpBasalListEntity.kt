/*
 * Wraps a nullable list of basal setting records; null differs from empty.
 */
package com.zenlator.pda.phone.entity

data class PumpBasalListEntity (

    var records : List<PumpBasalEntity>?
)
