/*
 * Holds one sensor history reading with timing, raw values and upload flags, and derives three
 * keys from its fields. historyId comes from sensorId and timeOffset, and mainDeviceId from
 * deviceSn and sensorStartTime. utcTime is either stored directly or computed from currentTime and
 * appTimeZone.
 */
package com.zenlator.pda.entity

import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.MD5Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class AidexXHistory {


    var id: Long? = null
    var userId: String? = null
 
    var timeOffset: Long? = null
    var currentTime: Date? = null
    /**
     * Backing value for utcTime; while it is non-null it overrides the derivation from
     * currentTime.
     */
    var _utcTime: Long? = null
    var utcTime: Long?
        get() {
            if (_utcTime != null) return _utcTime
            if (currentTime == null || appTimeZone == null)
                return null
            // Formats currentTime in appTimeZone and parses it back in the same zone, giving the
            // same instant without milliseconds, e.g. 12:00:05.789 becomes 12:00:05.000; any
            // exception yields null.
            return  try {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                sdf.timeZone = TimeZone.getTimeZone(appTimeZone)
                sdf.parse(sdf.format(currentTime!!))?.time
            } catch (e: Exception) {
                null
            }
        }
        set(it) {
            // Setting null clears the override, so the getter derives the value again.
            _utcTime = it
        }

    var glucose: Long? = null
    var autoIncrementColumn: Long? = null
    var eventWarning: Int? = null
    var status: Long? = null
    var quality: Long? = null
    var isValid: Long? = null
    // 时区偏移值
    var dstOffset: Int? = null

    var deviceSn: String? = null
    var sensorId: String? = null
    /**
     * 时区
     */
    var appTimeZone: String? = null
    var trendValue: Int? = null

    var deviceStatus: Int = 0
    var appCreateTime: Date? = null

    var sensorStartTime: Long? = null
    var i1: Float? = null
    var i2: Float? = null
    var vc: Float? = null


    var historyId: String = ""
    var cgmRecordId: String? = null

    /**
     * 是否上传
     */
    var hasUpload: Int = 0
    var hasUploadRaw: Int = 0
    var mainDeviceId: String? = null

    /**
     * Key text is sensorId followed by timeOffset, e.g. "S1" and 42 give "S142"; null parts append
     * as "null".
     */
    fun updateHistoryId() {
        val uuidStr = StringBuffer()
            .append(sensorId)
            .append(timeOffset)
            .toString()
        historyId = MD5Utils.md5(uuidStr)
    }


    /**
     * A missing sensorStartTime is only logged: the hash is still taken over deviceSn plus the
     * text "null".
     */
    fun mainDeviceId(): String {
        if (sensorStartTime == null){
            LogUtils.error("sensorStartTime error")
        }
        mainDeviceId = MD5Utils.md5(deviceSn+sensorStartTime)
        return mainDeviceId ?: ""
    }

    /**
     * Reads utcTime through its getter, so printing may run the time-zone derivation.
     */
    override fun toString(): String {
        return "AidexXHistory(id=$id, userId=$userId, timeOffset=$timeOffset, currentTime=$currentTime, _utcTime=$_utcTime, utcTime=$utcTime, glucose=$glucose, autoIncrementColumn=$autoIncrementColumn, eventWarning=$eventWarning, status=$status, quality=$quality, isValid=$isValid, dstOffset=$dstOffset, deviceSn=$deviceSn, sensorId=$sensorId, appTimeZone=$appTimeZone, trendValue=$trendValue, deviceStatus=$deviceStatus, appCreateTime=$appCreateTime, sensorStartTime=$sensorStartTime, i1=$i1, i2=$i2, vc=$vc, historyId='$historyId', cgmRecordId=$cgmRecordId, hasUpload=$hasUpload, hasUploadRaw=$hasUploadRaw, mainDeviceId=$mainDeviceId)"
    }

}
