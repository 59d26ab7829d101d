/*
 * Holds one history event record as mutable, nullable properties; beyond a toString that prints
 * every field, it has no behavior, so any field may stay unset.
 */
package com.zenlator.pda.entity

class HistoryEntity {
    var historyId : Int? = null
    var pdaSn : String? = null
    var pdaId : String? = null
    var deviceSN : String? = null
    var pid : String? = null  // 绑定患者pid（patientId）
    var eventIndex : Int? = null //event idx
    /**
     * eventPort, eventType and eventUrgency start at 0 rather than null, so an unset value reads
     * as 0.
     */
    var eventPort : Int? = 0
    var eventType : Int? = 0
    var eventUrgency : Int? = 0
    // event发生时间
    var dateTime : String? = null
    // 时区
    var recordTimeZone : String? = null
    // event 对应的值
    var eventValue : Int? = null
    // pump is auto or manual
    var autoState : Int? = null
    var statusByte0 : Int? = null
    var statusByte1 : Float? = null
    var statusShort0 : Float? = null
    var statusShort1 : Float? = null

    override fun toString(): String {
        return "HistoryEntity(dateTime=$dateTime, recordTimeZone=$recordTimeZone, eventIndex=$eventIndex, eventPort=$eventPort, eventType=$eventType, eventUrgency=$eventUrgency, eventValue=$eventValue, historyId=$historyId, pdaId=$pdaId, pdaSn=$pdaSn, deviceSN=$deviceSN, pid=$pid, statusByte0=$statusByte0, statusByte1=$statusByte1, statusShort0=$statusShort0, statusShort1=$statusShort1, autoState=$autoState)"
    }
}
