/*
 * Records one app event with its device serial, timestamps, time zone and raw values, and derives
 * an eventId by hashing some of these fields.
 */
package com.zenlator.pda.entity

import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.MD5Utils
import com.zenlator.pda.utils.dateAndTime2
import java.util.Date
import java.util.TimeZone

class PdaEventEntity {
    var eventId: String = ""
    var id: Long? = null  // db index
    /**
     * The userId and recordTimeZone defaults are read at construction, so later changes to the
     * user or zone don't affect them.
     */
    var userId: String = AppPumpManager.getInstance().userID  // The app account ID.
    var deviceSn: String? = null
    var time: Date? = null  // The system time when the event is added
    var recordTimeZone: String =
        TimeZone.getDefault().id
    var event: Int = 0
    var content: String? = null
    var rawValue1 : Int = 0
    var rawValue2 : Int = 0
    var rawValue3 : Int = 0
    var rawValue4 : Int = 0
    var hasUpload: Int = 0
    var dateTime: String? = null // Date time when the event occurred
    var historyId: Long = 0
    var glucose: Float? = null
    var eventValue: Float? = null
    var timeZonePosition = 0
    var dstOffset: Int = 0  //夏令时偏移量

    /**
     * Changes deviceSn as a side effect: a null serial is replaced by the current user ID before
     * hashing.
     */
    fun updateEventId() {
        if (deviceSn == null) deviceSn = AppPumpManager.getInstance().userID

        // The same serial, event code, formatted time and zone always give the same id; time must
        // be set first, since time!! throws when it is null.
        eventId = MD5Utils.md5(deviceSn + event + time!!.dateAndTime2() + recordTimeZone + 0)
    }

    override fun toString(): String {
        return "PdaEventEntity(eventId='$eventId ,id=$id, userId='$userId', time=$time, recordTimeZone='$recordTimeZone', event=$event, content=$content, hasUpload=$hasUpload, dateTime=$dateTime, historyId=$historyId, timeZonePosition=$timeZonePosition, deviceSn=$deviceSn, glucose=$glucose, rawValue1=$rawValue1, rawValue2=$rawValue2, rawValue3=$rawValue3, rawValue4=$rawValue4,')"
    }

}
