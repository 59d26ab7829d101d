/*
 * Wraps a nullable list of pump load event records, reassignable.
 */
package com.zenlator.pda.phone.entity

data class PumpEventListEntity (

    var records : List<AppPumpLoadEventEntity>?
)
