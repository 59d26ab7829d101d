/*
 * Converts the domain device model into request objects; toManageSettingRequest reuses
 * toPushDeviceInfo, so both requests carry the same package, device id, platform, provider id and
 * address.
 */
package com.elvevan.android.push_lite.analytics

import com.elvevan.android.push_lite.analytics.data.model.PushDeviceInfoModel
import com.elvevan.android.push_lite.analytics.dto.ManageSettingRequest
import com.elvevan.android.push_lite.analytics.dto.PushDeviceAnalyticsInfoDto

fun PushDeviceInfoModel.toPushDeviceInfo(): PushDeviceAnalyticsInfoDto = PushDeviceAnalyticsInfoDto(
    appPackage = appPackage,
    deviceUid = deviceUid,
    platform = platform,
    providerUid = providerUid,
    deviceAddress = deviceAddress
)

fun PushDeviceInfoModel.toManageSettingRequest(): ManageSettingRequest = ManageSettingRequest(toPushDeviceInfo())
