/*
 * Applies fetched user settings: it saves the setting ID, copies the name and emergency contact
 * onto the shared mode object, and writes the glucose unit, display mode and alert switches and
 * intervals through SaveUtils. Low and high glucose limits arrive in mg/dL and are set on mode
 * after dividing by 18. Most switch fields treat 0 as on and default to 1, so a missing switch is
 * stored as false.
 */
package com.zenlator.pda.phone.ui.viewmodel

import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.phone.entity.UserSettingEntity
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils

internal fun processUserSettingOnIo(data: UserSettingEntity?) {
    if (data == null) {
        LogUtils.data("用户设置数据为空")
        return
    }

    LogUtils.data("获取用户设置成功: ${data.userSettingId}")

    // 保存用户设置ID
    AppPumpManager.getInstance().saveUserSettingId(data.userSettingId)

    val mode = ObjectBox.getInstance().mode

    // 用户信息保存
    mode.apply {

            username = data.username
            phone = data.urgentConnect

    }

    // 单位设置
    SaveUtils.put("glucoseUnit", data.unit ?: 1)
    // The same index, 1 when absent, is both saved and applied to UnitManager.
    UnitManager.setGlucoseUnit(UnitManager.glucoseUnitByIndex(data.unit ?: 1))

    // 显示模式
    SaveUtils.put(
        "homeDisplayMode",
        data.theme ?: DeviceManager.get().defaultDisplayMode
    )

    // 告警设置
    SaveUtils.put("pdaAlertMode", data.alertType ?: 3)

    // 血糖告警设置
    SaveUtils.put("enableCgmAlertLow", (data.lowAlertSwitch ?: 1) == 0)
    SaveUtils.put("cgmLowInterval", data.lowAlertRate ?: 15)

    // 血糖下限值(mg/dL转mmol/L)
    val lowMg = data.lowLimitMg ?: 70.200005f
    // The fallback 70.200005 / 18 is about 3.9; this and the high limit go to mode, not SaveUtils.
    mode.DEFAULT_HYPO = lowMg / 18f

    // 血糖上限告警
    SaveUtils.put("enableCgmAlertHigh", (data.highAlertSwitch ?: 1) == 0)
    SaveUtils.put("cgmHighInterval", data.highAlertRate ?: 60)

    // 血糖上限值(mg/dL转mmol/L)
    val highMg = data.highLimitMg ?: 180f
    // The fallback 180 / 18 gives 10.0.
    mode.DEFAULT_HYPER = highMg / 18f

    // 自动低血糖值(mg/dL转mmol/L)
    data.autoLowMg?.let { mgValue ->
        SaveUtils.put("autoLowGlucoseValue", mgValue / 18f)
    }
    // 快速上升/下降告警
    SaveUtils.put("enableCgmAlertRise", (data.fastUpSwitch ?: 1) == 0)
    SaveUtils.put("enableCgmAlertFall", (data.fastDownSwitch ?: 1) == 0)

    // 更换药仓/底盘
    SaveUtils.put(
        "changeReservoirEnable",
        (data.replaceMedicationBoxSwitch ?: 1) != 1
    )
    // Like the reservoir flag, this inverts the usual rule: anything but 1 is true, so 0 stores
    // true and null stores false.
    SaveUtils.put(
        "changeBaseplateEnable",
        (data.replaceBaseboardSwitch ?: 1) != 1
    )

    // 信号/有效期告警
    SaveUtils.put("enableCgmAlertSignlMiss", (data.cgmSignalMissingSwitch ?: 1) == 0)
    SaveUtils.put("cgmSignlMiss", data.cgmSignalMissingAlertRate ?: 20)
    // cgmEt is stored as given, 0 when absent.
    SaveUtils.put("cgmRemainAlert", data.cgmEt ?: 0)

    // 持续高血糖告警
    SaveUtils.put(
        "enableCgmAlertPersistentHighBg",
        (data.persistentHyperglycemiaSwitch ?: 1) == 0
    )

    // 注药信号丢失
    SaveUtils.put(
        "enablePumpAlertSignlMiss",
        (data.pumpSignalMissingSwitch ?: 1) == 0
    )
    SaveUtils.put("pumpSignlMissTime", data.pumpSignalMissingRate ?: 20)

    // 自动低血糖告警
    SaveUtils.put("enableAutoCgmAlertLow", (data.isAutoLowAlertEnable ?: 1) == 0)

    LogUtils.data("用户设置处理完成")
}
