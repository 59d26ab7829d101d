/*
 * A single process-wide object that holds two kinds of values: fixed constants and a few mutable
 * `var` fields that any caller can read or overwrite. The fixed constants include integer screen
 * ids under the `FRAG_` prefix, string keys, glucose and pump limits, and small selector codes.
 * Because the `var` fields live in a Kotlin `object`, every reader in the process sees the last
 * value written. They start from the defaults shown here on each new process, since nothing in
 * this object loads or saves them.
 */
package com.zenlator.pda.entity.contants

import com.zenlator.pda.entity.BaseRateEntity
import com.zenlator.pda.entity.jiantang.PatientEntity

/**
 * 用途：常量存放
 */
object Constants {
    /**
     * Starts as null and stays null until some caller assigns it, so readers must handle the null
     * case.
     */
    var mLastPumpTag: String? = null
    /**
     * Starts at 0, and no `FRAG_` constant in this object has the value 0, so until it is assigned
     * it matches none of the screen ids below.
     */
    var mCurFragType = 0

    /**
     * intent
     */
    val PUMP_BROADCAST_ALARM = "com.zenlator.pda.ALARM_RECEIVED"
    /**
     * A plain `val` in an object is read through a getter from Java, unlike the `const val` below,
     * whose value the compiler copies into each caller.
     */
    val PUMP_BROADCAST_ALARM_HISTORY = "alarm_data"
    /**
     * Since this is a `const val`, changing the text means recompiling every module that reads it,
     * because callers hold a copy of the value.
     */
    const val INTENT_TYPE_FRAG = "frgType"

    /**
     * PDA型号
     */
    val PDA_DEVICE_MODEL = 4

    /**
     * 首页模式
     */
    const val FRAG_FUNCTION_CGMS = 2
    /**
     * Every `FRAG_` value in this object is distinct, from 1 up to 11022. Any comparison against
     * one of them picks out a single screen, and a new id must avoid values already taken.
     */
    const val FRAG_FUNCTION_SMART = 3
    const val FRAG_FUNCTION_INPUTGLUCOSE = 4
    const val FRAG_FUNCTION_HISTORY = 5
    const val FRAG_FUNCTION_BASERATE = 6
    const val FRAG_FUNCTION_FOOTDATA = 9


    /**
     * 基础设置
     */
    const val FRAG_PUMP_RATESETTING = 10
    const val FRAG_PUMP_RATETIME = 11

    /**
     * 脚印数据
     */
    const val FRAG_FUNCTION_FOOTDATA_ADD = 12
    const val FRAG_FUNCTION_FOOTDATA_SORT = 13
    const val FRAG_FUNCTION_FOOTDATA_SEARCH = 14
    const val FRAG_FUNCTION_FOOTDATA_UPDATE= 15
    /**
     * 基础率
     */
    const val FRAG_PUMP_BASERATE_UPDATE = 16
    const val FRAG_PUMP_BASERATE_UPDATE_ITEM = 17
    const val FRAG_PUMP_BASERATE_HISROTY = 18

    /**
     * 定量点选
     */
    const val FRAG_PUMP_BOLUS = 19

    /**
     * 历史数据
     */
    const val FRAG_HISTORY = 20


    /**
     * 设置
     */
    const val FRAG_SETTING = 21


    /**
     * 个人信息
     */
    const val FRAG_SETTING_USER_UPDATE = 22
    const val FRAG_SETTING_USER_UPDATE_PSD = 23

    const val FRAG_SETTING_CHANGE_MODE = 24
    const val FRAG_CGMS_PAIR = 25
    /**
     * 进入设置安全密码确认
     */
    const val FRAG_PDA_SETTING_PSD = 26
    /**
     * 设置界面二维码扫描
     */
    const val FRAG_PDA_SETTING_SERIAL = 27

    /**
     * 安装选择
     */
    const val FRAG_AUTO_SELECT = 28

