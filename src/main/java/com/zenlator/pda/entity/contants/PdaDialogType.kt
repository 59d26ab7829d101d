package com.zenlator.pda.entity.contants

/**
 * Int codes that tell dialog types apart. Each value must be unique, and declaration order is not
 * numeric order. Codes 1, 19, 23 and 38–41 are free. As const val, the values are inlined where
 * used, so changing one needs those callers recompiled.
 */
object PdaDialogType {
    const val CGM_LOW_INTERVAL = 31 // 预警低于多少时提醒
    const val CGM_HIGH_INTERVAL = 30 // 预警高于多少时提醒
    const val CGMS_LEFT_TIME = 7 // cgm管理 左边时间
    const val CGMS_SINGLE_LOSS = 6 // cgm 单次信号丢失时间
    const val PUMP_SIGNL_MISS = 26 // 信号丢失自动暂停
    const val PUMP_TYPE_BASEL_INIT = 21 //  基础率 循环设置基础initBaseRate
    const val PUMP_TYPE_BIDRATE_MAX = 2 // 单次快速快速释放最大值
    const val PUMP_TYPE_LOW_MED = 3 // 低剂量
    const val PUMP_TYPE_AUTOSTOP = 4  // 自律模式
    const val PUMP_BIGNUM_ADD = 5// 大剂量每档间隔
    const val PUMP_ADVANCE_CH20_SENSTIVITY = 9 //建议模式碳水系数
    /**
     * This is a separate code from 8, for the mg unit.
     */
    const val PUMP__ADVANCE_INSULIN_SENSTIVITY_MG = 37 //建议模式胰岛素敏感系数  mg
    const val PUMP__ADVANCE_INSULIN_SENSTIVITY = 8 //建议模式胰岛素敏感系数
    const val PUMP_ADVANCE_INSULIN_TIME = 10 //建议模式作用时间
    const val PUMP_BIGNUM_SLIM = 12 // 首次大剂量血糖瘦身法
    const val PUMP_TYPE_MAXBASERATE = 13 // 基础率设置最大
    const val PUMP_TYPE_BASEL = 17 //基础率
    const val PUMP_TYPE_BASEL_PART = 18 //部分基础率
    const val PUMP_TYPE_BOLUS = 14 //大剂量
    const val PUMP_TYPE_BOLUS_PERCENT = 20 //大剂量百分比
    const val PUMP_TYPE_TEMPRATE = 15 //临时基础率
    const val PUMP_TYPE_TEMPRATE_PERCENT = 16 //临时基础率百分比

    const val PUMP_AUTO_SPORT_TIME = 22 //自动运动模式的碳水量设置

    const val PUMP_TYPE_BASEL_SUM = 34 //基础率汇总
    const val PUMP_IP_MODE = 29 //向胰岛系统切换流
    const val PUMP_BOLUS_DOUBLE_TIME = 24  // 双胰岛速率倍数档位更新
    const val PUMP_ALERT_MODE =  27  // 手机预警方式
    const val PUMP_BASEL_UPDATE =  25  // 泵内基础率发送更新
    const val SETTING_SET_TIME = 11  //  同步系统时间
    const val SETTING_SET_TIME_BASAL = 36  //  同步系统时间插入基础率
    const val PUMP_INSLIN_DAYSUM = 28  //  日胰岛素累计
    const val CGM_GLUCOSE_UNIT = 32  //  cgm 血糖单位切换
    const val DEVICE_TYPE = 33 //cgm 内置外置
    const val PDA_SYSTEM_LANGUAGE = 35 //系统语言
    const val AUTO_SPORT_SETTIME = 42 // 设置是否自动运动计划项目
}
