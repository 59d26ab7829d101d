package com.zenlator.pda.entity

import java.util.Date

/**
 * One G7 (AiDEX) history record, from a broadcast or a history read. eventType 7 and 8 carry a
 * glucose value (mmol/L) in eventData, 14 a calibration, 4 a new sensor (eventData > 0 is the
 * warm-up time left); rawData1-9 come from the full (raw) history.
 */
class CgmHistoryEntity : com.zenlator.blecomm.parser.CgmHistoryEntity {
    var idx: Long? = null
    var id: String? = null
    var deviceSn: String? = null
    var deviceTime: Date = Date()
    var eventIndex = 0
    var sensorIndex = 0
    // 本地提醒 1：高血糖 2：低血糖
    var localAlert = 0
    var rssi = 0
    // 0：历史数据 1：全历史数据
    var dataStatus = 0
    var recordIndex: Long? = null
    var eventType = 0
    var eventData: Float? = null
    var deviceId: String? = null
    var hasUpload = 0
    var authorizationId: String? = null
    var rawData1: Float? = null
    var rawData2: Float? = null
    var rawData3: Float? = null
    var rawData4: Float? = null
    var rawData5: Float? = null
    var rawData6: Float? = null
    var rawData7: Float? = null
    var rawData8: Float? = null
    var rawData9: Float? = null

    // 血糖数据
    val isGlucoseInfo: Boolean
        get() = eventType == 7 || eventType == 8

    override fun _setDeviceTime(deviceTime: Date) { this.deviceTime = deviceTime }
    override fun _setEventIndex(eventIndex: Int) { this.eventIndex = eventIndex }
    override fun _setSensorIndex(sensorIndex: Int) { this.sensorIndex = sensorIndex }
    override fun _setEventType(eventType: Int) { this.eventType = eventType }
    override fun _setEventData(eventData: Float?) { this.eventData = eventData }
    override fun _setRawData(rawData: FloatArray) {
        rawData1 = rawData[0]; rawData2 = rawData[1]; rawData3 = rawData[2]
        rawData4 = rawData[3]; rawData5 = rawData[4]; rawData6 = rawData[5]
        rawData7 = rawData[6]; rawData8 = rawData[7]; rawData9 = rawData[8]
    }

    override fun toString(): String {
        return "CgmHistoryEntity(idx=$idx, deviceSn=$deviceSn, deviceTime=$deviceTime, eventIndex=$eventIndex, sensorIndex=$sensorIndex, eventType=$eventType, eventData=$eventData, dataStatus=$dataStatus, hasUpload=$hasUpload)"
    }
}