    const val FRAG_AUTO_SPORT = 29
    const val FRAG_AUTO_SLEEP = 30
    const val FRAG_AUTO_GUIDE = 31
    /**
     * 42 stands apart from the 29 to 31 run because 32 to 41 are already used by the
     * `FRAG_JIANTANG_` ids and `FRAG_PDA_SETTING_SERIAL_DEBUG`.
     */
    const val FRAG_AUTO_ACTIVE = 42
    /**
     * The numeric order differs from the source order: 1001 to 1018 are spread across the blocks
     * below, and 1020 and 1021 sit here.
     */
    const val FRAG_SETTING_WELCOME = 1020
    const val FRAG_SETTING_WELCOME_SYNC = 1021

    /**
     * 正常模式
     */
    const val FRAG_SETTING_NORMALMODE = 1001
    /**
     * 高级模式
     */
    const val FRAG_SETTING_ADVANCE = 1002

    /**
     * CGMS继续设置页面
     */
    const val FRAG_CGMS_INFO = 1005

    /**
     * 用户信息设置
     */
    const val FRAG_SETTING_USER = 1006
    /**
     * 语言信息设置
     */
    const val FRAG_SETTING_LANGUAGE = 1007
    /**
     * 系统信息
     */
    const val FRAG_SETTING_ABOUTSYSTEM = 1008
    /**
     * 屏幕显示设置
     */
    const val FRAG_SETTING_DISPLAY = 1009
    /**
     * 泵设置信息
     */
    const val FRAG_SETTING_PUMP = 1010
    /**
     * 日期时间设置
     */
    const val FRAG_USER_DATETIME = 1011
    /**
     * 帮助中心查看
     */
    const val FRAG_USER_HELP_DETAIL = 1012

    const val FRAG_SETTING_ADVCANCE_UPDATE = 1014

    const val FRAG_SETTING_ADVCANCE_UPDATE_ITEM = 1015

    /**
     * CGM阶段
     */
    const val FRAG_CGMS_CALIBRATION = 1

    /**
     * 新手引导
     */
    const val FRAG_GUIDE_WELCOME = 2060
    const val FRAG_GUIDE_WELCOME_CONFIG = 2061

    /**
     * 系统提醒
     */
    const val FRAG_SETTING_REMIND = 1004

    /**
     * 血糖仪选择
     */
    const val FRAG_GLUCOSE_DEVICES = 1101

    /**
     * 守护者模式
     */
    const val FRAG_GUARDIAN_GUIDE_EXIT = 1017
    /**
     * `FRAG_GUARDIAN_GUIDE` is 1016 although it is declared after 1017. Only the value matters,
     * not the order of declaration.
     */
    const val FRAG_GUARDIAN_GUIDE = 1016
    const val FRAG_GUARDIAN_SETTING = 1018

    /**
     * This five-digit id sits just after the account screen ids 11016 to 11021 declared further
     * down.
     */
    const val FRAG_SETTING_OTHER = 11022


    /**
     * The run from 32 to 40 continues without a gap into `FRAG_PDA_SETTING_SERIAL_DEBUG` at 41.
     */
    const val FRAG_JIANTANG_HOME = 32
    const val FRAG_JIANTANG_NETWORL_CONFIG = 33
    const val FRAG_JIANTANG_SERVER_CONFIG = 34
    const val FRAG_JIANTANG_SYSTEM_ABOUT = 35
    const val FRAG_JIANTANG_LOG = 36
    const val FRAG_JIANTANG_DOCTOR_ORDER = 37
    const val FRAG_JIANTANG_WIFI_SELECT = 38
    const val FRAG_JIANTANG_ORDER_DETAIL = 39
    const val FRAG_JIANTANG_IP_CONFIG = 40
    const val FRAG_PDA_SETTING_SERIAL_DEBUG = 41
    /**
     *用户帮助中心
     */
    const val FRAG_PANCARE_USER_AGRESS = 1013

