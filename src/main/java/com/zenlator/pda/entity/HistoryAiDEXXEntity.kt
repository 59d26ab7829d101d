/*
 * Flat record of one history entry: device and user identifiers, app time, time zone and offset, a
 * glucose value with status, quality and validity flags, three raw values with their own validity
 * flag, and a warning code. Every field is nullable and starts null, so readers must handle any
 * field being unset.
 */
package com.zenlator.pda.entity

class HistoryAiDEXXEntity {
    var historyId: Int? = null
    var deviceSn: String? = null
    var appTime: String? = null
    var appTimeZone: String? = null
    var timeOffset: Long? = null
    var glucose: Long? = null
    var status: Long? = null
    var quality: Long? = null
    var glucoseIsValid: Long? = null
    var rawOne: Float? = null
    var rawTwo: Float? = null
    var rawVc: Float? = null
    var rawIsValid: Long? = null
    var eventWarning: Int? = null
    var pid: String? = null
    var userId: String? = null

    /**
     * Prints all sixteen fields by name, showing unset ones as null.
     */
    override fun toString(): String {
        return "HistoryAiDEXXEntity(historyId=$historyId, deviceSn=$deviceSn, appTime=$appTime, appTimeZone=$appTimeZone, timeOffset=$timeOffset, glucose=$glucose, status=$status, quality=$quality, glucoseIsValid=$glucoseIsValid, rawOne=$rawOne, rawTwo=$rawTwo, rawVc=$rawVc, rawIsValid=$rawIsValid, eventWarning=$eventWarning, pid=$pid, userId=$userId)"
    }
}
