/*
 * Gathers the keys used to name app events in one object: almost all are string constants, loosely
 * grouped by device, pairing, home screen, basal, bolus and screen topics, and two are integer
 * codes. Being const val, each value is copied into the code that uses it at compile time, so
 * changing one means rebuilding those users.
 */
package com.zenlator.pda.entity.contants

/**
 * The object has no state or methods and only its constants are read, so there is no setup or call
 * order to keep.
 */
object EventKey {
    const val MESSAGE_CGM_ALERT = "cgmAlert"
    const val MESSAGE_PUMP_ALERT = "pumpAlert"
    const val HISTORY_PUMP_COME = "pumpHistory"
    const val AD_PUMP_COME = "pumpAd"
    const val AD_CGMS_COME = "cmgsAd"
    /**
     * The value does not follow the name: this key's string is MESSAGE_CGMS.
     */
    const val MESSAGE_COME = "MESSAGE_CGMS"
    const val MESSAGE_COME_PUMP = "MessagePump"
    const val MESSAGE_COME_ALL = "MessageAll"
    /**
     * Holds the same string as EVENT_CGMS_PAIR_SUCCESS below, so the two names are
     * interchangeable, and anything keyed on one also matches the other.
     */
    const val EVENT_CGMS_PAIR_SUCC = "cgmsPairSucc"
    const val CGMS_AUTO_INCREATEMENT_INDEX = "cgmsAutoIncrementIndex"

    const val EVENT_AUTO_STATUS_CHANGE = "autoStatusChange"
    const val EVENT_HOME_STATUS = "homeStatusChange"
    const val EVENT_HOME_STATUS_CGMS = "homeStatusChangeCGMS"
    const val EVENT_HOME_CHANGE_MODE = "homeChangeMode"
    const val EVENT_PUMP_CONTROLLER_MODE = "pumpControllerMode"

    const val EVENT_CGMS_BROADCAST = "cgmsBroadcast"
    /**
     * Same value as EVENT_CGMS_PAIR_SUCC; changing only one of the two would split what is now a
     * single key.
     */
    const val EVENT_CGMS_PAIR_SUCCESS = "cgmsPairSucc"
    const val EVENT_CALIBRATION = "calibration"
    const val EVENT_CGMS_PAIR_INVALID = "cgmsPairinvalid"
    const val EVENT_CGMS_UNPAIR_SUCC = "cgmsUnpairSucc"
    const val EVENT_PUMP_UNPAIR = "pumpUnpair"
    const val EVENT_PUMP_RSSI_MISS = "pumpAdRssi"
    const val EVENT_PDA_NETWORK_STATE = "networkState"
    const val EVENT_LOW_GLUCOSE_PAUSE = "lowGlucosePause"
    const val EVENT_LOW_GLUCOSE_PAUSE_RESEUME = "lowGlucosePauseResume"
    const val EVENT_REFRESH_HOME_STATUS = "refreshHomeStatus"
    const val EVENT_REFRESH_CHART = "refreshChart"
    const val EVENT_PUMP_PAIR_CANCEL = "pumpPairCancel"
    const val EVENT_PUMP_PAIR_SUCC = "pumpPairSucc"
    const val EVENT_PUMP_RECOVER = "pumpRecover"
    const val EVENT_PUMP_OPTION_RECOVER = "pumpOptionsRecover"

    const val EVENT_MAIN_FINISH = "mainfinish"
    const val EVENT_FINISH_ACTIVITY = "finishActivity"

    const val EVENT_JT_DOCTOR_UNREAD = "doctorOrderUnread"

    const val EVENT_JT_DOCTOR_ORDER_COME = "doctorOrderCome"
    const val EVENT_JT_DOCTOR_UPDATE_STATE = "doctorOrderUpdateState"
    const val EVENT_LOGIN_SUCCESS_GET_HISTORY = "loginSuccessGetHistory"
    const val EVENT_BLE_RESTART = "bleRestart"
    const val EVENT_GLUCOSE_UNIT_CHANGE = "glucoseUnitChange"
    /**
     * This and the next constant are Int values, not strings, so they sit in a separate number
     * space from every other key here; a new integer code must avoid 1 and 2 to stay distinct.
     */
    const val HANDLER_EVENT_PUMP_SYSNC_COMPLETE = 1
    const val HANDLER_EVENT_PUMP_AUTO_STATE_CHANGE = 2
    const val EVENT_SAVE_BASEL_ALL = "saveBaselAll"
    const val EVENT_SAVE_BASEL = "saveBasel"
    const val EVENT_BASEL_ADD = "baselAdd"
    const val EVENT_BASERATE_UPDADE = "baseRateUpDate"
    const val EVENT_BASERATE_REFRESH_SORT = "baseRateSortRefreshm"
    const val EVENT_BASERATE_UPDADE_ITEM = "baseRateUpDateItem"
    const val EVENT_BASEL_TEMP_SELECT = "baselTempSelect"
    const val EVENT_WIFI_CONNECTED = "wifiConnected"
    const val EVENT_SETTING_REFRESH_DATE = "pdaRefreshDate"
    const val EVENT_PANCARES_LOGIN_EXIT = "pancaresLoginExit"
    const val EVENT_FOOD_SORT = "foodSortSelect"
    const val EVENT_FOOD_ADD = "foodADD"


    const val EVENT_BASAL_SELECTED = "basalSelected"
    const val EVENT_DATE_CHANGE = "dateChange"
    const val EVENT_TIMEZONE_CHANGE = "systemTimeZoneChange"
    const val EVENT_GLUCOSEMETER_SELECTED = "glucoseMeterSelect"
    const val EVENT_GLUCOSEMETER_DELETE = "glucoseMeterDelete"

    const val EVENT_BACK = "back"

    const val EVENT_WARMUP_LOCAL = "warmLock"
    const val EVENT_TEMP_BASEL = "tempBaselEvent"
    const val USER_LOGIN_EXPIRED = "LoginExpired"
    //自动模式
    const val EVENT_AUTO_ACTIVITY_OPEN = "autoActivityOpen"
    const val EVENT_AUTO_MODE_OPEN = "AutoModeOpen"
    const val EVENT_GUARDIN_MODE_ENABLE = "enableGuardian"
    //长时间无操作
    const val EVENT_SCREEN_CLOSE = "ScreenColse"
    const val EVENT_DIALOG_TIMEOUT = "dialogTimeout"

    //Bolus
    const val EVENT_BOLUS_NEXT = "bolusNext"
    const val EVENT_BOLUS_SET = "bolusSet"
    const val EVENT_BOILUS_CAL_DETAIL = "BolusCalDetail"
    const val EVENT_BOLUS_CAL_EXPIRED = "bolusCalExpired"
    /**
     * Unlike its neighbours, the value is upper-case with underscores, so it must be written
     * exactly as given wherever this key's string is built or compared.
     */
    const val EVENT_BOLUS_RECOMMEND_VALUE = "BOLUS_RECOMMEND_VALUE"
    const val EVENT_IOB_REFRESH = "eventIobRefresh"

    const val EVENT_PUMP_NEXT_PAGE = "pumpNextPage"
    const val EVENT_NEXT_PAGE = "eventNextPage"

    const val EVENT_SCAN = "eventScan"
    const val EVENT_APP_WELCOME_END = "welcomeEnd"
    const val EVENT_CHARGE_PUMP = "ChargePump"
}