    /**
     * 账户界面
     */
    const val FRAG_ACCOUNT_LOGIN_OR_REGISTER = 11016
    const val FRAG_ACCOUNT_LOGIN = 11017
    const val FRAG_ACCOUNT_REGISTER = 11018
    const val FRAG_ACCOUNT_VERIFICATION_CODE = 11019
    const val FRAG_ACCOUNT_FORGOT_PASSWORD = 11020
    const val FRAG_ACCOUNT_WEBVIEW = 11021


    /**
     * PancaresApp界面
     */
    const val FRAG_PANCARES_LOGIN = 400
    const val FRAG_PANCARES_HOME = 401
    const val FRAG_PANCARES_SYSTEM_UPDATE = 402


    /**
     * The ids 10000 to 10002 are kept well away from the other screen ids, which stay below 10000
     * except for the 11016 to 11022 group.
     */
    const val FRAG_DEBUG = 10000
    const val FRAG_DEBUG_PUMPHISTORY = 10001
    const val FRAG_DEBUG_PUMP_ALERT = 10002
    const val FRAG_BASE_SELECT = 300
    const val FRAG_BASE_SCAN = 202
    const val FRAG_BOLUS_CAL = 208
    const val FRAG_BOLUS_CAL_MAIN = 209
    const val FRAG_BOLUS_CAL_GUIDE = 210
    const val FRAG_BOLUS_PRESET = 101
    const val FRAG_GUIDE_PUMP = 203
    const val FRAG_GUIDE_PUMP_NEXT_WELCOME = 205
    const val FRAG_GUIDE_PUMP_NEXT = 206
    const val FRAG_GUIDE_STORAGE_NEXT = 207


    /**
     * 临时基础率选择界面记录
     */
    var mBaselFragmentSelect: Long = 0
    /**
     * Like the other `var` fields, this value is shared by every reader. Starting at 0, it keeps
     * whatever position was last written until the process ends.
     */
    var mLastTempBasalPosition = 0
    /**
     * Null until assigned. A non-null value is whatever list reference was stored, and it is read
     * back through the same field.
     */
    var mTempBaselList: List<BaseRateEntity>? = null
    /**
     * Starts at 0 in each process, so 0 can mean that no time has been recorded yet.
     */
    var mTimeBootComplete: Long = 0

    /**
     * As an Int, it gives whole-number results when divided into another Int, for example 150 / 18
     * = 8. Mixing it with a Float keeps the fraction, for example 4.4f * 18 ≈ 79.2.
     */
    const val GLUCOSE_UNIT = 18

    const val JT_DOCTORORDER_SYNC_SUCC = 2
    const val JT_DOCTORORDER_SYNC_ERROR = 3
    /**
     * These defaults are `var`, so one assignment anywhere changes what every later reader gets as
     * the default for the rest of the process.
     */
    var DEFAULT_CGMS_HYPO = 4.4f
    var DEFAULT_CGMS_HYPER = 11.1f
    /**
     * This is a Double while its neighbours are Float. Kotlin rejects `==` between a Float and a
     * Double without an explicit conversion, though `<` and `>` still compile.
     */
    const val CGM_HIGH_GLUCOSE = 13.9
    /**
     * Ordered from lowest to highest, the mode limits run 6.25 (sleep low), 6.7 (sleep upper), 7.8
     * (normal high) and 8.9 (sport upper).
     */
    const val MODE_NORMAL_HIGH = 7.8f
    const val MODE_SPORT_UPPER = 8.9f
    const val MODE_SLEEP_LOW = 6.25f
    const val MODE_SLEEP_UPPER = 6.7f
    var mCgmRemainWarmUpTime = 0 //CGM 剩余预热时间

    /**
     * Three separate mode values, 1, 6 and 300. They are plain `val`, so Java code reads them
     * through getters.
     */
    val BLE_DISCONNECT_TIME_MODE_1 = 1
    val BLE_DISCONNECT_TIME_MODE_2 = 6
    val BLE_DISCONNECT_TIME_MODE_3 = 300

