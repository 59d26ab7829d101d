/*
 * Holds twelve nullable, read-only values; the data class bases equality, hashing and copy on all
 * of them.
 */
package com.zenlator.pda.phone.entity

data class PumpRegisterEntity(
    val registerTime: String?,
    val deviceKey: String?,
    val encryptionKey: String?,
    val eventIndex: Int?,
    val userId: String?,
    val deviceSn: String?,
    val version: String?,
    val capacity: Int?,
    val accessId: String?,
    val isSetSetting: Int?,
    val isForceReplace: Boolean?,
    val deviceMac: String?
)
