package com.zenlator.pda.utils

import java.util.UUID

/**
 * Bluetooth SIG short UUIDs (the ints the BLE library names services and characteristics by) and
 * the full 128-bit UUIDs on the Base UUID 0000xxxx-0000-1000-8000-00805F9B34FB.
 */
object UuidUtils {
    private const val BASE_LSB = -0x7fffff7fa064cb05L // 8000-00805F9B34FB
    private const val BASE_MSB_LOW = 0x00001000L // -0000-1000

    fun toUuid(shortUuid: Int): UUID {
        return UUID((shortUuid.toLong() and 0xFFFFFFFFL shl 32) or BASE_MSB_LOW, BASE_LSB)
    }

    /** The 32 high bits of the UUID, big-endian: 0x181F for 0000181f-0000-1000-8000-00805f9b34fb. */
    fun toIntBigEndian(uuid: UUID): Int {
        return (uuid.mostSignificantBits ushr 32).toInt()
    }
}