    /**
     * 泵默认模式
     */
    const val PUMP_MODE_CONTROLLER = 0
    /**
     * 只读模式
     */
    const val PUMP_MODE_READ_ONLY = 1

    /**
     * 是否连接
     */
    const val PUMP_POWER_DISCONNECTED = 0
    /**
     * Together with `PUMP_POWER_DISCONNECTED`, this gives a two-state code, 0 or 1.
     */
    const val PUMP_POWER_CONNECTED = 1


    /***** Basal 基础率  */
    //最大基础率
    const val PUMP_BASEL_MAX = 35.0f
    //一次性最大全剂量数
    const val PUMP_BIGNUM_MAX = 2.0f
    //每日总量最小
    const val PUMP_DAY_SUM_INLSIN_MIN = 0.6f
    /***** 基础率(end)   */
    //默认排空剂量
    const val DEFLAUT_PUMP_PRIMING = 0.75f

    /***** Bolus 定量点选  */
    /**
     * 计算方法
     */
    const val PUMP_BOLUS_CAL_ISF = 0
    /**
     * The calculation selectors are consecutive, 0 to 2, after `PUMP_BOLUS_CAL_ISF`.
     */
    const val PUMP_BOLUS_CAL_CHO = 1
    const val PUMP_BOLUS_CAL_TBG = 2

    /**
     * 定量点选可以添加最大的延长数量
     */
    val PUMP_BOLUS_EXTENDS_MAX = 71
    /**
     * A Float, so comparisons with Int hour values go through Kotlin's mixed numeric `compareTo`.
     */
    const val PUMP_TIME_STOP = 24f
    const val FACATOR_NUM = 0.0002f

    /**
     * The selector codes run consecutively from 1 to 9, so each type is told apart by its number
     * alone.
     */
    const val TYPE_SELECT_PUMP_STEP = 1
    const val TYPE_SELECT_PUMP_BIG = 2
    const val TYPE_SELECT_PUMP_BASERATE_STEP = 3
    const val TYPE_SELECT_PUMP_DOUBLE_UNIT = 4
    const val TYPE_SELECT_PUMP_TEMP_UNIT = 5
    const val TYPE_SELECT_DATE_UNIT = 6
    const val TYPE_SELECT_DISPLAY_TIMEOUT = 7
    const val TYPE_SELECT_SYSTEM_TIMEZONE = 8
    const val TYPE_SELECT_LOWGLUCOSE_PASUSE = 9

    /**
     * The only event-source code defined here, with the value 0.
     */
    const val EVENT_HISTORY_FROM_PDA = 0

    /**
     * A shared nullable slot: whatever entity is assigned last is what every later reader sees,
     * and it is null until the first assignment.
     */
    var mPatientEntity: PatientEntity? = null


    @JvmField
    val DEFLAUT_BASEL_SUM_DAY = 0f

    @JvmField
    val DEFLAUT_PUMP_PAUSE_ALERT_TIME = "alertPauseTime"

    @JvmField
    val DEFLAUT_AUTO_LOW_GLUCOSE_VALUE = "autoLowGlucoseValue"

    /**
     * 默认数据存储
     */
    const val DEFAULT_APP_NEED_GET_HISTORY = "appNeedGetHistory"
    /**
     * Every key string in this object has distinct text. The stored text, not the constant name,
     * identifies an entry, so editing a string loses access to anything previously saved under the
     * old text.
     */
    const val DEFAULT_APP_LOGIN_DATE = "appLoginDate"
    const val DEFAULT_APP_LOGIN_USERID = "appLoginUserId"
    const val DEFAULT_APP_LOGIN_EMAIL = "appLoginEmail"
    const val DEFAULT_APP_LOGIN_TOKEN = "appLoginToken"
    const val DEFAULT_APP_LOGIN_PWD = "appLoginPwd"
    const val DEFAULT_APP_WELCOME_GUIDE = "appWelcomeGuide"
    const val DEFAULT_APP_PUMP_SN = "appPumpSn"
    const val DEFAULT_APP_USER_SETTING_ID = "appUserSettingId"
    const val DEFAULT_APP_PUMP_DEVICE_ID = "appPumpDeviceId"
    const val DEFAULT_APP_HISTORY_INDEX = "appHistoryIndex" //泵历史记录index，用于缓存上一次拉取到的位置
    const val DEFAULT_APP_EVENT_INDEX = "appEventIndex" //泵Event index 标记位
    /**
     * The text is "cgmsSupperMode", which differs from the constant name. Readers and writers must
     * both go through this constant to reach the same entry.
     */
    @JvmField
    val DEFAULT_CGMS_SUPPORT_MODE = "cgmsSupperMode"
    const val DEFAULT_NETWORK_3G_ENABLE = "pdaNetWork3GEnable"

