/*
 * Pairs a device serial with a list of history records; both start null.
 */
package com.zenlator.pda.entity

class CgmUploadEntity {
    var deviceSn: String? = null
    var list: List<CgmHistoryEntity>? = null
}
