/*
 * Takes paired pump records, keeps those with no unregister time, and installs one as the active
 * pump when none is set. It saves the serial and device ID, builds an entity with decoded key
 * fields, clears every stored pump row before saving the new one, then sets it on PumpManager and
 * registers its controller.
 */
package com.zenlator.pda.phone.ui.viewmodel

import com.zenlator.pda.entity.PumpDeviceEntity
import com.zenlator.pda.entity.PumpModel
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.phone.entity.MyPumpEntity
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.MD5Utils
import com.zenlator.pda.utils.LogUtils

internal fun processPumpDeviceOnIo(data: List<MyPumpEntity>?) {
    // Null and empty lists both stop here without touching the current pump.
    if (data.isNullOrEmpty()) {
        LogUtils.data("配对信息为空")
        return
    }

    // 分类处理：泵设备
    val pumpDevices = data.filter { it.unregisterTime == null }

    pumpDevices.forEach {

        LogUtils.data("获取到注册设备: ${it.deviceSn}")
        // Because this reads the property assigned below, later entries are normally skipped once
        // one has been applied.
        if (PumpManager.get().pumpModel == null) {

            // 保存设备SN和ID
            AppPumpManager.getInstance().savePumpSn(it.deviceSn)
            AppPumpManager.getInstance().savePumpDeviceId(it.pumpDeviceId)

            // 转换为PumpDeviceEntity
            val pumpDeviceEntity = PumpDeviceEntity().apply {
                deviceSn = it.deviceSn ?: ""
                encryptionKey = MD5Utils.decodeByteArray(it.encryptionKey)
                accessId = MD5Utils.decodeByteArray(it.accessId)
                deviceMac = it.deviceMac ?: ""
                capacity = it.capacity ?: 2000
                version = it.version ?: ""
                updateDeviceKey()
            }
            // 创建设备模型并保存
            val pumpModel = PumpModel(pumpDeviceEntity)
            ObjectBox.getInstance().pumpDeviceBox.removeAll()
            ObjectBox.getInstance().pumpDeviceBox.put(pumpModel.entity)
            PumpManager.get().pumpModel = pumpModel
            pumpModel.controller?.register()
        }
    }
    LogUtils.data("配对信息处理完成")
}