    /**
     * Pancares登录及上传
     */
    const val DEFAULT_PANCARES_AUTO_UPLOAD_STATE = "pancaresAutoUploadState"
    /**
     * The Pancares keys all share the "pancares" prefix, which keeps them apart from the "app"
     * prefixed login keys above.
     */
    const val DEFAULT_PANCARES_LOGIN_EMAIL = "pancaresLoginEmail"
    const val DEFAULT_PANCARES_LOGIN_STATE = "pancaresLoginState"
    const val DEFAULT_PANCARES_LOGIN_TOKEN = "pancaresLoginToken"
    const val DEFAULT_PANCARES_PATIENT_ID = "pancaresPatientID"
    const val DEFAULT_PANCARES_USER_ID = "pancaresUserID"

    //更换
    const val DEFAULT_CHANGE_BASEPLATE_ENABLE = "changeBaseplateEnable"
    const val DEFAULT_CHANGE_BASEPLATE_BEGINTIME = "changeBaseplateBeginTime"
    const val DEFAULT_CHANGE_BASEPLATE_ALERTTIME = "changeBaseplateAlertTime"
    const val DEFAULT_CHANGE_BASEPLATE_PERIOD = "changeBaseplatePeriod"
    const val DEFAULT_CHANGE_RESERVOIR_ENABLE = "changeReservoirEnable"
    /**
     * The stored text "changeReservoirBeginTime" is the key that counts, whatever the constant is
     * called.
     */
    const val DEFAULT_CHANGE_RESERVOIR_BEGTINTIME = "changeReservoirBeginTime"
    const val DEFAULT_CHANGE_RESERVOIR_ALERTTIME = "changeReservoirAlertTime"
    const val DEFAULT_CHANGE_RESERVOIR_PERIOD = "changeReservoirPeriod"

    /**
     * 修改app语言标志位
     */
    const val DEFLAUT_APP_LANGUAGE = "appLanguage"
    const val DEFLAUT_HOME_DISPLAY_MODE = "homeDisplayMode"

    /**
     * CGMS设置
     */
    const val DEFLAUT_GLUCOSE_UNIT = "glucoseUnit"
    const val DEFLAUT_CGM_HIGH_INTERVAL = "cgmHighInterval"
    const val DEFLAUT_CGM_LOW_INTERVAL = "cgmLowInterval"

    /**
     * 血糖仪选择级别当前选择状态
     */
    const val DEFLAUT_GLUCOSE_METER_DEVICE_SN_SELECTED = "glucoseMeterDeviceSnSelected"
    /**
     * Neither of these key strings follows the "app" or "pda" prefixes used nearby.
     */
    const val GET_AUTO_STATE = "getAutoState"
    const val CLICK_FAST = "clickFast"
    const val DEFAULT_PDA_SCREEN_LIGHT = "pdaScreenLight"
    const val DEFAULT_PDA_FACTORY_MODE = "pdaFactoryEnable"
    const val DEFAULT_PDA_SYSTEM_UPDATE_VERISON = "pdaSystemVersion"

    /**
     * 守护者模式
     */
    const val DEFLAUT_GUARDIN_MODE_ENABLE = "enableGuardian"
    const val DEFLAUT_GUARDIN_MODE_PSD = "psdGuardian"

