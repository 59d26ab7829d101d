/*
 * Copies pump settings onto the shared mode object from ObjectBox, turning nullable numbers and
 * integer switch codes into its DEFAULT_ fields. Float step sizes are matched to index codes, and
 * the daily insulin count goes to SaveUtils. Sensitivity, carb ratio and the glucose target range
 * go to AppPumpManager only when present and different from strDefault.
 */
package com.zenlator.pda.phone.ui.viewmodel

import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.phone.entity.PumpSettingEntity
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import kotlin.math.abs

internal fun processPumpSettingsOnIo(data: PumpSettingEntity?) {

    if (data == null) {
        LogUtils.data("泵设置数据为空")
        return
    }

    val mode = ObjectBox.getInstance().mode
    val strDefault = AppPumpManager.getInstance().strDefault

    // ModeEntity配置保存
    with(mode) {
        // Absent numbers fall back to zero here.
        DEFAULT_BIGNUM_MAX = data.maxBolus?.toFloat() ?: 0f
        PUMP_BASERATE_INIT = data.originBasal?.toFloat() ?: 0f
        DEFAULT_BIGNUM_RATE = data.bolusRate?.toInt() ?: 0
        DEFAULT_ADVANCE_INSULIN_TIME = data.effectiveTime?.toFloat() ?: 0f
        DEFAULT_BIGNUM_ADD = data.quickBolusIncrement?.toFloat() ?: 0f
        DEFAULT_LOW_MED = data.lowReserveThreshold?.toFloat() ?: 0f

        // 快速大剂量
        DEFAULT_BIGNUM_FAST = data.quickBolus == 0

        // 暂时基础率
        DEFAULT_BASERATE_TEMP = data.tempBasalRate != 0
        // A null tempBasalRate still counts as on, since null != 0, and only 1 selects unit 0.
        DEFAULT_TEMP_UNIT = if (data.tempBasalRate == 1) 0 else 1

        // 自动停止
        DEFAULT_AUTO_STOP = (data.autoDeliverStop != 0)
        // The raw value is divided by ten: 240 gives 24.0 and null gives 12.0, while 0 gives 0.0,
        // which the check below resets to 12.0 even though auto stop is off.
        DEFAULT_AUTO_STOP_VALUE = ((data.autoDeliverStop ?: 120) / 10f)

        if (DEFAULT_AUTO_STOP_VALUE == 0.0f) {
            DEFAULT_AUTO_STOP_VALUE = 12.0f
        }

        // 双波大剂量
        DEFAULT_DOUBLE_RATE = data.doubleBolus != 0
        DEFAULT_DOUBLE_UNIT = if (data.doubleBolus == 1) 0 else 1

        // 基础率步进
        val basalIncrement = data.basalIncrement ?: 0.025f
        // Floats are compared within 0.001: 0.05 maps to 1, an unmatched 0.075 falls back to 1,
        // and null becomes 0.025, so 0.
        DEFAULT_BASERATE_STEP = when {
            abs(basalIncrement - 0.025f) < 0.001f -> 0
            abs(basalIncrement - 0.05f) < 0.001f -> 1
            abs(basalIncrement - 0.1f) < 0.001f -> 2
            else -> 1
        }
        LogUtils.data("mode.DEFAULT_BIGNUM_STEP :" + data.bolusIncrement)
        // 大剂量步进
        val bolusIncrement = data.bolusIncrement ?: 0.025f
        // Unmatched bolus steps such as 0.2 fall back to 2 rather than 1.
        DEFAULT_BIGNUM_STEP = when {
            abs(bolusIncrement - 0.025f) < 0.001f -> 0
            abs(bolusIncrement - 0.05f) < 0.001f -> 1
            abs(bolusIncrement - 0.1f) < 0.001f -> 2
            abs(bolusIncrement - 0.5f) < 0.001f -> 3
            abs(bolusIncrement - 1.0f) < 0.001f -> 4
            else ->{
                LogUtils.data("else ")
                2
            }
        }
        LogUtils.data("mode.DEFAULT_BIGNUM_STEP :" + DEFAULT_BIGNUM_STEP)
        // 最大基础率
        PUMP_BASERATE_MAX = data.maximumBasalRate?.toFloat() ?: 0f

        // 负反馈
        DEFAULT_ADVANCE_CAL_RESEON = data.negativeCorrection == 0

        // 大剂量计算器开关
        DEFAULT_ADVANCE_BIG_CAL = data.bolusCalculatorSwitch == 0
    }

    // 每日总量数据处理
    data.dailyInsulinCount?.let { count ->
        count.toInt()

        // 保存到缓存以便持久化
        SaveUtils.put("dayInsulinSum", count.toInt())
    }

    // 敏感系数与碳水配比保存
    if (data.sensitiveSilver != null &&
        strDefault != data.sensitiveSilver
    ) {
        // Option 0 gets the sensitivity value, option 1 the carb ratio.
        AppPumpManager.getInstance().setPumpOption(0, data.sensitiveSilver)
    }

    if (data.defaultCho != null &&
        strDefault != data.defaultCho
    ) {
        AppPumpManager.getInstance().setPumpOption(1, data.defaultCho)
    }

    // 血糖范围保存
    if (data.highBg != null && data.lowBg != null &&
        strDefault != data.highBg &&
        strDefault != data.lowBg
    ) {
        // Both bounds are written together, so one null or default bound leaves both targets
        // unchanged.
        AppPumpManager.getInstance().setTargetGlucoseHigh(data.highBg)
        AppPumpManager.getInstance().setTargetGlucoseLow(data.lowBg)
    }
    LogUtils.data("泵设置处理完成")
}
