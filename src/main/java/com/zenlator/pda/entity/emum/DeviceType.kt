/*
 * Enumerates device kinds, each carrying an integer code in deviceType.
 */
package com.zenlator.pda.entity.emum

enum class DeviceType(val deviceType: Int) {
    DEV_TYPE_UNKNOWN(0x0),
    DEV_TYPE_BGM(0x1),
    DEV_TYPE_PUMP(0x2),
    DEV_TYPE_CGM(0x3),
    DEV_TYPE_CGM_X(0x4);
}
