package com.zenlator.pda.entity.contants

import java.util.Date

/**
 * Plain mutable settings holder. Every field starts with a default, so a freshly constructed
 * instance is complete. The nullable fields stay null until they are assigned.
 */
class ModeEntity {
    var id: Long = 0

    /**
     * 用户信息
     */
    var phone: String? = null
    var username: String? = null
    /**
     * 自动模式下是否接受医嘱1：接受 -1：不接受
     */
    var autoOpen = 1
    /**
     * 开启后语音播报起始时间，格式12：00
     */
    var beginTimeSleep = -1
    /**
     * 开启后语音播报结束时间，格式17：00
     */
    var endTimeSleep = -1

    /**
     * ISF系数表更新初始时间（注册时间）
     */
    var createTime = Date()

    /**
     * 用户密码功能标识  -1 关闭  1开启
     */
    var passwordFun = 1

    /**
     * 用户密码输入
     */
    var userPassword: String? = ""

    /**
     * 泵的相关信息参数
     */
    var PUMP_BASERATE_INIT = 0f   // 当前生效的初始基础率,单位U/H  基础率初始值
    var PUMP_BASERATE_MAX = 1.5F   // 基础率最大值  基础率最大值
    var PUMP_BASERATE_TEMP = 1  //临时基础率允许设置基础率的0.6-1.5倍，默认为1 临时基础率步长默认100%
    var DEFAULT_HYPO = 4.4F //  低血糖阈值
    var DEFAULT_HYPER = 11.1F //  高血糖阈值
    var DEFAULT_BASERATE_TEMP = false // 默认临时基础率是比例或固定设置false:比例设置0.6-1.5 true:固定基础率设置
    var DEFAULT_BASERATE_STEP = 1  //基础率步长值
    var DEFAULT_BASERATE_INIT = 0.5f  //初始基础率允默认是0.5单位
    var DEFAULT_BIGNUM_FAST = true // 是否开启首次大剂量
    var DEFAULT_BIGNUM_RATE = 1  // 首次大剂量比例
    var DEFAULT_BIGNUM_STEP = 2  // 首次大剂量小数点位
    var DEFAULT_BIGNUM_MAX = 10.0F  // 首次大剂量单次最大值
    var DEFAULT_BIGNUM_ADD = 0.1F // 首次大剂量配置递增
    var DEFAULT_BIGNUM_SLIM = 12.0F // 首次大剂量血糖比例增加饮食
    var DEFAULT_LOW_MED = 10f    //低剂量临界值
    var DEFAULT_DISPLAY_TIME = -1 // 泵屏幕亮屏时间默认关闭,单位秒
    /**
     * Within the 4.4–13.9 range at 0.1 steps there are (13.9 − 4.4) / 0.1 + 1 = 96 selectable
     * values, and the default 12.0 lies inside it.
     */
    var DEFAULT_AUTO_STOP_VALUE = 12.0f  //自律模式菜单栏 暂停血糖设置，用户可修改，步长是0.1修改，范围4.4--13.9之间
    var DEFAULT_DATA_UNIT = 0    //默认展示数据单位    0=U1/h  ;  1=U2/h
    var DEFAULT_DOUBLE_RATE = false    //是否开启双胰岛素
    /**
     * Index n selects ratio 1:(n + 1), so 2 gives 1:3. Values above 3 have no listed ratio.
     */
    var DEFAULT_DOUBLE_UNIT = 0    //双胰岛素单位    0=1:1    1=1:2  ;   2=1:3  ;  3=1:4      相对于注药速率0.5u:2、3、4、5u
    var CGMS_LOW_GLUCOSE_PAUSE_STATE = 0    //低血糖（即3.9）泵暂停状态    0=默认     1=CGM数据不可用，2=恢复供注，如果屏幕有提示，则要一并消除提示，建议复位3.9血糖暂停状态；3=处于暂停状态
    /**
     * Nullable, so null stays distinct from 0, which the trailing comment lists as an explicit
     * mode.
     */
    var autoState: Int? = null    // 0=自律模式关闭 1=自由模式开启  2=科室模式
    /**
     * On a fresh instance these nullable values are null, so reading them with !! throws.
     */
    var DEFAULT_ADVANCE_INSULIN_SENSTIVITY: Float? = null   //默认最新的胰岛素敏感系数
    var DEFAULT_ADVANCE_CH20_SENSTIVITY: Float? = null      //默认最新的碳水系数
    @Deprecated("不再使用")
    var DEFAULT_AUTO_INSULIN_SENSTIVITY: Float? = null    //默认自律模式之前的胰岛素敏感系数
    /**
     * Unlike its neighbours this defaults to 0f, not null, so an unset value reads as zero.
     */
    var DEFAULT_ADVANCE_INSULIN_TIME: Float = 0f   //默认的作用时间
    var DEFAULT_ADVANCE_AUTO_ISF: Float? = null    //默认最新的自律模式胰岛素敏感系数
    var DEFAULT_ADVANCE_CAL_RESEON: Boolean = true   //默认的糖化公式选择

    var ORDER_GLUCOSE: Float? = null   // 医嘱目标血糖
    var ORDER_GLUCOSE_LOW: Float? = null   // 医嘱低血糖阈值
    var DEFAULT_ADVANCE_BIG_CAL: Boolean = false   // 默认的首次大剂量配置
    var DEFAULT_AUTO_STOP: Boolean = false  //默认的自律模式配置初始值
    var DEFAULT_TEMP_UNIT: Int = 0 //保存临时基础率配置单位
    var JIANTANG_SERVER_INTRANNET_OPEN: Boolean = false  //推送开关
    var JIANTANG_SERVER_INTRANNET_IP: String = "" //推送ip
    var alertFastUpOffset: Int = 0  //快速上升预警报警偏移量
    var alertFastDownOffset: Int = 0  //快速下降警报预警偏移量

    var isOpenAutoSportPlan = false // 是否开启自动运动计划默认false
    var sumAutoSportMin = 0 // 每周累计运动时长（分钟）
    var startTimeAutoSportMin: Date? = null // 运动开始时间(时分)
    var startTimeAutoSleepMin: Date? = null // 睡眠开始时间（时分）
    var displayMode = 0 // 显示模式 1 一页式 2 两页式

    // 手动剂量
    var bolusNum = 0f // 快速剂量
    var bolusBeginTime: Long = 0 // 快速开始时间
    var bolusEndTime: Long = 0 // 快速结束时间
    var tempbeginTime:Long=0//推送基础率的开始时间

    // 延时大剂量
    var extendsNum = 0f // 延时大剂量
    var extendsTime = 0 // 延时时间
    var extendsBeginTime: Long = 0 // 延时大剂量开始时间

    // 快速大剂量
    var bolusRate = 0f // 大比例释放率
    var isSetting = 0 // 开始齿轮释放时间 0 不在释放中，1释放中

    // 基础率暂停
    var baselStopTime: Long = 0 // 开始时间

    // 自动暂停 暂停时间
    var autoBaselStopTime: Long = 0 // 开始时间

    //告警设置的间隔时间
    var alertCgmTipTime: Long = 0//告警弹窗监听时间

    var baseRateSelect = 0

    var tempRate = 0f
    var tempType = 0
    var tempExpiredTime: Long = 0

}
