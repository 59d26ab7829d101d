/*
 * Holds one sensor calibration record with its coefficient, offset, reference glucose and upload
 * flag, and derives calibrationId from sensorId and index.
 */
package com.zenlator.pda.entity

import com.zenlator.pda.utils.MD5Utils
import java.util.Date

class AidexXCalibrateHistory {
    var id: Long? = null

    var index: Int = 0

    var timeOffset: Int = 0

    // 校准系数
    var cf: Float = 0f

    // 校准偏移量
    var offset: Float = 0f

    var isValid: Int = 0

    var referenceGlucose: Int = 0

    var vc: Float = 0f

    var calibrationId: String? = null

    var userId: String? = null
    var sensorId: String? = null
    var hasUpload: Int = 0
    var appTime: String? = null
    var currentTime: Date? = null
    var sensorStartTime: Long? = null
    var deviceSn: String? = null

    /**
     * Call after sensorId and index are set: the key text is sensorId followed by index, e.g. "S1"
     * and 3 give "S13", hashed by MD5Utils.md5; a null sensorId appends as "null".
     */
    fun updateCalibrateId() {
        val uuidStr = StringBuffer()
            .append(sensorId)
            .append(index)
            .toString()
        calibrationId = MD5Utils.md5(uuidStr)
    }

    override fun toString(): String {
        return "AidexXCalibrateHistory(calibrationId=$calibrationId, userId=$userId, sensorId=$sensorId, id=$id, index=$index, timeOffset=$timeOffset, cf=$cf, offset=$offset, referenceGlucose=$referenceGlucose, isValid=$isValid, vc=$vc, hasUpload=$hasUpload, appTime=$appTime, currentTime=$currentTime, sensorStartTime=$sensorStartTime, deviceSn=$deviceSn)"
    }

}
