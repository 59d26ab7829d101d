/*
 * Reconciles the CGM transmitter described by a TransmitterListVO with the one CgmManager holds. A
 * non-empty unregister time clears the local transmitter. A matching serial fills in a missing
 * version, id and insertion-error flag, and persists each change through updateTransmitter. A
 * different non-empty serial clears the local transmitter, builds a new TransmitterEntity wrapped
 * in AiDEXxModel, starts its controller, stores it and posts "cgmsPairSucc". An empty serial
 * changes nothing and reaches only the final log.
 */
package com.zenlator.pda.phone.ui.viewmodel

import android.text.TextUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.controller.AidexXController
import com.zenlator.pda.entity.AiDEXxModel
import com.zenlator.pda.entity.TransmitterEntity
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.phone.entity.TransmitterListVO
import com.zenlator.pda.utils.MD5Utils
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.UtilHelper
import com.zenlator.pda.utils.appCreateTime

internal fun processCgmDeviceOnIo(vo: TransmitterListVO?) {
    val transmitterVO = vo?.data?.deviceInfo
    if (transmitterVO == null) {
        LogUtils.data("CGM设备信息为空")
        return
    }

    // 检查解配状态
    if (!TextUtils.isEmpty(transmitterVO.unregisterTime)) {
        LogUtils.data("CGM设备已解配")
        CgmManager.get().clearTransmitter()
        return
    }

    // 获取当前CGM设备信息
    val sn = transmitterVO.deviceSn
    val cgmModel = CgmManager.get().cgmModel
    val localSn: String? = cgmModel?.entity?.deviceSn

    // With no local model, localSn is null, so a non-empty sn takes the switch branch.
    if (!TextUtils.isEmpty(sn) && sn == localSn) {
        LogUtils.data("是同一个CGM发射器")

        // 更新版本号
        val curCgm = CgmManager.get().cgmModel
        if (curCgm != null) {
            // The version is copied only when the local one is empty and is never overwritten.
            if (TextUtils.isEmpty(curCgm.entity.deviceVersion)) {
                curCgm.entity.deviceVersion = transmitterVO.deviceVersion
                // Filling the id here also marks the device registered and persists it, as the id step below is then skipped.
                curCgm.entity.id = transmitterVO.deviceId
                curCgm.entity.hasRegister = 1
                LogUtils.data("设置CGM设备版本号")
                CgmManager.get().updateTransmitter(curCgm)
            }

            LogUtils.data("CGM设备版本号：" + curCgm.entity.deviceVersion)

            // 处理入针失败情况
            if (transmitterVO.sensorErrorTimeOffset > 0 && !curCgm.entity.sensorInsetErrorSuper) {
                curCgm.entity.sensorInsetErrorSuper = true
                curCgm.sensorInsetErrorSuper = true
                LogUtils.data("服务器请求到入针失败:" + transmitterVO.sensorErrorTimeOffset)
                CgmManager.get().updateTransmitter(curCgm)
            }

            // 设置设备ID
            if (TextUtils.isEmpty(curCgm.entity.id)) {
                curCgm.entity.id = transmitterVO.deviceId
                curCgm.entity.hasRegister = 1
                LogUtils.data("给CGM设备设置ID :" + transmitterVO.deviceId)
                CgmManager.get().updateTransmitter(curCgm)
            }
        }
    } else if (!TextUtils.isEmpty(sn) && sn != localSn) {
        LogUtils.data("不是同一个CGM发射器，切换设备")
        // The old transmitter is cleared first, so if a later step throws, nothing replaces it.
        CgmManager.get().clearTransmitter()

        // 创建新的CGM设备
        val newEntity = TransmitterEntity()
        newEntity.id = transmitterVO.deviceId
        newEntity.deviceSn = transmitterVO.deviceSn
        newEntity.encryptionKey = MD5Utils.decodeByteArray(transmitterVO.deviceKey)
        newEntity.sensorStartTime = transmitterVO.sensorStartUp.appCreateTime()
        // The temporary start time begins equal to the sensor start time.
        newEntity.sensorTempStartTime = newEntity.sensorStartTime
        newEntity.sensorId = transmitterVO.sensorId
        newEntity.deviceMode = transmitterVO.deviceModel.toInt()
        newEntity.expirationTime = transmitterVO.et

        // An invalid MAC is stored as empty, which selects the getDeviceInfo path below.
        val mac = if (UtilHelper.isValidAndroidMacAddress(transmitterVO.deviceMac)) transmitterVO.deviceMac else ""
        newEntity.deviceMac = mac
        newEntity.hasRegister = 1
        newEntity.generation = 1

        if (!TextUtils.isEmpty(transmitterVO.deviceVersion)) {
            newEntity.deviceVersion = transmitterVO.deviceVersion
        }

        val newAiDEXModel = AiDEXxModel(newEntity)

        // Without a MAC, the cast to AidexXController is needed for getDeviceInfo and throws if
        // the controller is of another type.
        if (!TextUtils.isEmpty(newEntity.deviceMac)) {
            newAiDEXModel.controller.register()
            LogUtils.data("CGM MAC :" + newEntity.deviceMac)
        } else {
            LogUtils.data("mac地址空，获取设备信息")
            (newAiDEXModel.controller as AidexXController).getDeviceInfo()
        }

        LogUtils.data("update Trans :" + newAiDEXModel.entity)
        // The model is stored after the controller call, whichever path ran.
        CgmManager.get().updateTransmitter(newAiDEXModel)

        // 发送配对成功通知
        LiveEventBus.get<Boolean>("cgmsPairSucc").post(true)
    }

    // Logged on every path that does not return early, including the empty-serial case.
    LogUtils.data("CGM配对信息处理完成")
}
