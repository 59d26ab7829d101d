/*
 * Holds one insulin pump history record as a Serializable entity whose fields are filled through
 * the PumpHistoryEntity setter overrides. Once the fields are set, updateHistoryId hashes the
 * record's device and event values together with the current user, the pump device id and the
 * record time into historyId. The alertContent getter maps the event code to localized alert text
 * and writes alertLevel as a side effect, so alertLevel is only meaningful after alertContent has
 * been read. The time getter prefers datetime, parsed as local time, over the stored field.
 */
package com.zenlator.pda.entity

import com.zenlator.blecomm.parser.PumpHistoryEntity
import com.zenlator.pda.PdaApplication.Companion.getInstance
import com.zenlator.pda.R
import com.zenlator.pda.entity.contants.PumpEventType
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.MD5Utils
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.appTime
import com.zenlator.pda.utils.convertToUTCDate3
import com.zenlator.pda.utils.parseToLocalDate
import com.zenlator.pda.utils.parseToUTCDateTime

import java.io.Serializable
import java.util.Date

/**
 * Each _set override stores its argument unchanged, except _setDatetime, which also derives time
 * and utcTime from the string.
 */
class PumpEntity : PumpHistoryEntity, Serializable {
    var hasUpload = 0
    var id: Long? = null
    var userId: String? = null
    var deviceSn: String = ""//设备sn
    var presetBasalUnitPerHour = 0f
    var insulinRateDiffUnitPerHour = 0f
    @Transient
    var isFastBolus = false
    @Transient
    var historyType = 0
    var content: String? = null

    var remainingCapacity: Int? = 0
    var remainingInsulin: Int? = 0
    var basal: Int? = 0
    var bolus: Int? = 0

    var basalUnitPerHour: Float? = 0f
    var bolusUnitPerHour: Float? = 0f

    var curAdTime: Date? = null
    var endtime: Date? = null
    // 有datetime时按本地时间解析datetime，否则返回已设置的时间
    var time: Date? = null
        get() {
            // Whenever datetime is non-null, the stored field is bypassed, so a value assigned to
            // time is visible only while datetime is null.
            if (datetime != null) {
                return datetime!!.parseToLocalDate()
            }
            return field
        }

    var rssi = 0
    var basalTemp: Float? = null
    var bolusTemp: Float? = null
    var remainingInsulinTemp: Float? = null
    var utcTime: Long? = null
    var rawDate1: Float? = null
    var bolusSum = 0f // 已输胰岛素和
    var datetime: String? = null

    var dstOffset = 0 //夏令时偏移量

    var glucose: Float? = null //血糖值

    var event = 0
    var pumpPairMode = 0 // 配对或重新配对标识
    var pumpRunStatus = 0 // 运行状态
    var eventIndex = 0 // 事件索引表
    @Transient
    var mLastEventIndex = 0 // 记录上一次的事件索引表
    var autoMode = false // 泵是否处于自动模式	Boolean
    @Transient
    var autoState = 0 // 甜睡模式
    var eventLevel: Int? = null  // 事件级别字段
    var eventValue: Int? = null // 事件信息值 ， 每个事件对应的值不一样
    var eventPort: Int? = null    //端口信息
    var eventTime: Long? = null  // 事件触发时的秒数
    var eventType: Int? = null // 事件类型码字段
    var chargePumpStatus = 0 // 充电状态	0不在充电中/1在充电中
    var recordTimeZone: String = ""// 记录触发事件的时间所在时区, 夏令时默认就算油泵时区(一般和手机时区相同)
    var alertLevel: Int? = 0

    /**
     * Stays empty until updateHistoryId runs, so it must be called after all the hashed fields are
     * populated.
     */
    var historyId: String = ""

    fun updateHistoryId() {
        // The first hash covers only pump-side values. Null basal or bolus becomes 0f before
        // formatting, so basal 12 contributes "12.0" and null contributes "0.0". A null
        // remainingCapacity or remainingInsulin is written into the template as "null". eventValue
        // must be non-null here, or the !! throws.
        val mainRecordId = MD5Utils.md5("$deviceSn${remainingCapacity}${remainingInsulin}" +
            "${basal?.toFloat()?: 0f}" +
            "${bolus?.toFloat()?: 0f}" +
            "${eventIndex}${eventValue!!.toFloat()}${eventLevel}${eventType}${eventPort}" )
        // The second hash scopes the record to the logged-in user and pump device, and adds the
        // formatted time and recordTimeZone. time must be non-null, so datetime or time has to be
        // set first. Because time is read through its getter, the local-time parse of datetime is
        // what gets hashed.
        historyId = MD5Utils.md5("${AppPumpManager.getInstance().userID}${AppPumpManager.getInstance().getPumpDeviceId()}${time!!.appTime()}$recordTimeZone${mainRecordId}")
    }

