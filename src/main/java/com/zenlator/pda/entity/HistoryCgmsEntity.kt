/*
 * History record of one event with two value fields, time, indexes, time zone and device
 * identifiers; eventType starts at 0 and all other fields start null.
 */
package com.zenlator.pda.entity

class HistoryCgmsEntity {
    var eventType: Int? = 0
    var eventData: Float? = null
    var eventDatammol: Float? = null
    var deviceTime: String? = null
    var eventIndex: Int? = null
    var sensorIndex: Int? = null
    var recordTimeZone: String? = null
    var pdaSn: String? = null
    var pdaId: String? = null
    var pid: String? = null
    var historyId: Int? = null
}
