package com.zenlator.pda.phone.entity

/**
 * Data class to hold the combined response for pump, CGM, and pump event data.
 */
data class PumpCgmDataResponse(
    val cgmRecords: List<AidexXHistoryDTO>?,
    val pumpRecords: List<PumpHistoryUpload>?,
    val eventRecords: List<AppPumpLoadEventEntity>?
)