    @Transient
    var strPumpHistory: String? = null
        private set
        get() = "" + pumpRunStatus + mLastEventIndex + autoState + eventIndex + autoMode +
            remainingCapacity + remainingInsulin + basal + bolus + chargePumpStatus

    override fun _setDatetime(datetime: String?) {
        this.datetime = datetime
        // The UTC parse is written to the backing field, but later reads of time go through the
        // getter. Because datetime was just set, the getter re-parses it as local time.
        time = if (datetime != null) datetime.parseToUTCDateTime() else null
        // The !! means a null datetime throws here even though the line above tolerates null.
        // utcTime holds the epoch milliseconds of the convertToUTCDate3 result.
        utcTime = datetime!!.convertToUTCDate3().time
    }

    override fun _setRemainingCapacity(remainingCapacity: Int) {
        this.remainingCapacity = remainingCapacity
    }

    override fun _setRemainingInsulin(remainingInsulin: Int) {
        this.remainingInsulin = remainingInsulin
    }

    override fun _setBasal(basal: Int) {
        this.basal = basal
    }

    override fun _setBolus(bolus: Int) {
        this.bolus = bolus
    }

    override fun _setEventIndex(eventIndex: Int) {
        this.eventIndex = eventIndex
    }

    override fun _setEventPort(eventPort: Int) {
        this.eventPort = eventPort
    }

    override fun _setEventType(eventType: Int) {
        this.eventType = eventType
    }

    override fun _setEventLevel(eventLevel: Int) {
        this.eventLevel = eventLevel
    }

    override fun _setEventValue(eventValue: Int) {
        this.eventValue = eventValue
    }

    override fun _setEvent(event: Int) {
        this.event = event
    }

    override fun _setAuto(autoMode: Boolean) {
        this.autoMode = autoMode
    }

    override fun _setBasalUnitPerHour(basalUnitPerHour: Float) {
        this.basalUnitPerHour = basalUnitPerHour
    }

    override fun _setBolusUnitPerHour(bolusUnitPerHour: Float) {
        this.bolusUnitPerHour = bolusUnitPerHour
    }

