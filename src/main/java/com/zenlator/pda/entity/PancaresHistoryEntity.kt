/*
 * Groups three nullable lists of history records (pump, CGMS and AiDEXX) alongside user, serial
 * number, version and time zone fields.
 */
package com.zenlator.pda.entity

class PancaresHistoryEntity {
    var pumpList: List<HistoryEntity>? = null
    var dataList: List<HistoryCgmsEntity>? = null
    var aidexXList: List<HistoryAiDEXXEntity>? = null

    var userId: String? = null
    var pumpSn: String? = null
    var pdaSn: String? = null
    var pumpVersion: String? = null
    var pdaVersion: String? = null
    var timeZone: String? = null

}
