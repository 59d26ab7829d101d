/*
 * Wraps a nullable list of pump history records; property is val.
 */
package com.zenlator.pda.phone.entity

data class PumpHistoryEntityList (

    val records : List<PumpHistoryUpload>?
)