    // 根据事件码生成告警文案，并同时设置告警级别
    var alertContent: String? = null
        get() {
            // Events not listed below fall through with an empty result and leave alertLevel at
            // its previous value.
            var result = ""
            // Across the branches, alertLevel is 0 for notifications, 1 for most warnings, 2 for
            // low capacity and 3 for alarms.
            when (event) {
                PumpEventType.ALARM_PUMP_TEST -> {
                    alertLevel = 3
                    result = getInstance().getString(R.string.alarm_pump_test)
                }

                // This branch returns directly, so result is never used. The text depends on
                // eventValue: 1, 2 and 0 map to distinct messages, 5 yields an empty string after
                // logging, and any other value, including null, maps to the error text.
                PumpEventType.NOTIFICATION_PUMP_CHARGE -> {
                    alertLevel = 0
                    return when (eventValue) {
                        1 -> getInstance().getString(R.string.pump_alarm_power_charge_begin)
                        2 -> getInstance().getString(R.string.pump_alarm_power_charge_complete)
                        0 -> getInstance().getString(R.string.pump_alarm_power_charge_release)
                        5 -> {
                            // Returning an empty string for value 5 makes this event produce no
                            // alert text.
                            LogUtils.data("非正常充电结束，不提示对话框")
                            ""
                        }

                        else -> getInstance().getString(R.string.pump_alarm_power_charge_error)
                    }
                }

                PumpEventType.WARNING_SMART_INJECT_STOP -> {
                    alertLevel = 1
                    result = getInstance().getString(R.string.noti_smart_inject_stop_low)
                }

                PumpEventType.WARNING_SMART_MAX_INJECT_CONTINUE -> {
                    alertLevel = 1
                    result = getInstance().getString(R.string.noti_smart_max_inject_low)
                }

                PumpEventType.NOTIFICATION_AUTO_BASEL_MAX -> {
                    alertLevel = 0
                    result = getInstance().getString(R.string.noti_auto_baselmax)
                }

                PumpEventType.WARNING_SMART_GLUCOSE_MISS -> {
                    alertLevel = 1
                    result = getInstance().getString(R.string.warning_pump_smart_glucose_miss)
                }

                PumpEventType.NOTIFICATION_AUTO_CGM_EXPRIED -> {
                    alertLevel = 0
                    result = getInstance().getString(R.string.pump_nofication_auto_cgm_expired)
                }

                PumpEventType.NOTIFICATION_AUTO_CGM_ERROR -> {
                    alertLevel = 0
                    result = getInstance().getString(R.string.pump_nofication_auto_cgm_error)
                }

                PumpEventType.NOTIFICATION_AUTO_CGMS_MISS -> {
                    alertLevel = 0
                    result = getInstance().getString(R.string.noti_auto_cgms_miss)
                }

                PumpEventType.NOTIFICATION_AUTO_SENSOR_NEW -> {
                    alertLevel = 0
                    result = getInstance().getString(R.string.noti_auto_newsensor)
                }

                PumpEventType.NOTIFICATION_AUTO_PAUSE_BASEL_4HOUR -> {
                    alertLevel = 0
                    result = getInstance().getString(R.string.noti_smart_high_glucose)
                }

                PumpEventType.NOTIFICATION_AUTO_LOW_GLUCOSE -> {
                    alertLevel = 0
                    result = getInstance().getString(R.string.auto_hypo_item)
                }

                PumpEventType.WARNING_PUMP_RESERVOIR_LOW -> {
                    alertLevel = 1
                    result = getInstance().getString(R.string.warning_pump_reservoir_low)
                }

                PumpEventType.ALARM_PUMP_RESERVOIR_EMPTY -> {
                    alertLevel = 3
                    result = getInstance().getString(R.string.pump_reservoir_empty)
                }

                PumpEventType.WARNING_PUMP_CAPACITY_LOW -> {
                    alertLevel = 2
                    result = getInstance().getString(R.string.warning_pump_capacity_low)
                }

                PumpEventType.ALARM_PUMP_CAPACITY_EMPTY -> {
                    alertLevel = 3
                    result = getInstance().getString(R.string.pump_alarm_capcaity_empty)
                }

                PumpEventType.ALARM_PUMP_AUTO_OFF -> {
                    alertLevel = 3
                    // The format argument is the DEFAULT_AUTO_STOP_VALUE of the current ObjectBox
                    // mode, read at the time alertContent is evaluated rather than stored in the
                    // record.
                    result = String.format(
                        getInstance().getString(
                            R.string.pump_alarm_auto_off
                        ), ObjectBox.getInstance().getMode().DEFAULT_AUTO_STOP_VALUE.toString()
                    )
                }

                PumpEventType.NOTIFICATION_PUMP_ABOUT_TO_AUTO_OFF -> {
                    alertLevel = 0
                    result = getInstance().getString(R.string.warning_pump_autooff)
                }

                PumpEventType.WARNING_PUMP_ABOUT_TO_AUTO_OFF -> {
                    alertLevel = 1
                    // Same text as NOTIFICATION_PUMP_ABOUT_TO_AUTO_OFF with "!" appended, at a
                    // higher alertLevel.
                    result = getInstance().getString(R.string.warning_pump_autooff) + "!"
                }

                PumpEventType.ALARM_PUMP_ABNORMAL_DELIVER_STOP -> {
                    alertLevel = 3
                    result = getInstance().getString(R.string.pump_abnormal_deliver_stop)
                }

                PumpEventType.ALARM_PUMP_OCCLUSION -> {
                    alertLevel = 3
                    result = getInstance().getString(R.string.pump_occlusion)
                }

                PumpEventType.ALARM_PUMP_MOTOR_ERROR -> {
                    alertLevel = 3
                    result = getInstance().getString(R.string.pump_motor_error)
                }

                PumpEventType.ALARM_PUMP_BUTTON_ERROR -> {
                    alertLevel = 3
                    result = getInstance().getString(R.string.alert_button_error)
                }

                PumpEventType.NOTIFICATION_PUMP_BIG_MAGNETIC -> {
                    alertLevel = 0
                    result = getInstance().getString(R.string.alert_big_magnetic)
                }

                PumpEventType.NOTIFICATION_PUMP_DELIVER_SUSPEND_15 -> {
                    alertLevel = 0
                    result =
                        if (rawDate1 != null && rawDate1 != 0f) {
                            String.format(
                                getInstance().getString(R.string.pump_deliver_stop_min),
                                rawDate1!!.toInt().toString()
                            )
                        } else getInstance().getString(R.string.pump_deliver_stop)
                }
            }

            // Reached by every branch except the charge event, which returns early.
            return result
        }

    /**
     * Lists only part of the fields. historyId, content, utcTime, recordTimeZone and the transient
     * state are not printed, and the output ends with a newline.
     */
    override fun toString(): String {
        return "PumpEntity(id=" + id + ",userID = " + userId + ", rawDate1=" + rawDate1 + "," +
                "hasUpload= " + hasUpload + " autoMode = " + autoMode + " eventIndex=" + eventIndex + ", remainingCapacity=" + remainingCapacity +
                ", remainingInsulin=" + remainingInsulin + ", basal=" + basal +
                ", bolus=" + bolus + ", bolusSum=" + bolusSum + ", event=" + event +
                ", eventPort=" + eventPort + ", datetime=" + datetime + ", time=" + time +
                ", endtime=" + endtime + ", rssi=" + rssi + ", eventType=" + eventType +
                ", eventLevel=" + eventLevel + ", eventValue=" + eventValue +
                ", glucose=" + glucose + ", deviceSn='" + deviceSn +
                "', basalUnitPerHour=" + basalUnitPerHour + ", bolusUnitPerHour=" + bolusUnitPerHour + ")\n"
    }
}
