/*
 * Holds one paired transmitter's identity, keys, sensor session state and alert settings as plain
 * mutable fields. The two constructors differ only in whether deviceSn starts as the given serial
 * or as an empty string. deviceKey changes only inside updateDeviceKey, so it has to be called
 * again after accessId or encryptionKey is set. toString leaves out the key fields.
 */
package com.zenlator.pda.entity

import com.zenlator.pda.utils.MD5Utils
import java.util.Date

/**
 * The paired CGM transmitter: generation 0 is a G7 (AiDEX), 1 an AiDEX X.
 */
class TransmitterEntity {
    var idx: Long? = null

    // 云端设备id
    var id: String? = null

    // 发射器蓝牙mac地址
    var deviceMac: String? = null

    // 发射器序列号
    var deviceSn = ""

    // 传感器有效期（天）
    var expirationTime = 0

    // 是否已在云端注册 0：否 1：是
    var hasRegister = 0

    var deviceMode = 0

    var deviceVersion: String? = null

    // 发射器接入密钥
    var accessId: ByteArray? = null

    // 发射器加密密钥
    var encryptionKey: ByteArray? = null

    var sensorId: String? = null

    // 传感器开始时间
    var sensorStartTime: Date? = null

    var sensorTempStartTime: Date? = null

    // 是否已将CGM SN设置到泵
    var isSetCgm = false

    var isExpired = false

    var sensorIndex = 0

    var eventIndex = 0

    var calibrateIndex = 0

    var fullEventIndex = 0

    var fullSensorIndex = 0

    var sensorInsetErrorSuper = false

    var hyperThreshold = 0f

    var hypoThreshold = 0f

    var deviceKey: String? = null

    // 持续高血糖提醒的计时起点（秒），0：未计时
    var mTimeAlertAlwaysHighGlucose: Long = 0

    var generation = 0

    constructor(sn: String) {
        deviceSn = sn
    }

    constructor()

    /**
     * Recomputes deviceKey from accessId then encryptionKey; null if either is missing.
     */
    fun updateDeviceKey() {
        // The local copies let the null checks smart-cast these mutable properties, which could
        // otherwise change between the check and their use.
        val mAccessId = accessId
        val mEncryptionKey = encryptionKey
        deviceKey = if (mAccessId == null || mEncryptionKey == null) {
            null
        } else {
            // The arrays are joined with accessId first, so swapping the two keys gives a
            // different input. For example, a 16-byte accessId and a 16-byte encryptionKey make
            // one 32-byte array.
            MD5Utils.encodeBase64(
                mAccessId + mEncryptionKey
            )
        }
    }

    override fun toString(): String {
        return "TransmitterEntity(idx=$idx, id=$id, deviceMac=$deviceMac, deviceSn=$deviceSn, expirationTime=$expirationTime, hasRegister=$hasRegister, deviceVersion=$deviceVersion, sensorId=$sensorId, sensorStartTime=$sensorStartTime, sensorTempStartTime=$sensorTempStartTime, isSetCgm=$isSetCgm, isExpired=$isExpired, sensorIndex=$sensorIndex, eventIndex=$eventIndex, calibrateIndex=$calibrateIndex, fullEventIndex=$fullEventIndex, sensorInsetErrorSuper=$sensorInsetErrorSuper, generation=$generation)"
    }
}
