package com.zenlator.pda.entity

/**
 * A G7 (AiDEX) advertisement as CgmParser reads it: the newest history record, the sensor state,
 * the glucose (mmol/L), primary (1: this PDA is the main device) and the transmitter's time in
 * seconds. receivedTime is the local time in seconds when it arrived.
 */
class BroadcastEntity : com.zenlator.blecomm.parser.CgmBroadcastEntity {
    var cgmHistory: CgmHistoryEntity? = null
    var state = 0
    var glucose = 0f
    var primary = 0
    var datetime: Long = 0
    var receivedTime: Long = 0

    override fun _setDatetime(datetime: Long) { this.datetime = datetime }
    override fun _setState(state: Int) { this.state = state }
    override fun _setPrimary(primary: Int) { this.primary = primary }
    override fun _setGlucose(glucose: Float) { this.glucose = glucose }
    override fun _setHistory(history: com.zenlator.blecomm.parser.CgmHistoryEntity) {
        cgmHistory = history as CgmHistoryEntity
    }
}
