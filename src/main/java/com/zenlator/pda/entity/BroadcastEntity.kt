package com.zenlator.pda.entity

/**
 * A G7 (AiDEX) advertisement as CgmParser reads it: the newest history record, the sensor state,
 * the glucose (mmol/L), primary (1: this PDA is the main device) and the transmitter's time in
 * seconds. receivedTime is the local time in seconds when it arrived.
 */
class BroadcastEntity {
    var cgmHistory: CgmHistoryEntity? = null
    var state = 0
    var glucose = 0f
    var primary = 0
    var datetime: Long = 0
    var receivedTime: Long = 0
}
