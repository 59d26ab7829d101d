/*
 * Groups integer history-event codes in one object: most handset and pump codes sit in the 100s,
 * sensor and signal codes use 1 to 14, and a few use hex values. Three int arrays pick subsets of
 * these codes, so other code can test whether an event code belongs to a group.
 */
package com.zenlator.pda.entity.contants

object AppEventType {
    const val GLUCOSE_RECORD = 108

    //TIME ZONE CHANGE
    const val PDA_TIMEZONE_CHANGE = 109

    //		************ PDA HISTORY EVENT ID 100s **********
    const val PUMP_AUTO_OPEN = 100
    const val PUMP_AUTO_CLOSE = 101
    const val PUMP_DEAIRING_CATHETER = 102

    const val PUMP_LOW_GLUCOSE_PAUSE_SUCCESS = 1045
    const val PUMP_LOW_GLUCOSE_PAUSE_FAILURE = 104
    const val PUMP_LOW_GLUCOSE_RESUME_SUCCESS = 103
    const val PUMP_LOW_GLUCOSE_RESUME_FAILURE = 106
    //PAUSE PUMP DIALOG
    const val PUMP_LOW_GLUCOSE_PAUSE_DIALOG = 107
    const val PUMP_CHANGE_BASEL = 110
    const val PUMP_TEMPBASEL_CANCEL = 111
    const val PUMP_TEMPBASEL_RUNNING = 112
    const val PDA_SYSTEM_DATE_CHANGE = 113
    const val PUMP_REPLACE_BASEPLATE = 114
    const val PUMP_REPLACE_RESERVOIR = 115
    const val PUMP_PAIR_SUCC = 116
    const val PUMP_UNPAIR_SUCC = 117
    const val CGMS_PAIR_SUCC = 118
    const val CGMS_UNPAIR_SUCC = 119
    const val PUMP_PRIMING_ERROR = 120
    const val PDA_GUARDIAN_MODE_OPEN = 121
    const val PDA_GUARDIAN_MODE_CLOSE = 122

//	************ CGMS HISTORY EVENT ID **********
    const val CGMS_GLUCOSE_HIGH = 1
    const val CGMS_GLUCOSE_LOW = 2
    const val CGMS_SENSOR_EXPRIED = 3
    const val CGMS_SENSOR_REMAIN = 4
    const val CGMS_SENSOR_ERROR_TIME = 5///INVALID_TIME
    /**
     * A use still compiles but raises a deprecation warning.
     */
    @Deprecated("1.5代废弃")
    const val CGMS_SENSOR_STABLE = 6
    const val CGMS_SENSOR_ERROR = 7
    const val CGMS_GLUCOSE_FAST_UP = 8
    const val CGMS_GLUCOSE_FAST_DOWN = 9
    const val CGMS_SIGNAL_MISS = 10

    const val PDA_LOW_CAP = 11

    /**
     * Each element is a const val and is inlined at compile time. So PDA_CAL_BOLUS, declared
     * further down, already holds 0x0101 here rather than a default zero. The array is a var with
     * mutable contents.
     */
    var USB_HISTOTY_EVENT = intArrayOf(
        PUMP_REPLACE_BASEPLATE,
        PUMP_REPLACE_RESERVOIR,
        PDA_TIMEZONE_CHANGE,
        GLUCOSE_RECORD,
        PDA_LOW_CAP,
        PUMP_DEAIRING_CATHETER,
        PUMP_CHANGE_BASEL,
        PUMP_TEMPBASEL_CANCEL,
        PUMP_TEMPBASEL_RUNNING,
        PDA_SYSTEM_DATE_CHANGE,
        PDA_CAL_BOLUS
    )

    /**
     * This overlaps the array above. PDA_CAL_BOLUS, PDA_TIMEZONE_CHANGE, PUMP_CHANGE_BASEL, both
     * temp-basal codes and PDA_SYSTEM_DATE_CHANGE appear in both, while PUMP_BOLUS_SET appears
     * only here.
     */
    var NOSHOW_HISTORY_EVENT = intArrayOf(
        PDA_CAL_BOLUS, PUMP_BOLUS_SET, PDA_TIMEZONE_CHANGE, PUMP_CHANGE_BASEL,
        PUMP_TEMPBASEL_CANCEL,
        PUMP_TEMPBASEL_RUNNING,
        PDA_SYSTEM_DATE_CHANGE
    )

    const val CGMS_SENSOR_INSERT_ERROR = 14

    const val PUMP_SIGNL_MISS = 12

    const val CGMS_ALWAYS_HIGH_GLUCOSE = 13

    //calibration event
    const val PDA_CAL_BOLUS = 0x0101

    const val PUMP_BOLUS_CALCULATOR = 104

    const val PUMP_BOLUS_SET = 0x0201

    const val PUMP_BASEL_NOT_SET = 105

    const val PDA_ERROR = 0x0102

    /**
     * This array takes only small-number codes (5, 11, 10, 12), mixing sensor, handset and pump
     * events.
     */
    var PDA_EVENT_HISTORY = intArrayOf(
        CGMS_SENSOR_ERROR_TIME,
        PDA_LOW_CAP,
        CGMS_SIGNAL_MISS,
        PUMP_SIGNL_MISS
    )

    const val PDA_RECORD_CARBOHYDRATES = 0x0103


}