    /**
     * 警告设置
     */
    const val DEFLAUT_ALERT_CGM_FALL_ENABLE = "enableCgmAlertFall"
    const val DEFLAUT_ALERT_CGM_RISE_ENABLE = "enableCgmAlertRise"
    const val DEFLAUT_ALERT_CGM_HIGH_ENABLE = "enableCgmAlertHigh"
    const val DEFLAUT_ALERT_CGM_LOW_ENABLE = "enableCgmAlertLow"
    const val DEFLAUT_ALERT_AUTO_CGM_LOW_ENABLE = "enableAutoCgmAlertLow"

    /**
     * Unlike the other alert toggles, this key's text ends in "PersistentHighBg" rather than an
     * "Enable" suffix.
     */
    const val DEFLAUT_ALERT_CGM_HYPER_PERSISTENT = "enableCgmAlertPersistentHighBg"

    const val DEFLAUT_PUMP_ALL_EVENT = "eventAlert"
    const val DEFLAUT_ALERT_CGM_SIGNL_ENABLE = "enableCgmAlertSignlMiss"
    const val DEFLAUT_ALERT_PUMP_MISS_TIME = "pumpSignlMissTime"
    const val DEFLAUT_ALERT_PUMP_SIGNL_ENABLE = "enablePumpAlertSignlMiss"
    /**
     * 远端存储设置标志位
     */
    @JvmField
    val DEFLAUT_PDA_ALERT_MODE = "pdaAlertMode"
    const val DEFLAUT_SYSTEM_TIMEZONE = "systemTimeZone"
    const val DEFLAUT_GLUCOSE_LOW_PAUSE = "lowGlucosePause"

    const val DEFLAUT_PUMP_SETTING = "pumpSetting"

    const val DEFLAUT_PUMP_SERIAL = "pumpSerial"

    /**
     * 远端存储修改标志位
     */
    @JvmField
    val DEFLAUT_PDA_CONTROLLER_MODE = "pdaControllerMode"
    @JvmField
    val DEFLAUT_BOLUSPRESET_UPLOAD_STATE_UPDATE = "bolusPresetUploadStateUpdate"
    @JvmField
    val DEFLAUT_BASAL_UPLOAD_STATE_UPDATE = "basalUploadStateUpdate"
    @JvmField
    val DEFLAUT_APPSETTING_UPLOAD_STATE_UPDATE = "appSettingUploadStateUpdate"
    @JvmField
    val DEFLAUT_PUMPSETTING_UPLOAD_STATE_UPDATE = "pumpSettingUploadStateUpdate"
    /**
     * This key and the two unregister keys end their text in "Upload", while the keys before them
     * end in "Update".
     */
    @JvmField
    val DEFLAUT_PUMP_REGISTER_UPLOAD_STATE_UPDATE = "pumpRegisterUploadStateUpload"
    @JvmField
    val DEFLAUT_PUMP_UNREGISTER_UPLOAD_STATE_UPDATE = "pumpUnRegisterUploadStateUpload"

    /**
     * CGMS修改未绑定上传状态
     */
    @JvmField
    val DEFLAUT_CGMS_UNREGISTER_UPLOAD_STATE_UPDATE = "cgmsUnRegisterUploadStateUpload"

    /**
     * CGMS设置
     */
    const val DEFLAUT_PUMP_MODE = "pumpMode"
    const val DEFLAUT_DEVICE_TYPE = "deviceType"
    const val DEFLAUT_CGMS_SIGNL_LOSS = "cgmSignlMiss"
    const val DEFLAUT_CGMS_REMAIN_ALERT = "cgmRemainAlert"
    /**
     * The stored text is "dayInsulinSum". It is unrelated to the `DEFLAUT_BASEL_SUM_DAY` float
     * above.
     */
    @JvmField
    val DEFLAUT_PUMP_INSULIN_SUM = "dayInsulinSum"

}
