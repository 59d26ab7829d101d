/*
 * Holds one insulin pump's identity and pairing state, built empty or from a serial number and
 * then filled in field by field. deviceKey is only recomputed when updateDeviceKey runs, so it
 * must be called again after accessId or encryptionKey changes.
 */
package com.zenlator.pda.entity

import com.zenlator.pda.utils.MD5Utils

class PumpDeviceEntity {
    // 胰岛泵id
    var id: Long? = null

    // 胰岛泵开始灌注时间
    var timePriming: Long = 0

    // 该胰岛泵软件版本
    var version = ""

    // 胰岛泵容量
    var capacity = 2000

    // 胰岛泵蓝牙mac地址
    var deviceMac = ""

    // 胰岛泵序列号
    var deviceSn = ""

    // 胰岛泵接入密钥
    var accessId: ByteArray? = null

    // 胰岛泵加密密钥
    var encryptionKey: ByteArray? = null

    // 当前事件指针索引
    var eventIndex = 0

    // 胰岛泵key
    var deviceKey: String? = null

    // 胰岛泵是否开启了自动调整模式
    var isAutoModeEnabled = false

    //是否要设置开关          0：不要设置  1：要设置的
    var isSetSetting = 0

    //注意：设置配对模式     0:待机模式的配对 1：循环模式的配对
    var pumpPairMode = 0

    constructor(sn: String) {
        deviceSn = sn
    }

    constructor()

    fun updateDeviceKey() {
        // Copied to locals so the null checks can smart-cast these mutable properties.
        val mAccessId = accessId
        val mEncryptionKey = encryptionKey
        deviceKey = if (mAccessId == null || mEncryptionKey == null) {
            null
        } else {
            // Joins accessId before encryptionKey, so 4 and 16 bytes give a 20-byte input to
            // MD5Utils.encodeBase64; swapping the order would change the key.
            MD5Utils.encodeBase64(
                mAccessId + mEncryptionKey
            )
        }
    }

    override fun toString(): String {
        return "PumpDeviceEntity(id=$id, timePriming= $timePriming ,version=$version," +
                "capacity=$capacity," +
                "deviceMac='$deviceMac', deviceSn='$deviceSn', accessId=${accessId?.contentToString()}, encryptionKey=${encryptionKey?.contentToString()}, eventIndex=$eventIndex, deviceKey=$deviceKey)"
    }
}
